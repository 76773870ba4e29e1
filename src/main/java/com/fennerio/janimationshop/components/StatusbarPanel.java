/*
 * Shows one bevel-bordered label whose text, and optionally an icon scaled to 16 by 16 pixels, is
 * set through setMessage.
 */
package com.fennerio.janimationshop.components;

import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class StatusbarPanel extends JPanel
{
	JLabel message;
	Border loweredbevel=BorderFactory.createLoweredBevelBorder();
	public StatusbarPanel()
	{
		super();
		setBorder(loweredbevel);
		setLayout(new GridLayout(1,1,2,2));
		message=new JLabel();
		add(message);
	}
	
	public void setMessage(String message)
	{
		this.message.setText(message);
		// Removes any icon set earlier by the image form.
		this.message.setIcon(null);
	}
	
	public void setMessage(String message,Image image)
	{
		this.message.setText(message);
		Image in=image.getScaledInstance(16,16,Image.SCALE_DEFAULT);
		this.message.setIcon(new ImageIcon(in));
	}
}
