package com.tf.xcom.gradient;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Objects;

/**
 * CustomGradient stores the settings of a gradient: style, colors, alpha,
 * direction and steps.
 */
public class CustomGradient implements Gradient
{
    /**
     * A constant defining a "linear" gradient style.
     */
    public static final int STYLE_LINEAR = 0;
    
    /**
     * A constant defining a "radial" gradient style.
     */
    public static final int STYLE_RADIAL = 1;
    
    /**
     * A constant defining a "square" gradient style.
     */
    public static final int STYLE_SQUARE = 2;
    
    /**
     * The starting style of this gradient.
     */
    protected int style;
    
    /**
     * The starting color of this gradient.
     */
    protected Color startColor;
    
    /**
     * The ending color of this gradient.
     */
    protected Color endColor;
    
    /**
     * The maximum alpha value possible for the gradient.
     */
    protected float alpha;
    
    /**
     * The direction in which this gradient will map.
     */
    protected int direction;
    
    /**
     * The variant of the direction (7 to 10) that this gradient paints in.
     */
    protected int steps;
    
    /**
     * Constructs an CustomGradient with a starting color of white,
     * an ending color of black, an alpha value of one, and a direction
     * of one with eight steps. 
     */
    public CustomGradient()
    {
        this.startColor = Color.white;
        this.endColor = Color.black;
        this.alpha = 1;
        this.direction = 1;
        this.steps = 8;
    }
    
    /**
     * Constructs an CustomGradient with the provided starting & ending
     * gradient colors; null colors fall back to white and black. Alpha,
     * direction and steps are left at zero.
     */
    public CustomGradient(Color startColor, Color endColor)
    {
        this.startColor = (startColor != null) ? startColor : Color.white;
        this.endColor = (endColor != null) ? endColor : Color.black;
    }
    
    /**
     * Provides a name by which to identify this gradient. Particularly,
     * for displaying some meaningful data about the gradient in a JComboBox. 
     */
    public String getName()
    {
        return "Not a Preset";
    }
    
    /**
     * Paints this gradient into the provided Graphics2D, with specific boundaries
     * and a given clip. Useful for filling arbitrary Shapes with a color.
     */
    public void paint(Graphics2D g, Rectangle bounds, Shape clip)
    {
        if(style == STYLE_RADIAL)
            GradientPainter.paintGradient(g, bounds, startColor, null, direction, 
                steps, alpha, clip);
        else
            GradientPainter.paintGradient(g, bounds, startColor, endColor, direction, 
                steps, alpha, clip);
    }
    
    /**
     * Paints one segment of this gradient into the provided Graphics2D, with specific 
     * boundaries and a given clip. Useful for filling arbitrary Shapes with a color.
     * @param segmentDirection The direction to paint in.
     * @param segmentSteps The variant of the direction (7 to 10) to paint.
     */
    public void paintSegment(Graphics2D g, Rectangle bounds, 
        int segmentDirection, int segmentSteps, Shape clip)
    {
        if(style == STYLE_RADIAL)
            GradientPainter.paintGradient(g, bounds, startColor, null, segmentDirection, 
                segmentSteps, alpha, clip);
        else
            GradientPainter.paintGradient(g, bounds, startColor, endColor, segmentDirection, 
                segmentSteps, alpha, clip);
    }
    
    /**
     * Makes a copy of the current CustomGradient. 
     */
    public Gradient copy()
    {
        CustomGradient copy = new CustomGradient();
        copy.setStartColor(startColor);
        copy.setEndColor(endColor);
        copy.setAlpha(alpha);
        copy.setDirection(direction);
        copy.setSteps(steps);
        copy.setStyle(style);
        return copy;
    }
    
    /**
     * Quick Check to see if this CustomGradient matches the specified target CustomGradient.
     */
    public boolean matches(CustomGradient target)
    {
        if(target.getStyle() == this.getStyle() && 
            target.getAlpha() == this.getAlpha() &&
            target.getDirection() == this.getDirection() &&
            Objects.equals(target.getStartColor(), this.getStartColor()) &&
            Objects.equals(target.getEndColor(), this.getEndColor()) &&
            target.getSteps() == this.getSteps()) {
            return true;
        }
        return false;
    }
    
    /**
     * Sets the style of this CustomGradient.
     */
    public void setStyle(int style) {
        this.style = style;
    }
    
    /**
     * Sets the start color of this CustomGradient.
     */
    public void setStartColor(Color color) {
        startColor = color;
    }
    
    /**
     * Sets the end color of this CustomGradient.
     */
    public void setEndColor(Color color) {
        endColor = color;
    }
    
    /**
     * Sets the alpha value of this CustomGradient.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
    
    /**
     * Sets the direction of this CustomGradient.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }
    
    /**
     * Sets the steps of this CustomGradient.
     */
    public void setSteps(int steps) {
        this.steps = steps;
    }
    
    /**
     * Retrieves the style of this CustomGradient.
     */
    public int getStyle() {
        return style;
    }
    
    /**
     * Retrieves the start color of this CustomGradient.
     */
    public Color getStartColor() {
        return startColor;
    }
    
    /**
     * Retrieves the end color of this CustomGradient.
     */
    public Color getEndColor() {
        if(endColor == null || style == STYLE_RADIAL) {
            return GradientPainter.deriveEndColor(startColor, alpha);
        } else {
            return endColor;
        }
    }
    
    /**
     * Retrieves the alpha value of this CustomGradient.
     */
    public float getAlpha() {
        return alpha;
    }
    
    /**
     * Retrieves the direction of this CustomGradient.
     */
    public int getDirection() {
        return direction;
    }
    
    /**
     * Retrieves the steps of this CustomGradient.
     */
    public int getSteps() {
        return steps;
    }
}
