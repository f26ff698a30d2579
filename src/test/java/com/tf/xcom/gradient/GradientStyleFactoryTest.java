/*
 * Paints gradients over a 30x90 image and compares sampled pixels within 12 per channel. It checks
 * both presets, the upside-down variant, and that gradients with equal colours match, including a
 * radial one.
 */
package com.tf.xcom.gradient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GradientStyleFactoryTest {

    /**
     * The image bounds are passed as both rectangles.
     */
    private static BufferedImage paint(Gradient gradient) {
        BufferedImage img = new BufferedImage(30, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Rectangle r = new Rectangle(0, 0, 30, 90);
        gradient.paint(g, r, r);
        g.dispose();
        return img;
    }

    private static void assertNear(Color expected, BufferedImage img, int x, int y) {
        Color c = new Color(img.getRGB(x, y));
        // The message gives the colour found and its row.
        assertTrue(c + " at " + y, Math.abs(c.getRed() - expected.getRed()) < 12
            && Math.abs(c.getGreen() - expected.getGreen()) < 12 && Math.abs(c.getBlue() - expected.getBlue()) < 12);
    }

    @Test
    public void presetsPaintTheirColoursFromTopToBottom() {
        Gradient[] presets = GradientStyleFactory.createAll();
        assertEquals(2, presets.length);
        assertEquals("Early Sunset", presets[0].getName());
        BufferedImage early = paint(presets[0]);
        // Samples the middle column at the top row and at row 30.
        assertNear(new Color(247, 82, 11), early, 15, 0);
        assertNear(new Color(168, 21, 98), early, 15, 30);
        BufferedImage late = paint(presets[1]);
        assertNear(new Color(0xF8, 0xB8, 0x0E), late, 15, 0);
        assertNear(new Color(0x62, 0x09, 0x5B), late, 15, 30);
        // variant 7 turns the preset upside down
        ((CustomGradient) presets[1]).setSteps(7);
        // With variant 7 the top colour of the preset now shows on the bottom row, 89.
        assertNear(new Color(0xF8, 0xB8, 0x0E), paint(presets[1]), 15, 89);
    }

    @Test
    public void gradientsWithEqualColoursMatch() {
        CustomGradient linear = new CustomGradient(new Color(1, 2, 3), new Color(4, 5, 6));
        // Separate but equal Color objects must still match.
        assertTrue(linear.matches(new CustomGradient(new Color(1, 2, 3), new Color(4, 5, 6))));
        // a radial gradient derives its end colour anew on each call
        linear.setStyle(CustomGradient.STYLE_RADIAL);
        assertTrue(linear.matches((CustomGradient) linear.copy()));
    }
}
