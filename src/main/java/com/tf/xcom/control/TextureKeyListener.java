/*
 * Moves the texture selection with the arrow keys over twelve buttons laid out four per row, so Up
 * and Down step by four and Left and Right by one. A move that would leave the range 0 to 11 is
 * ignored and the selection stays where it was. Enter fires the pane's change for the selection
 * (the dialog's default button then confirms it).
 */
package com.tf.xcom.control;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class TextureKeyListener implements KeyListener {
    final TextureButtonPane pane;
    
    @SuppressWarnings("synthetic-access")
    private TextureKeyListener(TextureButtonPane pane) {
        this.pane = pane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    @SuppressWarnings("synthetic-access")
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_UP) {
            // Example: from index 6, Up selects 2; from index 2 the result -2 is ignored.
            int index = TextureButtonPane.getSelectedIndex(this.pane) - 4;
            if (index >= 0) {
                TextureButtonPane.selectButtonAt(this.pane, TextureButtonPane.getSelectedIndex(this.pane), index);
            }
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
            // With no selection yet (a negative index), Down and Right start from 0, so Down
            // selects 4 and Right selects 1; Up and Left from no selection give a negative index
            // and do nothing.
            if (TextureButtonPane.getSelectedIndex(this.pane) < 0) {
                TextureButtonPane.setSelectedIndex(this.pane, 0);
            }

            int index = TextureButtonPane.getSelectedIndex(this.pane) + 4;
            // Example: from index 9, the result 13 is past the twelfth button and the key is
            // ignored.
            if (index < 12) {
                TextureButtonPane.selectButtonAt(this.pane, TextureButtonPane.getSelectedIndex(this.pane), index);
            }

        } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
            // Left does not stop at a row edge: from index 4 it selects 3, the last button of the
            // row above, and Right likewise wraps forward.
            int index = TextureButtonPane.getSelectedIndex(this.pane) - 1;
            if (index >= 0) {
                TextureButtonPane.selectButtonAt(this.pane, TextureButtonPane.getSelectedIndex(this.pane), index);
            }

        } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (TextureButtonPane.getSelectedIndex(this.pane) < 0) {
                TextureButtonPane.setSelectedIndex(this.pane, 0);
            }

            int index = TextureButtonPane.getSelectedIndex(this.pane) + 1;
            if (index < 12) {
                TextureButtonPane.selectButtonAt(this.pane, TextureButtonPane.getSelectedIndex(this.pane), index);
            }

        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            TextureButtonPane.fireChange(this.pane);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e) {
    }

    TextureKeyListener(TextureButtonPane pane, ConstructorTag tag) {
        this(pane);
    }
}
