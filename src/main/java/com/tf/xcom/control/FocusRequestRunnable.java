/*
 * Runnable that, when run, asks the dialog's tab component for keyboard focus.
 */
package com.tf.xcom.control;

class FocusRequestRunnable implements Runnable {
	final FillEffectDialog dialog;
	
	@SuppressWarnings("synthetic-access")
	FocusRequestRunnable(FillEffectDialog dialog) {
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@SuppressWarnings("synthetic-access")
	public void run() {
		FillEffectDialog.getTabs(dialog).requestFocus();
	}
}
