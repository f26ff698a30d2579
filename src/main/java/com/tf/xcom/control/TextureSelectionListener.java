/*
 * Handles clicks on texture preview buttons by passing the current selection and the clicked
 * button's index to selectButtonAt.
 */
package com.tf.xcom.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextureSelectionListener implements ActionListener {
	final TextureButtonPane pane;
	
	@SuppressWarnings("synthetic-access")
	private TextureSelectionListener(TextureButtonPane pane) {
		this.pane = pane;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@SuppressWarnings("synthetic-access")
	public void actionPerformed(ActionEvent e) {
		// parseInt requires each button's action command to be its decimal index, and the event
		// source must be a TexturePreviewPanel.
		TextureButtonPane.selectButtonAt(pane, TextureButtonPane.getSelectedIndex(pane), Integer.parseInt(e.getActionCommand()));
		((TexturePreviewPanel) e.getSource()).setFocusable(true);
	}

	TextureSelectionListener(TextureButtonPane pane, ConstructorTag tag) {
		this(pane);
	}
}
