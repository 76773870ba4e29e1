/*
 * Checks the main window: the drawing toolbar's buttons, the New button, tab selection, and the
 * palette's foreground and background colours.
 */
package com.fennerio.janimationshop.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The main window: its toolbars, the tabs and the palette.
 */
public class MainWindowTest extends RunningShop {
	@Test
	public void drawingButtonsLieOpenAndSelectTheirTool() throws Exception {
		idle();
		Container pane = shop.frame.getContentPane();
		for (int i = 0; i < shop.toolKeys2.length; i++) {
			JButton button = (JButton) shop.toolbar2.getComponentAtIndex(i);
			Point p = SwingUtilities.convertPoint(button, button.getWidth() / 2,
					button.getHeight() / 2, pane);
			// The button must be the deepest component at its own centre, so nothing covers it; a
			// click sets the tool, and the test expects the background to turn (128,192,128).
			assertSame(button, SwingUtilities.getDeepestComponentAt(pane, p.x, p.y));
			onEdt(button::doClick);
			assertEquals(shop.toolKeys2[i], AnimationShop.tool);
			assertEquals(new Color(128, 192, 128), button.getBackground());
		}
	}

	@Test
	public void toolbarNewButtonOpensTheNewDialog() throws Exception {
		JButton button = (JButton) shop.toolbar.getComponentAtIndex(1);
		// Queued instead of waited for, so the test thread can poll until the New dialog shows and
		// then close it with Cancel.
		SwingUtilities.invokeLater(button::doClick);
		waitFor(() -> shop.newanim != null && shop.newanim.isVisible());
		assertTrue(shop.newanim.isVisible());
		onEdt(shop.newanim.cancel::doClick);
	}

	@Test
	public void choosingATabSelectsItsAnimation() throws Exception {
		AnimationFrame first = newAnimation(40, 30, 1, Color.white);
		AnimationFrame second = newAnimation(40, 30, 1, Color.white);
		assertSame(second, shop.desktop.getSelectedFrame());
		// The newest animation is selected at first; choosing tab 0 moves the selection to the
		// first animation and the window title to its name.
		onEdt(() -> shop.jtp.setSelectedIndex(0));
		assertSame(first, shop.desktop.getSelectedFrame());
		assertEquals("JAnimation Shop - Untitled1", shop.frame.getTitle());
	}

	@Test
	public void chartPressesSetForegroundAndBackgroundAndSwapSwapsThem() throws Exception {
		Palette pal = shop.pal;
		onEdt(() -> {
			press(pal.palette, 20, 10, MouseEvent.BUTTON1);
			press(pal.palette, 30, 60, MouseEvent.BUTTON3);
		});
		// The test reads the chart's pix as rows of 45, so the press at (20,10) picks index
		// 10*45+20 = 470 and the one at (30,60) picks 60*45+30 = 2730.
		Color fg = new Color(pal.pix[10 * 45 + 20]);
		Color bg = new Color(pal.pix[60 * 45 + 30]);
		assertNotEquals(fg, bg);
		assertEquals(fg, pal.getFG());
		assertEquals(bg, pal.getBG());
		onEdt(() -> press(pal.swap, 5, 5, MouseEvent.BUTTON1));
		assertEquals(bg, pal.getFG());
		assertEquals(fg, pal.getBG());
	}

	@Test
	public void foregroundChooserOkWithNoChangeGivesTheChoosersColour() throws Exception {
		Palette pal = shop.pal;
		okInChooser(pal.jdf, () -> press(pal.fgcolor, 5, 5, MouseEvent.BUTTON1));
		assertEquals(Color.white, pal.getFG());
	}
}
