/*
 * Combines a spinner that holds an integer value, a progress bar that shows it against a range,
 * and a hidden slider that the slide button reveals for dragging. Listeners on the spinner and the
 * slider copy each value to the other, so all three stay in step. The spinner listener also clamps
 * the value to the slider's range. With absolute layout, the panel grows 15 pixels when the slider
 * appears and shrinks back when the mouse is released on it.
 */
package com.fennerio.janimationshop.components;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AnimTextField extends JPanel {
	JProgressBar progress = new JProgressBar();
	static ImageIcon slideimg = new ImageIcon("./resources/icons/textfield/slide.gif");
	JButton slide = new JButton(slideimg);
	JSpinner value = new JSpinner();
	JSlider slider = new JSlider();
	int old = 0;

	public int getValue() {
		return (Integer) (value.getModel().getValue());
	}

	public void setValue(int val) {
		value.setValue(val);
	}

	public void setMaximum(int max) {
		slider.setMaximum(max);
		progress.setMaximum(max);
	}

	public void setMinimum(int min) {
		slider.setMinimum(min);
		progress.setMinimum(min);
	}

	public int getMaximum() {
		return slider.getMaximum();
	}

	public int getMinimum() {

		return slider.getMinimum();
	}

	public AnimTextField() {
		this.setLayout(null);
		this.setBorder(BorderFactory.createRaisedBevelBorder());
		slide.setMargin(new Insets(0, 0, 0, 0));
		progress.setBorderPainted(false);
		progress.setBackground(Color.white);
		progress.setBounds(new Rectangle(1, 30, 111, 8));
		slide.setBounds(new Rectangle(95, 3, 18, 26));
		slide.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (!slider.isVisible()) {
					Rectangle s = getBounds();
					setBounds(s.x, s.y, s.width,
							s.height + 15);
				}
				slider.setVisible(true);
			}
		});

		value.setBounds(new Rectangle(2, 3, 93, 26));
		slider.setAutoscrolls(true);
		// The range starts at 0..0, so until setMaximum is called any spinner value is pulled back
		// to 0.
		slider.setMaximum(0);
		progress.setMaximum(0);
		progress.setBorderPainted(true);
		slider.setVisible(false);
		slider.setBorder(BorderFactory.createRaisedBevelBorder());
		value.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
				slider.setValue(getValue());
				progress.setValue(slider.getValue());
				old = slider.getValue();
				// The slider clamps itself, but the spinner does not. With range 0..10, typing 15
				// resets the spinner to 10, which fires this listener once more with a value in
				// range.
				if (getValue() > slider.getMaximum())
					setValue(slider.getMaximum());
				if (getValue() < slider.getMinimum())
					setValue(slider.getMinimum());
			}
		});
		slider.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent ce) {
				// This fires the spinner listener, which sets the slider to the same value; an
				// unchanged slider value fires no further event, so the loop ends.
				setValue(slider.getValue());
				progress.setValue(slider.getValue());
				old = slider.getValue();

			}
		});
		slider.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent me) {
				if (slider.isVisible()) {
					Rectangle s = getBounds();
					setBounds(s.x, s.y, s.width,
							s.height - 15);
				}
				slider.setVisible(false);
			}
		});
		slider.setDoubleBuffered(true);
		slider.setBounds(new Rectangle(1, 39, 111, 15));
		slider.setMajorTickSpacing(1);
		slider.setMinorTickSpacing(1);
		slider.setAutoscrolls(true);
		this.add(progress, null);
		this.add(slide, null);
		this.add(value, null);
		this.add(slider, null);
		this.setVisible(true);
	}
}
