/*
 * Double-click handler on pattern buttons that sets the panel's index to the clicked button's
 * index and reports "selected".
 */
package com.tf.xcom.control;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TabDoubleClickListener extends MouseAdapter {

  //=================================================================
  //  Member Variables

  final PatternPanel owner;

  //=================================================================
  //  Constructor

  private TabDoubleClickListener(PatternPanel owner) {
    super();
    this.owner = owner;
  }

  TabDoubleClickListener(PatternPanel owner, InnerAccessTag tag) {
    this(owner);
  }

  //=================================================================
  //  Event Listener

  public void mouseClicked(MouseEvent event) {

    // Single clicks are ignored here.
    if (event.getClickCount() < 2) return;

    // The source must be a PatternButton, or the cast throws.
    PatternButton button = (PatternButton) event.getSource();
    owner.assignIndex(owner, button.getIndex());
    owner.forwardName(owner, "selected");
  }
}
