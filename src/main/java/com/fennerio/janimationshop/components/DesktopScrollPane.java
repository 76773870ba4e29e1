package com.fennerio.janimationshop.components;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class DesktopScrollPane   extends JScrollPane
										{
										JFrame f;
										DesktopScrollPane(JFrame f)
											{
											super();
											this.f=f;
											// 30 and 20 are the AS_NEEDED policies; bars appear
											// only when the desktop outgrows the view.
											setHorizontalScrollBarPolicy(30);
											setVerticalScrollBarPolicy(20);
											getHorizontalScrollBar().setUnitIncrement(15);
											getVerticalScrollBar().setUnitIncrement(15);
											setAutoscrolls(true);
											}
										}
