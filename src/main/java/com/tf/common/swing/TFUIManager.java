package com.tf.common.swing;

import javax.swing.UIManager;

/**
 * Sets up the look and feel of the suite's windows.
 */
public class TFUIManager {

  private TFUIManager() {
  }

  /**
   * Installs the look and feel named by the system property <code>tfo.laf</code> (a class
   * name), by default the platform's own.
   */
  public static void initialize() {
    try {
      UIManager.setLookAndFeel(System.getProperty("tfo.laf", UIManager.getSystemLookAndFeelClassName()));
    } catch (Exception e) {
      System.err.println("TFUIManager.initialize: " + e);
    }
  }

  /** Whether the look and feel is none of those the Java runtime installs. */
  public static boolean isCustomLookAndFeel() {
    String name = UIManager.getLookAndFeel().getClass().getName();
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getClassName().equals(name)) {
        return false;
      }
    }
    return true;
  }

  /** Whether the look and feel imitates the platform's own. */
  public static boolean isNativeLookAndFeel() {
    return UIManager.getLookAndFeel().isNativeLookAndFeel();
  }
}
