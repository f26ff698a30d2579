package com.tf.xcom.control;

import java.awt.Color;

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
    int value = owner.oneColorSlider.getValue();

    owner.gradientPane.setTransparency((float) value / 50.0f);
    owner.gradientPane.setEndColor((Color) null);

    FillEffectDialog.setEffectOf(owner.dialog, owner.gradientPane.getEffect());
    FillEffectDialog.getPreviewPane(owner.dialog).repaint();
  }

}
