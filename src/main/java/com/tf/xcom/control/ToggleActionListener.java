/*
 * Applies the clicked gradient variant by setting the owner's effect steps to the button index and
 * calling fireChange on the owner. Indices 9 and 10 are skipped when the direction is 6.
 */
package com.tf.xcom.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {

  //=================================================================
  //  Member Variables

  final GradientStylePanel owner;

  //=================================================================
  //  Constructor

  private ToggleActionListener(GradientStylePanel owner) {
    this.owner = owner;
  }

  /**
   * The AccessMarker parameter only selects this package-private constructor.
   */
  ToggleActionListener(GradientStylePanel owner, AccessMarker tag) {
    this(owner);
  }

  //=================================================================
  //  Event Listener

  public void actionPerformed(ActionEvent event) {

    ColorToggleButton button = (ColorToggleButton) event.getSource();

    // Styles 9 and 10 are not accepted for shape type 6.
    if (owner.getEffectOf(owner).getDirection() == 6 &&
        (button.getIndex() == 9 ||
         button.getIndex() == 10)) {
      return;
    }

    // The button index is used directly as the step value.
    owner.getEffectOf(owner).setSteps(button.getIndex());

    // Forward
    owner.fireChange(owner);
  }
}
