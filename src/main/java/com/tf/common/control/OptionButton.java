package com.tf.common.control;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.SwingConstants;

/**
 * A flat toggle button of a chooser's option rows.
 */
public class OptionButton extends FlatButton {

  private static final long serialVersionUID = -2675929081081612817L;

  public OptionButton() {
    super();
  }

  public OptionButton(String text) {
    super(text);
  }

  /** Whether the button stretches over its whole row, its text on the left. */
  public void setWide(boolean wide) {
    setHorizontalAlignment(wide ? SwingConstants.LEADING : SwingConstants.CENTER);
    setAlignmentX(Component.LEFT_ALIGNMENT);
    setMaximumSize(wide ? new Dimension(Short.MAX_VALUE, getPreferredSize().height) : null);
  }
}
