/*
 * Applies the effect of a clicked FillEffectHolder to the dialog and refreshes the preview; an
 * action whose command is "selected" also clicks the OK button, so one action both picks and
 * confirms the effect.
 */
package com.tf.xcom.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectButtonListener implements ActionListener {
	
	final FillEffectDialog dialog;
	
	@SuppressWarnings("synthetic-access")
	private SelectButtonListener(FillEffectDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @param e
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@SuppressWarnings("synthetic-access")
	public void actionPerformed(ActionEvent e) {
		FillEffectHolder holder = (FillEffectHolder) e.getSource();
		FillEffectDialog.setEffectOf(dialog, holder.getEffect());
		FillEffectDialog.getPreviewPane(dialog).repaint();
		String command = e.getActionCommand();
		// The null check lets events that carry no command just select the effect.
		if (command != null && command.equals("selected")) {
			FillEffectDialog.getOkButton(dialog).doClick();
		}
	}

	SelectButtonListener(FillEffectDialog dialog, ConstructorTag tag) {
		this(dialog);
	}
}
