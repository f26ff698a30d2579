package com.tf.common.control;

import javax.swing.JMenuItem;

/**
 * Menu item of the suite's menus.
 */
public class BaseMenuItem extends JMenuItem {

	private static final long serialVersionUID = 5297736611478095467L;

	public BaseMenuItem() {
		super();
	}

	public BaseMenuItem(String text) {
		super(text);
	}
}
