package com.tf.common.control;

/**
 * A selection panel of buttons.
 */
public class pd extends SelectionPanel {

  private static final long serialVersionUID = 4450931869702127340L;
}
