/*
 * Puts a RulerPanel above a host view in a shown frame. The tests check its stop setters, its tick
 * painting for each unit and zoom, and its mouse gestures, which are dispatched on the event
 * thread. Host redirects getGraphics into a white image, so the guide line the ruler draws there
 * during a drag can be found pixel by pixel. The ruler is set to 100 dpi and a total width of 500.
 * A dynamic proxy records the name of each listener method the ruler calls.
 */
package com.tf.xcom.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.tf.xcom.control.event.ControlEventListener;

public class RulerPanelTest {

    /** A document view below the ruler; its graphics draw into an image the test can read. */
    static class Host extends JPanel implements RulerHost {
        /**
         * White-filled canvas: any pixel that is not white counts as a drawn line.
         */
        final BufferedImage image = new BufferedImage(600, 200, BufferedImage.TYPE_INT_RGB);

        Host() {
            Graphics g = image.getGraphics();
            g.setColor(Color.white);
            g.fillRect(0, 0, 600, 200);
            g.dispose();
        }

        /**
         * Ordinary Swing painting reaches the panel through paint, not getGraphics, so the image
         * receives only what is drawn through this call.
         */
        @Override
        public Graphics getGraphics() {
            return image.createGraphics();
        }

        /**
         * Scans the whole column x and returns true at the first pixel that is not white. A guide
         * that is erased again leaves the column white.
         */
        boolean lineAt(int x) {
            for (int y = 0; y < 200; y++) {
                if (image.getRGB(x, y) != Color.white.getRGB()) return true;
            }
            return false;
        }
    }

    private JFrame frame;
    private RulerPanel ruler;
    private Host host;
    /**
     * Holds the name of each listener method called on the proxy, in call order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // invokeAndWait keeps the test thread blocked until the frame is built and shown on the
        // event thread.
        SwingUtilities.invokeAndWait(() -> {
            ruler = new RulerPanel();
            ruler.setScreenDpi(100);
            ruler.setTotalWidth(500);
            ruler.setPreferredSize(new Dimension(600, 24));
            host = new Host();
            host.setPreferredSize(new Dimension(600, 200));
            ruler.setHostComponent(host);
            ruler.setTrackingEnabled(true);
            // The proxy implements every method of the interface and only records its name. A test
            // can then check which notification fired without a listener class.
            ruler.addRulerListener((ControlEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { ControlEventListener.class }, (p, m, a) -> events.add(m.getName())));
            frame = new JFrame();
            frame.add(ruler, BorderLayout.NORTH);
            frame.add(host, BorderLayout.CENTER);
            frame.pack();
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private void mouse(int id, int x, int y) throws Exception {
        // Press and drag carry button 1 in the modifiers and release carries none, as in a real
        // gesture.
        SwingUtilities.invokeAndWait(() -> ruler.dispatchEvent(new MouseEvent(ruler, id, System.currentTimeMillis(),
            id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    @Test
    public void stopsIndentsAndMarginsAreSetAndReadBack() {
        // The stops come back sorted: {200, 40} reads as {40, 200}.
        assertTrue(ruler.setTabStops(new int[] { 200, 40 }));
        assertArrayEquals(new int[] { 40, 200 }, ruler.getTabStops());
        assertTrue(ruler.setMarginStops(new int[] { 30, 50 }));
        assertArrayEquals(new int[] { 30, 50 }, ruler.getMarginStops());
        assertTrue(ruler.setIndent(100));
        assertArrayEquals(new int[] { 100 }, ruler.getIndentStops());
        // stops closer than half the minimum gap, an indent leaving no room, a margin per missing stop
        assertFalse(ruler.setIndent(400));
        assertFalse(ruler.setMarginStops(new int[] { 1, 2, 3 }));
        assertFalse(ruler.setTabStops(new int[] { 40, 45 }));
        // A refused set does not keep the earlier {40, 200}; it leaves no tab stops at all.
        assertEquals(0, ruler.getTabStops().length);
    }

    @Test
    public void draggingTheIndentMarkerMovesItDrawsTheGuideAndFiresTheChange() throws Exception {
        assertTrue(ruler.setIndent(100)); // marker at 500 - 100
        // Painted synchronously on the event thread before any mouse event arrives.
        SwingUtilities.invokeAndWait(() -> ruler.paintImmediately(ruler.getBounds()));
        mouse(MouseEvent.MOUSE_PRESSED, 400, 12);
        // Pressing on the marker draws a guide at its x in the host. Dragging moves it and erases
        // the old one, and releasing removes it. The indent becomes 500 - 300 = 200.
        assertTrue(host.lineAt(400));
        mouse(MouseEvent.MOUSE_DRAGGED, 300, 12);
        assertTrue(host.lineAt(300));
        assertFalse(host.lineAt(400));
        mouse(MouseEvent.MOUSE_RELEASED, 300, 12);
        assertFalse(host.lineAt(300));
        assertArrayEquals(new int[] { 200 }, ruler.getIndentStops());
        // The message lists the recorded calls if onSelect is missing.
        assertTrue(events.toString(), events.contains("onSelect"));
    }

    @Test
    public void aClickOnTheEmptyBandAddsAStop() throws Exception {
        SwingUtilities.invokeAndWait(() -> ruler.paintImmediately(ruler.getBounds()));
        // y 6 lies in the upper band of the 24-pixel ruler. A click there with no marker under it
        // adds a column stop at 250.
        mouse(MouseEvent.MOUSE_PRESSED, 250, 6);
        mouse(MouseEvent.MOUSE_RELEASED, 250, 6);
        assertArrayEquals(new int[] { 250 }, ruler.getColumns());
    }

    @Test
    public void rightToLeftAStopDroppedBetweenTwoGoesBetweenThem() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ruler.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            ruler.paintImmediately(ruler.getBounds());
        });
        for (int x : new int[] { 400, 50, 300 }) { // 100, 450 and 200 from the right edge
            mouse(MouseEvent.MOUSE_PRESSED, x, 6);
            mouse(MouseEvent.MOUSE_RELEASED, x, 6);
        }
        // Columns are kept sorted by distance from the right edge, so 200, added last, sits
        // between 100 and 450.
        assertArrayEquals(new int[] { 100, 200, 450 }, ruler.getColumns());
    }

    /** x of the ticks painted from 6 to 44 (left of it lie the border and the first stop), on a row below the labels. */
    private String ticks(int unit, int zoom) {
        // Paints the ruler into a separate 600x24 image and collects the x of each black pixel on
        // row 17 from 6 to 44.
        ruler.setUnitMode(unit);
        ruler.setScalePercent(zoom);
        BufferedImage img = new BufferedImage(600, 24, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        ruler.paintRuler(g);
        g.dispose();
        StringBuilder xs = new StringBuilder();
        for (int x = 6; x < 45; x++) {
            if (img.getRGB(x, 17) == Color.black.getRGB()) {
                xs.append(x).append(' ');
            }
        }
        return xs.toString().trim();
    }

    @Test
    public void unitAndZoomMoveTheMarks() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // At 100 dpi, inch ticks come every 10 pixels, one per tenth of an inch. Centimetre
            // ticks come about every 3.94 pixels (100 / 2.54 / 10), which gives 7, 11, 15 and so
            // on. Zoom 200 doubles the spacing to 20.
            assertEquals("10 20 30 40", ticks(RulerPanel.UNIT_INCH, 100));
            assertEquals("7 11 15 19 23 27 31 35 39 43", ticks(RulerPanel.UNIT_CM, 100));
            assertEquals("20 40", ticks(RulerPanel.UNIT_INCH, 200));
        });
    }
}
