/*
 * Modal dialog that collects a canvas width and height (1 to 1024), a frame count (1 to 256), and
 * either a transparent canvas or an opaque canvas colour. On OK it opens a new AnimationFrame on
 * the application's desktop. The colour comes from a JColorChooser dialog: stateChanged keeps
 * newColor equal to the chooser's current colour, and the chooser's OK copies it onto the color
 * button. That button's background is then passed as the canvas colour. Each new window is named
 * Untitled plus a counter and placed in a cascade kept in the shared anim.locx and anim.locy.
 */
package com.fennerio.janimationshop.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class NewAnim extends JDialog implements ActionListener, ChangeListener {
    JDialog jd;
    JPanel panel = new JPanel();
    JRadioButton opa = new JRadioButton();
    JRadioButton tra = new JRadioButton();
    JButton color = new JButton("    ");
    JLabel mesg = new JLabel();
    JButton ok = new JButton();
    JButton cancel = new JButton();
    JButton help = new JButton();
    Color newColor;
    /**
     * Counts animations created through this dialog instance, giving names Untitled1, Untitled2
     * and so on.
     */
    int n = 0;

    JColorChooser tcc = new JColorChooser();

    AnimationShop anim;
    JLabel width = new JLabel("Width:");
    JLabel height = new JLabel("Height:");
    JLabel frames = new JLabel("No. of Frames:");

    AnimTextField w = new AnimTextField();
    AnimTextField h = new AnimTextField();
    AnimTextField f = new AnimTextField();
    public NewAnim(AnimationShop p, boolean modal) {
        super(p.frame, true);
        anim = p;
        // The two radio buttons are in no ButtonGroup, so this listener keeps them exclusive by
        // hand and enables the colour button only for Opaque.
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == tra) {
                    tra.setSelected(true);
                    opa.setSelected(false);
                    color.setEnabled(false);
                } else {
                    opa.setSelected(true);
                    tra.setSelected(false);
                    color.setEnabled(true);
                }
            }
        };
        ActionListener colorChosen = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only an action whose command is OK, ignoring case, applies newColor; any other
                // command, such as the chooser's cancel, leaves the swatch unchanged.
                if (e.getActionCommand().equalsIgnoreCase("OK"))
                    color.setBackground(newColor);
            }
        };
        jd = JColorChooser.createDialog(this, "Select Color", true, tcc, colorChosen, colorChosen);
        jd.setModal(true);

        this.getContentPane().setLayout(null);
        this.setResizable(false);
        this.setSize(new Dimension(340, 320));
        this.setTitle("Create New Animation");
        panel.setLayout(null);
        panel.setBounds(new Rectangle(34, 160, 157, 89));
        width.setBounds(new Rectangle(34, 10, 80, 15));
        height.setBounds(new Rectangle(164, 10, 80, 15));
        w.setBounds(new Rectangle(34, 25, 115, 40));
        w.setMaximum(1024);
        w.setMinimum(1);
        h.setBounds(new Rectangle(164, 25, 115, 40));
        h.setMaximum(1024);
        h.setMinimum(1);

        frames.setBounds(new Rectangle(34, 95, 115, 55));
        f.setBounds(new Rectangle(164, 95, 115, 40));
        f.setMaximum(256);
        f.setMinimum(1);

        tra.setText("Transparent");
        tra.setBounds(new Rectangle(9, 32, 104, 22));
        color.setBackground(Color.black);
        color.setOpaque(true);

        color.setBorder(BorderFactory.createLoweredBevelBorder());
        color.setBounds(new Rectangle(106, 57, 49, 23));
        mesg.setText("Canvas color:");
        mesg.setBounds(new Rectangle(7, 6, 93, 24));
        ok.setText("OK");
        ok.setBounds(new Rectangle(28, 254, 78, 28));
        cancel.setText("Cancel");
        cancel.setBounds(new Rectangle(126, 254, 78, 28));
        help.setBounds(new Rectangle(230, 254, 78, 28));
        help.setText("Help");
        opa.setText("Opaque");
        opa.setBounds(new Rectangle(9, 55, 75, 22));
        this.getContentPane().add(panel, null);
        panel.add(color, null);
        panel.add(tra, null);
        panel.add(opa, null);
        panel.add(mesg, null);
        // Transparent is the starting choice, so the colour button starts disabled to match.
        tra.setSelected(true);
        color.setEnabled(false);
        tcc.getSelectionModel().addChangeListener(this);
        // Seeds newColor from the chooser, so an OK with no change in the chooser sets the swatch
        // to a real colour instead of null.
        stateChanged(null);
        tra.addActionListener(al);
        opa.addActionListener(al);
        color.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jd.setVisible(true);
            }
        });
        this.getContentPane().add(width, null);
        this.getContentPane().add(height, null);
        this.getContentPane().add(w, null);
        this.getContentPane().add(h, null);
        this.getContentPane().add(frames, null);
        this.getContentPane().add(f, null);
        this.getContentPane().add(ok, null);
        this.getContentPane().add(cancel, null);
        this.getContentPane().add(help, null);
        this.ok.addActionListener(this);
        this.cancel.addActionListener(this);
        this.help.addActionListener(this);
        this.setVisible(false);
    }

    public void actionPerformed(ActionEvent e) {
        // A JButton with no explicit action command reports its text, so this test depends on the
        // OK button's label. Cancel and Help both fall to the else branch and only hide the
        // dialog.
        if (e.getActionCommand().equals("OK")) {
            StringBuffer s = new StringBuffer("Untitled");
            AnimationFrame ai = null;
            // The transparent case passes a boolean and the opaque case passes the swatch colour,
            // so the two calls reach different AnimationFrame constructors.
            if (tra.isSelected()) {
                n++;
                s.append(n);
                ai = new AnimationFrame(s.toString(), true, true, true, true, f.getValue(), anim.desktop, w.getValue(), h.getValue(), tra.isSelected(), anim);
            } else {
                n++;
                s.append(n);
                ai = new AnimationFrame(s.toString(), true, true, true, true, f.getValue(), anim.desktop,
                        w.getValue(), h.getValue(), color.getBackground(), anim);
            }

            anim.desktop.add(ai);
            ai.setSize(320, 200);

            // Each new window is placed 20 pixels down and right of the last one, and once locy
            // reaches 300 the position goes back to 10,10. From locy 280 the next window sits at
            // 300 and the one after that at 10.
            if (anim.locy >= 300) {
                anim.locy = 10;
                anim.locx = 10;
            } else {
                anim.locy += 20;
                anim.locx += 20;
            }
            ai.setLocation(anim.locx, anim.locy);
            ai.setVisible(true);
            setVisible(false);
        } else
            setVisible(false);
    }

    public void stateChanged(ChangeEvent e) {
        // Runs on every selection change in the chooser, and once from the constructor.
        newColor = tcc.getColor();
    }
}
