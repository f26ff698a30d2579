package com.tf.common.util;

/**
 * The operating system the program runs on.
 */
public final class PlatformInfo {

  private PlatformInfo() {
  }

  public static boolean isWindows() {
    return System.getProperty("os.name", "").startsWith("Windows");
  }
}
