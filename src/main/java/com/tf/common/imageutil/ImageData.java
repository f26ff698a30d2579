package com.tf.common.imageutil;

import java.awt.Graphics;
import java.awt.image.ImageObserver;
import java.io.IOException;

/**
 * Encoded image bytes with their format code (for example 0 GIF, 1 JPEG, 2 WMF/EMF, 3 BMP,
 * 4 PNG, 8 PICT, 9 TIFF), decoded once so the picture can be measured and drawn.
 */
public class ImageData {

    private final byte[] bytes;
    private final int type;
    private final ImageDecoder decoder;

    /**
     * @throws IOException if the data is in a format no reader of the JDK reads
     */
    public ImageData(byte[] bytes, int type) throws IOException {
        this.bytes = bytes;
        this.type = type;
        this.decoder = new ImageDecoder(bytes, type);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return decoder.getImage().getWidth(null);
    }

    public int getHeight() {
        return decoder.getImage().getHeight(null);
    }

    /**
     * Draws the picture scaled into the given rectangle.
     */
    public void draw(Graphics g, int x, int y, int width, int height, ImageObserver observer) {
        decoder.draw(g, x, y, width, height, observer);
    }
}
