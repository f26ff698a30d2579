/*
 * Renders list entries by their localized display name when they are LocalizedItem values and by
 * toString otherwise, then hands the text to the default renderer.
 */
package com.tf.xcom.control;

import com.tf.common.i18n.LocalizedItem;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ListNameRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = -7535027801996842237L;

    public Component getListCellRendererComponent(JList list, Object item, int index, boolean isSelected, boolean cellHasFocus) {
        LocalizedItem name = null;
        String value;
        if (item instanceof LocalizedItem) {
            name = (LocalizedItem) item;
            value = name.getDisplayName();
        } else {
            value = item.toString();
        }
        // Only the text changes; selection colors and the focus border still come from
        // DefaultListCellRenderer.
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
