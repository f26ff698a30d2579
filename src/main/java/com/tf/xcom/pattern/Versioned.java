package com.tf.xcom.pattern;

/**
 * Something that tells the version of its implementation.
 */
public interface Versioned
{
  /**
   * Returns the version string of the implementation.
   */
  public String getVersion ();
}
