package com.fennerio.janimationshop.components;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A JTabbedPane which has a corresponding AnimationFrame for each tab
 * contained.
 * 
 */
public class AnimTabbedPane extends JTabbedPane implements ChangeListener {
	/**
	 * Holds one entry per tab position: the index of the AnimationFrame for that tab.
	 */
	Vector v = new Vector();
	Color selected = new Color(128, 192, 128);
	Color deselected = this.getBackground();
	int prev = 0, index = 0;
	AnimDesktopPane adp;

	/**
	 * Constructor creates a new AnimTabbedPane which contains references to
	 * each AnimationFrame contained
	 * 
	 * @param adp
	 */
	public AnimTabbedPane(AnimDesktopPane adp, int tabPlacement,
			int tabLayoutPolicy) {
		super(tabPlacement, tabLayoutPolicy);
		this.adp = adp;
		this.addChangeListener(this);
		this.setAutoscrolls(true);
	}

	/**
	 * Adds a Tab with the specfied String as the title
	 * 
	 * @param title -
	 *            Tab title.
	 * @return - int which represents the index of the tab.
	 */
	public int addTab(String title) {
		// The first tab is selected, and stateChanged asks for its bounds, before the pane lays it
		// out; an invalid pane lays out its tabs when asked.
		invalidate();
		super.addTab(title, null, null, title);
		// Indexes start at 1 and keep counting up. The new tab is at position index - 1 only while
		// no tab has been removed.
		index = index + 1;
		v.add(index);
		this.setSelectedIndex(index - 1);
		return index;
	}

	/**
	 * Function adjust the focus of respective AnimationFrame when the active
	 * tab is changed.
	 * 
	 * @param ce-ChangeEvent
	 *            catches the Tab-changing event
	 */
	public void stateChanged(ChangeEvent ce) {
		// Only the previous and the new tab are recoloured. prev starts at tab 0.
		this.setBackgroundAt(prev, deselected);
		this.setBackgroundAt(getSelectedIndex(), selected);
		prev = getSelectedIndex();
		JInternalFrame[] fr = adp.getAllFrames();
		if (fr.length > 0) {
			for (int i = 0; i < fr.length; i++) {
				try {
					// A vetoed selection change is ignored.
					fr[i].setSelected(false);
				}

				catch (Exception ex) {
				}
			}
			for (int i = 0; i < fr.length; i++) {
				// toString() of an AnimationFrame returns "animation". This test keeps the cast
				// below to those frames.
				if (fr[i].toString().equals("animation")) {
					AnimationFrame tmp = (AnimationFrame) fr[i];
					if (((Integer) v.elementAt(getSelectedIndex()))
							.intValue() == tmp.index) {
						try {
							tmp.setSelected(true);
						} catch (Exception ex) {
						}
						tmp.moveToFront();
					}
				}
			}
		}
	}
}
