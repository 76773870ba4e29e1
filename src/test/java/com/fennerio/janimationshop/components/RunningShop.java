package com.fennerio.janimationshop.components;

import java.awt.Color;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Starts an AnimationShop before each test and closes its window after it.
 */
public abstract class RunningShop {
	AnimationShop shop;
	NewAnim dialog;

	@Before
	public void start() {
		AnimationShop.tool = "arrow";
		shop = new AnimationShop();
		dialog = new NewAnim(shop, true);
	}

	@After
	public void stop() {
		shop.frame.dispose();
	}

	/**
	 * Runs a user's action on the event thread, where the program gets its events, and waits for
	 * it.
	 */
	static void onEdt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	/**
	 * Waits until the window has handled every queued event, paints included.
	 */
	static void idle() throws Exception {
		new Robot().waitForIdle();
	}

	/**
	 * Fills in the New dialog and presses its OK button; a null colour keeps it Transparent.
	 */
	AnimationFrame newAnimation(int w, int h, int frames, Color c) throws Exception {
		dialog.w.setValue(w);
		dialog.h.setValue(h);
		dialog.f.setValue(frames);
		if (c != null) {
			dialog.opa.doClick();
			dialog.color.setBackground(c);
		}
		onEdt(dialog.ok::doClick);
		idle();
		JInternalFrame[] all = shop.desktop.getAllFrames();
		for (int i = 0; i < all.length; i++)
			if (all[i].getTitle().equals("Untitled" + dialog.n))
				return (AnimationFrame) all[i];
		return null;
	}

	static AnimationImage frame(AnimationFrame it, int i) {
		return ((AnimationPanel) it.ac.p.get(i)).ji;
	}

	static int rgb(AnimationImage ji, int x, int y) {
		return ((BufferedImage) ji.buff).getRGB(x, y) & 0xffffff;
	}
}
