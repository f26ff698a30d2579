package com.tf.xcom.pattern;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PatternPainterTest {

    private static int[] paint(boolean cached, byte style) {
        BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        if (cached) {
            PatternPainter.fillCachedPattern(g, new Rectangle(0, 0, 24, 24), 0xff0000, 0x00ff00, style, 0, 0, 16, 16);
        } else {
            PatternPainter.drawPattern(g, 0, 0, 16, 16, Color.red, Color.green, style);
        }
        g.dispose();
        return new int[] { img.getRGB(0, 0), img.getRGB(4, 0), img.getRGB(4, 4), img.getRGB(20, 20) };
    }

    @Test
    public void fillsARectangleWithACheckerboardInBothColours() {
        int red = 0xffff0000, green = 0xff00ff00, black = 0xff000000;
        // style 33 is a checkerboard of 4x4 squares; outside the rectangle nothing is drawn
        assertEquals(java.util.Arrays.toString(new int[] { red, green, red, black }),
            java.util.Arrays.toString(paint(true, (byte) 33)));
        assertEquals(java.util.Arrays.toString(new int[] { red, green, red, black }),
            java.util.Arrays.toString(paint(false, (byte) 33)));
        // style 1 is solid foreground, style 0 draws nothing
        assertEquals(red, paint(true, (byte) 1)[1]);
        assertEquals(black, paint(false, (byte) 0)[0]);
    }
}
