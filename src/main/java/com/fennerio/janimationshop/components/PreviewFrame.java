/*
 * Plays a looping preview of the AnimationPanel images in par.ac.p inside an internal frame by
 * swapping one label's icon on each tick of a Swing Timer that calls actionPerformed. The field i
 * is the shared playback position, which each tick reads and advances. A mouse press toggles
 * frozen to stop or restart the timer, and closing the frame clears par.nowShowing and stops it.
 */
package com.fennerio.janimationshop.components;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class PreviewFrame extends JInternalFrame implements InternalFrameListener, ComponentListener, ActionListener{
	
    boolean preview=true;
    Timer timer;
    boolean frozen=false;
    AnimationFrame par;
    JLabel img;
    int nframes=0,i=0;
    StatusbarPanel stp =new StatusbarPanel();
    
    PreviewFrame(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable,AnimationFrame par)
	{
		super(title, 
		      resizable, 
		      closable, 
		      maximizable, 
		      iconifiable);
		
		// A delay of 0 also makes the first tick fire at once; later delays come from each frame's
		// fdelay.
		timer=new Timer(0,this);
		this.par=par;
		this.nframes=this.par.ac.getNFrames();
		
		getContentPane().setLayout(new BorderLayout());
		// clicking the frame toggles the animation between running and frozen
		addMouseListener(new MouseAdapter(){
		    public void mousePressed(MouseEvent me)
			{
			    if(frozen)
				{
				    frozen=false;
				    startAnimation();
				}
			    else
				{
				    frozen=true;
				    stopAnimation();
				}
			}
		});
		stp.setSize(this.par.ac.getCanvasWidth()+10,25);
		// The height adds the status bar's 25 pixels, set just above, plus 30 more.
		this.setSize(this.par.ac.getCanvasWidth()+10,this.par.ac.getCanvasHeight()+30+stp.getHeight());
		stp.setLocation(0,this.par.ac.getCanvasHeight());
		
		// Shows frame 0 before the timer starts; the first tick redraws it and moves i to 1.
		AnimationPanel ap=(AnimationPanel) this.par.ac.p.get(i);
		img=new JLabel(new ImageIcon(ap.ji.buff));
		img.setLocation(0,0);
		getContentPane().add(img,BorderLayout.CENTER);
		img.setVisible(true);
		getContentPane().add(stp,BorderLayout.SOUTH);
		addInternalFrameListener(this);
		addComponentListener(this);
		startAnimation();
	}
	
	public String toString()
	{
		return "preview";
	}
	
	public void showPreview()
	{
	}
	
	public void saveImage()
	{
	}
	
	public void componentHidden(ComponentEvent ce)
	{
		par.jd.resizeDesktop();
	}
	
	public void componentMoved(ComponentEvent ce)
	{
		par.jd.resizeDesktop();
	}
	
	public void componentResized(ComponentEvent ce)
	{
		par.jd.resizeDesktop();
	}
	
	public void componentShown(ComponentEvent ce)
	{
		par.jd.resizeDesktop();
	}
	
	public void internalFrameActivated(InternalFrameEvent ife)
	{
		
	}
	
	public void internalFrameClosed(InternalFrameEvent ife)
	{
		// Clears the owner's flag and stops the timer when this frame closes.
		par.nowShowing=false;
		stopAnimation();
	}
	
	public void internalFrameClosing(InternalFrameEvent ife)
	{
		
	}
	
	public void internalFrameDeactivated(InternalFrameEvent ife)
	{
		
	}
	
	public void internalFrameDeiconified(InternalFrameEvent ife)
	{
		
	}
	
	public void internalFrameIconified(InternalFrameEvent ife)
	{
		
	}
	
	public void internalFrameOpened(InternalFrameEvent ife)
	{
		
	}
	
	public synchronized void startAnimation()
	{
		// A frozen preview stays still whoever calls this, so the mouse handler clears frozen
		// before calling it.
		if(!frozen)
		    timer.start();
	}
	
	public synchronized void stopAnimation()
	{
		timer.stop();
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		stp.setMessage("Frame "+(i+1)+" of "+nframes);
		AnimationPanel ap=(AnimationPanel) par.ac.p.get(i);
		img.setIcon(new ImageIcon(ap.ji.buff));
		// The delay set here is the wait before the next tick, so each frame stays up for its own
		// fdelay in milliseconds; 10 or less becomes 20, e.g. fdelay 5 gives 20, fdelay 100 gives
		// 100.
		if(ap.ji.fdelay<=10)
		    timer.setDelay(20);
		else
		    timer.setDelay(ap.ji.fdelay);
		// The count is re-read each tick, so frames added or removed are picked up.
		nframes=par.ac.getNFrames();
		// Wraps after the last frame: with 3 frames i goes 0, 1, 2, 0.
		if(i<(nframes-1))
		    i++;
		else
		    i=0;
	}
}
