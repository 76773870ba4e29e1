package com.fennerio.janimationshop.components;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * A JDesktopPane which automatically resizes itself when the layout of the
 * internal frames it contains changes.
 */
public class AnimDesktopPane extends JDesktopPane {
	DesktopScrollPane parent;
	int flag = 0, flag1 = 0;

	/**
	 * Constructor creates an new AnimDesktopPane to be added to
	 * DesktopScrollPane parent.
	 * 
	 * @param parent -
	 *            DesktopScrollPane to which the AnimationFrames are added.
	 */
	AnimDesktopPane(DesktopScrollPane parent) {
		super();
		this.parent = parent;
		setAutoscrolls(true);
		// While a frame is dragged, only its outline is drawn.
		setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
	}

	/*
	 * Resizes the current AnimDesktopPane after adjusting the position of each
	 * AnimationFrame contained.
	 */
	public void resizeDesktop() {
		// The title is updated at once, but the layout work is queued.
		if (getSelectedFrame() != null)
			parent.f.setTitle("JAnimation Shop - "
					+ getSelectedFrame().getTitle());
		else
			parent.f.setTitle("JAnimation Shop ");
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				// The view rectangle is grown to the bounding box of the visible area and every
				// internal frame.
				Rectangle rect = parent.getViewport().getViewRect();
				int maxX = rect.width + rect.x;
				int maxY = rect.height + rect.y;
				int minX = rect.x;
				int minY = rect.y;
				JInternalFrame allframes[] = getAllFrames();
				for (int i = 0; i < allframes.length; i++) {
					JInternalFrame fr = allframes[i];
					if (fr.getX() < minX)
						minX = fr.getX();
					if (fr.getX() + fr.getWidth() > maxX)
						maxX = fr.getX() + fr.getWidth();
					if (fr.getY() < minY)
						minY = fr.getY();
					if (fr.getY() + fr.getHeight() > maxY)
						maxY = fr.getY() + fr.getHeight();
				}
				parent.setVisible(false);
				// A frame left of or above the origin moves every frame back by the same amount.
				// The view position shifts with them, so the same content stays in view. E.g. minX
				// = -30 moves frames 30 px right and the view to x = 30.
				if (minX != 0 || minY != 0) {
					for (int i = 0; i < allframes.length; i++) {
						JInternalFrame fr = allframes[i];
						fr.setLocation(fr.getX() - minX, fr.getY() - minY);
					}
					JViewport vp = parent.getViewport();
					vp.setViewSize(new Dimension(maxX - minX, maxY - minY));
					vp.setViewPosition(new Point(rect.x - minX, rect.y - minY));
					parent.setViewport(vp);
				}
				// The preferred size is the bounding box, which sets the scroll range.
				setPreferredSize(new Dimension(maxX - minX, maxY - minY));
				parent.setVisible(true);
			}
		});
	}
}
