package com.tf.common.control;

/**
 * The face of a plain {@link TFColorChooser}.
 */
public class DefaultPreviewPanel extends ColorPreview {

  private static final long serialVersionUID = 2433416806216426449L;

  public DefaultPreviewPanel(ColorChooserUI ui) {
    super(ui);
  }
}
