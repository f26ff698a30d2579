package com.tf.common.control;

/**
 * Tooltips of the chooser panels' option buttons.
 */
public class q {

  /** "Patterned Lines..." */
  public static final String w = xd.i.getString("colorChooser.patternedLineTip");

  /** "Fill Effects..." */
  public static final String x = xd.i.getString("colorChooser.fillEffectTip");

  /** "Background" */
  public static final String B = xd.i.getString("colorChooser.backgroundTip");
}
