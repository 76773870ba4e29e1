package com.fennerio.janimationshop.components;

import com.fennerio.janimationshop.encoders.AnimatedGifEncoder;

import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * This class is the internal Frame containing AnimationImages. This is where
 * users can play with images to create animated gifs.
 * 
 */
public class AnimationFrame extends JInternalFrame implements
		InternalFrameListener, ComponentListener {
	/**
	 * One internal frame per open animation. Its tab in ani.jtp is linked to it through index.
	 */
	boolean preview = false;

	boolean nowShowing = false;

	/**
	 * index is the 1-based value returned by AnimTabbedPane.addTab. Tab position index - 1 belongs
	 * to this frame.
	 */
	int index, fnum;

	int delay[];

	PreviewFrame player;

	String str;

	boolean pone = true;

	JScrollPane p1;

	ImageIcon icon;

	AnimationCanvas ac;

	JLabel cornerLR;

	JScrollBar vsb;

	JScrollBar hsb;

	AnimDesktopPane jd;

	AnimationShop ani;

	Palette pal;

	JOptionPane jop;

	JDialog jdlg;

	/**
	 * AnimTabbedPane recognises these frames by this exact string. Changing it breaks the link
	 * between tabs and frames.
	 */
	public String toString() {
		return ("animation");
	}

	/**
	 * Resize and adjust the desktop's panes when the AnimationFrame is hidden.
	 * 
	 * @param ce-ComponentEvent
	 *            catches the minimizing event
	 */
	public void componentHidden(ComponentEvent ce) {
		jd.resizeDesktop();
	}

	/**
	 * Resize and adjust the desktop's panes when the AnimationFrame is moved.
	 * 
	 * @param ce-ComponentEvent
	 *            catches the frame-moving event
	 */
	public void componentMoved(ComponentEvent ce) {
		jd.resizeDesktop();
	}

	/**
	 * Resize and adjust the desktop's panes when the AnimationFrame is resized.
	 * 
	 * @param ce-ComponentEvent
	 *            catches the frame-resizing event
	 */
	public void componentResized(ComponentEvent ce) {
		jd.resizeDesktop();
	}

	/**
	 * Resize and adjust the desktop's panes when the AnimationFrame is shown.
	 * 
	 * @param ce-ComponentEvent
	 *            catches the frame-showing event
	 */
	public void componentShown(ComponentEvent ce) {
		jd.resizeDesktop();
	}

	/**
	 * Resize and adjust the desktop's panes when the AnimationFrame is
	 * activated.
	 * 
	 * @param ie-InternalFrameEvent
	 *            catches the frame-activation event
	 */
	public void internalFrameActivated(InternalFrameEvent ie) {
		jd.resizeDesktop();
		// Activating a frame selects its tab, and selecting a tab selects its frame, so both stay
		// in step.
		ani.jtp.setSelectedIndex(index - 1);
	}

	/**
	 * A do-nothing Listener
	 */
	public void internalFrameClosed(InternalFrameEvent ie) {
	}

	/**
	 * Adjusts the desktop and keeps the frame visible when closing is
	 * requested.
	 */
	public void internalFrameClosing(InternalFrameEvent ie) {
		// The frame is made visible again after the closing request, so it stays on the desktop.
		jd.resizeDesktop();
		jd.resizeDesktop();
		this.setVisible(true);
		return;
	}

	/**
	 * Resize and adjust the desktop's panes when the AnimationFrame is
	 * deactivated.
	 * 
	 * @param ie-InternalFrameEvent
	 *            catches the frame-deactivation event
	 */
	public void internalFrameDeactivated(InternalFrameEvent ie) {
		jd.resizeDesktop();
	}

	/**
	 * Resize and adjust the desktop's panes when the AnimationFrame is
	 * deiconified.
	 * 
	 * @param ie-InternalFrameEvent
	 *            catches the frame-deiconification event
	 */
	public void internalFrameDeiconified(InternalFrameEvent ie) {
		jd.resizeDesktop();
	}

	/**
	 * Resize and adjust the desktop's panes when the AnimationFrame is
	 * iconified.
	 * 
	 * @param ie-InternalFrameEvent
	 *            catches the frame-iconification event
	 */
	public void internalFrameIconified(InternalFrameEvent ie) {
		jd.resizeDesktop();
	}

	/**
	 * Resize and adjust the desktop's panes when the AnimationFrame is opened.
	 * 
	 * @param ie-InternalFrameEvent
	 *            catches the frame-opening event
	 */
	public void internalFrameOpened(InternalFrameEvent ie) {
		jd.resizeDesktop();
	}

	/**
	 * It is used when the path to an existing Animation is loaded. Sets up the
	 * ScrollPane,AnimationCanvas(which in turn contains all the AnimationImages
	 * of the Animation) and AnimationFrame.
	 * 
	 * @param title -
	 *            title of the frame.
	 * @param resize
	 * @param closable
	 * @param maximizable
	 * @param iconifiable
	 * @param fnum -
	 *            number of frames in an Animation
	 * @param path
	 * @param jd
	 */
	AnimationFrame(String title, boolean resize, boolean closable,
			boolean maximizable, boolean iconifiable, int fnum, String path,
			AnimDesktopPane jd, AnimationShop i) {
		super(title, resize, closable, maximizable, iconifiable);
		// fnum is set only when the animation is loaded from a file.
		this.fnum = fnum;
		this.str = path;
		this.jd = jd;
		this.addInternalFrameListener(this);
		this.addComponentListener(this);
		p1 = new JScrollPane();
		icon = new ImageIcon(path);
		ac = new AnimationCanvas(path, this);
		// The canvas stays hidden until the scroll pane around it is set up.
		ac.setVisible(false);
		p1.getViewport().add(ac);
		cornerLR = new JLabel(new ImageIcon("resources/upperleft.jpg"));
		p1.setCorner(JScrollPane.LOWER_RIGHT_CORNER, cornerLR);
		vsb = p1.getVerticalScrollBar();
		hsb = p1.getHorizontalScrollBar();
		// The vertical step is a tenth of the canvas height, e.g. 20 px for 200 px frames. The
		// horizontal step is the canvas width plus 20, e.g. 120 px for 100 px frames.
		vsb.setUnitIncrement((ac.getCanvasHeight() / 10));
		vsb.setBlockIncrement((ac.getCanvasHeight() / 10));
		hsb.setUnitIncrement(ac.getCanvasWidth() + 20);
		hsb.setBlockIncrement(ac.getCanvasWidth() + 20);
		this.getContentPane().add(p1);
		ac.setVisible(true);
		p1.setVisible(true);
		this.ani = i;
		// These come from the shop, so ani must be set before this line.
		this.pal = ani.pal;
		this.jop = ani.jop;
		this.jdlg = ani.jdlg;
		// The tab pane is hidden while the tab is added. The returned index links this frame to
		// its tab.
		ani.jtp.setVisible(false);
		this.index = ani.jtp.addTab(this.getTitle());
		ani.jtp.setVisible(true);
	}

	/*
	 * Constructor used when new Animation of specified dimensions,specified
	 * color and number of frames is created.
	 */
	/**
	 * Constructs a new Animation of specified number of frames,color and
	 * dimensions
	 * 
	 * @param title -
	 *            title of the frame.
	 * @param resize
	 * @param closable
	 * @param maximizable
	 * @param iconifiable
	 * @param frames
	 * @param jD
	 * @param width
	 * @param height
	 * @param color -
	 *            must be specified true for transparent color.else false
	 */
	AnimationFrame(String title, boolean resize, boolean closable,
			boolean maximizable, boolean iconifiable, int frames,
			AnimDesktopPane jD, int width, int height, boolean color,
			AnimationShop i) {
		super(title, resize, closable, maximizable, iconifiable);
		// str holds the file path for a loaded animation but the title for a new one.
		this.str = title;
		this.jd = jD;
		this.addInternalFrameListener(this);
		this.addComponentListener(this);
		p1 = new JScrollPane();
		ac = new AnimationCanvas(width, height, frames, this, color);
		ac.setVisible(false);
		p1.getViewport().add(ac);
		cornerLR = new JLabel(new ImageIcon("resources/upperleft.jpg"));
		p1.setCorner(JScrollPane.LOWER_RIGHT_CORNER, cornerLR);
		vsb = p1.getVerticalScrollBar();
		hsb = p1.getHorizontalScrollBar();
		vsb.setUnitIncrement((ac.getCanvasHeight() / 10));
		vsb.setBlockIncrement((ac.getCanvasHeight() / 10));
		hsb.setUnitIncrement(ac.getCanvasWidth() + 20);
		hsb.setBlockIncrement(ac.getCanvasWidth() + 20);
		this.getContentPane().add(p1);
		ac.setVisible(true);
		p1.setVisible(true);
		this.ani = i;
		this.pal = ani.pal;
		this.jop = ani.jop;
		this.jdlg = ani.jdlg;
		ani.jtp.setVisible(false);
		this.index = ani.jtp.addTab(this.getTitle());
		ani.jtp.setVisible(true);
	}

	/*
	 * Constructor used when new Animation of specified dimensions,specified
	 * color and number of frames is created.
	 */
	/**
	 * Constructs a new Animation of specified number of frames,color and
	 * dimensions
	 * 
	 * @param title -
	 *            title of the frame.
	 * @param resize
	 * @param closable
	 * @param maximizable
	 * @param iconifiable
	 * @param frames -
	 *            number of frames in an Animation
	 * @param jD
	 * @param width
	 * @param height
	 * @param c -
	 *            Background color of the Animation
	 */
	AnimationFrame(String title, boolean resize, boolean closable,
			boolean maximizable, boolean iconifiable, int frames,
			AnimDesktopPane jD, int width, int height, Color c, AnimationShop i) {
		super(title, resize, closable, maximizable, iconifiable);
		this.jd = jD;
		this.str = title;
		this.addInternalFrameListener(this);
		this.addComponentListener(this);
		p1 = new JScrollPane();
		ac = new AnimationCanvas(width, height, frames, this, c);
		ac.setVisible(false);
		p1.getViewport().add(ac);
		cornerLR = new JLabel(new ImageIcon("resources/upperleft.jpg"));
		p1.setCorner(JScrollPane.LOWER_RIGHT_CORNER, cornerLR);
		vsb = p1.getVerticalScrollBar();
		hsb = p1.getHorizontalScrollBar();
		vsb.setUnitIncrement((ac.getCanvasHeight() / 10));
		vsb.setBlockIncrement((ac.getCanvasHeight() / 10));
		hsb.setUnitIncrement(ac.getCanvasWidth() + 20);
		hsb.setBlockIncrement(ac.getCanvasWidth() + 20);
		this.getContentPane().add(p1);
		ac.setVisible(true);
		p1.setVisible(true);
		this.ani = i;
		this.pal = ani.pal;
		this.jop = ani.jop;
		this.jdlg = ani.jdlg;
		ani.jtp.setVisible(false);
		this.index = ani.jtp.addTab(this.getTitle());
		ani.jtp.setVisible(true);
	}

	/**
	 * This function is called when Animation Preview is requested.
	 */
	public void showPreview() {
		// Only one preview is opened while nowShowing is true.
		if (!nowShowing) {
			// On the first preview only, the scrollbar steps across every frame position and back,
			// then returns to the user's position. E.g. 100 px frames and 5 frames step through 0,
			// 120, 240, 360, 480, then 600 down to 0.
			if (pone) {
				int i;
				int value = hsb.getValue();
				for (i = 0; i < (ac.getCanvasWidth()+ 20) * ac.getNFrames(); i += ac.getCanvasWidth() + 20)
					hsb.setValue(i);
				for (i = (ac.getCanvasWidth() + 20) * ac.getNFrames(); i >= 0; i -= ac
						.getCanvasWidth() + 20)
					hsb.setValue(i);
				hsb.setValue(value);
				pone = false;
			}
			player = new PreviewFrame(this.getTitle(), true, true, true, true,
					this);
			jd.add(player);
			player.setVisible(true);
			nowShowing = true;
		}
	}

	/**
	 * Allows a user to save the active Animation to path specified. Animation
	 * is saved in the GIF format.
	 * 
	 * @param path -
	 *            path of the file to be created.
	 */
	public void saveImage(String path) {
		AnimationPanel p;
		AnimatedGifEncoder age = new AnimatedGifEncoder();
		// start must come before the frames and finish after them.
		age.start(path);
		// No colour is marked transparent, and repeat 0 makes the GIF loop forever.
		age.setTransparent(null);
		age.setRepeat(0);
		for (int i = 0; i < ac.getNFrames(); i++) {
			p = (AnimationPanel) ac.p.get(i);
			// The delay applies to the next frame added, so it is set before each addFrame. Frames
			// are written in panel order.
			age.setDelay(p.ji.fdelay);
			age.addFrame((BufferedImage) p.ji.buff);
		}
		age.finish();
	}
}
