/*
 * Fills a 16x16 rectangle through both the cached and the direct pattern paths and compares
 * sampled pixels, including a clipped fill. It also checks that each PatternImageProducer delivers
 * its own colours only to its own consumers.
 */
package com.tf.xcom.pattern;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;

import org.junit.Test;

public class PatternPainterTest {

    /**
     * Samples (0, 0) and (4, 0), two neighbouring 4x4 squares; (4, 4), diagonal to the first; and
     * (20, 20), outside the 16x16 rectangle. That last pixel stays black, because a new RGB image
     * starts as zeros.
     */
    private static int[] paint(boolean cached, byte style) {
        BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        if (cached) {
            // The cached path takes colours as 0xRRGGBB ints; the direct path takes Color objects.
            PatternPainter.fillCachedPattern(g, new Rectangle(0, 0, 24, 24), 0xff0000, 0x00ff00, style, 0, 0, 16, 16);
        } else {
            PatternPainter.drawPattern(g, 0, 0, 16, 16, Color.red, Color.green, style);
        }
        g.dispose();
        return new int[] { img.getRGB(0, 0), img.getRGB(4, 0), img.getRGB(4, 4), img.getRGB(20, 20) };
    }

    @Test
    public void fillsARectangleWithACheckerboardInBothColours() {
        // getRGB returns ARGB, so the expected values carry a full alpha of 0xff.
        int red = 0xffff0000, green = 0xff00ff00, black = 0xff000000;
        // style 33 is a checkerboard of 4x4 squares; outside the rectangle nothing is drawn
        assertEquals(java.util.Arrays.toString(new int[] { red, green, red, black }),
            java.util.Arrays.toString(paint(true, (byte) 33)));
        assertEquals(java.util.Arrays.toString(new int[] { red, green, red, black }),
            java.util.Arrays.toString(paint(false, (byte) 33)));
        // style 1 is solid foreground, style 0 draws nothing
        assertEquals(red, paint(true, (byte) 1)[1]);
        assertEquals(black, paint(false, (byte) 0)[0]);
        // a clip that starts at (8, 8) still lets the whole 16x16 rectangle there be filled
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        // The clip is the Rectangle argument; the last four numbers place the 16x16 pattern
        // rectangle at (8, 8).
        PatternPainter.fillCachedPattern(img.getGraphics(), new Rectangle(8, 8, 16, 16), 0xff0000, 0x00ff00, (byte) 33, 8, 8, 16, 16);
        // (20, 20) lies inside both the clip and the rectangle, so it is filled with the pattern's
        // foreground.
        assertEquals(red, img.getRGB(20, 20));
    }

    @Test
    public void eachProducerDeliversItsOwnColoursToItsOwnConsumers() throws InterruptedException {
        // Style 1 is solid foreground, so the red producer yields all red.
        PatternImageProducer red = new PatternImageProducer(Color.red, Color.green, (byte) 1);
        Image redImage = Toolkit.getDefaultToolkit().createImage(red);
        PatternImageProducer blue = new PatternImageProducer(Color.blue, Color.yellow, (byte) 1);
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().drawImage(redImage, 0, 0, null);
        assertEquals(0xffff0000, img.getRGB(3, 3));
        // a consumer waiting on one producer gets nothing from another one's production
        int[] pixels = new int[256];
        // This grabber waits on the red producer. The grab from the blue producer must not reach
        // it, so its first pixel is still red afterwards.
        PixelGrabber waiting = new PixelGrabber(red, 0, 0, 16, 16, pixels, 0, 16);
        red.addConsumer(waiting);
        new PixelGrabber(blue, 0, 0, 16, 16, new int[256], 0, 16).grabPixels();
        waiting.grabPixels();
        assertEquals(0xffff0000, pixels[0]);
    }
}
