package com.fennerio.janimationshop.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A simple JPanel to contain an AnimationImage.{@link AnimationImage} is added
 * to the Center.
 * 
 */
public class AnimationPanel extends JPanel {
	/**
	 * The image for one frame. It fills the panel because it sits in the BorderLayout centre.
	 */
	AnimationImage ji;

	/**
	 * 
	 * Contructor used when image is loaded from an existing gif.
	 * 
	 * @param canvas -
	 *            AnimationCanvas to which this AnimationPanel is attached.
	 * @param img -
	 *            AnimationImage contained in this AnimationPanel
	 * @param index -
	 *            Index of this AnimationPanel in the AnimationCanvas
	 * @param delay -
	 *            delay of this AnimationPanel
	 */

	public AnimationPanel(AnimationCanvas canvas, Image img, int index,
			int delay) {

		// index is the 1-based frame number from AnimationCanvas. delay is the one decoded from
		// the file.
		ji = new AnimationImage(new ImageIcon(img), index, delay, canvas);
		this.setLayout(new BorderLayout());
		this.add(ji, BorderLayout.CENTER);
	}

	/**
	 * Contructor used when a brand new Animation is created with a transparent
	 * Background.
	 * 
	 * @param canvas -
	 *            AnimationCanvas to which this AnimationPanel is attached.
	 * @param img -
	 *            AnimationImage contained in this AnimationPanel.
	 * @param index -
	 *            Index of this AnimationPanel in the AnimationCanvas
	 * @param delay -
	 *            delay of this AnimationPanel
	 * @param b -
	 *            Specifies whether blank is to be transparent or not.
	 */
	public AnimationPanel(AnimationCanvas canvas, Image img, int index,
			int delay, boolean b) {

		// The three constructors differ only in the background argument passed on: none, a
		// transparency flag, or a colour.
		ji = new AnimationImage(new ImageIcon(img), index, delay, canvas,
				b);
		this.setLayout(new BorderLayout());
		this.add(ji, BorderLayout.CENTER);
	}

	/**
	 * Contructor used when a brand new Animation is created with a specified
	 * Background color(!transparent).
	 * 
	 * @param canvas -
	 *            AnimationCanvas to which this AnimationPanel is attached.
	 * @param img -
	 *            AnimationImage contained in this AnimationPanel.
	 * @param index -
	 *            Index of this AnimationPanel in the AnimationCanvas
	 * @param delay -
	 *            delay of this AnimationPanel
	 * @param c -
	 *            Specifies the blank color.
	 */
	public AnimationPanel(AnimationCanvas canvas, Image img, int index,
			int delay, Color c) {
		// New animations pass delay 10 from AnimationCanvas.
		ji = new AnimationImage(new ImageIcon(img), index, delay, canvas,
				c);
		this.setLayout(new BorderLayout());
		this.add(ji, BorderLayout.CENTER);
	}
}
