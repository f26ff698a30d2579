/*
 * On a pattern button's action, moves the pattern panel's selection from its current index to the
 * button's index. It uses selectSwatchOf, the same call the arrow keys use.
 */
package com.tf.xcom.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabSelectionListener implements ActionListener {

  //=================================================================
  //  Member Variables

  final PatternPanel owner;

  //=================================================================
  //  Constructor

  private TabSelectionListener(PatternPanel owner) {
    this.owner = owner;
  }

  TabSelectionListener(PatternPanel owner, InnerAccessTag tag) {
    this(owner);
  }

  //=================================================================
  //  Event Listener

  public void actionPerformed(ActionEvent event) {

    // The source must be a PatternButton, or the cast throws.
    PatternButton source = (PatternButton) event.getSource();
    owner.selectSwatchOf(owner, owner.getSelectedIndex(owner), source.getIndex());
  }
}
