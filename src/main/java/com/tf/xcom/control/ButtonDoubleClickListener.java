/*
 * Double-click handler for texture buttons that reads the clicked button's action command as its
 * index, selects it and reports "selected" to the owning pane.
 */
package com.tf.xcom.control;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

class ButtonDoubleClickListener extends MouseAdapter {

  //=================================================================
  //  Member Variables

  final TextureButtonPane owner;

  //=================================================================
  //  Constructor

  private ButtonDoubleClickListener(TextureButtonPane owner) {
    super();
    this.owner = owner;
  }

  /**
   * The tag parameter only selects this constructor from within the package.
   */
  ButtonDoubleClickListener(TextureButtonPane owner, ConstructorTag tag) {
    this(owner);
  }

  //=================================================================
  //  Event Listener

  public void mouseClicked(MouseEvent event) {

    // Single clicks are ignored here.
    if (event.getClickCount() < 2) return;

    AbstractButton button = (AbstractButton) event.getSource();

    // The action command must be a decimal integer, or parseInt throws.
    owner.setSelectedIndex(owner, Integer.parseInt(button.getActionCommand()));
    owner.selectTexture(owner, "selected");
  }
}
