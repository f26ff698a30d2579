package com.tf.xcom.gradient;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Gradient defines an interface that a graphics system should use to paint
 * fill gradients for shape elements.
 */
public interface Gradient
{
    /**
     * Retrieves the name of this gradient.
     */
    public String getName();
    
    /**
     * Paints the specified gradient into the provided Graphics2D, using the
     * bounds, and clip.
     */
    public void paint(Graphics2D g, Rectangle bounds, Shape clip);
    
    /**
     * Paints a segment of the specified gradient into the provided Graphics2D,
     * using the bounds, the given direction and steps, and clip.
     */
    public void paintSegment(Graphics2D g, Rectangle bounds, int segmentDirection, int segmentSteps, Shape clip);
    
    /**
     * Makes a copy of the Gradient defined by the current object.
     */
    public Gradient copy();
    
    /**
     * Checks if this Gradient matches the specified Gradient.
     */
    public boolean matches(CustomGradient grad);    
}
