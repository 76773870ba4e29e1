/*
 * Scroll pane that holds the editor's desktop, showing both scroll bars only as needed and
 * scrolling in 15-pixel steps.
 */
package com.fennerio.janimationshop.components;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class DesktopScrollPane   extends JScrollPane
										{
										JFrame f;
										DesktopScrollPane(JFrame f)
											{
											super();
											this.f=f;
											// bars appear only when the desktop outgrows the view
											setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
											setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
											// One arrow click moves the view 15 pixels along that
											// axis.
											getHorizontalScrollBar().setUnitIncrement(15);
											getVerticalScrollBar().setUnitIncrement(15);
											setAutoscrolls(true);
											}
										}
