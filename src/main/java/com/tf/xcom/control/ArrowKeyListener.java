/*
 * Moves the pattern panel's selection with the arrow keys over indices 2 to 49, eight per row. Up
 * and left move only if the target stays at 2 or above. Down and right first lift an index below 2
 * to 2, then move only if the target stays at 49 or below.
 */
package com.tf.xcom.control;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ArrowKeyListener implements KeyListener {

  //=================================================================
  //  Member Variables

  final PatternPanel owner;

  //=================================================================
  //  Constructor

  private ArrowKeyListener(PatternPanel owner) {
    this.owner = owner;
  }

  ArrowKeyListener(PatternPanel owner, InnerAccessTag tag) {
    this(owner);
  }

  //=================================================================
  //  Event Listener

  public void keyPressed(KeyEvent event) {

    if (event.getKeyCode() == KeyEvent.VK_UP) {
      // From 10, up gives 2 and moves. From 9, it gives 1 and is ignored.
      int i = owner.getSelectedIndex(owner) - 8;
      if (i >= 2)
        owner.selectSwatchOf(owner, owner.getSelectedIndex(owner), i);
    } else if (event.getKeyCode() == KeyEvent.VK_DOWN) {
      // An index below 2 is treated as no selection, so from 0, down assigns 2 and then moves to
      // 10.
      if (owner.getSelectedIndex(owner) < 2)
        owner.assignIndex(owner, 2);
      int i = owner.getSelectedIndex(owner) + 8;
      if (i <= 49)
        owner.selectSwatchOf(owner, owner.getSelectedIndex(owner), i);
    } else if (event.getKeyCode() == KeyEvent.VK_LEFT) {
      int i = owner.getSelectedIndex(owner) - 1;
      if (i >= 2)
        owner.selectSwatchOf(owner, owner.getSelectedIndex(owner), i);
    } else if (event.getKeyCode() == KeyEvent.VK_RIGHT) {
      if (owner.getSelectedIndex(owner) < 2)
        owner.assignIndex(owner, 2);
      int i = owner.getSelectedIndex(owner) + 1;
      // From 49, right gives 50 and is ignored.
      if (i <= 49)
        owner.selectSwatchOf(owner, owner.getSelectedIndex(owner), i);
    }
  }
  public void keyReleased(KeyEvent event) {
  }
  public void keyTyped(KeyEvent event) {
  }
}
