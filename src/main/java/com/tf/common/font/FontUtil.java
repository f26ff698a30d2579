package com.tf.common.font;

import java.awt.Font;

/**
 * Font helpers.
 */
public class FontUtil {

	/**
	 * @param name font name
	 * @param style Font.PLAIN, BOLD, ITALIC
	 * @param size point size
	 * @return the font
	 */
	public static Font getFont(String name, int style, int size) {
		return new Font(name, style, size);
	}
}
