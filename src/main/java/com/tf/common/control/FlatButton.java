package com.tf.common.control;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

/**
 * A toggle button without a face of its own: it draws a frame only when selected or under the
 * mouse.
 */
public class FlatButton extends JToggleButton {

  private static final long serialVersionUID = -6557102331264006245L;

  public FlatButton() {
    this(null);
  }

  public FlatButton(String text) {
    super(text);
    setContentAreaFilled(false);
    setFocusPainted(false);
    setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
  }

  protected void paintBorder(Graphics g) {
    ButtonModel model = getModel();
    if (model.isSelected() || model.isRollover()) {
      g.setColor(model.isSelected() ? Color.darkGray : Color.gray);
      g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }
  }
}
