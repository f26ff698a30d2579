/*
 * Handles the result popup menu's items. The link item opens the action command in the system
 * browser; any other item passes the command to the menu's viewer through openUrl. In both
 * branches the action command is used as the URL string.
 */
package com.tf.xcom.addon.webimg;

import com.tf.common.util.TFSystemUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Listener for Go with ActionEvent
 */
class LinkActionListener implements ActionListener {
	// ============================================================================
	// constructors
	// ============================================================================
	LinkActionListener(ResultPopupMenu menu) {
		super();
		this.menu = menu;
	}

	// ============================================================================
	// public/protected methods
	// ============================================================================

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ResultPopupMenu.getLinkItem(menu)) {
			try {
				// Malformed URLs and browser launch failures are only printed, and the menu stays
				// as it was.
				TFSystemUtil.browse(e.getActionCommand());
			} catch (MalformedURLException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}else{
			// Every source other than the link item takes this branch.
			menu.viewer.openUrl(e.getActionCommand());
		}
		
	}

	// ============================================================================
	// statics
	// ============================================================================
	/** owner */
	final ResultPopupMenu menu;
}
