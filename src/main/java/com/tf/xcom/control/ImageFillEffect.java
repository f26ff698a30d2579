/*
 * Texture fill backed by an ImageData. draw clips to the shape and scales the image to its
 * bounding box, while getImage renders the image into a new buffered image at its own size. Both
 * colors are fixed at white and their setters do nothing. equals and hashCode look only at a
 * ten-byte window starting at the middle of the image bytes.
 */
package com.tf.xcom.control;

import com.tf.xcom.util.TFXComUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

public class ImageFillEffect
    implements FillEffect {

  //=================================================================
  //  Member Variables

  com.tf.common.imageutil.ImageData image;

  //=================================================================
  //  Type and Constructor

  public int getType() {
    return TYPE_TEXTURE;
  }

  public ImageFillEffect(com.tf.common.imageutil.ImageData image) {
    this.image = image;
  }

  //=================================================================
  //  Accessor Methods

  public void draw(Graphics2D g, Shape shape) {
    Shape orig = g.getClip();

    // setClip replaces any existing clip rather than intersecting with it. The original clip is
    // restored after drawing.
    g.setClip(shape);

      Rectangle bounds = shape.getBounds();
      try {
        // Drawing errors are printed, and the clip is still restored.
        image.draw(g, bounds.x, bounds.y, bounds.width, bounds.height, null);
      } catch (Throwable ex) {
        System.out.println("TFImageFillEffect.draw()..." + ex);
      }
    
    g.setClip(orig);
  }
  public Image getImage() {

    // A new image is built on every call.
    BufferedImage result = TFXComUtil.createImage(image.getWidth(), image.getHeight());

    try {
      image.draw(
          result.getGraphics(), 0, 0, result.getWidth(), result.getHeight(), null);
    } catch (Throwable ex) {
      System.out.println("TFImageFillEffect.getImage()..." + ex);
    }
    return result;
  }
  public com.tf.common.imageutil.ImageData getFillImage() {
    return image;
  }
  public Color getColor1() {
    return Color.WHITE;
  }
  public Color getColor2() {
    return Color.WHITE;
  }
  public void setColor1(Color color) {
  }
  public void setColor2(Color color) {
  }

  //=================================================================
  //  Object Overrides

  public boolean equals(Object other) {

    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;

    ImageFillEffect that = (ImageFillEffect) other;

    // Two effects match when the image type and byte length agree and bytes length/2 through
    // length/2+9 are equal. For 100 bytes, that is indices 50 to 59.
    if (this.image.getType() != that.getFillImage().getType()) return false;

    byte[] b1 = image.getBytes();
    byte[] b2 = that.getFillImage().getBytes();

    if (b1.length != b2.length) return false;

    for (int i = b1.length / 2; i < b1.length / 2 + 10; ++i) {
      if (b1[i] != b2[i]) return false;
    }
    return true;
  }
  
  public int hashCode() {

    // Not efficient to calculate this every time.
    byte[] b = image.getBytes();
    // Combines the same ten middle bytes that equals compares, so equal effects get equal hashes.
    int i = b.length / 2;
    return (b[i+0] << 24) | (b[i+1] << 16) | (b[i+2] << 8) | b[i+3] |
           (b[i+4] << 20) | (b[i+5] << 12) | (b[i+6] << 4) | (b[i+7] << 16) |
           (b[i+8] << 8) | (b[i+9] << 12);
  }

  public Object clone() {
    // The copy shares the same ImageData reference.
    return new ImageFillEffect(image);
  }
}
