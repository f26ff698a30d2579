/*
 * When the dialog's tab selection changes, makes the selected tab's pane effect the dialog's
 * current effect and repaints the preview.
 */
package com.tf.xcom.control;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SelectionChangeListener implements ChangeListener {
	final FillEffectDialog dialog;
	
	@SuppressWarnings("synthetic-access")
	SelectionChangeListener(FillEffectDialog dialog) {
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	@SuppressWarnings("synthetic-access")
	public void stateChanged(ChangeEvent e) {
		int index = FillEffectDialog.getTabs(dialog).getSelectedIndex();

		// A negative index means no tab is selected and cannot address the panes array, so the
		// event is ignored.
		if (index < 0) {
			return;
		}

		FillEffectDialog.setEffectOf(dialog, FillEffectDialog.getPanes(dialog)[index].getEffect());
		FillEffectDialog.getPreviewPane(dialog).repaint();
	}
}
