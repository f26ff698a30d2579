package com.tf.common.control;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A face painting the chooser's fill colour in a frame, or under the icon as a bar.
 */
public class ColorPreview extends PreviewPanel {

  private static final long serialVersionUID = 5205906994470232581L;

  public ColorPreview(ColorChooserUI ui) {
    super(ui);
    setPreferredSize(new Dimension(32, 22));
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Color color = ui.colorChooser.getFillColor();
    if (getIcon() != null) {
      paintColor(new Rectangle(3, getHeight() - 6, getWidth() - 6, 4), g, color);
      return;
    }
    Rectangle area = new Rectangle(2, 2, getWidth() - 5, getHeight() - 5);
    paintBackground(getBounds(), g);
    paintColor(area, g, color);
    paintFrame(area, g);
  }

  /** Clears the face (white behind translucent colours). */
  protected void paintBackground(Rectangle bounds, Graphics g) {
    g.setColor(Color.white);
    g.fillRect(2, 2, bounds.width - 5, bounds.height - 5);
  }

  /** Fills <code>area</code> with <code>color</code>; null paints nothing. */
  protected void paintColor(Rectangle area, Graphics g, Color color) {
    if (color != null) {
      g.setColor(color);
      g.fillRect(area.x, area.y, area.width, area.height);
    }
  }

  protected void paintFrame(Rectangle area, Graphics g) {
    g.setColor(Color.gray);
    g.drawRect(area.x, area.y, area.width, area.height);
  }
}
