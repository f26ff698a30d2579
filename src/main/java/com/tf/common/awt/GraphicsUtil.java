package com.tf.common.awt;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Graphics helpers.
 */
public class GraphicsUtil {

	/**
	 * Turns on antialiased text on the graphics
	 * @param g
	 * @return the same graphics
	 */
	public static Graphics prepareGraphics(Graphics g) {
		if (g instanceof Graphics2D) {
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
		return g;
	}
}
