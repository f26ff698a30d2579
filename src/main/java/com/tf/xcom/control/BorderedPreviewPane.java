/*
 * Preview area of the fill-effect dialog. Each paint draws a one-pixel frame and renders the
 * dialog's current effect inside it. It enables the OK button only while an effect exists.
 */
package com.tf.xcom.control;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

class BorderedPreviewPane extends JPanel {

	private static final long serialVersionUID = -6676030595585511208L;
	
	final FillEffectDialog owner;
	
	
	BorderedPreviewPane(FillEffectDialog dialog) {
		super();
		owner = dialog;
	}

	public void paint(Graphics g) {
		super.paint(g);

		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

		if (FillEffectDialog.getEffectOf(owner) != null) {
			// The effect is inset by 3 pixels on each side; a 100x60 pane, for example, draws it
			// at (3,3) sized 94x54.
			Rectangle rectangle = getBounds();
			rectangle.x = 3;
			rectangle.y = 3;
			rectangle.width -= 6;
			rectangle.height -= 6;

			FillEffectDialog.getEffectOf(owner).draw((Graphics2D) g, rectangle);
		}

		if (FillEffectDialog.getEffectOf(owner) == null) {
			FillEffectDialog.getOkButton(owner).setEnabled(false);
		} else {
			FillEffectDialog.getOkButton(owner).setEnabled(true);
		}
	}

}
