/*
 * Shows one animation frame as a Swing label and lets the user draw shapes on it with the mouse,
 * keeping the frame's pixels in off-screen images. The icon always wraps the composite buf, which
 * holds a bevelled border, the frame content copied from buff and a caption with frame number and
 * delay. init, run once from addNotify, builds every buffer and must come before any method that
 * paints. A press inside buf selects this frame and records the start point, each drag event
 * redraws a preview of the current tool's shape on buff1 over a copy of buff, and the release
 * draws the shape for good on buff. With the arrow tool a right-button press binds the shared
 * popup menu to this frame, and actionPerformed then inserts, deletes or edits frames through the
 * parent canvas and its owner's dialogs.
 */
package com.fennerio.janimationshop.components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class AnimationImage extends JLabel implements ActionListener, MouseListener, MouseMotionListener{
    /**
     * 1-based position of this frame; Delete Frame removes list index fnum-1 and renumbers the
     * frames that remain.
     */
    int fnum;
    /**
     * Frame delay, shown only as the "D:" part of the caption.
     */
    int fdelay;
    /**
     * Set by mouseDragged and cleared by mouseReleased, so a press and release without motion
     * commits nothing.
     */
    boolean dragged=false;
    /**
     * Drag end point (mx, my) and press point (mpx, mpy), both in the frame image's own
     * coordinates rather than the label's.
     */
    int mx,my,mpx,mpy;
    // mouse button of the last press; button 1 draws outlines, others fill
    int button;
    /**
     * Source image; its width and height fix the size of every buffer made in init.
     */
    Image img;
    Image img1;
    /**
     * Composite shown as the icon: image width+20 by height+40, with the frame content at (10,10)
     * inside a 10-pixel border and a 20-pixel caption strip below it.
     */
    Image buf;
    /**
     * Committed frame content at image size: background or checkerboard, the source image, and
     * every shape drawn so far.
     */
    Image buff;
    /**
     * Scratch image for the drag preview; it is refilled from buff on each drag event.
     */
    Image buff1;
    Image buff2;
    /**
     * True until addNotify has built the buffers.
     */
    boolean one=true;
    Color bgcolor;
    /**
     * Graphics for buf; shared by the border, selection rings and caption drawing.
     */
    Graphics off;
    /**
     * Graphics for buff; only release-time drawing goes here.
     */
    Graphics offf;
    /**
     * offf1 and offf2 both draw into buff1.
     */
    Graphics offf1;
    Graphics offf2;
    /**
     * Tracks whether the blue rings are currently drawn, so select paints them only once.
     */
    boolean selected=false;
    boolean transparent;
    /**
     * True only between a press inside buf and the next release; mouseDragged ignores motion while
     * it is false.
     */
    boolean draggable=false;
    String comment="";
     /**
      * Owning canvas: its list p holds the frame panels in order, nframes counts them, and par
      * reaches the palette and the shared popup and dialogs.
      */
     AnimationCanvas parent;
	
    /**
     * Handles the three popup commands; it runs only while this frame's listener is on the menu
     * items, which mousePressed arranges.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getActionCommand().equals("Insert New Frame"))
        {
            // The insert dialog is built on first use only, and the flag is cleared so later calls
            // reuse the same instance.
            if(parent.par.ani.inserteone)
            {
                parent.par.ani.inserte=new InsertEmptyFrames(parent.par.ani,true);
                parent.par.ani.inserte.setVisible(false);
                parent.par.ani.inserteone=false;
            }
            // Centres the dialog on the screen: half the screen size minus half the dialog size on
            // each axis.
            parent.par.ani.inserte.setLocation(parent.par.ani.screenWidth/2-parent.par.ani.inserte.getWidth()/2,parent.par.ani.screenHeight/2-parent.par.ani.inserte.getHeight()/2);
            // Passes this frame along with the request to show the dialog.
            parent.par.ani.inserte.setVisible(true,this);
            parent.par.updateUI();
        }
        else if(e.getActionCommand().equals("Delete Frame"))
        {
            // The canvas is hidden while its children are removed and re-added, then shown again
            // once the rebuild is done.
            parent.setVisible(false);
            // fnum is 1-based, so frame 3 sits at index 2.
            parent.p.removeElementAt(fnum-1);
            parent.removeAll();
            parent.nframes--;
            // Re-adds the remaining panels in list order and renumbers them; deleting frame 2 of 4
            // leaves three panels, and the old frame 3 becomes fnum 2 with its caption redrawn.
            for(int i=0;i<parent.p.size();i++)
            {
                try
                {
                    AnimationPanel app=(AnimationPanel) parent.p.get(i);
                    parent.add(app);
                    app.ji.fnum=i+1;
                    app.ji.updateFrame();
                }
                catch(Exception ex){}
            }
            parent.setVisible(true);
        }
        else if(e.getActionCommand().equals("Frame Properties"))
        {
            if(parent.par.ani.framepropone)
            {
                parent.par.ani.frameprop=new FrameProperties(parent.par.ani,true);
                parent.par.ani.frameprop.setVisible(false);
                parent.par.ani.framepropone=false;
            }
            parent.par.ani.frameprop.setLocation(parent.par.ani.screenWidth/2-parent.par.ani.frameprop.getWidth()/2,parent.par.ani.screenHeight/2-parent.par.ani.frameprop.getHeight()/2);
            parent.par.ani.frameprop.setVisible(true,this);
        }
        // Unbinds this frame from the shared menu items, so the next popup choice reaches only the
        // frame that opened it.
        parent.par.ani.menuItem.removeActionListener(this);
        parent.par.ani.menuItem1.removeActionListener(this);
        parent.par.ani.menuItem2.removeActionListener(this);
    }
	
     /** Creates a new instance of AnimationImage */
    public AnimationImage(Icon i,int fn,int fd,AnimationCanvas p) {
        // The icon must be an ImageIcon, because its image is taken by a cast; any other Icon
        // throws ClassCastException.
        super(i);
        fnum=fn;
        fdelay=fd;
        parent=p;
        img=((ImageIcon) i).getImage();
        img1=img;
	this.addMouseListener(this);
	this.addMouseMotionListener(this);
    }
	
    /**
     * Variant that sets whether init paints a checkerboard for a new canvas.
     */
    public AnimationImage(Icon i,int fn,int fd,AnimationCanvas p,boolean b) {
        super(i);
        fnum=fn;
        fdelay=fd;
        parent=p;
        transparent=b;
        img=((ImageIcon) i).getImage();
        img1=img;
	this.addMouseListener(this);
	this.addMouseMotionListener(this);
    }
	
    /**
     * Variant that gives the fill colour init uses for a new, non-transparent canvas.
     */
    public AnimationImage(Icon i,int fn,int fd,AnimationCanvas p,Color b) {
        super(i);
        fnum=fn;
        fdelay=fd;
        parent=p;
        bgcolor=b;
        img=((ImageIcon) i).getImage();
        img1=img;
	this.addMouseListener(this);
	this.addMouseMotionListener(this);
    }
    
    /**
     * Redraws only the caption strip in buf, without resetting the icon. The text is centred on
     * buf: for a 100-pixel-wide image and a 40-pixel-wide string, x = 50-20+10 = 40, so the text
     * spans 40..80 around buf's centre at 60; the baseline sits 15 pixels into the strip.
     */
    public void updateFrame()
    {
        off.setColor(Color.lightGray);
        off.fill3DRect(0,img.getHeight(this)+20,img.getWidth(this)+20,20,true);
        off.setColor(Color.black);
        off.drawString("F:"+fnum+" D:"+fdelay,(img.getWidth(this)/2-off.getFontMetrics().stringWidth("F:"+fnum+" D:"+fdelay)/2)+10,img.getHeight(this)+35);
    }
    
     /**
      * Presses outside buf are ignored, so draggable stays false and no drawing follows.
      */
     public  void mousePressed(MouseEvent e)
     {
         // buf is centred in the label, so its left edge is getWidth()/2 - buf width/2; the
         // comparisons are strict, so the edge pixels themselves do not count as inside.
         if(e.getX()>getWidth()/2-buf.getWidth(this)/2&&e.getX()<getWidth()/2-buf.getWidth(this)/2+buf.getWidth(this))
             if(e.getY()>getHeight()/2-buf.getHeight(this)/2&&e.getY()<getHeight()/2-buf.getHeight(this)/2+buf.getHeight(this))
             {
                 draggable=true;
                  String tool=AnimationShop.tool;
                 button=e.getButton();
                 if(tool.equals("arrow"))
                     if(button==MouseEvent.BUTTON3)
                     {
                         // A popup dismissed without a choice leaves its frame's listeners behind.
                         for(ActionListener l:parent.par.ani.menuItem.getActionListeners())
                         {
                             parent.par.ani.menuItem.removeActionListener(l);
                             parent.par.ani.menuItem1.removeActionListener(l);
                             parent.par.ani.menuItem2.removeActionListener(l);
                         }
                         parent.par.ani.menuItem.addActionListener(this);
                         parent.par.ani.menuItem1.addActionListener(this);
                         parent.par.ani.menuItem2.addActionListener(this);
                         parent.par.ani.popup.show(e.getComponent(),e.getX(),e.getY());  
                     }
                     // Converts the label point to image coordinates by removing buf's offset in
                     // the label plus the 10-pixel border. With a 140-pixel label and a 120-pixel
                     // buf the image starts at 10+10 = 20, so a press at x=45 gives mpx=25.
                     mpx=e.getX()-(getWidth()/2-buf.getWidth(this)/2+10);
                     mpy=e.getY()-(getHeight()/2-buf.getHeight(this)/2+10);
                     // Every selected frame among the canvas's nframes panels is deselected, this
                     // one included, before this frame selects itself, so at most one frame ends
                     // up selected.
                     for(int i=0;i<parent.nframes;i++)
                     {
                           AnimationPanel app=(AnimationPanel) parent.p.get(i);
                           if(app.ji.selected)
                                app.ji.deSelect();
                     }
                     select();
                  }
    }
    
    public final void freehand(int a, int b, int a2, int b2) {

        paintline(a, b, a2, b2,offf);
    }


    /**
     * Draws a thick pen stroke by repeating the line at 21 offsets: the centre, the full 3x3 block
     * around it, and the twelve points two pixels away, leaving out the four corners of the 5x5
     * square. With n fixed at 4 all three blocks run.
     */
    public void paintline(int a, int b, int a2, int b2,Graphics g) {
        int n=4;
        g.drawLine(a, b, a2, b2);
        if (n > 1) {
                g.drawLine(a, b - 1, a2, b2 - 1);
                g.drawLine(a - 1, b, a2 - 1, b2);
                g.drawLine(a + 1, b, a2 + 1, b2);
                g.drawLine(a, b + 1, a2, b2 + 1);
        }
        if (n > 2) {
                g.drawLine(a + 1, b + 1, a2 + 1, b2 + 1);
                g.drawLine(a - 1, b - 1, a2 - 1, b2 - 1);
                g.drawLine(a + 1, b - 1, a2 + 1, b2 - 1);
                g.drawLine(a - 1, b + 1, a2 - 1, b2 + 1);
        }
        if (n > 3) {
                g.drawLine(a - 1, b - 2, a2 - 1, b2 - 2);
                g.drawLine(a, b - 2, a2, b2 - 2);
                g.drawLine(a + 1, b - 2, a2 + 1, b2 - 2);

                g.drawLine(a - 2, b - 1, a2 - 2, b2 - 1);
                g.drawLine(a - 2, b, a2 - 2, b2);
                g.drawLine(a - 2, b + 1, a2 - 2, b2 + 1);

                g.drawLine(a + 2, b - 1, a2 + 2, b2 - 1);
                g.drawLine(a + 2, b, a2 + 2, b2);
                g.drawLine(a + 2, b + 1, a2 + 2, b2 + 1);

                g.drawLine(a - 1, b + 2, a2 - 1, b2 + 2);
                g.drawLine(a, b + 2, a2, b2 + 2);
                g.drawLine(a + 1, b + 2, a2 + 1, b2 + 2);

            }
     }

     /**
      * Switches to a crosshair only when the pointer enters over buf; outside it the cursor is
      * left as it is.
      */
     public void mouseEntered(MouseEvent e)
     {
         if(e.getX()>getWidth()/2-buf.getWidth(this)/2&&e.getX()<getWidth()/2-buf.getWidth(this)/2+buf.getWidth(this))
             if(e.getY()>getHeight()/2-buf.getHeight(this)/2&&e.getY()<getHeight()/2-buf.getHeight(this)/2+buf.getHeight(this))
             {
                 setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
             }
     }
     
     public  void mouseExited(MouseEvent e)
     {
     }
     
     public void mouseClicked(MouseEvent e)
     {
     }
     /**
      * Commits the shape using the end point from the last drag event, since the release point
      * itself is not converted.
      */
     public void mouseReleased(MouseEvent e)
     {
         draggable=false;
         if(dragged)
         {
             offf.setColor(parent.par.pal.getFG());
             String tool=AnimationShop.tool;
             if(tool.equals("line"))
                 line(offf);
            else if(tool.equals("oval"))
                 oval(offf,button);
            else if(tool.equals("circ"))
                 circ(offf,button);   
            else if(tool.equals("tdoval"))
                 tdoval(offf,button);
            else if(tool.equals("tdcirc"))
                 tdcirc(offf,button);
            else if(tool.equals("rect"))
                 rect(offf,button);
            else if(tool.equals("sqr"))
                 sqr(offf,button);
            else if(tool.equals("tdrect"))
                 tdrect(offf,button);
            else if(tool.equals("tdsqr"))
                 tdsqr(offf,button);
            // Copies the updated buff into buf at the border offset, replacing the last preview.
            off.drawImage(buff,10,10,this);
             
            // Putting a new ImageIcon around buf and toggling visibility makes the label show
            // buf's current pixels.
            setVisible(false);
            setIcon(new ImageIcon(buf));
            setVisible(true);
            // Afterwards the end point equals the press point, so any shape method called before
            // the next drag gets zero extent and draws nothing.
            mx=mpx;
            my=mpy;
            dragged=false;
	}
     }
    
    /**
     * A right-button drag draws the line in the palette's background colour; the foreground colour
     * is put back afterwards so later drawing on the same Graphics starts from it.
     */
    public void drawLine(int mpx,int mpy,int mx,int my,int n,Graphics g) {
		
				
        if(button==MouseEvent.BUTTON3)
        {
            g.setColor(parent.par.pal.getBG());
        }
        paintline(mpx+1, mpy+1, mx+1, my+1,g);
        g.setColor(parent.par.pal.getFG());
    }
    
    /**
     * The line's branches between them take every drag but one that ends where it began, which
     * draws nothing. The other shape methods compare strictly, so a drag that is purely
     * horizontal or vertical draws nothing with them. Outlines are drawn when dp is 1, and fills
     * otherwise.
     */
    public void line(Graphics g)
    {
        g.setColor(parent.par.pal.getFG());
        if (mpx <= mx && mpy < my)
			drawLine(mpx, mpy, mx, my, 15,g);
		else if (mpx >= mx && mpy > my)
			drawLine(mx, my, mpx, mpy, 15,g);
		else if (mpx > mx && mpy <= my)
			drawLine(mx, my, mpx, mpy, 15,g);
		else if (mpx < mx && mpy >= my)
			drawLine(mpx, mpy, mx, my, 15,g);

    }
    
    /**
     * Each branch picks the top-left corner from the smaller x and y and uses the absolute
     * differences as size. A press at (30,40) and end at (10,15) takes the second branch and draws
     * at (10,15) with size 20x25.
     */
    public void rect(Graphics g,int dp)
    {
        g.setColor(parent.par.pal.getFG());
		if (mpx < mx && mpy < my) {
			if (dp == 1)
				g.drawRect(mpx, mpy, mx - mpx, my - mpy);
			else
				g.fillRect(mpx, mpy, mx - mpx, my - mpy);
		} else if (mpx > mx && mpy > my) {
			if (dp == 1)
				g.drawRect(mx, my, mpx - mx, mpy - my);
			else
				g.fillRect(mx, my, mpx - mx, mpy - my);
		} else if (mpx > mx && mpy < my) {
			if (dp == 1)
				g.drawRect(mx, mpy, mpx - mx, my - mpy);
			else
				g.fillRect(mx, mpy, mpx - mx, my - mpy);
		} else if (mpx < mx && mpy > my) {
			if (dp == 1)
				g.drawRect(mpx, my, mx - mpx, mpy - my);
			else
				g.fillRect(mpx, my, mx - mpx, mpy - my);
		}
    }
    
    /**
     * Same corner choice as rect, drawn with the raised 3D edge of draw3DRect and fill3DRect.
     */
    public void tdrect(Graphics g,int dp)
    {
        g.setColor(parent.par.pal.getFG());
		if (mpx < mx && mpy < my) {
			if (dp == 1)
				g.draw3DRect(mpx, mpy, mx - mpx, my - mpy, true);
			else
				g.fill3DRect(mpx, mpy, mx - mpx, my - mpy, true);
		} else if (mpx > mx && mpy > my) {
			if (dp == 1)
				g.draw3DRect(mx, my, mpx - mx, mpy - my, true);
			else
				g.fill3DRect(mx, my, mpx - mx, mpy - my, true);
		} else if (mpx > mx && mpy < my) {
			if (dp == 1)
				g.draw3DRect(mx, mpy, mpx - mx, my - mpy, true);
			else
				g.fill3DRect(mx, mpy, mpx - mx, my - mpy, true);
		} else if (mpx < mx && mpy > my) {
			if (dp == 1)
				g.draw3DRect(mpx, my, mx - mpx, mpy - my, true);
			else
				g.fill3DRect(mpx, my, mx - mpx, mpy - my, true);
		}
    }
    
    /**
     * Same corner choice as rect; the oval fills the bounding box of the press and end points.
     */
    public void oval(Graphics g,int dp)
    {
        g.setColor(parent.par.pal.getFG());
		if (mpx < mx && mpy < my) {
			if (dp == 1)
				g.drawOval(mpx, mpy, mx - mpx, my - mpy);
			else
				g.fillOval(mpx, mpy, mx - mpx, my - mpy);
		} else if (mpx > mx && mpy > my) {
			if (dp == 1)
				g.drawOval(mx, my, mpx - mx, mpy - my);
			else
				g.fillOval(mx, my, mpx - mx, mpy - my);
		} else if (mpx > mx && mpy < my) {
			if (dp == 1)
				g.drawOval(mx, mpy, mpx - mx, my - mpy);
			else
				g.fillOval(mx, mpy, mpx - mx, my - mpy);
		} else if (mpx < mx && mpy > my) {
			if (dp == 1)
				g.drawOval(mpx, my, mx - mpx, mpy - my);
			else
				g.fillOval(mpx, my, mx - mpx, mpy - my);
		}
    }
    
    /**
     * Draws the oval three times: a brighter copy one pixel up and left, a darker copy one pixel
     * down and right, then the base colour in place, giving an embossed edge.
     */
    public void tdoval(Graphics g,int dp)
    {
        g.setColor(parent.par.pal.getFG());
		if (mpx < mx && mpy < my) {
			if (dp == 1) {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.drawOval(mpx - 1, mpy - 1, mx - mpx, my - mpy);
				g.setColor(temp3.darker());
				g.drawOval(mpx + 1, mpy + 1, mx - mpx, my - mpy);
				g.setColor(temp3);
				g.drawOval(mpx, mpy, mx - mpx, my - mpy);
			} else {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.fillOval(mpx - 1, mpy - 1, mx - mpx, my - mpy);
				g.setColor(temp3.darker());
				g.fillOval(mpx + 1, mpy + 1, mx - mpx, my - mpy);
				g.setColor(temp3);
				g.fillOval(mpx, mpy, mx - mpx, my - mpy);
			}
		} else if (mpx > mx && mpy > my) {
			if (dp == 1) {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.drawOval(mx - 1, my - 1, mpx - mx, mpy - my);
				g.setColor(temp3.darker());
				g.drawOval(mx + 1, my + 1, mpx - mx, mpy - my);
				g.setColor(temp3);
				g.drawOval(mx, my, mpx - mx, mpy - my);
			} else {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.fillOval(mx - 1, my - 1, mpx - mx, mpy - my);
				g.setColor(temp3.darker());
				g.fillOval(mx + 1, my + 1, mpx - mx, mpy - my);
				g.setColor(temp3);
				g.fillOval(mx, my, mpx - mx, mpy - my);
			}
		} else if (mpx > mx && mpy < my) {
			if (dp == 1) {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.drawOval(mx - 1, mpy - 1, mpx - mx, my - mpy);
				g.setColor(temp3.darker());
				g.drawOval(mx + 1, mpy + 1, mpx - mx, my - mpy);
				g.setColor(temp3);
				g.drawOval(mx, mpy, mpx - mx, my - mpy);
			} else {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.fillOval(mx - 1, mpy - 1, mpx - mx, my - mpy);
				g.setColor(temp3.darker());
				g.fillOval(mx + 1, mpy + 1, mpx - mx, my - mpy);
				g.setColor(temp3);
				g.fillOval(mx, mpy, mpx - mx, my - mpy);
			}
		} else if (mpx < mx && mpy > my) {
			if (dp == 1) {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.drawOval(mpx - 1, my - 1, mx - mpx, mpy - my);
				g.setColor(temp3.darker());
				g.drawOval(mpx + 1, my + 1, mx - mpx, mpy - my);
				g.setColor(temp3);
				g.drawOval(mpx, my, mx - mpx, mpy - my);
			} else {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.fillOval(mpx - 1, my - 1, mx - mpx, mpy - my);
				g.setColor(temp3.darker());
				g.fillOval(mpx + 1, my + 1, mx - mpx, mpy - my);
				g.setColor(temp3);
				g.fillOval(mpx, my, mx - mpx, mpy - my);
			}
		}
    }
    
    /**
     * The side is the horizontal extent only, and the top is the smaller y. A press at (10,50) and
     * end at (40,45) gives side 30 placed at (10,45), so the square reaches y=75, past both
     * points.
     */
    public void sqr(Graphics g,int dp)
    {
        g.setColor(parent.par.pal.getFG());
		if (mpx < mx && mpy < my) {
			if (dp == 1)
				g.drawRect(mpx, mpy, mx - mpx, mx - mpx);
			else
				g.fillRect(mpx, mpy, mx - mpx, mx - mpx);
		} else if (mpx > mx && mpy > my) {
			if (dp == 1)
				g.drawRect(mx, my, mpx - mx, mpx - mx);
			else
				g.fillRect(mx, my, mpx - mx, mpx - mx);
		} else if (mpx > mx && mpy < my) {
			if (dp == 1)
				g.drawRect(mx, mpy, mpx - mx, mpx - mx);
			else
				g.fillRect(mx, mpy, mpx - mx, mpx - mx);
		} else if (mpx < mx && mpy > my) {
			if (dp == 1)
				g.drawRect(mpx, my, mx - mpx, mx - mpx);
			else
				g.fillRect(mpx, my, mx - mpx, mx - mpx);
		}
    }
    /**
     * Square as in sqr, drawn with a raised 3D edge.
     */
    public void tdsqr(Graphics g,int dp)
    {
        g.setColor(parent.par.pal.getFG());
		if (mpx < mx && mpy < my) {
			if (dp == 1)
				g.draw3DRect(mpx, mpy, mx - mpx, mx - mpx, true);
			else
				g.fill3DRect(mpx, mpy, mx - mpx, mx - mpx, true);
		} else if (mpx > mx && mpy > my) {
			if (dp == 1)
				g.draw3DRect(mx, my, mpx - mx, mpx - mx, true);
			else
				g.fill3DRect(mx, my, mpx - mx, mpx - mx, true);
		} else if (mpx > mx && mpy < my) {
			if (dp == 1)
				g.draw3DRect(mx, mpy, mpx - mx, mpx - mx, true);
			else
				g.fill3DRect(mx, mpy, mpx - mx, mpx - mx, true);
		} else if (mpx < mx && mpy > my) {
			if (dp == 1)
				g.draw3DRect(mpx, my, mx - mpx, mx - mpx, true);
			else
				g.fill3DRect(mpx, my, mx - mpx, mx - mpx, true);
		}
    }
    /**
     * Circle whose diameter is the horizontal extent, placed at the smaller x and y as in sqr.
     */
    public void circ(Graphics g,int dp)
    {
        g.setColor(parent.par.pal.getFG());
		if (mpx < mx && mpy < my) {
			if (dp == 1)
				g.drawOval(mpx, mpy, mx - mpx, mx - mpx);
			else
				g.fillOval(mpx, mpy, mx - mpx, mx - mpx);
		} else if (mpx > mx && mpy > my) {
			if (dp == 1)
				g.drawOval(mx, my, mpx - mx, mpx - mx);
			else
				g.fillOval(mx, my, mpx - mx, mpx - mx);
		} else if (mpx > mx && mpy < my) {
			if (dp == 1)
				g.drawOval(mx, mpy, mpx - mx, mpx - mx);
			else
				g.fillOval(mx, mpy, mpx - mx, mpx - mx);
		} else if (mpx < mx && mpy > my) {
			if (dp == 1)
				g.drawOval(mpx, my, mx - mpx, mx - mpx);
			else
				g.fillOval(mpx, my, mx - mpx, mx - mpx);
		}
    }
    /**
     * Circle sized as in circ, with the brighter, darker and base-colour copies used by tdoval.
     */
    public void tdcirc(Graphics g,int dp)
    {
        g.setColor(parent.par.pal.getFG());
		if (mpx < mx && mpy < my) {
			if (dp == 1) {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.drawOval(mpx - 1, mpy - 1, mx - mpx, mx - mpx);
				g.setColor(temp3.darker());
				g.drawOval(mpx + 1, mpy + 1, mx - mpx, mx - mpx);
				g.setColor(temp3);
				g.drawOval(mpx, mpy, mx - mpx, mx - mpx);
			} else {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.fillOval(mpx - 1, mpy - 1, mx - mpx, mx - mpx);
				g.setColor(temp3.darker());
				g.fillOval(mpx + 1, mpy + 1, mx - mpx, mx - mpx);
				g.setColor(temp3);
				g.fillOval(mpx, mpy, mx - mpx, mx - mpx);
			}
		} else if (mpx > mx && mpy > my) {
			if (dp == 1) {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.drawOval(mx - 1, my - 1, mpx - mx, mpx - mx);
				g.setColor(temp3.darker());
				g.drawOval(mx + 1, my + 1, mpx - mx, mpx - mx);
				g.setColor(temp3);
				g.drawOval(mx, my, mpx - mx, mpx - mx);
			} else {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.fillOval(mx - 1, my - 1, mpx - mx, mpx - mx);
				g.setColor(temp3.darker());
				g.fillOval(mx + 1, my + 1, mpx - mx, mpx - mx);
				g.setColor(temp3);
				g.fillOval(mx, my, mpx - mx, mpx - mx);
			}
		} else if (mpx > mx && mpy < my) {
			if (dp == 1) {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.drawOval(mx - 1, mpy - 1, mpx - mx, mpx - mx);
				g.setColor(temp3.darker());
				g.drawOval(mx + 1, mpy + 1, mpx - mx, mpx - mx);
				g.setColor(temp3);
				g.drawOval(mx, mpy, mpx - mx, mpx - mx);
			} else {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.fillOval(mx - 1, mpy - 1, mpx - mx, mpx - mx);
				g.setColor(temp3.darker());
				g.fillOval(mx + 1, mpy + 1, mpx - mx, mpx - mx);
				g.setColor(temp3);
				g.fillOval(mx, mpy, mpx - mx, mpx - mx);
			}
		} else if (mpx < mx && mpy > my) {
			if (dp == 1) {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.drawOval(mpx - 1, my - 1, mx - mpx, mx - mpx);
				g.setColor(temp3.darker());
				g.drawOval(mpx + 1, my + 1, mx - mpx, mx - mpx);
				g.setColor(temp3);
				g.drawOval(mpx, my, mx - mpx, mx - mpx);
			} else {
				Color temp3 = g.getColor();
				g.setColor(temp3.brighter());
				g.fillOval(mpx - 1, my - 1, mx - mpx, mx - mpx);
				g.setColor(temp3.darker());
				g.fillOval(mpx + 1, my + 1, mx - mpx, mx - mpx);
				g.setColor(temp3);
				g.fillOval(mpx, my, mx - mpx, mx - mpx);
			}
		}
    
    }
     /**
      * Computes the end point the same way mousePressed computes the press point, so both share
      * image coordinates; the values can fall outside the image, and the buffer clips the drawing.
      */
     public void mouseDragged(MouseEvent e) 
     {
         if(draggable)
         {
             String tool=AnimationShop.tool;
             mx=e.getX()-(getWidth()/2-buf.getWidth(this)/2+10);
             my=e.getY()-(getHeight()/2-buf.getHeight(this)/2+10);
             offf1.setColor(parent.par.pal.getFG());
             // Copying the committed content over the scratch image first erases the preview from
             // the previous drag event; without it every intermediate shape would pile up on
             // screen.
             offf1.drawImage(buff,0,0,this);
          
             if(tool.equals("line"))
                 line(offf1);
            else if(tool.equals("oval"))
                 oval(offf1,button);
            else if(tool.equals("circ"))
                 circ(offf1,button);   
            else if(tool.equals("tdoval"))
                 tdoval(offf1,button);
            else if(tool.equals("tdcirc"))
                 tdcirc(offf1,button);
            else if(tool.equals("rect"))
                 rect(offf1,button);
            else if(tool.equals("sqr"))
                 sqr(offf1,button);
            else if(tool.equals("tdrect"))
                 tdrect(offf1,button);
            else if(tool.equals("tdsqr"))
                 tdsqr(offf1,button);
          
             // Only the preview in buf changes here; buff stays untouched until the release.
             off.drawImage(buff1,10,10,this);
             setVisible(false);
             setIcon(new ImageIcon(buf));
             setVisible(true);
             dragged=true;
         }
     }
     /**
      * Inside buf's horizontal range the cursor is a crosshair over buf and the default above or
      * below it; outside that range it is left unchanged.
      */
     public void mouseMoved(MouseEvent e) 
     {
         if(e.getX()>getWidth()/2-buf.getWidth(this)/2&&e.getX()<getWidth()/2-buf.getWidth(this)/2+buf.getWidth(this))
         {
             if(e.getY()>getHeight()/2-buf.getHeight(this)/2&&e.getY()<getHeight()/2-buf.getHeight(this)/2+buf.getHeight(this))
             {
                 setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
             }
             else
                 setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         }
     } 
     
     
    /**
     * The buffers are created as soon as the frame is part of a displayable window, because
     * createImage needs a displayable component. The mouse handlers, Save and Preview use buff,
     * buf and the graphics fields, so they depend on this having run.
     */
    public void addNotify()
    {
        super.addNotify();
        if(one)
        {
            init();
            one=false;
        }
    }
    
    // fills the area with a 4x4 checkerboard marking transparency
    public void paintTransparency(Graphics g,int x,int y)
    {
        // Light blue and white alternate tile by tile along a row.
        Color c=new Color(200,200,255);
        Color d=Color.white;
        int i=0;
        int n=1;

        // Both loops run up to four pixels past the given size, so the last partial tile is
        // covered; anything beyond the image is clipped by the buffer.
        for(int k=0;k<=y+4;k=k+4)
        {
            for(int h=0;h<=x+4;h=h+4)
            {
                if(i%2==0)
                    g.setColor(c);
                else
                    g.setColor(d);
                g.fillRect(h,k,4,4);
                i++;
            }
            // Each row starts with the opposite colour of the row before, so rows go c, d, c, ...
            // at their left edge; with i continuing across the row this forms a checkerboard.
            if(n!=0)
            {
                i=1;
                n=0;
            }
            else
            {
                i=0;
                n=1;
            }
        }
    
    }

    public void init()
    {
        // Buffer sizes follow buf's layout: 10 pixels of border on each side, and 20 more at the
        // bottom for the caption.
        buf=createImage(img.getWidth(this)+20,img.getHeight(this)+40);

        buff=createImage(img.getWidth(this),img.getHeight(this));
        buff1=createImage(img.getWidth(this),img.getHeight(this));
        offf2=buff1.getGraphics();
        offf1=buff1.getGraphics();
        offf=buff.getGraphics();
        off=buf.getGraphics();
        
        // When the parent canvas is not new, the background is always the checkerboard; for a new
        // canvas the constructor's transparent flag or colour decides.
        if(!parent.New)
        {
            paintTransparency(offf,img.getWidth(this),img.getHeight(this));
            
        }
        else
        {
            if(transparent)
                paintTransparency(offf,img.getWidth(this),img.getHeight(this));
            else
            {
                Color c=offf.getColor();
                offf.setColor(bgcolor);
                offf.fillRect(0,0,img.getWidth(this),img.getHeight(this));
                offf.setColor(c);
            }
        }
        // The source image is drawn over the background, so its transparent pixels show the
        // checkerboard or fill colour.
        offf.drawImage(img,0,0,this);
        off.drawImage(buff,10,10,this);
        off.setColor(Color.darkGray);
        // Eight nested lowered rings, from 1 to 8 pixels in, fill the border; the innermost spans
        // 8 to width+12, so none reaches the image at 10.
        for(int i=1;i<9;i++)
        {
            off.draw3DRect(i,i,img.getWidth(this)+20-i*2,img.getHeight(this)+20-i*2,false);
        }
        off.setColor(Color.lightGray);
        off.fill3DRect(0,img.getHeight(this)+20,img.getWidth(this)+20,20,true);
        off.setColor(Color.black);
        off.drawString("F:"+fnum+" D:"+fdelay,(img.getWidth(this)/2-off.getFontMetrics().stringWidth("F:"+fnum+" D:"+fdelay)/2)+10,img.getHeight(this)+35);
        setVisible(false);
        setIcon(new ImageIcon(buf));
        setVisible(true);
    }	
    
    /**
     * Paints the same eight rings raised and in blue; repeated calls while already selected do
     * nothing.
     */
    public void select()
    {
        if(!selected)
        {
            off.setColor(Color.blue);
            for(int i=1;i<9;i++)
            {
                off.draw3DRect(i,i,img.getWidth(this)+20-i*2,img.getHeight(this)+20-i*2,true);
            }
            off.setColor(Color.darkGray);
            setVisible(false);
            setIcon(new ImageIcon(buf));
            setVisible(true);
            selected=true;
        }
    }
    
    /**
     * Repaints the rings lowered in dark gray, as init draws them, whatever the current state.
     */
    public void deSelect()
    {
        off.setColor(Color.darkGray);
        for(int i=1;i<9;i++)
        {
            off.draw3DRect(i,i,img.getWidth(this)+20-i*2,img.getHeight(this)+20-i*2,false);
        }
        setVisible(false);
        setIcon(new ImageIcon(buf));
        setVisible(true);
        selected=false;
    }
}
