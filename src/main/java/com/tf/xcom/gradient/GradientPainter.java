package com.tf.xcom.gradient;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * GradientPainter paints the gradients of CustomGradient and GradientEffect.
 * <p>
 * Directions: 1 horizontal (the colour changes from top to bottom), 2 vertical (from left to
 * right), 3 diagonal up (from the top left corner to the bottom right one, in bands parallel to
 * the rising diagonal), 4 diagonal down (from the top right corner to the bottom left one),
 * 5 from corner and 6 from center (in nested rectangles).
 * <p>
 * Variants, as the preset gradients use them: for directions 1 to 4, 7 puts the start colour at
 * the far end (bottom, right, ...) and the end colour at the near end (top, left, ...), 8 the
 * reverse, 9 puts the start colour in the middle and the end colour at both ends, 10 the end
 * colour in the middle and the start colour at both ends. From corner: the start colour sits in
 * the top left (7), top right (8), bottom left (9) or bottom right (10) corner and the end colour
 * at the sides opposite. From center: 7 puts the start colour in the center and the end colour
 * at the sides, 8 the reverse.
 */
public final class GradientPainter
{
    private GradientPainter()
    {
    }

    // ============================================================================
    // painting
    // ============================================================================

    /**
     * Fills the clip shape with a gradient laid over the bounds.
     *
     * @param g the graphics to paint into; its paint and clip are restored
     * @param bounds the rectangle the gradient spans
     * @param start the start colour
     * @param end the end colour, or null for a one-colour gradient whose end colour is
     *            deriveEndColor(start, alpha)
     * @param direction 1 to 6, see the class comment
     * @param variant 7 to 10, see the class comment
     * @param alpha the dark-light value (0.0 to 2.0) of a one-colour gradient
     * @param clip the shape to fill
     */
    public static void paintGradient(Graphics2D g, Rectangle bounds, Color start, Color end,
        int direction, int variant, float alpha, Shape clip)
    {
        if (bounds.width <= 0 || bounds.height <= 0) {
            return;
        }
        if (end == null) {
            end = deriveEndColor(start, alpha);
        }
        Paint oldPaint = g.getPaint();
        if (direction == 5 || direction == 6) {
            paintRectangles(g, bounds, start, end, direction, variant, clip);
        } else {
            paintLinear(g, bounds, start, end, direction, variant, clip);
        }
        g.setPaint(oldPaint);
    }

    /**
     * Returns the second colour of a one-colour gradient: the start colour darkened towards
     * black for alpha below 1.0 (black at 0.0) or lightened towards white above 1.0 (white at
     * 2.0).
     */
    public static Color deriveEndColor(Color start, float alpha)
    {
        if (alpha < 1.0f) {
            return mix(Color.black, start, alpha, start.getAlpha());
        }
        return mix(start, Color.white, alpha - 1.0f, start.getAlpha());
    }

    // ============================================================================
    // private methods
    // ============================================================================

    private static void paintLinear(Graphics2D g, Rectangle b, Color start, Color end,
        int direction, int variant, Shape clip)
    {
        // The gradient runs from (0,0) to a point of the unit square, mapped onto the bounds, so
        // the diagonal bands follow the diagonals of the bounds whatever their shape.
        Point2D to;
        switch (direction) {
        case 2:
            to = new Point2D.Float(1, 0);
            break;
        case 3:
            to = new Point2D.Float(1, 1);
            break;
        case 4:
            to = new Point2D.Float(-1, 1);
            break;
        default:
            to = new Point2D.Float(0, 1);
            break;
        }
        AffineTransform at = new AffineTransform();
        at.translate(b.x, b.y);
        at.scale(b.width, b.height);
        if (direction == 4) {
            at.translate(1, 0);
        }
        float[] fractions;
        Color[] colors;
        switch (variant) {
        case 7:
            fractions = new float[] { 0f, 1f };
            colors = new Color[] { end, start };
            break;
        case 9:
            fractions = new float[] { 0f, 0.5f, 1f };
            colors = new Color[] { end, start, end };
            break;
        case 10:
            fractions = new float[] { 0f, 0.5f, 1f };
            colors = new Color[] { start, end, start };
            break;
        default:
            fractions = new float[] { 0f, 1f };
            colors = new Color[] { start, end };
            break;
        }
        g.setPaint(new LinearGradientPaint(new Point2D.Float(0, 0), to, fractions, colors,
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, at));
        g.fill(clip);
    }

    private static void paintRectangles(Graphics2D g, Rectangle b, Color start, Color end,
        int direction, int variant, Shape clip)
    {
        Shape oldClip = g.getClip();
        g.clip(clip);
        int steps = Math.max(1, Math.min(256, Math.max(b.width, b.height) / (direction == 6 ? 2 : 1)));
        // From the outside in: rectangle i spans i/steps of the way from the anchor point.
        for (int i = steps; i >= 1; i--) {
            float t = (float) i / steps;
            int w = Math.round(b.width * t);
            int h = Math.round(b.height * t);
            int x;
            int y;
            Color color;
            if (direction == 6) {
                x = b.x + (b.width - w) / 2;
                y = b.y + (b.height - h) / 2;
                color = (variant == 8) ? mix(end, start, t, -1) : mix(start, end, t, -1);
            } else {
                x = (variant == 8 || variant == 10) ? b.x + b.width - w : b.x;
                y = (variant == 9 || variant == 10) ? b.y + b.height - h : b.y;
                color = mix(start, end, t, -1);
            }
            g.setColor(color);
            g.fillRect(x, y, w, h);
        }
        g.setClip(oldClip);
    }

    /**
     * Returns the colour t of the way from a to b; the alpha is the given one, or mixed too
     * when it is negative.
     */
    private static Color mix(Color a, Color b, float t, int alpha)
    {
        return new Color(
            Math.round(a.getRed() + (b.getRed() - a.getRed()) * t),
            Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * t),
            Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * t),
            alpha >= 0 ? alpha : Math.round(a.getAlpha() + (b.getAlpha() - a.getAlpha()) * t));
    }
}
