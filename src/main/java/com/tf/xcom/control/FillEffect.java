/*
 * Common contract for fill effects. getType returns one of the four TYPE constants, draw fills a
 * shape, and clone is public so callers can copy an effect through this interface.
 */
package com.tf.xcom.control;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;

public interface FillEffect
    extends Cloneable {

  public final static int TYPE_SOLID = 0;
  public final static int TYPE_GRADIENT = 1;
  public final static int TYPE_PATTERN = 2;
  public final static int TYPE_TEXTURE = 3;

  public int getType();
  public void draw(Graphics2D g, Shape shape);

  public Color getColor1();
  public Color getColor2();
  public Image getImage();
  public void setColor1(Color color);
  public void setColor2(Color color);
  public com.tf.common.imageutil.ImageData getFillImage();

  public Object clone();
}
