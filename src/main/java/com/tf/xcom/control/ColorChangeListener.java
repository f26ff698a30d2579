/*
 * Reacts to either two-color chooser. It copies both colors into the gradient pane as start and
 * end, stores the resulting effect in the dialog, repaints the preview and keeps the one-color
 * chooser in step.
 */
package com.tf.xcom.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ColorChangeListener implements ItemListener {

    final FillEffectDialog dialog;
    final GradientPaneController owner;

    ColorChangeListener(GradientPaneController owner, FillEffectDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        owner.gradientPane.setStartColor(owner.twoColorFcChooser.getColor());
        owner.gradientPane.setEndColor(owner.twoColorBcChooser.getColor());

        FillEffectDialog.setEffectOf(owner.dialog, owner.gradientPane.getEffect());
        FillEffectDialog.getPreviewPane(owner.dialog).repaint();
        
        // ValueItemListener copies the other way, so the one-color chooser and the two-color start
        // chooser keep the same color.
        owner.oneColorChooser.setColor(owner.twoColorFcChooser.getColor());
    }

}
