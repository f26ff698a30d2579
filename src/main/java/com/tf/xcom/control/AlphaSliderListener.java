/*
 * Turns slider moves into the gradient pane's transparency, clears its end color, stores the
 * pane's effect in the dialog and repaints the preview.
 */
package com.tf.xcom.control;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AlphaSliderListener implements ChangeListener {

  final FillEffectDialog dialog;
  final GradientPaneController owner;

  AlphaSliderListener(GradientPaneController owner, FillEffectDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  public void stateChanged(ChangeEvent e) {
    // The slider value is divided by 50, so a value of 25 gives a transparency of 0.5.
    owner.gradientPane.setTransparency(owner.oneColorSlider.getValue() / 50.0f);
    owner.gradientPane.setEndColor(null);

    FillEffectDialog.setEffectOf(owner.dialog, owner.gradientPane.getEffect());
    FillEffectDialog.getPreviewPane(owner.dialog).repaint();
  }

}
