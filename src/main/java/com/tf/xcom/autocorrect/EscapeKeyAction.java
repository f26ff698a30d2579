package com.tf.xcom.autocorrect;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <p>Action bound to the Escape key that closes the AutoCorrect Options dialog
 */
class EscapeKeyAction extends AbstractAction {
    
    private static final long serialVersionUID = 1995251555663023737L;
    
    final AutoCorrectDialog dialog;

    EscapeKeyAction(AutoCorrectDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {        
        AutoCorrectDialog.closeFromEscape(this.dialog);
    }
}
