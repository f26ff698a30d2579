package com.tf.xcom.autocorrect;

import javax.swing.text.Document;

/**
 * <p>Create a special text field for the AutoCorrect Options dialog
 */
class DialogTextField extends javax.swing.JTextField {

    private static final long serialVersionUID = -6393611234386212671L;

    private int limit;

    final AutoCorrectDialog dialog;

    /**
     * Constructs a DialogTextField with the given length limit
     * 
     * @param dialog
     * @param limit the most characters the field takes
     */
    public DialogTextField(AutoCorrectDialog dialog, int limit){
        super();
        this.dialog = dialog;
        this.limit = limit;
    }

    /**
     * <p>Create a default LimitedLengthDocument
     * 
     * @return Document limited by this field's limit
     */
    @Override
    protected Document createDefaultModel() {
        return new LimitedLengthDocument(this);
    }

    /**
     * Package accessor for the length limit of the given field
     * 
     * @param field the text field
     * @return the length limit
     */
    static int getLimit(DialogTextField field) {
        return field.limit;
    }
}
