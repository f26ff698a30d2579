/*
 * Cell label for AutoCorrectTableCellRenderer. On each paint it sets the Graphics font to a
 * FontUtil font built from the look-and-feel "Table.font" name, style and size. It then prepares
 * the graphics through GraphicsUtil before normal label painting.
 */
package com.tf.xcom.autocorrect;

import com.tf.common.awt.GraphicsUtil;
import com.tf.common.font.FontUtil;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Label painted with the table font
 */
class TableHeaderLabel extends JLabel {
    private static final long serialVersionUID = 7037461537998248879L;
    final AutoCorrectTableCellRenderer parent;
    
    TableHeaderLabel(AutoCorrectTableCellRenderer parent) {
        super();
        this.parent = parent;
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    public void paintComponent(Graphics g) {
        
        // Looked up on every paint, so a changed "Table.font" takes effect at the next repaint.
        Font font = UIManager.getFont("Table.font");
        Font f = FontUtil.getFont(font.getName(),
                font.getStyle(), 
                font.getSize());
        g = GraphicsUtil.prepareGraphics(g);
        g.setFont(f);
        super.paintComponent(g);
    }
}
