package com.tf.common.control;

import javax.swing.JTextField;

/**
 * The suite's text field.
 */
public class TFTextField extends JTextField {

	private static final long serialVersionUID = 1L;
}
