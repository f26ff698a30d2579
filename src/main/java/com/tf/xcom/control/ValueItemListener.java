package com.tf.xcom.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ValueItemListener implements ItemListener {

  final FillEffectDialog dialog;
  final GradientPaneController owner;

  ValueItemListener(GradientPaneController owner, FillEffectDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  public void itemStateChanged(ItemEvent e) {
    owner.stylePanel.setStartColor(owner.selector.getSelectedColor());

    FillEffectDialog.setEffectOf(owner.dialog, owner.stylePanel.getEffect());
    FillEffectDialog.getPreviewPane(owner.dialog).repaint();

    owner.startChooser.setSelectedColor(owner.selector.getSelectedColor());
  }

}
