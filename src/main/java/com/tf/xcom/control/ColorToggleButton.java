/*
 * Toggle button for one gradient variant. paint draws segment index of the owner's current effect
 * inside a 2-pixel inset. Each state change swaps the border to a red 2-pixel line when selected,
 * or a lowered bevel otherwise.
 */
package com.tf.xcom.control;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JToggleButton;

class ColorToggleButton extends JToggleButton {

  //=================================================================
  //  Member Variables

  private static final long serialVersionUID = 5108748899492812198L;

  final GradientStylePanel owner;

  private int index;

  //=================================================================
  //  Constructor

  public ColorToggleButton(GradientStylePanel owner, int index) {

    super();

    this.owner = owner;

    // The button starts unselected, so this bevel matches what fireStateChanged would set.
    setBorder(BorderFactory.createLoweredBevelBorder());

    this.index = index;
  }

  //=================================================================
  //  Accessor Methods

  public int getIndex() {
    return index;
  }

  //=================================================================
  //  Paint

  public void paint(Graphics g) {

    super.paint(g);

    Graphics2D g2 = (Graphics2D)g;
    Rectangle area = getBounds();
    // getBounds is in the parent's coordinates, so x and y are reset to make the area local. For
    // example, a 40x30 button paints into (2,2,36,26).
    area.x = 2;
    area.y = 2;
    area.width -= 4;
    area.height -= 4;

    // The owner's effect is read at paint time, so a repaint reflects its current direction.
    owner.getEffectOf(owner).paintSegment(g2, area, owner.getEffectOf(owner).getDirection(), index, area);
  }

  //=================================================================
  //  State Handling

  public void fireStateChanged() {

    super.fireStateChanged();

    if (isSelected()) {
      setBorder(BorderFactory.createLineBorder(Color.red, 2));
    } else {
      setBorder(BorderFactory.createLoweredBevelBorder());
    }
  }
}
