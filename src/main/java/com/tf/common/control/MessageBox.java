package com.tf.common.control;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Modal message boxes.
 */
public class MessageBox {

	/**
	 * Shows an information message
	 * @param owner
	 * @param message
	 */
	public static void showMessage(Component owner, String message) {
		JOptionPane.showMessageDialog(owner, message);
	}

	/**
	 * Shows a message
	 * @param owner
	 * @param message
	 * @param title
	 * @param type a JOptionPane message type (0 error, 1 information, 2 warning)
	 */
	public static void showMessage(Component owner, String message, String title, int type) {
		JOptionPane.showMessageDialog(owner, message, title, type);
	}
}
