/*
 * Double-click counterpart of ToggleActionListener. It applies the same index rule and steps
 * update, but reports "selected" through forwardName instead of calling fireChange.
 */
package com.tf.xcom.control;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToggleDoubleClickListener extends MouseAdapter {

  //=================================================================
  //  Member Variables

  final GradientStylePanel owner;

  //=================================================================
  //  Constructor

  private ToggleDoubleClickListener(GradientStylePanel owner) {
    super();
    this.owner = owner;
  }

  ToggleDoubleClickListener(GradientStylePanel owner, AccessMarker tag) {
    this(owner);
  }

  //=================================================================
  //  Event Listener

  public void mouseClicked(MouseEvent event) {

    // Single clicks are ignored here.
    if (event.getClickCount() < 2) return;

    ColorToggleButton button = (ColorToggleButton) event.getSource();

    // Styles 9 and 10 are not accepted for shape type 6.
    if (owner.getEffectOf(owner).getDirection() == 6 &&
        (button.getIndex() == 9 ||
         button.getIndex() == 10)) {
      return;
    }

    // The steps are set before "selected" is reported, so the reported effect holds the
    // double-clicked variant.
    owner.getEffectOf(owner).setSteps(button.getIndex());

    // Forward
    owner.forwardName(owner, "selected");
  }
}
