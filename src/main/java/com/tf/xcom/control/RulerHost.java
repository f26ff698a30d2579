package com.tf.xcom.control;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Provides the graphics and the bounds of a 2D plane.
 */
public interface RulerHost {

	/**
	 * Returns the graphics object of the 2D plane.
	 * 
	 * @return the graphics object of the 2D plane
	 */
	public Graphics getGraphics();

	/**
	 * Returns the bounds of the 2D plane.
	 * 
	 * @return the 2D plane
	 */
	public Rectangle getBounds();
}
