package com.tf.common.control.laf;

import javax.swing.UIManager;

/**
 * The theme the look and feel draws with.
 */
public class TFTheme {

  /** 30 for the Windows look and feel, 0 for any other. */
  public static int getThemeType() {
    return "Windows".equals(UIManager.getLookAndFeel().getID()) ? 30 : 0;
  }
}
