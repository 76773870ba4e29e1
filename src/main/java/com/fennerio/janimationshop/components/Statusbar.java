/*
 * Builds a two-column status bar: the left half is a bevel-bordered label for general messages,
 * and the right half holds two StatusbarPanel cells, all starting empty.
 */
package com.fennerio.janimationshop.components;

import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Statusbar extends JPanel
{
	Border loweredbevel=BorderFactory.createLoweredBevelBorder();
	JLabel message;
	StatusbarPanel s1,s2;
	JPanel p=new JPanel(),p1=new JPanel();
	public Statusbar()
	{
		super();
		message=new JLabel("");
		s1=new StatusbarPanel();
		s2=new StatusbarPanel();
		s1.setMessage("");
		s2.setMessage("");
		setLayout(new GridLayout(1,2,2,2));
		p1.setBorder(loweredbevel);
		p1.setLayout(new GridLayout(1,1,2,2));
		p1.add(message);
		p.setLayout(new GridLayout(1,2,2,2));
		add(p1);
		add(p);
		p.add(s1);
		p.add(s2);
	}
	
	public void showStatus(String message)
	{
		this.message.setText(message);
		// Clearing the icon stops one left by the image form of showStatus from lingering.
		this.message.setIcon(null);
	}
	
	public void showStatus(String message,Image image)
	{
		this.message.setText(message);
		// The icon is scaled to 16 by 16 pixels to fit the bar.
		Image in=image.getScaledInstance(16,16,Image.SCALE_DEFAULT);
		this.message.setIcon(new ImageIcon(in));
	}
}
