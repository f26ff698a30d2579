package com.tf.common.swing;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Helpers for components shown inside an applet.
 */
public class AppletUtil {
	/**
	 * Gets the frame holding a component (the browser's frame of an applet)
	 * @param comp
	 * @return the frame, or null when the component has none
	 */
	public static Frame getParentFrame(Component comp) {
		return (Frame)SwingUtilities.getAncestorOfClass(Frame.class, comp);
	}
}
