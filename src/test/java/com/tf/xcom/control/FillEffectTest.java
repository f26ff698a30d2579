/*
 * Draws each fill effect into an in-memory RGB image and reads pixels back to check where its
 * colours land. Covered are two-colour and one-colour gradients, patterns, tiled textures and
 * stretched images, plus equality and how the texture pane keeps a loaded texture. The draw helper
 * always fills the whole image from the origin, so image coordinates are the effect's coordinates.
 * Gradient pixels are blends, so they are compared within a tolerance, while pattern, texture and
 * image pixels must match exactly.
 */
package com.tf.xcom.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.tf.common.imageutil.ImageData;

public class FillEffectTest {

    /**
     * Anchoring the rectangle at (0, 0) and sizing it to the image makes every pixel of the image
     * part of the fill.
     */
    private static BufferedImage draw(FillEffect effect, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        effect.draw(g, new Rectangle(0, 0, w, h));
        g.dispose();
        return img;
    }

    /**
     * Passes only when each channel differs by less than 24. For example, (235, 10, 5) is near
     * red, but (231, 0, 0) is not, because 255 - 231 = 24.
     */
    private static void assertNear(Color expected, BufferedImage img, int x, int y) {
        Color c = new Color(img.getRGB(x, y));
        assertTrue("at " + x + "," + y + ": " + c + " not near " + expected,
            Math.abs(c.getRed() - expected.getRed()) < 24 && Math.abs(c.getGreen() - expected.getGreen()) < 24
                && Math.abs(c.getBlue() - expected.getBlue()) < 24);
    }

    /**
     * The start colour is red and the end colour is blue. The variant number goes into setSteps,
     * and the tests below read it as the variant.
     */
    private static GradientEffect gradient(int style, int direction, int variant) {
        GradientEffect effect = new GradientEffect();
        effect.setStyle(style);
        effect.setColor1(Color.red);
        effect.setColor2(Color.blue);
        effect.setDirection(direction);
        effect.setSteps(variant);
        return effect;
    }

    /** Start (red) and end (blue) colour spots of each direction, drawn in variant 8 (7 from center). */
    @Test
    public void gradientOfEachDirectionPutsItsColoursWhereTheDirectionSays() {
        // Each row expects red near its start spot and blue near its end spot. For example, {1, 8,
        // 50, 1, 50, 98} puts red at the top centre and blue at the bottom centre, and {1, 7, ...}
        // swaps the two. Variants 9 and 10 of direction 2 move one colour to the centre.
        int[][] spots = { // direction, variant, start x,y, end x,y
            { 1, 8, 50, 1, 50, 98 }, { 2, 8, 1, 50, 98, 50 }, { 3, 8, 1, 1, 98, 98 },
            { 4, 8, 98, 1, 1, 98 }, { 5, 8, 98, 1, 1, 98 }, { 6, 7, 50, 50, 1, 1 },
            { 1, 7, 50, 98, 50, 1 }, { 2, 9, 50, 50, 1, 50 }, { 2, 10, 1, 50, 50, 50 } };
        for (int[] s : spots) {
            // Every row uses style 2, the two-colour form, on a 100x100 image.
            BufferedImage img = draw(gradient(2, s[0], s[1]), 100, 100);
            assertNear(Color.red, img, s[2], s[3]);
            assertNear(Color.blue, img, s[4], s[5]);
        }
    }

    @Test
    public void oneColourGradientRunsFromDarkToLightWithTheSlider() {
        // In style 1 the alpha slider derives the end colour from the start colour: 0 gives black,
        // 2 gives white, and 1.5 gives (255, 128, 128), about halfway from red to white.
        GradientEffect effect = gradient(1, 1, 8);
        effect.setAlpha(0f);
        assertEquals(Color.black, effect.getColor2());
        // Direction 1 in variant 8 puts the end colour at the bottom, so the bottom row near x 10
        // is black.
        assertNear(Color.black, draw(effect, 20, 100), 10, 99);
        effect.setAlpha(2f);
        assertEquals(Color.white, effect.getColor2());
        effect.setAlpha(1.5f);
        assertEquals(new Color(255, 128, 128), effect.getColor2());
    }

    @Test
    public void patternIsDrawnInItsTwoColours() throws Exception {
        // pattern 33 is a checkerboard of 4x4 squares, the first square in the foreground colour
        BufferedImage img = draw(new PatternFillEffect(33, Color.red, Color.green), 16, 16);
        // (0, 0) is in the first square and (4, 0) is in the next one along. (12, 12) is in square
        // column 3, row 3; the sum is even, so it is foreground again.
        assertEquals(Color.red.getRGB(), img.getRGB(0, 0));
        assertEquals(Color.green.getRGB(), img.getRGB(4, 0));
        assertEquals(Color.red.getRGB(), img.getRGB(12, 12));
        // the bitmap of a built-in pattern maps back to its index; other data is refused
        InputStream in = getClass().getResourceAsStream("/com/tf/xcom/control/images/pattern5.bmp");
        // The bytes of the bundled bitmap resource are recognised as built-in pattern 5.
        assertEquals(5, new PatternFillEffect(new ImageData(in.readAllBytes(), 6), Color.red, Color.green).getIndex());
        try {
            // The PNG matches no built-in pattern, so the constructor must throw. fail() throws an
            // AssertionError, which the catch of RuntimeException does not swallow.
            new PatternFillEffect(new ImageData(png(), 4), Color.red, Color.green);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    /** A 2x2 PNG: red, green / blue, white. */
    static byte[] png() throws Exception {
        // TYPE_INT_RGB takes 0xRRGGBB values. PNG is lossless, so the four colours come back
        // exactly when decoded.
        BufferedImage img = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 0xff0000);
        img.setRGB(1, 0, 0x00ff00);
        img.setRGB(0, 1, 0x0000ff);
        img.setRGB(1, 1, 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    @Test
    public void textureTilesItsImage() throws Exception {
        // The 2x2 tile repeats from the origin. (4, 2) maps to tile pixel (0, 0), which is red;
        // (3, 0) maps to (1, 0), green; (5, 5) maps to (1, 1), white.
        BufferedImage img = draw(new TextureFillEffect(new ImageData(png(), 4)), 6, 6);
        assertEquals(Color.red.getRGB(), img.getRGB(4, 2));
        assertEquals(Color.green.getRGB(), img.getRGB(3, 0));
        assertEquals(Color.white.getRGB(), img.getRGB(5, 5));
    }

    @Test
    public void effectsWithEqualColoursInOtherObjectsAreEqual() {
        // These are separate Color instances with the same RGB values, so equality must compare
        // colour values, not object identity.
        GradientEffect other = gradient(2, 3, 8);
        other.setColor1(new Color(255, 0, 0));
        other.setColor2(new Color(0, 0, 255));
        assertEquals(gradient(2, 3, 8), other);
        assertEquals(new PatternFillEffect(7, Color.red, Color.green),
            new PatternFillEffect(7, new Color(255, 0, 0), new Color(0, 255, 0)));
    }

    @Test
    public void aLoadedTextureWithTheHashOfABuiltInOneStaysTheLoadedOne() throws Exception {
        byte[] bytes = getClass().getResourceAsStream("/com/tf/xcom/control/images/texture1.gif").readAllBytes();
        bytes[13] ^= 0x40; // another first palette colour; the middle bytes the hash reads stay
        TextureFillEffect loaded = new TextureFillEffect(new ImageData(bytes, 0));
        // The altered bytes keep the hash of a built-in texture. The pane must still hand back
        // this exact instance, not swap in the built-in one.
        TextureButtonPane pane = new TextureButtonPane();
        pane.setValue(loaded);
        assertSame(loaded, pane.getEffect());
    }

    @Test
    public void imageIsDecodedFromPngAndStretchedOverTheShape() throws Exception {
        // Stretched over 20x20, each source pixel covers a 10x10 quarter: (3, 3) is red, (16, 3)
        // is green and (16, 16) is white. The width of 2 shows the decoded image keeps its source
        // size and is scaled only when drawn.
        ImageFillEffect effect = new ImageFillEffect(new ImageData(png(), 4));
        BufferedImage img = draw(effect, 20, 20);
        assertEquals(Color.red.getRGB(), img.getRGB(3, 3));
        assertEquals(Color.green.getRGB(), img.getRGB(16, 3));
        assertEquals(Color.white.getRGB(), img.getRGB(16, 16));
        assertEquals(2, effect.getImage().getWidth(null));
    }
}
