/*
 * Paints a fixed three-colour vertical gradient and ignores the style, colours, alpha and
 * direction inherited from CustomGradient. paint passes the stored steps to paintSegment, where 7,
 * 8, 9 or 10 selects one of four layouts and any other value paints nothing. Each layout fills the
 * clip shape with a GradientPaint from stopColorA to stopColorB. It then narrows the graphics clip
 * to the rows beyond stopColorB and fills again toward stopColorC. Every case saves the paint and
 * clip first and restores both at the end.
 */
package com.tf.xcom.gradient;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;

public class EarlySunsetGradient extends CustomGradient
{
    /**
     * Starting colour: at the top edge for layout 8, the bottom for 7, the centre for 9 and both
     * edges for 10.
     */
    private Color stopColorA = new Color(247, 82, 11);    
    /**
     * Middle stop, always placed one third of the way from stopColorA's position to stopColorC's.
     */
    private Color stopColorB = new Color(168, 21, 98);     
    private Color stopColorC = new Color(13, 7, 116);     
    
    @Override
    public String getName()
    {
        return "Early Sunset";
    }
    
    /**
     * Returning the name lets list and combo box renderers that call toString show this preset by
     * name.
     */
    @Override
    public String toString()
    {
        return getName();
    }
    
    @Override
    public void paint(Graphics2D g, Rectangle b, Shape clip)
    {
        // The inherited no-argument constructor sets steps to 8, so an instance whose steps were
        // never changed paints layout 8.
        paintSegment(g, b, this.direction, this.steps, clip);
    }
    
    @Override
    public void paintSegment(Graphics2D g, Rectangle b, int segmentDirection, int segmentSteps, Shape clip)
    {
        Paint oldPaint = g.getPaint();
        Paint stopPaint = null;
        
        // Stop positions use integer division and round down; the examples below use bounds at y 0
        // with height 90.
        switch(segmentSteps) {
        case 8:
            {
                Shape oldClip = g.getClip();
                // GradientPaint built this way is acyclic, so this fill runs from A at row 0 to B
                // at row 30 and stays solid B below that.
                stopPaint = new GradientPaint(b.x + b.width / 2, b.y, stopColorA, 
                    b.x + b.width / 2, b.y + (b.height / 3), stopColorB);
                g.setPaint(stopPaint);
                g.fill(clip);
                
                stopPaint = new GradientPaint(b.x + b.width / 2, 
                    b.y + (b.height / 3), stopColorB, b.x + b.width / 2, 
                    b.y + b.height, stopColorC);
                g.setPaint(stopPaint);
                // setClip replaces the clip instead of intersecting it, which keeps the second
                // fill to rows 30 to 89, where B turns into C.
                g.setClip(b.x, b.y + (b.height / 3), b.width, 2 * b.height / 3);
                g.fill(clip);
                
                // Restore the original paint and clip.
                g.setPaint(oldPaint);
                g.setClip(oldClip);
            }
            break;
        case 9:
            {
                // Layout 9 mirrors layout 8 about the centre: A at row 45, B at rows 30 and 60,
                // and C at both edges.
                Shape oldClip = g.getClip();
                // Paint the top segment of the gradient.
                stopPaint = new GradientPaint(b.x + b.width / 2, b.y + (b.height / 2), stopColorA, 
                    b.x + b.width / 2,b.y + 2 * (b.height / 2)  / 3, stopColorB);
                // This fill runs upward from A at row 45 to B at row 30 and is solid A below row
                // 45 until the lower half is repainted.
                g.setPaint(stopPaint);
                g.fill(clip);
                
                stopPaint = new GradientPaint(b.x + b.width / 2,
                    b.y + 2 * (b.height / 2) / 3, stopColorB, b.x + b.width / 2, b.y, stopColorC);
                g.setPaint(stopPaint);
                // Rows 0 to 29 fade from B to C at the top edge.
                g.setClip(b.x, b.y, b.width, 2 * (b.height / 2)  / 3);
                g.fill(clip);
                
                // Paint the bottom segment of the gradient.
                stopPaint = new GradientPaint(b.x + b.width / 2, b.y + (b.height / 2), stopColorA, 
                    b.x + b.width / 2,b.y + (b.height / 2) + (b.height / 2)  / 3, stopColorB);
                g.setPaint(stopPaint);
                // Repainting rows 45 to 89 replaces the solid A with A fading to B at row 60.
                g.setClip(b.x, b.y + (b.height / 2), b.width, b.height / 2);
                g.fill(clip);
                
                stopPaint = new GradientPaint(b.x + b.width / 2,
                    b.y + (b.height / 2) + (b.height / 2) / 3, stopColorB, b.x + b.width / 2, 
                    b.y + b.height, stopColorC);
                g.setPaint(stopPaint);
                // Rows 60 to 89 then fade from B to C at the bottom edge.
                g.setClip(b.x, b.y + (b.height / 2) + (b.height / 2)  / 3, b.width, 2 * (b.height / 2)  / 3);
                g.fill(clip);
                
                // Restore the original paint and clip.
                g.setPaint(oldPaint);
                g.setClip(oldClip);
            }
        break;
        case 10:
            {
                // Layout 10 puts A at both edges and C at the centre, with B at rows 15 and 75.
                Shape oldClip = g.getClip();
                // Paint the first segment of the gradient.
                stopPaint = new GradientPaint(b.x + b.width / 2, b.y, stopColorA, 
                    b.x + b.width / 2, b.y + (b.height / 2)  / 3, stopColorB);
                // This fill goes from A at row 0 to B at row 15 and is solid B below that until
                // the later fills paint over it.
                g.setPaint(stopPaint);
                g.fill(clip);
                
                stopPaint = new GradientPaint(b.x + b.width / 2,
                    b.y + (b.height / 2)  / 3, stopColorB, b.x + b.width / 2, 
                    b.y + b.height / 2, stopColorC);
                    g.setPaint(stopPaint);
                    // Rows 15 to 44 fade from B to C at row 45.
                    g.setClip(b.x, b.y + (b.height / 2)  / 3, b.width, 2 * (b.height / 2)  / 3);
                g.fill(clip);
                
                // Paint the second segment of the gradient.
                stopPaint = new GradientPaint(b.x + b.width / 2, b.y + b.height, stopColorA, 
                    b.x + b.width / 2, b.y + (b.height / 2) + 2 * (b.height / 2)  / 3, stopColorB);
                g.setPaint(stopPaint);
                // The gradient runs upward from A at row 90 to B at row 75, clipped to rows 75 to
                // 89, a height of (90 / 2) / 3 = 15.
                g.setClip(b.x, b.y + (b.height / 2) + 2 * (b.height / 2)  / 3, b.width, b.height / 2 / 3);
                g.fill(clip);
                
                stopPaint = new GradientPaint(b.x + b.width / 2,
                    b.y + (b.height / 2) + 2 * (b.height / 2) / 3, stopColorB, b.x + b.width / 2, 
                    b.y + b.height / 2, stopColorC);
                g.setPaint(stopPaint);
                // Starting one row above the centre, rows 44 to 73 fade from C at row 45 toward B
                // at row 75.
                g.setClip(b.x, b.y + (b.height / 2) - 1, b.width, 2 * (b.height / 2)  / 3);
                g.fill(clip);
                
                // Restore the original paint and clip.
                g.setPaint(oldPaint);
                g.setClip(oldClip);
            }
        break;
        case 7:
            {
                Shape oldClip = g.getClip();
                // Layout 7 is layout 8 upside down: A at the bottom edge, B at row 60 (two thirds
                // of 90) and C at the top.
                stopPaint = new GradientPaint(b.x + b.width / 2, b.y + b.height, stopColorA, 
                    b.x + b.width / 2, b.y + 2 * b.height  / 3, stopColorB);
                g.setPaint(stopPaint);
                g.fill(clip);
                
                stopPaint = new GradientPaint(b.x + b.width / 2,
                    b.y + 2 * b.height / 3, stopColorB, b.x + b.width / 2, 
                    b.y, stopColorC);
                g.setPaint(stopPaint);
                // Limits the second fill to rows 0 to 59, fading from B at row 60 to C at row 0.
                g.setClip(b.x, b.y, b.width, 2 * b.height  / 3);
                g.fill(clip);
                
                // Restore the original paint and clip.
                g.setPaint(oldPaint);
                g.setClip(oldClip);
            }
        break;
        }
    }
}
