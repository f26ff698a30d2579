/*
 * Mouse handler for the search pane's licence links. It shows a hand cursor on the whole dialog
 * while the pointer enters or presses a link. On a click it opens the matching URL, held in
 * WebImgDialog's static fields, in the system browser. On exit it restores either the wait cursor
 * or the default cursor, depending on the dialog's busy flag.
 */
package com.tf.xcom.addon.webimg;

import com.tf.common.util.TFSystemUtil;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Listener for Text and Hyper-links
 */
class LinkMouseListener implements MouseListener {
	// ============================================================================
	// constructors
	// ============================================================================
	/**
	 * Constructor
	 */
	LinkMouseListener(SearchPane panel) {
		this.panel = panel;
	}

	// ============================================================================
	// public/protected methods
	// ============================================================================
	/*
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent evt) {
		// The cursor is set on the dialog rather than on the link, so while over a link it also
		// replaces any wait cursor set by startBusy.
		SearchPane.getDialog(panel).setCursor(new Cursor(Cursor.HAND_CURSOR));

		try {
			if (evt.getSource() == SearchPane.getLicenseLink(panel)) {
				// licenseUrl is read from a system property that has no default, so it can be
				// null; createLicenseUrl falls back to a built-in address.
				TFSystemUtil.browse(WebImgDialog.licenseUrl);					
			}else if(evt.getSource() == SearchPane.getCreateLicenseLink(panel)) {
				TFSystemUtil.browse(WebImgDialog.createLicenseUrl);
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		SearchPane.getDialog(panel).setCursor(new Cursor(Cursor.HAND_CURSOR));

	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {

	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
		SearchPane.getDialog(panel).setCursor(new Cursor(Cursor.HAND_CURSOR));

	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		// Checking isBusy keeps a running search's wait cursor: leaving a link mid-search restores
		// WAIT_CURSOR rather than DEFAULT_CURSOR.
		if (SearchPane.getDialog(panel).isBusy()) {
			SearchPane.getDialog(panel).setCursor(new Cursor(Cursor.WAIT_CURSOR));
		} else {
			SearchPane.getDialog(panel).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	// ============================================================================
	// statics
	// ============================================================================
	/** reference panel */
	final SearchPane panel;
}
