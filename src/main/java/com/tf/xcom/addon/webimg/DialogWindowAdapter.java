/*
 * Bridges AWT window events on the WebImg dialog to its listener callbacks: opened, closing and
 * closed each call the matching fire method on the dialog. That method passes an InsertEvent
 * without image data to every registered listener.
 */
package com.tf.xcom.addon.webimg;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window events to the dialog's listeners.
 */
class DialogWindowAdapter extends WindowAdapter {
	// ============================================================================
	// fields/variables
	// ============================================================================
	/** owner dialog */
	final WebImgDialog dialog;
	
	// ============================================================================
	// constructors
	// ============================================================================
	DialogWindowAdapter(WebImgDialog dialog) {
		this.dialog = dialog;
	}
	
	// ============================================================================
	// public/protected methods
	// ============================================================================

	/* (non-Javadoc)
	 * @see java.awt.event.WindowAdapter#windowOpened(java.awt.event.WindowEvent)
	 */
	public void windowOpened(WindowEvent event) {
		// AWT sends windowOpened only the first time a window becomes visible, so reshowing the
		// cached dialog does not fire onOpen again.
		dialog.fireOpen();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowAdapter#windowClosed(java.awt.event.WindowEvent)
	 */
	public void windowClosed(WindowEvent event) {
		// windowClosed comes only when the window is really disposed; WebImgDialog's HIDE_ON_CLOSE
		// default and its dispose override both just hide it.
		dialog.fireClose();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
	 */
	public void windowClosing(WindowEvent event) {
		// Sent when the user asks to close the window, before JDialog applies the HIDE_ON_CLOSE
		// default operation.
		dialog.fireClosing();
	}
}
