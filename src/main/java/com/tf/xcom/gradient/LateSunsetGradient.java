/*
 * Paints a vertical yellow, purple and black gradient into a shape, with segmentSteps choosing one
 * of four layouts from 7 to 10. Each case saves the current paint and clip, fills the whole shape
 * with a first GradientPaint, then narrows the clip and fills again so each band gets its own
 * blend, and finally restores both. paint delegates with the inherited direction and steps.
 */
package com.tf.xcom.gradient;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Late Sunset form of CustomGradient.
 */
public class LateSunsetGradient extends CustomGradient {

	private Color topColor = new Color(0xF8, 0xB8, 0x0E); // yellow
	private Color middleColor = new Color(0x62, 0x09, 0x5B); // purple
	private Color bottomColor = Color.black;

	@Override
	public String getName() {
		return "Late Sunset";
	}
	
	@Override
	public String toString() {
		return getName();
	}
	
	@Override
	public void paint(Graphics2D g, Rectangle r, Shape clip) {
		paintSegment(g, r, direction, steps, clip);
	}
	
	@Override
	public void paintSegment(Graphics2D g, Rectangle r, int segmentDirection, int segmentSteps, Shape clip) {
		// Saved so every case can hand g back with the caller's paint.
		Paint paint = g.getPaint();
		GradientPaint gp = null;
		
		switch (segmentSteps) {
		case 7:
			// setClip replaces rather than intersects the clip, so the caller's clip is kept here
			// to restore at the end.
			Shape clip0 = g.getClip();

			// fill middle
			gp = new GradientPaint(
					r.x+r.width/2, r.y+r.height, topColor,
					r.x+r.width/2, r.y+2*r.height/3, middleColor);
			// GradientPaint holds its end colors past its two points, so this fill leaves
			// everything from r.y to two-thirds of the height solid purple for the next fill to
			// cover.
			g.setPaint(gp);
			g.fill(clip);
			
			// fill bottom
			gp = new GradientPaint(
					r.x+r.width/2, r.y+2*r.height/3, middleColor,
					r.x+r.width/2, r.y, bottomColor);
			g.setPaint(gp);
			// At height 90 this band runs from r.y to r.y+60, blending purple at its lower edge to
			// black at the top.
			g.setClip(r.x, r.y, r.width, 2*r.height/3);
			g.fill(clip);
			
			// restore
			g.setPaint(paint);
			g.setClip(clip0);

			break;
		case 8:
			Shape clip1 = g.getClip();

			// fill middle
			gp = new GradientPaint(
					r.x+r.width/2, r.y, topColor,
					r.x+r.width/2, r.y+r.height/3, middleColor);
			g.setPaint(gp);
			g.fill(clip);
			
			// fill bottom
			gp = new GradientPaint(
					r.x+r.width/2, r.y+r.height/3, middleColor,
					r.x+r.width/2, r.y+r.height, bottomColor);
			g.setPaint(gp);
			// Mirrors case 7: yellow sits at the top edge, and the lower two-thirds, r.y+30 to
			// r.y+90 at height 90, fade purple to black.
			g.setClip(r.x, r.y+r.height/3, r.width, 2*r.height/3);
			g.fill(clip);
			
			// restore
			g.setPaint(paint);
			g.setClip(clip1);

			break;
		case 9:
			Shape clip2 = g.getClip();

			// fill bottom-middle
			gp = new GradientPaint(
					r.x+r.width/2, r.y+r.height/2, topColor,
					r.x+r.width/2, r.y+2*(r.height/2)/3, middleColor);
			g.setPaint(gp);
			g.fill(clip);
			
			// fill bottom-bottom
			gp = new GradientPaint(
					r.x+r.width/2, r.y+2*(r.height/2)/3, middleColor,
					r.x+r.width/2, r.y, bottomColor);
			g.setPaint(gp);
			// The height is halved before taking thirds, so at height 90 this band is r.y to
			// r.y+30, black to purple. The first fill leaves purple to yellow up to r.y+45, and
			// the lower half mirrors this down to black at r.y+90.
			g.setClip(r.x, r.y, r.width, 2*(r.height/2)/3);
			g.fill(clip);
			
			// fill top-middle
			gp = new GradientPaint(
					r.x+r.width/2, r.y+r.height/2, topColor,
					r.x+r.width/2, r.y+r.height/2+(r.height/2)/3, middleColor);
			g.setPaint(gp);
			g.setClip(r.x, r.y+r.height/2, r.width, r.height/2);
			g.fill(clip);
			
			// fill top-bottom
			gp = new GradientPaint(
					r.x+r.width/2, r.y+r.height/2+(r.height/2)/3, middleColor,
					r.x+r.width/2, r.y+r.height, bottomColor);
			g.setPaint(gp);
			g.setClip(r.x, r.y+r.height/2+(r.height/2)/3, r.width, 2*(r.height/2)/3); 
			g.fill(clip);
			
			// restore
			g.setPaint(paint);
			g.setClip(clip2);

			break;
		case 10:
			Shape clip3 = g.getClip();

			// fill bottom-middle
			gp = new GradientPaint(
					r.x+r.width/2, r.y, topColor,
					r.x+r.width/2, r.y+(r.height/2)/3, middleColor);
			g.setPaint(gp);
			g.fill(clip);
			
			// fill bottom-bottom
			gp = new GradientPaint(
					r.x+r.width/2, r.y+(r.height/2)/3, middleColor,
					r.x+r.width/2, r.y+r.height/2, bottomColor);
			g.setPaint(gp);
			g.setClip(r.x, r.y+(r.height/2)/3, r.width, 2*(r.height/2)/3);
			g.fill(clip);
			
			// fill top-middle
			gp = new GradientPaint(
					r.x+r.width/2, r.y+r.height, topColor,
					r.x+r.width/2, r.y+r.height/2+2*(r.height/2)/3, middleColor);
			g.setPaint(gp);
			g.setClip(r.x, r.y+r.height/2+2*(r.height/2)/3, r.width, (r.height/2)/3);
			g.fill(clip);
			
			// fill top-bottom
			gp = new GradientPaint(
					r.x+r.width/2, r.y+r.height/2+2*(r.height/2)/3, middleColor,
					r.x+r.width/2, r.y+r.height/2, bottomColor);
			g.setPaint(gp);
			// Starts one row above the midpoint, overlapping the last row of the band filled at
			// 172.
			g.setClip(r.x, r.y+r.height/2-1, r.width, 2*(r.height/2)/3); 
			g.fill(clip);
			
			// restore
			g.setPaint(paint);
			g.setClip(clip3);

			break;
		default:
			// Any other step count paints nothing.
			break;
		}
	}

}
