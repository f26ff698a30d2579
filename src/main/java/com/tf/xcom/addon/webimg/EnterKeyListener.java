/*
 * Handles the Enter key in the editor of the search pane's combo box. It climbs from the text
 * field to the JComboBox that encloses it and, on one platform and look and feel, adds the text to
 * the box. It then looks the text up as a tag and applies the tag when one is found. Other keys,
 * sources that are not text fields, and fields outside a combo box are ignored.
 */
package com.tf.xcom.addon.webimg;

import com.tf.common.swing.TFUIManager;
import com.tf.common.util.PlatformUtil;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Listener for ComboBox with KeyEvent
 */
class EnterKeyListener implements KeyListener {
	// ============================================================================
	// constructors
	// ============================================================================
	EnterKeyListener(SearchPane panel) {
		super();
		this.panel = panel;
	}

	// ============================================================================
	// public/protected methods
	// ============================================================================
	/*
	 * (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {

	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent evt) {

		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			JComboBox comboBox = null;
			JTextField textField = null;
			if (evt.getSource() instanceof JTextField) {
				textField = (JTextField)evt.getSource();
				Container current = textField.getParent();
				// The editor text field sits one or more levels below its JComboBox, so the loop
				// climbs parents until it finds one or reaches the top.
				while (current != null) {
					if (current instanceof JComboBox) {
						comboBox = (JComboBox)current;
						break;
					}
					current = current.getParent();
				}
			}

			// Drops events from a text field that is not inside a combo box, or from a field that
			// has lost focus by the time the key arrives.
			if (comboBox == null || textField == null) {
				return;
			} else if (!textField.hasFocus()) {
				return;
			}

			// update combo box
			if(PlatformUtil.isSpecialPlatform() && TFUIManager.isNativeLookAndFeel()) {
				panel.addSearchText(textField.getText());
			}
			
			// lookup tag
			final String tag = SearchPane.lookupTag(panel, textField.getText());
			if(tag != null) {
				// apply tag
				SearchPane.applyTag(panel, tag);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	// ============================================================================
	// statics
	// ============================================================================
	/** reference panel */
	final SearchPane panel;
}
