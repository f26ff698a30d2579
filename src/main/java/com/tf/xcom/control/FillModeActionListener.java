/*
 * Switches the gradient tab's card panel when a color-mode button fires and copies the matching
 * chooser values into the gradient style panel. It then publishes the panel's effect to the
 * dialog, repaints the preview and makes sure a direction and style are selected.
 */
package com.tf.xcom.control;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * controls fill mode area, 
 * 
 */
class FillModeActionListener implements ActionListener {

    final FillEffectDialog dialog;
	final CardLayout cardLayout;
	final JPanel cardPanel;
	final GradientPaneController controller;

	FillModeActionListener(GradientPaneController gradientPaneController, FillEffectDialog inDialog, CardLayout inCardLayout, JPanel inCardPanel) {
	    this.controller = gradientPaneController;
	    this.dialog = inDialog;
		cardLayout = inCardLayout;
		cardPanel = inCardPanel;
	}

	public void actionPerformed(ActionEvent e) {

		String command = e.getActionCommand();

		if (command.equals("oneColor")) {
			// One color shows the second card (first, then next) and two colors the second-to-last
			// (last, then previous); with four cards these are the second and third.
			cardLayout.first(cardPanel);
			cardLayout.next(cardPanel);
			controller.gradientPane.setStyle(1);
			controller.gradientPane.setStartColor(controller.oneColorChooser.getColor());
			// The slider value over 50, so 25 gives a transparency of 0.5.
			controller.gradientPane.setTransparency(controller.oneColorSlider.getValue() / 50.0f);
		} else if (command.equals("twoColor")) {
			cardLayout.last(cardPanel);
			cardLayout.previous(cardPanel);
			controller.gradientPane.setStyle(2);
			controller.gradientPane.setStartColor(controller.twoColorFcChooser.getColor());
			controller.gradientPane.setEndColor(controller.twoColorBcChooser.getColor());
		} else if (command.equals("preset")) {
			cardLayout.last(cardPanel);
			controller.gradientPane.setStyle(0);
		} else {
			// An unknown command only prints a message; the effect is still published and the
			// preview repainted.
			System.out.println("TFFillEffectDialog... ?? invalid action command...");
		}

		FillEffectDialog.setEffectOf(controller.dialog, controller.gradientPane.getEffect());
		FillEffectDialog.getPreviewPane(controller.dialog).repaint();
		GradientPaneController.ensureSelection(controller);
	}
}
