/*
 * Whenever the gradient style panel fires an action, has the controller pick the first color mode,
 * direction or style for any that is still unselected.
 */
package com.tf.xcom.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GradientResetListener implements ActionListener {
	
	final GradientPaneController controller;
	
	@SuppressWarnings("synthetic-access")
	GradientResetListener(GradientPaneController controller) {
		this.controller = controller;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		GradientPaneController.ensureSelection(controller);
	}
}
