package com.tf.xcom.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;

class CachedFontMetrics extends FontMetrics {
    private static final long serialVersionUID = -7813502268795430510L;
    FontMetrics baseMetrics;
	LineMetrics lineMetrics;

	public CachedFontMetrics(Font font) {
		super(font);
		AffineTransform at = new AffineTransform();
		FontRenderContext frc = new FontRenderContext(at, true, true);
		lineMetrics = font.getLineMetrics("", frc);
		baseMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
	}

	/**
	 * Returns the line height of this font, taken from its line metrics and
	 * rounded to the nearest integer.
	 * 
	 * @return the height of the font
	 */
	@Override
    public final int getHeight() {
		return Math.round(lineMetrics.getHeight());
	}

	/**
	 * Returns the font ascent of this font. The font ascent is the distance
	 * from the baseline to the ascender line. The ascent usually represents
	 * the height of the capital letters of the font. It does not include any
	 * leading included in the font data. Some characters may extend above
	 * the font ascent line.
	 * 
	 * @return the ascent of the font
	 */
	@Override    
    public final int getAscent() {
		return Math.round(lineMetrics.getAscent());
	}

	/**
	 * Returns the leading of this font. The leading is the suggested
	 * distance between the bottom of the descent of one line of text and
	 * the top of the ascent of the next line. Due to rounding this may not
	 * be the same as the value returned by lineMetrics.getLeading().
	 * 
	 * @return the leading of the font
	 * @see #getHeight()
	 */
	@Override
    public final int getLeading() {
		return Math.round(lineMetrics.getLeading());
	}

	/**
	 * Returns the standard descent of this font. The 'standard' descent
	 * combines the typographic descent of the font from the math baseline,
	 * plus any extra supported by the platform to accommodate cursive
	 * letters. It does not take into account applications requiring 'extra'
	 * room for annotations, etc, which can be provided by modifying the
	 * leading of a text layout.
	 * 
	 * @return the descent of the font
	 */
	@Override
    public final int getDescent() {
		return Math.round(lineMetrics.getDescent());
	}

	/**
	 * Returns the sum of the width of the characters represented in data
	 * starting at the specified offset and for the specified length. This
	 * method uses the metrics of this FontMetrics for the specified Font.
	 * 
	 * @param data the specified char array
	 * @param off the zero based offset to the start of the data
	 * @param len the specified length of the data
	 * @return the sum of the widths of the characters.
	 * @see #charWidth(char)
	 */
	@Override
    public final int charsWidth(char data[], int off, int len) {
		return baseMetrics.charsWidth(data, off, len);
	}

	/**
	 * Gets an array of character widths for the first 256 characters in
	 * the font.
	 * 
	 * @return the character widths
	 * @see #getFont
	 */
	@Override
    public final int[] getWidths() {
		return baseMetrics.getWidths();
	}

	@Override
    public final Font getFont() {
		return baseMetrics.getFont();
	}

	@Override
    public final int getMaxAdvance() {
		return baseMetrics.getMaxAdvance();
	}
    
    @Override
    public int stringWidth(String str) {
        return baseMetrics.stringWidth(str);
    };
}
