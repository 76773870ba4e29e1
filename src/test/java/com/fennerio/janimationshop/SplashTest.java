package com.fennerio.janimationshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * Start: the splash shows one of the splash images at its size, and a click hides it.
 */
public class SplashTest {
	@Test
	public void splashTakesItsImageSizeAndAClickHidesIt() {
		JAnimationShop splash = new JAnimationShop();
		assertTrue(splash.isVisible());
		assertEquals(400, splash.getWidth());
		assertEquals(300, splash.getHeight());
		splash.dispatchEvent(new MouseEvent(splash, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 10, 10, 1, false, MouseEvent.BUTTON1));
		assertFalse(splash.isVisible());
		assertFalse(splash.t.isRunning());
	}
}
