package com.tf.common.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Glass pane shown while a window is busy: it shows an indicator in its middle and keeps
 * mouse input from the components below.
 */
public class BusyGlassPane extends JComponent {

	private static final long serialVersionUID = -4018379561203318283L;

	/** true to grey the window below */
	private boolean dimmed = true;

	public BusyGlassPane() {
		setLayout(new GridBagLayout());
		// swallow mouse input while shown
		addMouseListener(new MouseAdapter() {});
	}

	/**
	 * Sets whether the window below is greyed
	 * @param dimmed
	 */
	public void setDimmed(boolean dimmed) {
		this.dimmed = dimmed;
	}

	/**
	 * Sets the label shown in the middle
	 * @param indicator
	 */
	public void setIndicator(JLabel indicator) {
		removeAll();
		add(indicator);
	}

	protected void paintComponent(Graphics g) {
		if (dimmed) {
			g.setColor(new Color(128, 128, 128, 96));
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	}
}
