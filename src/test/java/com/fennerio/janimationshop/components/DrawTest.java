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

	void mouse(int id, int x, int y, int button) {
		// frame-image coordinates to the label's, as AnimationImage reckons them
		int dx = ji.getWidth() / 2 - ji.buf.getWidth(null) / 2 + 10;
		int dy = ji.getHeight() / 2 - ji.buf.getHeight(null) / 2 + 10;
		ji.dispatchEvent(new MouseEvent(ji, id, System.currentTimeMillis(), 0, x + dx, y + dy, 1,
				false, button));
	}

	void drag(String tool, int button, int x1, int y1, int x2, int y2) throws Exception {
		AnimationShop.tool = tool;
		onEdt(() -> {
			mouse(MouseEvent.MOUSE_PRESSED, x1, y1, button);
			mouse(MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, button);
			mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, button);
			mouse(MouseEvent.MOUSE_RELEASED, x2, y2, button);
		});
	}

	@Test
	public void rectangleIsFilledWithTheRightButtonAndOutlinedWithTheLeft() throws Exception {
		drag("rect", MouseEvent.BUTTON3, 10, 10, 40, 30);
		assertEquals(0xff0000, rgb(ji, 25, 20));
		assertEquals(0xffffff, rgb(ji, 45, 20));
		drag("rect", MouseEvent.BUTTON1, 50, 10, 90, 30);
		assertEquals(0xff0000, rgb(ji, 50, 20));
		assertEquals(0xffffff, rgb(ji, 70, 20));
	}

	@Test
	public void straightLinesAreDrawn() throws Exception {
		drag("line", MouseEvent.BUTTON1, 60, 20, 10, 20);
		drag("line", MouseEvent.BUTTON1, 80, 10, 80, 70);
		assertEquals(0xff0000, rgb(ji, 30, 21));
		assertEquals(0xff0000, rgb(ji, 81, 40));
		assertEquals(0xffffff, rgb(ji, 30, 40));
	}

	@Test
	public void squareDraggedUpLeftTakesTheHorizontalSide() throws Exception {
		drag("sqr", MouseEvent.BUTTON3, 40, 40, 10, 30);
		assertEquals(0xff0000, rgb(ji, 35, 55));
		assertEquals(0xffffff, rgb(ji, 35, 62));
	}
}
