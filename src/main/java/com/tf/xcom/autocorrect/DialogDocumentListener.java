/*
 * Calls the dialog's refreshState after every insertion or removal in the key and value fields.
 * This keeps the Add/Replace label, the Add button state and the table scroll in step with the
 * typed text. The dialog detaches this listener while it fills the fields from a selected row,
 * because refreshState clears the table selection.
 */
package com.tf.xcom.autocorrect;

import javax.swing.event.DocumentEvent;

/**
 * The document listener class for the AutoCorrect Options dialog<br>
 */
class DialogDocumentListener implements javax.swing.event.DocumentListener {

	final AutoCorrectDialog dialog;

	private DialogDocumentListener(AutoCorrectDialog dialog) {
		super();
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent e) {
		AutoCorrectDialog.refreshFromDocument(this.dialog);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent e) {
		AutoCorrectDialog.refreshFromDocument(this.dialog);
	}

	/**
	 * The tag is not used; it only selects this package-visible constructor.
	 */
	DialogDocumentListener(AutoCorrectDialog dialog, EscapeKeyAction tag) {
		this(dialog);
	}
}
