package com.fennerio.janimationshop.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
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

	/**
	 * Waits up to five seconds for something that the event thread brings about.
	 */
	static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
	}

	/**
	 * A press, two drags and a release on a frame with the tool, at frame-image coordinates.
	 */
	static void drag(AnimationImage ji, String tool, int button, int x1, int y1, int x2, int y2)
			throws Exception {
		AnimationShop.tool = tool;
		// AnimationImage takes the frame image to lie at this offset in the label
		int dx = ji.getWidth() / 2 - ji.buf.getWidth(null) / 2 + 10;
		int dy = ji.getHeight() / 2 - ji.buf.getHeight(null) / 2 + 10;
		int[][] steps = { { MouseEvent.MOUSE_PRESSED, x1, y1 },
				{ MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2 },
				{ MouseEvent.MOUSE_DRAGGED, x2, y2 }, { MouseEvent.MOUSE_RELEASED, x2, y2 } };
		onEdt(() -> {
			for (int[] s : steps)
				ji.dispatchEvent(new MouseEvent(ji, s[0], System.currentTimeMillis(), 0,
						s[1] + dx, s[2] + dy, 1, false, button));
		});
	}

	static void press(JComponent c, int x, int y, int button) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
				x, y, 1, button == MouseEvent.BUTTON3, button));
	}

	/**
	 * Opens a colour chooser's dialog by the user's action and presses its OK.
	 */
	static void okInChooser(JDialog chooser, Runnable open) throws Exception {
		SwingUtilities.invokeLater(open);
		waitFor(chooser::isVisible);
		onEdt(() -> ok(chooser.getContentPane()).doClick());
	}

	static JButton ok(Container c) {
		for (Component child : c.getComponents()) {
			JButton b = child instanceof JButton && ((JButton) child).getActionCommand().equals("OK")
					? (JButton) child : child instanceof Container ? ok((Container) child) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	static AnimationImage frame(AnimationFrame it, int i) {
		return ((AnimationPanel) it.ac.p.get(i)).ji;
	}

	static int rgb(AnimationImage ji, int x, int y) {
		return ((BufferedImage) ji.buff).getRGB(x, y) & 0xffffff;
	}
}
