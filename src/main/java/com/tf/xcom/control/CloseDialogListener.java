/*
 * Closes the fill effect dialog with a result of 0.
 */
package com.tf.xcom.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogListener implements ActionListener {

  //=================================================================
  //  Member Variables

  final FillEffectDialog dialog;

  //=================================================================
  //  Constructor

  CloseDialogListener(FillEffectDialog dialog) {
    this.dialog = dialog;
  }

  //=================================================================
  //  Event Listener

  public void actionPerformed(ActionEvent event) {

    // The result is set before hiding. If the dialog is modal, the caller blocked in
    // setVisible(true) resumes once it hides and reads this value.
    FillEffectDialog.setResult(dialog, 0);
    dialog.setVisible(false);
  }
}
