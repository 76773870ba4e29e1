package com.fennerio.janimationshop.components;

import com.fennerio.janimationshop.decoders.GifDecoder;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A JPanel containing Animation Frames. This is the class responsible for
 * Animation Frames and all its operations.
 * 
 */
public class AnimationCanvas extends JPanel {
	/**
	 * Set only by the constructors that build a new blank animation.
	 */
	boolean New = false;

	AnimationFrame par;

	int w, h, nframes;

	Vector p;

	GifDecoder d;

	boolean one = true;

	boolean slc = true;

	/**
	 * This constructor is used when AnimationCanvas is loaded from an existing
	 * gif file. Loads all content of Animation file to buffers.
	 * 
	 * @param path
	 *            -path of the gif file
	 * @param par
	 */
	public AnimationCanvas(String path, AnimationFrame par) {
		this.par = par;
		// nframes is still 0 here. With one row, GridLayout works out the columns itself.
		this.setLayout(new GridLayout(1, nframes, 0, 0));
		d = new GifDecoder();
		// The file must be read before the frame count and frames are asked for.
		d.read(path);
		nframes = d.getFrameCount();
		p = new Vector(this.nframes);
		for (int i = 0; i < nframes; i++) {
			BufferedImage frame = d.getFrame(i);
			int fdelay = d.getDelay(i);
			// Panel numbers are 1-based: the panel at p position i is frame i + 1.
			p.add(i, new AnimationPanel(this, frame, i + 1, fdelay));
			this.add((AnimationPanel) p.get(i));
			// The size comes from the first frame only. With no frames, w and h stay 0.
			if (i == 0) {
				this.h = frame.getHeight();
				this.w = frame.getWidth();
			}
		}
	}

	/**
	 * This constructor is called when we create a new Animation of specified
	 * number of frames and blank color.
	 * 
	 * @param width
	 *            -Width of the Animation
	 * @param height
	 *            -Height of the Animation
	 * @param frames
	 *            -Number of frames in an Animation
	 * @param par
	 *            -AnimationFrame to which Animation canvas is added.
	 * @param blank
	 *            -boolean true if color is transparent
	 */
	public AnimationCanvas(int width, int height, int frames,
			AnimationFrame par, boolean blank) {
		this.par = par;
		this.setLayout(new GridLayout(1, frames, 0, 0));
		// Every frame shares one scaled copy of the same blank image.
		Image img = getToolkit().getImage("resources/blank.gif")
				.getScaledInstance(width, height, 0);
		this.nframes = frames;
		p = new Vector(frames);
		for (int i = 0; i < frames; i++) {
			// New frames start with delay 10.
			AnimationPanel jp = new AnimationPanel(this, img, i + 1, 10, blank);
			p.add(i, jp);
			this.add(jp);
			if (i == 0) {
				New = true;
				// For a Toolkit image that is still loading, these can return -1.
				this.h = img.getHeight(this);
				this.w = img.getWidth(this);
			}
		}
	}

	/**
	 * This constructor is called when we create a new Animation of specified
	 * number of frames and blank color.
	 * 
	 * @param width
	 *            -Width of the Animation
	 * @param height
	 *            -Height of the Animation
	 * @param frames
	 *            -Number of frames in an Animation
	 * @param par
	 *            -AnimationFrame to which Animation canvas is added.
	 * @param c
	 *            -The Background color for all the frames of the Animation
	 */
	public AnimationCanvas(int width, int height, int frames,
			AnimationFrame par, Color c) {
		this.par = par;
		this.setLayout(new GridLayout(1, frames, 0, 0));
		Image img = getToolkit().getImage("resources/blank.gif")
				.getScaledInstance(width, height, 0);
		this.nframes = frames;
		p = new Vector(frames);
		for (int i = 0; i < frames; i++) {
			AnimationPanel jp = new AnimationPanel(this, img, i + 1, 10, c);
			p.add(i, jp);
			this.add(jp);
			if (i == 0) {
				New = true;
				this.h = img.getHeight(this);
				this.w = img.getWidth(this);
			}
		}
	}

	/**
	 * 
	 * Return Total number of frames in the Animation.
	 */
	public int getNFrames() {
		return (this.nframes);
	}

	/**
	 * Returns the Width of the current Animation.
	 */
	public int getCanvasWidth() {
		return (this.w);
	}

	/**
	 * Returns the height of the current Animation.
	 */
	public int getCanvasHeight() {
		return (this.h);
	}
}
