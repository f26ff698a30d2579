package com.tf.common.control;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The face of a {@link TFColorChooser}. A click opens the chooser panel, or in picker mode
 * applies the current colour again. It shows the icon of the chooser's action.
 */
public abstract class PreviewPanel extends JButton {

  private static final long serialVersionUID = -1409766326372606338L;

  protected final ColorChooserUI ui;

  protected PreviewPanel(ColorChooserUI ui) {
    this.ui = ui;
    TFColorChooser chooser = ui.colorChooser;
    if (chooser.action != null) {
      setIcon((Icon) chooser.action.getValue(Action.SMALL_ICON));
    }
    addActionListener(e -> {
      if (chooser.pickerMode) {
        chooser.fireColorPicked();
      } else {
        ui.showPopup();
      }
    });
  }
}
