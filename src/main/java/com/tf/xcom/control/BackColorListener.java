/*
 * Reacts to the pattern tab's background colour chooser. The picked colour becomes the pattern's
 * end colour, the pattern panel's rebuilt effect becomes the dialog's current effect, and the
 * preview is repainted to show it.
 */
package com.tf.xcom.control;

import com.tf.common.control.TFColorChooser;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BackColorListener implements ItemListener {

	final FillEffectDialog owner;
	final PatternPaneController controller;


	BackColorListener(PatternPaneController controller, FillEffectDialog dialog) {
		this.controller = controller;
		owner = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		TFColorChooser chooser = (TFColorChooser) e.getSource();
		controller.patternPanel.setEndColor(chooser.getColor());

		FillEffectDialog.setEffectOf(controller.owner, controller.patternPanel.getEffect());
		FillEffectDialog.getPreviewPane(controller.owner).repaint();
	}

}
