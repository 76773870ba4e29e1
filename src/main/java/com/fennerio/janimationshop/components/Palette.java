/*
 * Side panel where the user picks foreground and background colours. The palette image is grabbed
 * into pix at the end of the constructor, and mouse handlers on the image read pixels from it.
 * Moving the pointer shows the colour under it with its RGB values; a left click sets the
 * foreground and a right click the background. Clicking a swatch opens a JColorChooser dialog, and
 * the swap icon exchanges the two colours. The chosen colours live only as the backgrounds of the
 * fgcolor and bgcolor labels, which getFG and getBG read back.
 */
package com.fennerio.janimationshop.components;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.PixelGrabber;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Palette extends JPanel implements ChangeListener {
    Image pal = Toolkit.getDefaultToolkit().getImage("resources/pal.jpg");
    JPanel panel1 = new JPanel();
    JPanel palet = new JPanel();
    JLabel palette = new JLabel(new ImageIcon(pal));
    JLabel swap = new JLabel(new ImageIcon("resources/swap.gif"));
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel fgcolor = new JLabel();
    JLabel bgcolor = new JLabel();
    JLabel color = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel red = new JLabel();
    /**
     * Row length of pix, used to turn a pointer position into an array index.
     */
    int width = 0;
    JLabel blue = new JLabel();
    JLabel green = new JLabel();
    PixelGrabber pg;
    /**
     * Pixels of the palette image, stored in rows of width ints, so point (x, y) is at width*y+x;
     * with width 45, point (3, 2) is index 93.
     */
    int pix[];

    /**
     * Latest colours seen in the two choosers; each is applied only when its own dialog's OK is
     * pressed.
     */
    Color newfgColor, newbgColor;
    JDialog jdf, jdb;
    JColorChooser tccf = new JColorChooser();
    JColorChooser tccb = new JColorChooser();

    ImageIcon iv = new ImageIcon("resources/iv.gif");

    /**
     * The label background is the only store of the foreground colour, so every path that changes
     * it calls setBackground on fgcolor.
     */
    public Color getFG() {
        return fgcolor.getBackground();
    }

    public Color getBG() {
        return bgcolor.getBackground();
    }


    public Palette() {
        // The array size and the grabber bounds come from the image dimensions as reported at this
        // moment, and the grabber writes rows with a scan width equal to the image width.
        pix = new int[pal.getWidth(this) * pal.getHeight(this)];
        pg = new PixelGrabber(pal, 0, 0, pal.getWidth(this), pal.getHeight(this), pix, 0, pal.getWidth(this));
        ActionListener fg = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equalsIgnoreCase("OK"))
                    fgcolor.setBackground(newfgColor);
            }
        };
        ActionListener bg = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equalsIgnoreCase("OK"))
                    bgcolor.setBackground(newbgColor);
//hide and show again to force a repaint
                Palette.this.setVisible(false);
                fgcolor.setBackground(fgcolor.getBackground());
                Palette.this.setVisible(true);
            }
        };
        // Each dialog is modal and sends both OK and cancel to one listener, which checks the
        // action command.
        jdf = JColorChooser.createDialog(this, "Select Foreground Color", true, tccf, fg, fg);
        jdf.setModal(true);
        jdb = JColorChooser.createDialog(this, "Select Background Color", true, tccb, bg, bg);
        jdb.setModal(true);
        width = pal.getWidth(this);
        // Both choosers share this panel as listener, so a change in either one refreshes both
        // newfgColor and newbgColor.
        tccf.getSelectionModel().addChangeListener(this);
        tccb.getSelectionModel().addChangeListener(this);
        // so that an OK with no change applies the chooser's colour rather than null
        stateChanged(null);

        // A 1x1 grid makes panel1 fill the whole panel, while panel1 and its children use absolute
        // bounds.
        this.setLayout(new GridLayout(1, 1, 0, 0));
        panel1.setLayout(null);
        palet.setBounds(new Rectangle(8, 8, 59, 114));
        palet.add(palette);
        palette.setBounds(new Rectangle(0, 0, 45, 96));
        palette.setDoubleBuffered(true);
        jPanel1.setBounds(new Rectangle(8, 118, 59, 49));
        jPanel2.setBounds(new Rectangle(8, 172, 59, 90));
        fgcolor.setBounds(new Rectangle(8, 8, 31, 23));
        bgcolor.setBounds(new Rectangle(22, 20, 31, 23));
        swap.setBounds(new Rectangle(8, 30, 14, 14));
        color.setBounds(new Rectangle(8, 58, 42, 23));
        jLabel6.setText("R");
        jLabel6.setBounds(new Rectangle(8, 8, 16, 14));
        jLabel7.setBounds(new Rectangle(8, 24, 16, 14));
        jLabel8.setBounds(new Rectangle(8, 41, 16, 14));
        // Each channel reads 100 until the pointer first moves over or leaves the palette.
        red.setText("100");
        red.setBounds(new Rectangle(24, 8, 29, 14));
        green.setBounds(new Rectangle(24, 24, 29, 14));
        blue.setBounds(new Rectangle(24, 41, 29, 14));
        green.setText("100");
        blue.setText("100");
        fgcolor.setOpaque(true);
        bgcolor.setOpaque(true);
        jLabel8.setText("B");
        jLabel7.setText("G");
        color.setOpaque(true);
        color.setBorder(BorderFactory.createLineBorder(Color.black));
        bgcolor.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel2.setLayout(null);
        jPanel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEtchedBorder()));
        palet.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEtchedBorder()));
        fgcolor.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel1.setLayout(null);
        this.add(panel1);
        panel1.add(palet, null);
        panel1.add(jPanel1, null);
        jPanel1.add(fgcolor, null);
        jPanel1.add(bgcolor, null);
        jPanel1.add(swap, null);
        panel1.add(jPanel2, null);
        jPanel2.add(color, null);
        jPanel2.add(jLabel6, null);
        jPanel2.add(jLabel7, null);
        jPanel2.add(jLabel8, null);
        jPanel2.add(red, null);
        jPanel2.add(blue, null);
        jPanel2.add(green, null);
        jPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEtchedBorder()));
//code for bgcolor

        bgcolor.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // The chooser is modal, so this call returns only after the dialog closes.
                jdb.setVisible(true);
            }

        });
        fgcolor.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                jdf.setVisible(true);
            }
        });
        // Exchanges the two label backgrounds, then hides and shows the panel to force a repaint.
        swap.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Color c = bgcolor.getBackground();
                bgcolor.setBackground(fgcolor.getBackground());
                fgcolor.setBackground(c);
                Palette.this.setVisible(false);
                Palette.this.setVisible(true);
            }
        });
        palette.addMouseListener(new MouseAdapter() {
            // Leaving the image resets the swatch to grey 204,204,204 with the iv icon and shows
            // --- for each channel; hiding and showing around setIcon makes the change repaint.
            public void mouseExited(MouseEvent e) {

                color.setBackground(new Color(204, 204, 204));
                color.setVisible(false);
                color.setIcon(iv);
                color.setVisible(true);
                red.setText("---");
                blue.setText("---");
                green.setText("---");
            }

            public void mouseEntered(MouseEvent e) {
                // Removing the icon lets the swatch show the plain colour that mouseMoved sets.
                color.setIcon(null);
            }

            public void mousePressed(MouseEvent e) {
                // Black is used when the index falls outside pix, because the empty catch swallows
                // that failure.
                Color c = Color.black;
                try {
                    c = new Color(pix[width * e.getY() + e.getX()]);
                } catch (Exception ev) {
                }
                // The left button sets the foreground and the right button the background; any
                // other button changes neither, but the panel is still repainted.
                if (e.getButton() == MouseEvent.BUTTON1)
                    fgcolor.setBackground(c);
                if (e.getButton() == MouseEvent.BUTTON3)
                    bgcolor.setBackground(c);
                Palette.this.setVisible(false);
                Palette.this.setVisible(true);
            }
        });

        palette.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                try {
                    // If the lookup fails, the swatch keeps its previous colour, and the readout
                    // below shows that colour's values.
                    color.setBackground(new Color(pix[width * e.getY() + e.getX()]));
                } catch (Exception ev) {
                }
                Color c = color.getBackground();
                red.setText("" + c.getRed());
                blue.setText("" + c.getBlue());
                green.setText("" + c.getGreen());
            }
        });
        try {
            // Fills pix, which the pixel lookups in the handlers above read from.
            pg.grabPixels();
        } catch (Exception e) {
        }
    }

    public void stateChanged(ChangeEvent e) {
        newbgColor = tccb.getColor();
        newfgColor = tccf.getColor();
    }


}
