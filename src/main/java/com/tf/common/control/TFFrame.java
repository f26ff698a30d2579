package com.tf.common.control;

import javax.swing.JFrame;

/**
 * The frame of the suite's windows.
 */
public class TFFrame extends JFrame {

  private static final long serialVersionUID = 2874061338263394571L;

  public TFFrame(String title) {
    super(title);
  }
}
