/*
 * Shows one of 18 randomly chosen splash images, centered in a borderless window, then opens the
 * main AnimationShop window. The splash closes after five seconds when the timer calls
 * actionPerformed, or sooner on a mouse click. Both paths stop the timer so it does not fire again
 * on a disposed window.
 */
package com.fennerio.janimationshop;

import com.fennerio.janimationshop.components.AnimationShop;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.UIManager;

public class JAnimationShop extends JWindow implements ActionListener {
	Timer t = new Timer(5000, this);

	public void actionPerformed(ActionEvent e) {
		t.stop();
		this.setVisible(false);
		this.dispose();
	}

	Image splash;
	Random r = new Random();
	JLabel picture;

	public JAnimationShop() {
		// the painted splash and the window size come from the same file
		String path = "resources/splashes/splash"
				+ Integer.toString(r.nextInt(18)) + ".jpg";
		// getImage loads in the background and paint redraws as pixels arrive, while ImageIcon
		// waits for the load so the size below is known.
		splash = Toolkit.getDefaultToolkit().getImage(path);
		ImageIcon img = new ImageIcon(path);
		int width = img.getIconWidth();
		int height = img.getIconHeight();
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the window, then shifts it 5 pixels right and down; for example, a 400-pixel
		// image on a 1920-pixel screen gets x = 760 + 5 = 765.
		setBounds((dim.width - width) / 2 + 5, (dim.height - height) / 2 + 5,
				width, height);
		setVisible(true);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				t.stop();
				setVisible(false);
				dispose();
			}
		});
		t.start();
	}

	public void paint(Graphics g) {
		g.drawImage(splash, 0, 0, this);
	}

	public static void main(String args[]) {
		new JAnimationShop();
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception er) {
		}
		new AnimationShop();
	}
}
