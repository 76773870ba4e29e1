/*
 * Modal dialog that edits one AnimationImage's display time and comment, on two tabs. Callers open
 * it with setVisible(true, image), which records the target image and copies its fdelay and
 * comment into the fields. OK writes the fields back through changeProperty and hides the dialog,
 * while Cancel only hides it.
 */
package com.fennerio.janimationshop.components;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class FrameProperties extends JDialog
{
 JTabbedPane jTabbedPane1 = new JTabbedPane();
 JPanel displaytime = new JPanel();
 JPanel comments = new JPanel();
 JButton ok = new JButton();
 JButton cancel = new JButton();
 JButton help = new JButton();
 JLabel jLabel1 = new JLabel();
 AnimTextField delay = new AnimTextField();
 JTextArea comment = new JTextArea();
 JScrollPane jsp = new JScrollPane(comment,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
 AnimationShop anim;
 AnimationImage ai;

		 /**
		  * Passing true to super makes the dialog modal to the main window; every child is placed
		  * with fixed bounds in a 350x250 dialog.
		  */
		 public FrameProperties(AnimationShop anim, boolean modal) 
												{
		  super(anim.frame, true);
		  this.anim=anim;
		  getContentPane().setLayout(null);
		  setSize(new Dimension(350, 250));
		  jTabbedPane1.setBounds(new Rectangle(11, 27, 326, 156));
		  ok.setText("OK");
		  ok.setBounds(new Rectangle(36, 195, 71, 23));
		  cancel.setText("Cancel");
		  cancel.setBounds(new Rectangle(126, 195, 71, 23));
		  help.setText("Help");
		  help.setBounds(new Rectangle(216, 195, 71, 23));
		  jLabel1.setText("Display time (in 1/100th sec)");
		  jLabel1.setBounds(new Rectangle(25, 51, 174, 28));
		  delay.setBounds(new Rectangle(187, 45, 114, 40));
		  comment.setLineWrap(true);
		  comment.setRows(5);
		  comment.setMargin(new Insets(5,5,5,5));
		  jsp.setBounds(new Rectangle(12, 19, 294, 94));
		  comment.setBounds(new Rectangle(0, 0, 294, 94));
		  displaytime.setLayout(null);
		  comments.setLayout(null);
		  getContentPane().add(jTabbedPane1, null);
		  jTabbedPane1.addTab("Display Time", displaytime);
		  displaytime.add(jLabel1, null);
		  displaytime.add(delay, null);
		  jTabbedPane1.addTab("Comments", comments);
		  comments.add(jsp, null);
		  getContentPane().add(ok, null);
		  getContentPane().add(cancel, null);
		  getContentPane().add(help, null);
		  // The values are written back before the dialog is hidden, so the image is already
		  // updated when the modal call returns.
		  ok.addActionListener(new ActionListener(){
		  public void actionPerformed(ActionEvent e)
				{
				changeProperty();
				setVisible(false);
				}
				});
				cancel.addActionListener(new ActionListener(){
		  public void actionPerformed(ActionEvent e)
				{
				setVisible(false);
				}
				});
				
}
	/**
	 * Needs ai to have been set by the two-argument setVisible first. The image is hidden, given
	 * the new delay and comment, told to update its frame, and then shown again.
	 */
	public void changeProperty()
	{
			ai.setVisible(false);
			ai.fdelay=delay.getValue();
			ai.comment=comment.getText();
			ai.updateFrame();
			ai.setVisible(true);
	}
	/**
	 * The fields are filled before setVisible because a modal dialog blocks inside
	 * setVisible(true) until it is hidden. The maximum of Short.MAX_VALUE (32767) hundredths
	 * allows delays up to 327.67 seconds.
	 */
	public void setVisible(boolean aFlag,AnimationImage ai)
	{
			this.ai=ai;
			delay.setMaximum(Short.MAX_VALUE);
			delay.setValue(ai.fdelay);
			comment.setText(ai.comment);
			setVisible(aFlag);
	}
}
