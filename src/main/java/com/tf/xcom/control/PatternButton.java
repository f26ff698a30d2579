/*
 * One button in the pattern grid. It asks for a fixed 30x20 size and never takes focus or shows
 * rollover. It paints pattern number index, inset by 3 pixels, in the owning PatternPanel's
 * current start and end colours, so colour changes appear on its next repaint.
 */
package com.tf.xcom.control;

import com.tf.common.control.OptionButton;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;

class PatternButton extends OptionButton {

	private static final long serialVersionUID = 3508328111600663590L;

	private final Dimension size = new Dimension(30, 20);

	private int index;

	private TexturePaint texturePaint;

	final PatternPanel owner;
	
	
	public PatternButton(PatternPanel owner, int index) {
		super();
		this.owner = owner;
		
		this.index = index;
		setRolloverEnabled(false);
		setFocusable(false);
	}

	@Override
	public Dimension getPreferredSize() {
		return this.size;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		Rectangle rectangle = getBounds();
		rectangle.x = 3;
		rectangle.y = 3;
		rectangle.width -= 6;
		rectangle.height -= 6;

		PatternFillEffect.fillPattern((Graphics2D) g, index, PatternPanel.getStartColorOf(owner),
				PatternPanel.getEndColorOf(owner), rectangle, rectangle);
	}

}
