package com.tf.common.imageutil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Decodes encoded image bytes (GIF, JPEG, PNG, BMP, TIFF: whatever the JDK's ImageIO reads) into
 * an image. Data ImageIO cannot read, such as WMF/EMF or PICT, is reported as unreadable by an
 * IOException from the constructor.
 */
public class ImageDecoder {

    private final Image image;
    private final Component component;

    /**
     * Decodes the data.
     *
     * @param data the encoded image
     * @param type the format code the data was stored with (kept by ImageData; the decoder
     *            recognises the format from the bytes)
     * @throws IOException if no reader of the JDK reads the data
     */
    public ImageDecoder(byte[] data, int type) throws IOException {
        this(null, data, type);
    }

    /**
     * Decodes the data for drawing into the given component, which observes the drawing.
     */
    public ImageDecoder(Component component, byte[] data, int type) throws IOException {
        this.component = component;
        this.image = ImageIO.read(new ByteArrayInputStream(data));
        if (image == null) {
            throw new IOException("unreadable image data (format " + type + ")");
        }
    }

    /**
     * Returns the decoded image.
     */
    public Image getImage() {
        return image;
    }

    /**
     * Draws the image scaled into the given rectangle.
     */
    public void draw(Graphics g, int x, int y, int width, int height, ImageObserver observer) {
        g.drawImage(image, x, y, width, height, observer != null ? observer : component);
    }
}
