/*
 * Routes action events from the search pane's controls, matching each event source by identity
 * against the pane's own components. An edited search box entry is handed to the pane's
 * addSearchText. The Go button looks the selected text up as a tag and applies it only when a tag
 * is found. The derivative checkbox switches whether the share-alike checkbox can be used.
 */
package com.tf.xcom.addon.webimg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for ComboBox with ActionEvent
 */
class ComboActionListener implements ActionListener {
	// ============================================================================
	// constructors
	// ============================================================================
	/**
	 * Constructor
	 */
	ComboActionListener(SearchPane panel) {
		this.panel = panel;
	}

	// ============================================================================
	// public/protected methods
	// ============================================================================
	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
		// text box 
		if (evt.getSource() == SearchPane.getSearchBox(panel) && evt.getActionCommand().equals("comboBoxEdited")) {
			
			// comboBoxEdited is the command a JComboBox fires when its editor commits text, so
			// this branch runs when typed text is confirmed in the editable box.
			String value = (String)SearchPane.getSearchBox(panel).getSelectedItem();
			panel.addSearchText(value);

		} else if (evt.getSource() == SearchPane.getGoButton(panel)) {
			// go button
			final String value = (String)SearchPane.getSearchBox(panel).getSelectedItem();
			
			// lookup tag
			if(SearchPane.lookupTag(panel, value) != null) {
				// apply tag
				SearchPane.applyTag(panel, SearchPane.lookupTag(panel, value));
			}
			
		} else if(evt.getSource() == SearchPane.getDerivativeCheckBox(panel)) {
			// Share-alike can only be changed while derivatives are allowed; unticking derivative
			// disables the share-alike box but leaves its selection as it was.
			SearchPane.getShareAlikeCheckBox(panel).setEnabled(SearchPane.getDerivativeCheckBox(panel).isSelected());
		}
	}

	// ============================================================================
	// statics
	// ============================================================================
	/** reference panel */
	final SearchPane panel;
}
