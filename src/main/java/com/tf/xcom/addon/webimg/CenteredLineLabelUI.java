/*
 * Draws a label's text in blue, centred across and down the label, and draws a blue line of the
 * same width just below the text. SearchPane creates one of these and installs it on both of its
 * link labels.
 */
package com.tf.xcom.addon.webimg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

class CenteredLineLabelUI extends BasicLabelUI {
	CenteredLineLabelUI(SearchPane parent) {}
	@Override
	public void paint(Graphics g, JComponent c){
		JLabel label = (JLabel) c;// it's safe!
		Dimension d = label.getSize();
		g.setFont(c.getFont());
		FontMetrics fm = g.getFontMetrics();
		String text = label.getText();
		// The leftover width is split evenly: a 100-pixel-wide label with 40-pixel-wide text
		// starts drawing at x = 30.
		int margin = (d.width - fm.stringWidth(text)) / 2;
		int baseline = (d.height + fm.getAscent())/ 2;
		g.setColor(Color.BLUE);
		g.drawString(text, margin, baseline);
		g.drawLine(margin, (d.height + fm.getHeight()) / 2, margin + fm.stringWidth(text), (d.height + fm.getHeight()) / 2);
	}
}
