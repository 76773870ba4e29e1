/*
 * Checks File > Save and the preview player. The save test writes ten frames to a temporary folder
 * and reads them back with GifDecoder. The preview test steps the player by hand, checking its
 * label, image and timer delay at each step, and then that a press and a close start and stop the
 * timer.
 */
package com.fennerio.janimationshop.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fennerio.janimationshop.decoders.GifDecoder;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Save and File > Preview of an animation.
 */
public class AnimationFrameTest extends RunningShop {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void saveWritesEveryFrameWithItsDelayAndPicture() throws Exception {
		AnimationFrame it = newAnimation(40, 30, 10, Color.white);
		shop.pal.fgcolor.setBackground(Color.red);
		for (int i = 0; i < 10; i++)
			frame(it, i).fdelay = 20 * (i + 1);
		// A right-button rect fills, so (10,10) in frame 10 turns red, while (30,25), outside the
		// 5..20 square, stays white.
		drag(frame(it, 9), "rect", MouseEvent.BUTTON3, 5, 5, 20, 20);
		String path = new File(dir.getRoot(), "ten.gif").getPath();
		onEdt(() -> it.saveImage(path));

		GifDecoder d = new GifDecoder();
		d.read(path);
		assertEquals(10, d.getFrameCount());
		for (int i = 0; i < 10; i++)
			assertEquals(20 * (i + 1), d.getDelay(i));
		assertNear(Color.white, d.getFrame(0).getRGB(10, 10));
		assertNear(Color.red, d.getFrame(9).getRGB(10, 10));
		assertNear(Color.white, d.getFrame(9).getRGB(30, 25));
	}

	/**
	 * GIF's colour table may shift a colour by a few steps.
	 */
	static void assertNear(Color expected, int rgb) {
		Color c = new Color(rgb);
		// Sums the gaps of the three channels: a red read back as (250,3,2) scores 5+3+2 = 10 and
		// passes.
		assertTrue(c + " for " + expected, Math.abs(c.getRed() - expected.getRed())
				+ Math.abs(c.getGreen() - expected.getGreen())
				+ Math.abs(c.getBlue() - expected.getBlue()) < 12);
	}

	@Test
	public void previewLoopsTheFramesAtTheirDelaysAndAPressFreezesIt() throws Exception {
		AnimationFrame it = newAnimation(40, 30, 3, Color.white);
		frame(it, 0).fdelay = 50;
		onEdt(() -> {
			shop.showPreview();
			press(it.player, 5, 5, MouseEvent.BUTTON1);
		});
		PreviewFrame pf = it.player;
		assertSame(shop.desktop, pf.getParent());
		assertFalse(pf.timer.isRunning());
		int[] delays = { 50, 20, 20, 50 };
		for (int k = 0; k < 4; k++) {
			// Calls the timer's action directly, so each step is taken without waiting; the fourth
			// step wraps back to frame 1 and its 50.
			onEdt(() -> pf.actionPerformed(null));
			assertEquals("Frame " + (k % 3 + 1) + " of 3", pf.stp.message.getText());
			assertSame(frame(it, k % 3).buff, ((ImageIcon) pf.img.getIcon()).getImage());
			assertEquals(delays[k], pf.timer.getDelay());
		}
		onEdt(() -> press(pf, 5, 5, MouseEvent.BUTTON1));
		assertTrue(pf.timer.isRunning());
		onEdt(pf::doDefaultCloseAction);
		assertFalse(pf.timer.isRunning());
	}
}
