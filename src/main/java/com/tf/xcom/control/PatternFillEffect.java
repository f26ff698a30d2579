/*
 * Fills shapes with one of fifty built-in two-color 8x8 patterns. A static initializer loads each
 * pattern bitmap from the classpath into an ImageData and renders it into a cached BufferedImage.
 * Instances only hold a pattern index and two colors that pick from those shared tables. Drawing
 * goes through fillWithImage, which recolors the chosen tile in a shared scratch image and paints
 * the shape with it as a repeating texture. The constructors that take an image or an ImageData
 * map it back to a table index by exact comparison, so only data equal to a built-in pattern is
 * accepted.
 */
package com.tf.xcom.control;

import com.tf.common.imageutil.ImageData;
import com.tf.xcom.util.TFXComUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Objects;

public class PatternFillEffect implements FillEffect {

	public static final byte PATTERN_0 = 0;
	public static final byte PATTERN_1 = 1;
	public static final byte PATTERN_2 = 2;
	public static final byte PATTERN_3 = 3;
	public static final byte PATTERN_4 = 4;
	public static final byte PATTERN_5 = 5;
	public static final byte PATTERN_6 = 6;
	public static final byte PATTERN_7 = 7;
	public static final byte PATTERN_8 = 8;
	public static final byte PATTERN_9 = 9;
	public static final byte PATTERN_10 = 10;
	public static final byte PATTERN_11 = 11;
	public static final byte PATTERN_12 = 12;
	public static final byte PATTERN_13 = 13;
	public static final byte PATTERN_14 = 14;
	public static final byte PATTERN_15 = 15;
	public static final byte PATTERN_16 = 16;
	public static final byte PATTERN_17 = 17;
	public static final byte PATTERN_18 = 18;
	public static final byte PATTERN_19 = 19;
	public static final byte PATTERN_20 = 20;
	public static final byte PATTERN_21 = 21;
	public static final byte PATTERN_22 = 22;
	public static final byte PATTERN_23 = 23;
	public static final byte PATTERN_24 = 24;
	public static final byte PATTERN_25 = 25;
	public static final byte PATTERN_26 = 26;
	public static final byte PATTERN_27 = 27;
	public static final byte PATTERN_28 = 28;
	public static final byte PATTERN_29 = 29;
	public static final byte PATTERN_30 = 30;
	public static final byte PATTERN_31 = 31;
	public static final byte PATTERN_32 = 32;
	public static final byte PATTERN_33 = 33;
	public static final byte PATTERN_34 = 34;
	public static final byte PATTERN_35 = 35;
	public static final byte PATTERN_36 = 36;
	public static final byte PATTERN_37 = 37;
	public static final byte PATTERN_38 = 38;
	public static final byte PATTERN_39 = 39;
	public static final byte PATTERN_40 = 40;
	public static final byte PATTERN_41 = 41;
	public static final byte PATTERN_42 = 42;
	public static final byte PATTERN_43 = 43;
	public static final byte PATTERN_44 = 44;
	public static final byte PATTERN_45 = 45;
	public static final byte PATTERN_46 = 46;
	public static final byte PATTERN_47 = 47;
	public static final byte PATTERN_48 = 48;
	public static final byte PATTERN_49 = 49;

	/**
	 * Size of both static tables; the loader reads resources pattern0 to pattern49, so this must
	 * agree with the PATTERN_ constants above.
	 */
	static final int PATTERN_COUNT = 50;
	static final int PATTERN_WIDTH = 8;
	static final int PATTERN_HEIGHT = 8;
	/**
	 * Rendered tiles indexed by pattern number, shared by every instance and returned directly by
	 * getImage.
	 */
	static final BufferedImage[] patternImages = new BufferedImage[PATTERN_COUNT];
    /**
     * Raw bitmap data per pattern as read from the resource, returned by getFillImage and searched
     * by indexOfData.
     */
    static final ImageData[] patternData = new ImageData[PATTERN_COUNT];

	static {
		try {
			// A failure anywhere in the loop is caught outside it, so the loop stops and every
			// later entry in both tables stays null.
			for (int i = 0; i < PATTERN_COUNT; ++i) {
				InputStream input = PatternFillEffect.class.getResourceAsStream("/com/tf/xcom/control/images/pattern" + i + ".bmp");
				// The whole stream is read, however it delivers the bytes, and then closed.
				byte[] bytes = input.readAllBytes();
				input.close();

				patternData[i] = new ImageData(bytes, 6);
				patternImages[i] = TFXComUtil.createImage(PATTERN_WIDTH, PATTERN_HEIGHT);

				// Each tile is drawn at the fixed 8x8 size, with the bitmap drawn into the tile
				// bounds.
				Graphics g = patternImages[i].getGraphics();
				patternData[i].draw(g, 0, 0, patternImages[i].getWidth(), patternImages[i].getHeight(), null);
			}
		} catch (Throwable e) {
			System.out.println("TFPatternFillEffect<static block>" + e);
		}
	}

	/**
	 * One tile buffer reused by every fillWithImage call; each call first draws its source image
	 * into it and then overwrites the pixels with the two colors.
	 */
	private static final BufferedImage scratchImage = TFXComUtil.createImage(PATTERN_WIDTH, PATTERN_HEIGHT);
	private static final int BLACK_RGB = Color.BLACK.getRGB();
	/**
	 * Anchor for the TexturePaint: the tile repeats every 8 pixels from the user-space origin, so
	 * fills of adjacent shapes line up.
	 */
	private static final Rectangle2D tileRect = new Rectangle2D.Double(0, 0, PATTERN_WIDTH, PATTERN_HEIGHT);
	private Color color1;
	private Color color2;
	private int patternIndex;

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tf.xcom.control.FillEffect#getType()
	 */
	public int getType() {
		return 2;
	}

	public PatternFillEffect(int index, Color color1, Color color2) {
		patternIndex = index;
		this.color1 = color1;
		this.color2 = color2;
	}

	public PatternFillEffect(BufferedImage image, Color color1, Color color2) {
		this(indexOfImage(image), color1, color2);
	}

	public PatternFillEffect(ImageData data, Color color1, Color color2) {
		this(indexOfData(data), color1, color2);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tf.xcom.control.FillEffect#draw(java.awt.Graphics2D,java.awt.Shape)
	 */
	public void draw(Graphics2D g2d, Shape shape) {
		// Indexes outside 0 to 49 fail here with an array index exception.
		fillWithImage(g2d, patternImages[patternIndex], color1, color2, shape);
	}

	public static void fillPattern(Graphics2D g2d, int index, Color foreground, Color background, Rectangle2D fillRect, Shape clipShape) {
		fillWithImage(g2d, patternImages[index], foreground, background, clipShape);
	}

	public static void fillWithImage(Graphics2D g2d, BufferedImage image, Color foreground, Color background, Shape clipShape) {
		// The caller's paint is saved here and restored at the end, because fillShape is handed a
		// different paint.
		Paint tempPaint = g2d.getPaint();

		BufferedImage tempImage = scratchImage;
		Graphics g = tempImage.getGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();

		// Recolors the tile in two ways only: pixels that are exactly opaque black take the
		// background color and every other pixel takes the foreground. For example, a pattern of
		// black dots on white, drawn with foreground red and background white, gives white dots on
		// a red ground.
		for (int x = 0; x < image.getWidth(); ++x) {
			for (int y = 0; y < image.getHeight(); ++y) {
				if (image.getRGB(x, y) == BLACK_RGB) {
					tempImage.setRGB(x, y, background.getRGB());
				} else {
					tempImage.setRGB(x, y,  foreground.getRGB());
				}
			}
		}

		Paint p = new TexturePaint(tempImage, tileRect);
		TFXComUtil.fillShape(g2d, p, clipShape);
		g2d.setPaint(tempPaint);
	}

	/**
	 * return first color of pattern;
	 *
	 * @return first color of pattern;
	 */
	public Color getColor1() {
		return color1;
	}

	/**
	 * return second color of pattern;
	 *
	 * @return second color of pattern;
	 */
	public Color getColor2() {
		return color2;
	}

	/**
	 * return pattern image;
	 *
	 * @return pattern image;
	 */
	public Image getImage() {
		return patternImages[patternIndex];
	}

	/**
	 * get byte data of fill image <code>PatternFillEffect</code>.impl also <code>FillEffect</code>'s method.
	 *
	 * @see com.tf.xcom.control.FillEffect#getFillImage()
	 */
	public ImageData getFillImage() {
		return patternData[patternIndex];
	}

	/**
	 * Returns the index of the built-in pattern image equal to the given image.
	 */
	private static int indexOfImage(BufferedImage image) {
		// Linear search returning the first matching pattern; with no match the calling
		// constructor fails with a RuntimeException.
		for (int index = 0; index < patternImages.length; index++) {
			if (sameImage(image, patternImages[index]))
				return index;
		}

		throw new RuntimeException("unsupported pattern image...");
	}

	private static int indexOfData(ImageData byteData) {
		for (int index = 0; index < patternData.length; index++) {
			if (sameData(byteData, patternData[index])) {
				return index;
			}
		}

		throw new RuntimeException("unsupported pattern image...");
	}

	/**
	 * checks if two images equal
	 *
	 * @param img1
	 *            the first image
	 * @param img2
	 *            the second image
	 * @return if they are equal
	 */
	private static boolean sameImage(BufferedImage img1, BufferedImage img2) {
		// Compares pixels over the first image's size, so the second image must be at least as
		// large; all built-in tiles are 8x8.
		for (int x = 0; x < img1.getWidth(); ++x) {
			for (int y = 0; y < img1.getHeight(); ++y) {
				if (img1.getRGB(x, y) != img2.getRGB(x, y)) {
					return false;
				}
			}
		}

		return true;
	}

	private static boolean sameData(ImageData data1, ImageData data2) {
		byte[] bytes1 = data1.getBytes();
		byte[] bytes2 = data2.getBytes();

		if (bytes1.length != bytes2.length) {
			return false;
		}

		for (int index = 0; index < bytes1.length; index++) {
			if (bytes1[index] != bytes2[index]) {
				return false;
			}
		}

		return true;
	}

	public int getIndex() {
		return patternIndex;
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
		// Colors are compared by value, so two effects match when they hold equal colors and the
		// same pattern index.
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		PatternFillEffect effect = (PatternFillEffect) obj;

		if (!Objects.equals(color1, effect.getColor1())) {
			return false;
		}

		if (!Objects.equals(color2, effect.getColor2())) {
			return false;
		}

		if (patternIndex != effect.getIndex()) {
			return false;
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Sums the two colors' hash codes and the index; equal effects hold equal colors and the
		// same index, so they hash alike.
		int result = color1.hashCode();
		result += color2.hashCode();
		result += patternIndex;

		return result;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The copy keeps the index and shares the same Color objects, so equals accepts it.
		return new PatternFillEffect(patternIndex, color1, color2);
	}
}
