/*
 * Opens the WebImg dialog and keeps one holder, and so one dialog, per top-level window, so
 * repeated calls for the same window reuse the same dialog. The static show method resolves a
 * component to its root window, or to an applet's parent frame, and falls back to a shared Frame.
 * It then looks up or creates the holder in a synchronized map and asks it to show its dialog. The
 * dialog itself is built on the holder's first show and kept after that.
 */
package com.tf.xcom.addon;

import com.tf.common.swing.AppletUtil;
import com.tf.common.util.PlatformUtil;
import com.tf.xcom.addon.event.WebImgListener;
import com.tf.xcom.addon.webimg.WebImgDialog;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Keeps one WebImg dialog per root window.
 */
public class WindowHolder {
	// ============================================================================
	// fields/variables
	// ============================================================================
	private final WebImgListener listener;
	
	private final Window owner;
	private WebImgDialog dialog = null;
	
	// ============================================================================
	// private methods
	// ============================================================================
	private WindowHolder (Component parent, WebImgListener listener) {
		// show passes only the resolved root, the applet's frame or the default Frame here, so the
		// cast relies on that resolution.
		this.owner = (Window)parent;
		this.listener = listener;
	}
	
	private final void showDialog() {
		boolean isModal = true;
		
        // On the platform flagged by PlatformUtil the dialog opens modeless; elsewhere it is
        // modal, so setVisible blocks the caller until the dialog is hidden.
        if(PlatformUtil.isSpecialPlatform()) {
        	isModal = false;
        }
		
		if (this.dialog == null) {
			// Only a Frame owner is passed on; any other Window becomes null, and WebImgDialog
			// then takes its owner frame from the dialog's own owner.
			dialog = new WebImgDialog(owner instanceof Frame ? (Frame)owner : null, isModal, listener, true);
		}
		// Runs on every show, so a reused dialog is centred on its owner again each time.
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}
	
	// ============================================================================
	// statics
	// ============================================================================
	/**
	 * storage
	 */
	static public Map instances = null;
	static public Frame defaultFrame = null;
	
	static public final void show(Component parent, WebImgListener listener) {
		if (instances == null) {
			instances = Collections.synchronizedMap(new HashMap());
		}
		
		if (defaultFrame == null) {
			defaultFrame = new Frame();
		}
		
		// find window
		if (parent != null) {
			// getRoot maps any nested component to its top-level container, so all components of
			// one window share a holder.
			parent = SwingUtilities.getRoot(parent);
		}
		
		// applet case.
		if (parent instanceof Applet) {
			parent = AppletUtil.getParentFrame(parent);
		}
		
		// A null parent, or an applet for which no frame is found, falls back to the one shared
		// default Frame, so all such callers share one dialog.
		if (parent == null) {
			parent = defaultFrame;
		}
		
		// get holder
		WindowHolder holder = (WindowHolder)instances.get(parent);
		// A holder keeps the listener from the call that created it; a listener passed in a later
		// call for the same window is not added.
		if (holder == null) {
			holder = new WindowHolder(parent, listener);
			instances.put(parent, holder);
		}
		
		// open dialog
		holder.showDialog();
	}
}
