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
    int value = owner.slider.getValue();

    owner.stylePanel.setTransparency((float) value / 50.0f);
    owner.stylePanel.setEndColor((Color) null);

    FillEffectDialog.setEffectOf(owner.dialog, owner.stylePanel.getEffect());
    FillEffectDialog.getPreviewPane(owner.dialog).repaint();
  }

}
