/*
 * Drives the frame popup on a three-frame 40x30 white animation with a red foreground. Each test
 * opens the popup with a right press using the arrow tool and clicks one item. It then checks the
 * frame list in it.ac.p, the frame numbers, the delays and the pixels, or the Frame Properties
 * dialog.
 */
package com.fennerio.janimationshop.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * The frame popup: Insert New Frame, Delete Frame and Frame Properties.
 */
public class FramePopupTest extends RunningShop {
	AnimationFrame it;

	@Before
	public void threeFrames() throws Exception {
		it = newAnimation(40, 30, 3, Color.white);
		shop.pal.fgcolor.setBackground(Color.red);
	}

	/**
	 * Right-clicks the frame with the arrow tool and chooses the item from its popup.
	 */
	void choose(int frame, JMenuItem item) {
		AnimationImage ji = frame(it, frame);
		AnimationShop.tool = "arrow";
		// Queued with invokeLater instead of being run and waited for, so the test thread returns
		// at once and can poll for a dialog that the item opens.
		SwingUtilities.invokeLater(() -> {
			press(ji, ji.getWidth() / 2, ji.getHeight() / 2, MouseEvent.BUTTON3);
			item.doClick();
		});
	}

	@Test
	public void insertCarriesTheFrameBeforeForward() throws Exception {
		AnimationPanel second = (AnimationPanel) it.ac.p.get(1);
		drag(frame(it, 0), "rect", MouseEvent.BUTTON3, 5, 5, 20, 20);
		choose(0, shop.menuItem);
		waitFor(() -> shop.inserte != null && shop.inserte.isVisible());
		InsertEmptyFrames d = shop.inserte;
		onEdt(() -> {
			// Three frames of delay 30 go before frame 2 with carry on; the test expects them at
			// positions 2..4, each holding frame 1's red square, with the old frame 2 pushed to
			// position 5.
			d.nframes.setValue(3);
			d.before.setValue(2);
			d.delay.setValue(30);
			d.carry.setSelected(true);
			d.ok.doClick();
		});
		idle();
		assertFalse(d.isVisible());
		assertEquals(6, it.ac.getNFrames());
		for (int i = 1; i <= 3; i++) {
			assertEquals(i + 1, frame(it, i).fnum);
			assertEquals(30, frame(it, i).fdelay);
			assertEquals(0xff0000, rgb(frame(it, i), 10, 10));
			assertEquals(0xffffff, rgb(frame(it, i), 30, 25));
		}
		assertSame(second, it.ac.p.get(4));
		assertEquals(5, second.ji.fnum);
	}

	@Test
	public void blankInsertGivesTheCheckerboard() throws Exception {
		choose(2, shop.menuItem);
		waitFor(() -> shop.inserte != null && shop.inserte.isVisible());
		InsertEmptyFrames d = shop.inserte;
		onEdt(() -> {
			// Inserting before 4 on the third frame places one frame at the end, so the total is 4
			// and the new frame shows the same checkerboard pixels as a transparent new animation.
			d.before.setValue(4);
			d.ok.doClick();
		});
		idle();
		assertEquals(4, it.ac.getNFrames());
		assertEquals(0xc8c8ff, rgb(frame(it, 3), 0, 0));
		assertEquals(0xffffff, rgb(frame(it, 3), 4, 0));
	}

	@Test
	public void deleteRenumbersTheFramesAfter() throws Exception {
		AnimationPanel third = (AnimationPanel) it.ac.p.get(2);
		drag(third.ji, "rect", MouseEvent.BUTTON3, 5, 5, 20, 20);
		// a popup on the first frame, dismissed without a choice
		AnimationImage first = frame(it, 0);
		AnimationShop.tool = "arrow";
		onEdt(() -> {
			press(first, first.getWidth() / 2, first.getHeight() / 2, MouseEvent.BUTTON3);
			shop.popup.setVisible(false);
		});
		choose(1, shop.menuItem1);
		// An empty wait on the event thread runs after the delete that choose queued, so the
		// checks below see its result.
		onEdt(() -> {
		});
		assertEquals(2, it.ac.getNFrames());
		assertSame(third, it.ac.p.get(1));
		assertSame(first, frame(it, 0));
		assertEquals(1, first.fnum);
		assertEquals(2, third.ji.fnum);
		assertEquals(0xff0000, rgb(third.ji, 10, 10));
	}

	@Test
	public void propertiesOpenOnTheFrameOkWritesAndCancelLeaves() throws Exception {
		AnimationImage ji = frame(it, 1);
		choose(1, shop.menuItem2);
		waitFor(() -> shop.frameprop != null && shop.frameprop.isVisible());
		FrameProperties fp = shop.frameprop;
		// A fresh frame's delay shows as 10; the second opening below reuses the same dialog
		// object.
		assertEquals(10, fp.delay.getValue());
		onEdt(() -> {
			fp.delay.setValue(50);
			fp.comment.setText("walk");
			fp.ok.doClick();
		});
		idle();
		assertEquals(50, ji.fdelay);
		assertEquals("walk", ji.comment);

		choose(1, shop.menuItem2);
		waitFor(fp::isVisible);
		assertEquals(50, fp.delay.getValue());
		assertEquals("walk", fp.comment.getText());
		onEdt(() -> {
			fp.delay.setValue(99);
			fp.comment.setText("run");
			fp.cancel.doClick();
		});
		idle();
		assertEquals(50, ji.fdelay);
		assertEquals("walk", ji.comment);
	}
}
