/*
 * Checks the fill effect dialog end to end. open queues showEffectDialog on the event thread and
 * completes a CompletableFuture with what it returns; dialog polls the window list until the
 * FillEffectDialog shows; the test works tabs, buttons, colour choosers and swatches through edt;
 * and OK, Cancel or a window close ends the call so the future can be read. One host JFrame, made
 * once for the class, owns every dialog, and several tests check that the same dialog comes back
 * on the next open. Every wait goes through poll, which fails after 20 seconds.
 */
package com.tf.xcom.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tf.common.control.TFColorChooser;
import com.tf.common.imageutil.ImageData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real fill effect dialog as a host opens it: showEffectDialog is called on the event
 * thread, the test finds the modal dialog among the windows, works its components and reads the
 * effect the call returns.
 */
public class FillEffectDialogTest {

	/**
	 * Owner passed to every showEffectDialog call, kept for the whole class since the dialog is
	 * reused per owner.
	 */
	private static JFrame host;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void openHost() throws Exception {
		// Built and shown on the event thread; the Callable returns null because edt needs a
		// value.
		edt(() -> {
			host = new JFrame("host");
			host.setSize(200, 100);
			host.setVisible(true);
			return null;
		});
	}

	@AfterClass
	public static void closeHost() throws Exception {
		edt(() -> {
			host.dispose();
			return null;
		});
	}

	@Test
	public void twoColorGradientWithDirectionAndVariant() throws Exception {
		// No current effect and blue to white as start colours; tab and controls are picked below.
		CompletableFuture<FillEffect> result = open(null, Color.blue, Color.white, FillEffectDialog.MODE_FILL);
		FillEffectDialog d = dialog();
		edt(() -> {
			// Tab 0 is the gradient tab, as the GradientEffect read back shows.
			tabs(d).setSelectedIndex(0);
			button(d, "gTwoColorRB").doClick();
			pick(d, "gTwoColorFCChooser", Color.red);
			pick(d, "gTwoColorBCChooser", Color.green);
			button(d, "gDiagonalUpRB").doClick();
			variant(d, 8).doClick();
			return null;
		});
		GradientEffect effect = (GradientEffect) confirm(d, result);
		// The buttons above map to these values: two colours gives style 2, diagonal up gives
		// direction 3, variant 8 gives 8 steps.
		assertEquals(2, effect.getStyle());
		assertEquals(Color.red, effect.getColor1());
		assertEquals(Color.green, effect.getColor2());
		assertEquals(3, effect.getDirection());
		assertEquals(8, effect.getSteps());
	}

	@Test
	public void patternPickedByDoubleClickWithChosenColors() throws Exception {
		CompletableFuture<FillEffect> result = open(null, Color.blue, Color.white, FillEffectDialog.MODE_FILL);
		FillEffectDialog d = dialog();
		edt(() -> {
			tabs(d).setSelectedIndex(2);
			pick(d, "pFCChooser", Color.red);
			pick(d, "pBCChooser", Color.yellow);
			// A single click selects swatch 10; OK becomes enabled once that click has been
			// handled.
			swatch(d, 10).doClick();
			return null;
		});
		// The probe returns d only once OK is enabled; null keeps poll waiting.
		poll(() -> button(d, "okButton").isEnabled() ? d : null); // the first click is painted
		edt(() -> {
			PatternButton swatch = swatch(d, 10);
			// A MOUSE_CLICKED event at (5, 5) with a click count of 2.
			swatch.dispatchEvent(new MouseEvent(swatch, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
			return null;
		});
		// the double click confirms: no OK press here
		PatternFillEffect effect = (PatternFillEffect) result.get(20, TimeUnit.SECONDS);
		assertEquals(10, effect.getIndex());
		assertEquals(Color.red, effect.getColor1());
		assertEquals(Color.yellow, effect.getColor2());
	}

	@Test
	public void texturePickedByArrowKeys() throws Exception {
		CompletableFuture<FillEffect> result = open(null, Color.blue, Color.white, FillEffectDialog.MODE_FILL);
		FillEffectDialog d = dialog();
		// edt hands back the panel expected to be picked, read on the event thread.
		TexturePreviewPanel expected = edt(() -> {
			tabs(d).setSelectedIndex(1);
			TexturePreviewPanel first = texture(d, "0");
			// Keys go straight to the panels' listeners: right moves 0 to 1, down moves 1 to 5, so
			// a row holds four panels, and Enter on 5 picks it.
			key(first, KeyEvent.VK_RIGHT); // no selection yet: starts at 0, moves to 1
			key(texture(d, "1"), KeyEvent.VK_DOWN);
			key(texture(d, "5"), KeyEvent.VK_ENTER);
			return texture(d, "5");
		});
		FillEffect picked = confirm(d, result);
		// The result is the very object the picked panel holds.
		assertSame(expected.getFill(), picked);

		// Passing the picked effect back reopens the same dialog on the texture tab with panel 5
		// selected.
		result = open(picked, null, null, FillEffectDialog.MODE_FILL); // reopens on the texture picked
		assertSame(d, dialog());
		edt(() -> {
			assertEquals(1, tabs(d).getSelectedIndex());
			assertTrue(texture(d, "5").isSelected());
			button(d, "cancelButton").doClick();
			return null;
		});
		assertNull(result.get(20, TimeUnit.SECONDS));
	}

	@Test
	public void pictureLoadedFromPngFile() throws Exception {
		// A 6 by 4 image; the effect read back must keep that size.
		File png = png("picture.png", 6, 4);
		CompletableFuture<FillEffect> result = open(null, Color.blue, Color.white, FillEffectDialog.MODE_FILL);
		FillEffectDialog d = dialog();
		edt(() -> {
			tabs(d).setSelectedIndex(3);
			return null;
		});
		// Tab 3 is selected, so chooseFile presses iSelectImageButton.
		chooseFile(d, png);
		ImageFillEffect effect = (ImageFillEffect) confirm(d, result);
		assertEquals(4, effect.getFillImage().getType());
		assertEquals(6, effect.getFillImage().getWidth());
		assertEquals(4, effect.getFillImage().getHeight());
	}

	@Test
	public void cancelAndCloseReturnNull() throws Exception {
		CompletableFuture<FillEffect> result = open(null, Color.blue, Color.white, FillEffectDialog.MODE_FILL);
		FillEffectDialog d = dialog();
		// The probe returns d while OK is disabled, so poll passes at once if it is and fails
		// after 20 seconds if OK stays enabled.
		poll(() -> button(d, "okButton").isEnabled() ? null : d); // no effect yet: OK stays disabled
		edt(() -> {
			tabs(d).setSelectedIndex(2);
			// Swatch 12 is chosen first so that Cancel is shown to drop a real selection.
			swatch(d, 12).doClick();
			button(d, "cancelButton").doClick();
			return null;
		});
		assertNull(result.get(20, TimeUnit.SECONDS));

		// Reopened with a pattern effect and no colours; the window close below must return null
		// as well.
		result = open(new PatternFillEffect(12, Color.red, Color.yellow), null, null, FillEffectDialog.MODE_FILL);
		FillEffectDialog again = dialog();
		assertSame(d, again); // one dialog per owner window, reused
		edt(() -> {
			again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		assertNull(result.get(20, TimeUnit.SECONDS));
	}

	@Test
	public void effectPassedInOpensSelected() throws Exception {
		GradientEffect given = new GradientEffect();
		given.setStyle(2);
		given.setColor1(Color.orange);
		given.setColor2(Color.cyan);
		// Direction 4 must show as gDiagonalDownRB selected and 9 steps as variant 9.
		given.setDirection(4);
		given.setSteps(9);
		CompletableFuture<FillEffect> result = open(given, null, null, FillEffectDialog.MODE_FILL);
		FillEffectDialog d = dialog();
		edt(() -> {
			assertEquals(0, tabs(d).getSelectedIndex());
			assertTrue(button(d, "gTwoColorRB").isSelected());
			assertTrue(button(d, "gDiagonalDownRB").isSelected());
			assertTrue(variant(d, 9).isSelected());
			assertEquals(Color.orange, ((TFColorChooser) d.findComponent("gTwoColorFCChooser")).getColor());
			assertEquals(Color.cyan, ((TFColorChooser) d.findComponent("gTwoColorBCChooser")).getColor());
			return null;
		});
		FillEffect effect = confirm(d, result);
		// Equal to the given effect but a different object.
		assertEquals(given, effect);
		assertFalse(given == effect);
	}

	@Test
	public void lineModeOffersOnlyThePatternTab() throws Exception {
		CompletableFuture<FillEffect> result = open(null, Color.black, Color.white, FillEffectDialog.MODE_LINE);
		FillEffectDialog d = dialog();
		edt(() -> {
			// MODE_LINE leaves a single tab, the pattern pane, and the line title.
			assertEquals(1, tabs(d).getTabCount());
			assertSame(d.findComponent("patternPane"), tabs(d).getComponentAt(0));
			assertEquals(FillEffectDialog.getResources().getString("TFFillEffectDialog.title.line"), d.getTitle());
			swatch(d, 20).doClick();
			return null;
		});
		PatternFillEffect effect = (PatternFillEffect) confirm(d, result);
		assertEquals(20, effect.getIndex());

		result = open(null, Color.black, Color.white, FillEffectDialog.MODE_FILL);
		assertSame(d, dialog());
		edt(() -> {
			assertEquals(4, tabs(d).getTabCount());
			// Switching back to MODE_FILL restores four tabs on the same dialog, sized to its
			// preferred size.
			assertEquals(d.getPreferredSize(), d.getSize()); // packed again for the four tabs
			button(d, "cancelButton").doClick();
			return null;
		});
		assertNull(result.get(20, TimeUnit.SECONDS));
	}

	@Test
	public void unsupportedOrUnreadableFileLeavesTheEffect() throws Exception {
		File png = png("given.png", 3, 3);
		// Built from the PNG bytes, so the dialog opens on tab 3 with this picture.
		ImageFillEffect given = new ImageFillEffect(new ImageData(Files.readAllBytes(png.toPath()), 4));
		CompletableFuture<FillEffect> result = open(given, null, null, FillEffectDialog.MODE_FILL);
		FillEffectDialog d = dialog();
		assertEquals(3, (int) edt(() -> tabs(d).getSelectedIndex()));

		File text = tmp.newFile("notes.txt");
		// A text file gives the unsupported-format message and a path that does not exist the
		// cannot-read message; each box is closed before the next step.
		chooseFile(d, text);
		assertEquals(message("TFFillEffectDialog.mesg.unsupportedImageFormat"), closeMessage());
		chooseFile(d, new File(tmp.getRoot(), "missing.png"));
		assertEquals(message("TFFillEffectDialog.mesg.cannotReadImage"), closeMessage());

		// After both failures OK still returns an effect equal to the given one.
		assertEquals(given, confirm(d, result));
	}

	// ============================================================================
	// helpers
	// ============================================================================

	private static CompletableFuture<FillEffect> open(FillEffect current, Color start, Color end, int mode) {
		// complete runs only when showEffectDialog returns, while open itself returns at once.
		CompletableFuture<FillEffect> result = new CompletableFuture<FillEffect>();
		SwingUtilities.invokeLater(() -> result.complete(
				FillEffectDialog.showEffectDialog(host, current, start, end, mode)));
		return result;
	}

	/** presses OK once the dialog has enabled it and returns what the host's call returned */
	private static FillEffect confirm(FillEffectDialog d, CompletableFuture<FillEffect> result) throws Exception {
		// The probe returns the button once it is enabled; null keeps polling.
		JButton ok = (JButton) poll(() -> d.findComponent("okButton").isEnabled() ? d.findComponent("okButton") : null);
		edt(() -> {
			ok.doClick();
			return null;
		});
		// Waits at most 20 seconds for the host's call to return.
		return result.get(20, TimeUnit.SECONDS);
	}

	private static FillEffectDialog dialog() throws Exception {
		return poll(() -> {
			for (Window w : Window.getWindows()) {
				// Only a showing dialog counts, so a reused dialog still hidden from an earlier
				// open is not returned.
				if (w instanceof FillEffectDialog && w.isShowing()) {
					return (FillEffectDialog) w;
				}
			}
			return null;
		});
	}

	/** clicks the tab's file button and approves the file in the file dialog it opens */
	private static void chooseFile(FillEffectDialog d, File file) throws Exception {
		// Tab 1 is the texture tab with its own file button; every other tab uses the picture
		// button.
		String id = tabs(d).getSelectedIndex() == 1 ? "tOtherTextureButton" : "iSelectImageButton";
		// invokeLater leaves the test thread free to find the chooser the click opens.
		SwingUtilities.invokeLater(() -> button(d, id).doClick());
		JFileChooser chooser = poll(() -> {
			for (Window w : Window.getWindows()) {
				List<JFileChooser> found = all(w, JFileChooser.class);
				// Each window's whole tree is searched, since the chooser is a component inside a
				// dialog.
				if (w.isShowing() && !found.isEmpty()) {
					return found.get(0);
				}
			}
			return null;
		});
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
	}

	private static String closeMessage() throws Exception {
		JOptionPane pane = poll(() -> {
			for (Window w : Window.getWindows()) {
				List<JOptionPane> found = all(w, JOptionPane.class);
				if (w.isShowing() && !found.isEmpty()) {
					return found.get(0);
				}
			}
			return null;
		});
		return edt(() -> {
			// Setting the pane's value closes its dialog as an OK press; the message text is
			// returned for comparing with the resource string.
			pane.setValue(JOptionPane.OK_OPTION);
			return String.valueOf(pane.getMessage());
		});
	}

	private static String message(String key) {
		return FillEffectDialog.getResources().getString(key);
	}

	private File png(String name, int w, int h) throws Exception {
		File file = tmp.newFile(name);
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		// One red pixel at (1, 1) in an otherwise black image.
		image.setRGB(1, 1, 0xff0000);
		ImageIO.write(image, "png", file);
		return file;
	}

	private static JTabbedPane tabs(FillEffectDialog d) {
		return (JTabbedPane) d.findComponent("tabbedPane");
	}

	private static AbstractButton button(FillEffectDialog d, String id) {
		return (AbstractButton) d.findComponent(id);
	}

	/** picks a colour as the chooser's panel does for a user: takes the colour, then ends the pick */
	private static void pick(FillEffectDialog d, String id, Color color) {
		TFColorChooser chooser = (TFColorChooser) d.findComponent(id);
		chooser.setColor(color);
		chooser.fireColorPicked();
	}

	private static ColorToggleButton variant(FillEffectDialog d, int style) {
		for (ColorToggleButton b : all(d, ColorToggleButton.class)) {
			// getIndex is matched against the step count the test wants.
			if (b.getIndex() == style) {
				return b;
			}
		}
		throw new AssertionError("no variant " + style);
	}

	private static PatternButton swatch(FillEffectDialog d, int index) {
		for (PatternButton b : all(d, PatternButton.class)) {
			if (b.getIndex() == index) {
				return b;
			}
		}
		throw new AssertionError("no swatch " + index);
	}

	private static TexturePreviewPanel texture(FillEffectDialog d, String command) {
		for (TexturePreviewPanel b : all(d, TexturePreviewPanel.class)) {
			// Texture panels are told apart by action command: "0", "1" and so on.
			if (command.equals(b.getActionCommand())) {
				return b;
			}
		}
		throw new AssertionError("no texture " + command);
	}

	/** delivers a key press to the component's key listeners, as its focus would */
	private static void key(Component c, int code) {
		// The event is handed to the listeners directly rather than dispatched, so the component
		// needs no focus.
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : c.getKeyListeners()) {
			l.keyPressed(e);
		}
	}

	/**
	 * Collects c and every descendant of the type, in depth-first order.
	 */
	private static <T> List<T> all(Component c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	/**
	 * FutureTask keeps the Callable's value or exception; get rethrows a failure as
	 * ExecutionException, so an assertion failing on the event thread fails the test.
	 */
	private static <T> T edt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/**
	 * Runs the probe on the event thread every 50 ms until it returns non-null, and fails once 20
	 * seconds have passed.
	 */
	private static <T> T poll(Callable<T> probe) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			T value = edt(probe);
			if (value != null) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(50);
		}
	}
}
