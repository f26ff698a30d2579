package com.tf.common.control;

/**
 * Tooltips of the chooser panels' option buttons.
 */
public class ColorChooserTips {

  /** "Patterned Lines..." */
  public static final String PATTERNED_LINE_TIP =
      ColorChooserPanel.RESOURCES.getString("colorChooser.patternedLineTip");

  /** "Fill Effects..." */
  public static final String FILL_EFFECT_TIP =
      ColorChooserPanel.RESOURCES.getString("colorChooser.fillEffectTip");

  /** "Background" */
  public static final String BACKGROUND_TIP =
      ColorChooserPanel.RESOURCES.getString("colorChooser.backgroundTip");
}
