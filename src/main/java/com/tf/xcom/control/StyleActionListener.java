/*
 * Handles a direction button. Its action command names the direction, which is parsed to a code
 * and given to the gradient pane. The resulting effect is stored in the dialog and the preview
 * repainted, and only then is ensureSelection called.
 */
package com.tf.xcom.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StyleActionListener implements ActionListener {

    final FillEffectDialog dialog;
    final GradientPaneController owner;

    StyleActionListener(GradientPaneController owner, FillEffectDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        owner.gradientPane.setDirection(GradientEffect.parseDirection(command));

        FillEffectDialog.setEffectOf(owner.dialog, owner.gradientPane.getEffect());
        FillEffectDialog.getPreviewPane(owner.dialog).repaint();
        GradientPaneController.ensureSelection(owner);
    }

}
