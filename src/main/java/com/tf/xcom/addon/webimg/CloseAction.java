/*
 * Swing action that hides the WebImg dialog; WebImgDialog binds it to the Escape key through its
 * root pane's input and action maps.
 */
package com.tf.xcom.addon.webimg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes dialog
 */
class CloseAction extends AbstractAction {
	// ============================================================================
	// constructors
	// ============================================================================
	/**
	 * @param dialog
	 */
	CloseAction(WebImgDialog dialog) {
		super();
		this.dialog = dialog;
	}

	// ============================================================================
	// public/protected methods
	// ============================================================================
	/* (non-Javadoc)
	 * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// WebImgDialog overrides dispose to only call setVisible(false), so this hides the dialog
		// and its search state stays in place for the next show.
		dialog.dispose();
	}

	// ============================================================================
	// statics
	// ============================================================================
	/** owner dialog */
	final WebImgDialog dialog;
}
