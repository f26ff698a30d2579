/*
 * Fills shapes with a tiled bitmap held as ImageData. The constructor renders the data once into a
 * BufferedImage of the data's own size over a white background, and draw tiles that image at its
 * native size across the shape. equals and hashCode look only at the data's type and length and at
 * ten bytes from the middle of its byte array.
 */
package com.tf.xcom.control;

import com.tf.common.imageutil.ImageData;
import com.tf.xcom.util.TFXComUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public class TextureFillEffect implements FillEffect {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tf.xcom.control.FillEffect#getType()
	 */
	public int getType() {
		return 1;
	}
	
	private BufferedImage image;
	private ImageData data;

	private Color color1 = Color.WHITE;
	private Color color2 = Color.WHITE;

	public TextureFillEffect(ImageData data) {
		this.data = data;
		image = TFXComUtil.createImage(data.getWidth(), data.getHeight());
		Graphics g = image.getGraphics();
		// Filling white first makes transparent or undrawn pixels white; if drawing the data
		// throws, the exception is printed and the image stays plain white.
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		
		try {
			this.data.draw(g, 0, 0, image.getWidth(), image.getHeight(), null);
		} catch (Throwable e) {
			System.out.println("TFTextureFillEffect<init>..." + e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tf.xcom.control.FillEffect#draw(java.awt.Graphics2D,java.awt.Shape)
	 */
	public void draw(Graphics2D g2d, Shape shape) {

		Paint paint = g2d.getPaint();

		if (image == null) {
			return;
		}

		// The anchor sits at the origin with the image's size, so tiles repeat at their native
		// size aligned to user-space 0,0.
		Rectangle r = new Rectangle();
		r.width = image.getWidth();
		r.height = image.getHeight();

		Paint p = new TexturePaint(image, r);
		TFXComUtil.fillShape(g2d, p, shape);

		g2d.setPaint(paint);
	}

	/**
	 * return texture image
	 * 
	 * @return texture image
	 */
	public Image getImage() {
		return image;
	}

	/**
	 * get byte data of fill image <code>TextureFillEffect</code>.impl also <code>FillEffect</code>'s method.
	 * 
	 * @see com.tf.xcom.control.FillEffect#getFillImage()
	 */
	public ImageData getFillImage() {
		return data;
	}

	public Color getColor1() {
		return color1;
	}

	public Color getColor2() {
		return color2;
	}

	public void setColor1(Color color1) {
		this.color1 = color1;
	}

	public void setColor2(Color color2) {
		this.color2 = color2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		TextureFillEffect effect = (TextureFillEffect) obj;

		if (data.getType() != effect.getFillImage().getType()) {
			return false;
		}

		byte[] bytes = data.getBytes();
		byte[] otherBytes = effect.getFillImage().getBytes();

		if (bytes.length != otherBytes.length) {
			return false;
		}

		// After type and length match, only ten bytes starting at the middle are compared; for a
		// 100-byte array these are bytes 50 to 59.
		int startIndex = bytes.length / 2;
		for (int i = startIndex; i < startIndex + 10; ++i) {
			if (bytes[i] != otherBytes[i]) {
				return false;
			}
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		byte[] bytes = data.getBytes();
		// Mixes the same ten middle bytes that equals compares by shifting and OR-ing them, so
		// effects that equals accepts get the same hash.
		int result = bytes.length / 2;
		result = bytes[result + 0] << 24 | bytes[result + 1] << 16 | bytes[result + 2] << 8 | bytes[result + 3] | bytes[result + 4] << 20
				| bytes[result + 5] << 12 | bytes[result + 6] << 4 | bytes[result + 7] << 16 | bytes[result + 8] << 8 | bytes[result + 9] << 12;
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The copy shares the same ImageData and renders a new image from it; its colors start
		// again at white.
		return new TextureFillEffect(data);
	}
}
