/*
 * Flat button that previews a texture fill, drawing it 4 pixels inside its own area. Rollover and
 * focus are disabled.
 */
package com.tf.xcom.control;

import com.tf.common.control.FlatButton;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

class TexturePreviewPanel extends FlatButton {

  //=================================================================
  //  Member Variables

  private static final long serialVersionUID = 4063022797775982760L;

  final TextureButtonPane owner;
  TextureFillEffect fill;

  //=================================================================
  //  Constructor

  public TexturePreviewPanel(TextureButtonPane owner, com.tf.common.imageutil.ImageData image) {

    super();

    this.owner = owner;

    // With a null image, fill stays null until setFill supplies one.
    if (image != null) {
      fill = new TextureFillEffect(image);
    }
    setRolloverEnabled(false);
    setFocusable(false);
  }

  //=================================================================
  //  Accessor Methods

  public FillEffect getFill() {
    return fill;
  }
  public com.tf.common.imageutil.ImageData getImage() {
    return fill.getFillImage();
  }

  public void setFill(TextureFillEffect fill) {
    this.fill = fill;
  }

  //=================================================================
  //  Paint

  public void paint(Graphics g) {

    super.paint(g);

    Rectangle area = getBounds();
    // Local coordinates again: a 48x48 button paints into (4,4,40,40).
    area.x = 4;
    area.y = 4;
    area.width -= 8;
    area.height -= 8;

    fill.draw((Graphics2D)g, area);
  }
  public void setColor(Color color) {
    // Forwards the color to the fill's first color.
    fill.setColor1(color);
  }
}
