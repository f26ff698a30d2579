package com.tf.xcom.autocorrect;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
  * For the text fields that cut off entry after they reach a limit of characters.
  */
class LimitedLengthDocument extends PlainDocument {

  // Member Variables
  private static final long serialVersionUID = -674421406994224156L;

  final DialogTextField owner;

  //=================================================================
  //  Constructor

  LimitedLengthDocument(DialogTextField owner) {
    this.owner = owner;
  }

  //=================================================================
  //  Modifier Methods

  /**
    * Inserts only as many characters as the owner's limit still allows.
    */
  public void insertString(int offset, String text, AttributeSet attr)
      throws BadLocationException {

    if (text == null) {
      return;
    }
    int numberLeft = DialogTextField.getLimit(owner) - owner.getText().length();
    if (numberLeft > 0) {
      super.insertString(offset, text.substring(0, Math.min(text.length(), numberLeft)), attr);
    }
  }
}
