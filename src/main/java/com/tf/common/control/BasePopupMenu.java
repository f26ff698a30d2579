package com.tf.common.control;

import javax.swing.JPopupMenu;

/**
 * Popup menu of the suite.
 */
public class BasePopupMenu extends JPopupMenu {

	private static final long serialVersionUID = -3326436254738161096L;

	/**
	 * Sets how the menu is shown before it pops up
	 * @param lightWeight true to draw it inside its window, false to show it in a window of its own
	 */
	public void setPopupOption(boolean lightWeight) {
		setLightWeightPopupEnabled(lightWeight);
	}
}
