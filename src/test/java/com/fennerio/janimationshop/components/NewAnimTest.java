/*
 * Checks the New dialog: frame size, count and canvas colour, the colour chooser's OK, the
 * transparent checkerboard and the lowest value its number fields take.
 */
package com.fennerio.janimationshop.components;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

/**
 * File > New: the dialog's OK makes an animation of blank frames in the chosen canvas colour.
 */
public class NewAnimTest extends RunningShop {
	@Test
	public void opaqueFramesTakeTheCanvasColour() throws Exception {
		AnimationFrame it = newAnimation(60, 40, 3, Color.yellow);
		assertEquals("Untitled1", it.getTitle());
		assertEquals(3, it.ac.getNFrames());
		for (int i = 0; i < 3; i++) {
			assertEquals(60, frame(it, i).buff.getWidth(null));
			assertEquals(40, frame(it, i).buff.getHeight(null));
			assertEquals(0xffff00, rgb(frame(it, i), 30, 20));
		}
	}

	@Test
	public void chooserOkWithNoChangeGivesTheChoosersColour() throws Exception {
		dialog.opa.doClick();
		okInChooser(dialog.jd, dialog.color::doClick);
		// newAnimation with a null colour leaves Opaque as it was clicked above, so the frame
		// takes the chooser's white.
		assertEquals(0xffffff, rgb(frame(newAnimation(20, 10, 1, null), 0), 5, 5));
	}

	@Test
	public void transparentFramesShowTheCheckerboard() throws Exception {
		AnimationFrame it = newAnimation(60, 40, 1, null);
		assertEquals(0xc8c8ff, rgb(frame(it, 0), 0, 0));
		assertEquals(0xffffff, rgb(frame(it, 0), 4, 0));
	}

	@Test
	public void fieldsStartAtOneAndTakeNoZero() {
		assertEquals(1, dialog.w.getValue());
		// The test expects 0 to be refused and the value to stay at 1.
		dialog.h.setValue(0);
		assertEquals(1, dialog.h.getValue());
	}
}
