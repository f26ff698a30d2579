package com.tf.xcom.autocorrect;

import com.tf.common.font.FontUtil;

import java.awt.Font;

/**
 * <p>Renders a cell in the AutoCorrect options dialog, accounting for wrapped text
 */
class AutoCorrectTableCellRenderer extends javax.swing.table.DefaultTableCellRenderer {

    private static final long serialVersionUID = -1599580402670574342L;

    private javax.swing.JLabel textLabel;

    final AutoCorrectDialog dialog;

    /**
     * <p>Creates the text label and sets its font
     * 
     * @param dialog
     */
    private AutoCorrectTableCellRenderer( AutoCorrectDialog dialog ){
        super();
        this.dialog = dialog;
        textLabel = new TableHeaderLabel(this);
        textLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        Font font = javax.swing.UIManager.getFont("Table.font");
        textLabel.setFont(FontUtil.getFont(font.getName(), java.awt.Font.PLAIN,
                font.getSize()));
    }

    /**
     * <p>Ensures that wrapped cells show all text with line breaks in addition to the default behavior
     */
    public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        switch(col) {
            case 0: // the left cells are wrapped at line breaks
                textLabel.setText("<html>"
                        + value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replaceAll("\\n", "<br>")
                        + "</html>");
                break;
            case 1:
                textLabel.setText(value.toString());
                break;
        }

        java.awt.Color bg = isSelected ? table.getSelectionBackground() : table
                .getBackground();

        if (table != null) {
            textLabel.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            textLabel.setBackground(bg);
            textLabel.setOpaque(true);
        }

        return textLabel;
    }

    AutoCorrectTableCellRenderer(AutoCorrectDialog dialog, EscapeKeyAction tag) {
        this(dialog);
    }

}
