/*
 * Holds an optional image fill effect and paints it scaled to fit the panel. It keeps the image's
 * aspect ratio and centres it inside a 2-pixel margin; a null effect paints nothing.
 */
package com.tf.xcom.control;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class ImagePreviewPanel extends JPanel implements FillEffectHolder {

	private static final long serialVersionUID = 6385563359834390114L;

	private ImageFillEffect effect;

	public void setImage(ImageFillEffect effect) {
		this.effect = effect;
		repaint();
	}

	public void reset() {
		effect = null;
	}
	/**
	 * Shrinks one side of the panel size to match the image's aspect ratio. For example, a 200x100
	 * panel and a 400x400 image give 0.5 < 1, so the width becomes 400*100/400 = 100, a 100x100
	 * box.
	 */
	private Dimension fitSize(float width, float height) {
		Dimension size = getSize();

		if ((float) size.height / size.width < height / width) {
			size.width = (int) (width * size.height / height);
		} else {
			size.height = (int) (height * size.width / width);
		}
		
		return size;
	}

	public void paint(Graphics g) {
		super.paint(g);

		g.translate(2, 2);
		
		if (effect == null) {
			return;
		}

		Rectangle rect = getBounds();
		rect.width -= 4;
		rect.height -= 4;
		
		Dimension size = fitSize(effect.getFillImage().getWidth(),
				effect.getFillImage().getHeight());

		int x = (rect.width - size.width) / 2;
		int y = (rect.height - size.height) / 2;

		Rectangle base = new Rectangle(x, y, size.width, size.height);

		effect.draw((Graphics2D) g, base);
	}
	
	@Override
	public FillEffect getEffect() {
		return effect;
	}


}
