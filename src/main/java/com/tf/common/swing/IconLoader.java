package com.tf.common.swing;

import javax.swing.ImageIcon;

/**
 * Loads icons from the class path.
 */
public class IconLoader {
	/**
	 * Loads an icon
	 * @param path resource path, e.g. <code>com/tf/common/images/picture.png</code>
	 * @param cls class whose class loader reads the resource
	 * @return the icon
	 */
	public static ImageIcon loadIcon(String path, Class cls) {
		return new ImageIcon(cls.getClassLoader().getResource(path));
	}
}
