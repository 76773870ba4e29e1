/*
 * Checks the shape tools on one white 100x80 frame with a red foreground. Each shape is made by
 * RunningShop's drag and judged afterwards by single pixels of the frame image.
 */
package com.fennerio.janimationshop.components;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Test;

/**
 * Drawing: a drag on a frame with a shape tool, committed to the frame on release.
 */
public class DrawTest extends RunningShop {
	AnimationImage ji;

	@Before
	public void white() throws Exception {
		ji = frame(newAnimation(100, 80, 1, Color.white), 0);
		shop.pal.fgcolor.setBackground(Color.red);
	}

	@Test
	public void rectangleIsFilledWithTheRightButtonAndOutlinedWithTheLeft() throws Exception {
		// The filled rect spans 10..40 by 10..30, so (25,20) lies inside and (45,20) past its
		// right side; the outlined one has (50,20) on its left edge and (70,20) in its still-white
		// middle.
		drag(ji, "rect", MouseEvent.BUTTON3, 10, 10, 40, 30);
		assertEquals(0xff0000, rgb(ji, 25, 20));
		assertEquals(0xffffff, rgb(ji, 45, 20));
		drag(ji, "rect", MouseEvent.BUTTON1, 50, 10, 90, 30);
		assertEquals(0xff0000, rgb(ji, 50, 20));
		assertEquals(0xffffff, rgb(ji, 70, 20));
	}

	@Test
	public void straightLinesAreDrawn() throws Exception {
		drag(ji, "line", MouseEvent.BUTTON1, 60, 20, 10, 20);
		drag(ji, "line", MouseEvent.BUTTON1, 80, 10, 80, 70);
		assertEquals(0xff0000, rgb(ji, 30, 21));
		assertEquals(0xff0000, rgb(ji, 81, 40));
		assertEquals(0xffffff, rgb(ji, 30, 40));
	}

	@Test
	public void squareDraggedUpLeftTakesTheHorizontalSide() throws Exception {
		drag(ji, "sqr", MouseEvent.BUTTON3, 40, 40, 10, 30);
		assertEquals(0xff0000, rgb(ji, 35, 55));
		assertEquals(0xffffff, rgb(ji, 35, 62));
	}

	@Test
	public void aClickOnTheFrameAnchorsNoDragBegunBesideIt() throws Exception {
		AnimationShop.tool = "rect";
		int x = ji.getWidth() / 2, y = ji.getHeight() / 2;
		// A plain click comes first, then a drag that starts at x = -15 in image coordinates;
		// (50,60) lies inside the dragged box, so white there means no rectangle was drawn.
		onEdt(() -> {
			press(ji, x, y, MouseEvent.BUTTON1);
			ji.dispatchEvent(new MouseEvent(ji, MouseEvent.MOUSE_RELEASED,
					System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
		});
		// the press lies on the label, left of the tile
		drag(ji, "rect", MouseEvent.BUTTON1, -15, 30, 90, 70);
		assertEquals(0xffffff, rgb(ji, 50, 60));
	}
}
