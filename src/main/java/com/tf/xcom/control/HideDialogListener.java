/*
 * Reacts to a dialog button by storing result code 1 on the owning FillEffectDialog through its
 * static setResult accessor, then hides that dialog.
 */
package com.tf.xcom.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener implements ActionListener {
	final FillEffectDialog dialog;
	
	@SuppressWarnings("synthetic-access")
	HideDialogListener(FillEffectDialog dialog) {
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		FillEffectDialog.setResult(this.dialog, 1);
		this.dialog.setVisible(false);
	}
}
