/*
 * Mirror of ColorChangeListener for one-color mode: puts the one-color chooser's color into the
 * gradient pane as start color, stores the effect, repaints the preview and copies the color into
 * the two-color start chooser.
 */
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
    owner.gradientPane.setStartColor(owner.oneColorChooser.getColor());

    FillEffectDialog.setEffectOf(owner.dialog, owner.gradientPane.getEffect());
    FillEffectDialog.getPreviewPane(owner.dialog).repaint();

    owner.twoColorFcChooser.setColor(owner.oneColorChooser.getColor());
  }

}
