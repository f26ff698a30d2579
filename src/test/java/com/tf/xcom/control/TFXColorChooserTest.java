/*
 * Runs the demo and drives the chooser it shows through real Swing calls, then checks the colour,
 * fill type and effect the chooser ends with, and how many item events it fired. Every interaction
 * goes through edt, which runs a Callable on the event thread and waits for its result. Popups and
 * the modal dialog appear later, so poll repeats a probe until it yields a value. Setup finds the
 * chooser by searching the component trees of all windows and records every ItemEvent it fires, so
 * each test can check that one pick fires exactly one event.
 */
package com.tf.xcom.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the chooser the demo builds (type 127, edit and picker mode, palette entry 3 red) as a
 * user does: the arrow opens its panel, a click on a swatch or option picks.
 */
public class TFXColorChooserTest {

	/**
	 * The chooser the demo is showing, found in startDemo.
	 */
	private TFXColorChooser chooser;

	/**
	 * Every item event fired after setup. The counts in the tests show how many picks were
	 * reported.
	 */
	private final List<ItemEvent> events = new ArrayList<ItemEvent>();

	@Before
	public void startDemo() throws Exception {
		chooser = edt(() -> {
			new ColorChooserDemo().run();
			TFXColorChooser c = null;
			// The loop keeps the last showing chooser it meets. If none is showing, c stays null,
			// and addItemListener fails the setup.
			for (TFXColorChooser shown : all(TFXColorChooser.class)) {
				c = shown.isShowing() ? shown : c;
			}
			c.addItemListener(events::add);
			return c;
		});
	}

	@After
	public void closeDemo() throws Exception {
		edt(() -> {
			// Disposes the demo window so the next setup finds only its own chooser showing.
			SwingUtilities.getWindowAncestor(chooser).dispose();
			return null;
		});
	}

	@Test
	public void demoPaletteAndSwatchPick() throws Exception {
		// The demo puts red at palette entry 3 and starts at black.
		assertEquals(Color.RED.getRGB(), chooser.getPalette()[3]);
		assertEquals(Color.BLACK, chooser.getColor());
		edt(() -> {
			((AbstractButton) chooser.getComponent(0)).doClick(); // picker mode: the face applies again
			return null;
		});
		// The face click alone fired one event and opened no panel.
		assertEquals(1, events.size());
		assertFalse(edt(() -> panel().isShowing()));

		// The command "#61" picks palette swatch 61. The colour becomes that entry, the fill type
		// becomes 0, a second event comes from the chooser, and the panel closes.
		click("#61");
		assertEquals(new Color(chooser.getPalette()[61]), chooser.getColor());
		assertEquals(0, chooser.getFillType());
		assertEquals(2, events.size());
		assertSame(chooser, events.get(1).getSource());
		assertFalse(edt(() -> panel().isShowing()));
	}

	@Test
	public void backgroundDropsEffect() throws Exception {
		edt(() -> {
			// applyEffect fires no event: after the Background click the count is only 1.
			chooser.applyEffect(new PatternFillEffect(10, Color.red, Color.yellow));
			return null;
		});
		assertEquals(101, chooser.getFillType());
		// Background moves the fill type from 101 to 102 and drops the effect.
		click("Background");
		assertEquals(102, chooser.getFillType());
		assertNull(chooser.getEffect());
		assertEquals(1, events.size());
	}

	@Test
	public void previewPaintsAppliedEffect() throws Exception {
		FillEffect effect = new PatternFillEffect(10, Color.red, Color.yellow);
		BufferedImage[] images = edt(() -> {
			chooser.applyEffect(effect);
			Component face = chooser.getComponent(0);
			assertTrue(face instanceof ColorPreviewPanel);
			BufferedImage shown = new BufferedImage(face.getWidth(), face.getHeight(), BufferedImage.TYPE_INT_RGB);
			face.paint(shown.getGraphics());
			BufferedImage expected = new BufferedImage(face.getWidth(), face.getHeight(), BufferedImage.TYPE_INT_RGB);
			// The expected picture is the effect drawn in a rectangle inset 2 pixels. The loops
			// compare only the interior, from 3 to 5 short of each far edge, so the face's border
			// is left out.
			effect.draw(expected.createGraphics(), new Rectangle(2, 2, face.getWidth() - 5, face.getHeight() - 5));
			return new BufferedImage[] { shown, expected };
		});
		for (int x = 3; x < images[0].getWidth() - 4; x++) {
			for (int y = 3; y < images[0].getHeight() - 4; y++) {
				assertEquals("pixel " + x + "," + y, images[1].getRGB(x, y), images[0].getRGB(x, y));
			}
		}
	}

	@Test
	public void fillEffectButtonAppliesDialogChoice() throws Exception {
		open();
		// edt would wait until the modal dialog closed, so the click is queued without waiting and
		// the dialog is found by polling.
		SwingUtilities.invokeLater(() -> button("FillEffect").doClick()); // the dialog is modal
		FillEffectDialog d = poll(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof FillEffectDialog && w.isShowing()) {
					return (FillEffectDialog) w;
				}
			}
			return null;
		});
		PatternButton swatch = edt(() -> {
			// Tab index 2 holds the pattern buttons; the one for pattern 10 is clicked to select
			// it.
			all(d, JTabbedPane.class).get(0).setSelectedIndex(2);
			for (PatternButton b : all(d, PatternButton.class)) {
				if (b.getIndex() == 10) {
					b.doClick();
					return b;
				}
			}
			return null;
		});
		// OK becomes enabled once the selection is taken.
		poll(() -> ((AbstractButton) d.findComponent("okButton")).isEnabled() ? d : null);
		edt(() -> {
			// A double click (click count 2) on the selected swatch closes the dialog and applies
			// the pattern, as the checks that follow show.
			swatch.dispatchEvent(new MouseEvent(swatch, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
			return null;
		});
		// Fill type 101 is the type applyEffect gave a pattern effect in backgroundDropsEffect.
		poll(() -> chooser.getFillType() == 101 ? chooser : null);
		assertEquals(10, ((PatternFillEffect) chooser.getEffect()).getIndex());
		assertFalse(d.isShowing());
		// The whole dialog round fires exactly one event.
		assertEquals(1, events.size());
	}

	// ==========================================================================
	// helpers

	private void open() throws Exception {
		edt(() -> {
			((AbstractButton) chooser.getComponent(1)).doClick(); // the arrow
			return null;
		});
		poll(() -> panel().isShowing() ? chooser : null);
	}

	private void click(String command) throws Exception {
		open();
		edt(() -> {
			button(command).doClick();
			return null;
		});
	}

	private Component panel() {
		// The panel is owned by the chooser's UI and is reached through it.
		return ((XColorChooserUI) chooser.getUI()).getChooserPanel();
	}

	private AbstractButton button(String command) {
		// Buttons are matched by action command. If none matches, the test fails with the command
		// named.
		for (AbstractButton b : all(panel(), AbstractButton.class)) {
			if (command.equals(b.getActionCommand())) {
				return b;
			}
		}
		throw new AssertionError("no button " + command);
	}

	/**
	 * Searches every window, including disposed ones that are no longer showing, which is why
	 * callers check isShowing.
	 */
	private static <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Window w : Window.getWindows()) {
			collect(w, type, found);
		}
		return found;
	}

	private static <T> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	/**
	 * Depth-first, parent before children, so matches come in tree order.
	 */
	private static <T> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, type, found);
			}
		}
	}

	/**
	 * FutureTask.get waits up to 20 seconds. An exception or failed assertion inside call comes
	 * back wrapped in an ExecutionException, so the test thread still fails.
	 */
	private static <T> T edt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeLater(task);
		return task.get(20, TimeUnit.SECONDS);
	}

	/**
	 * Up to 200 tries, 50 ms apart, so about 10 seconds plus the time of each call. A null result
	 * means not yet.
	 */
	private static <T> T poll(Callable<T> probe) throws Exception {
		for (int i = 0; i < 200; i++) {
			T value = edt(probe);
			if (value != null) {
				return value;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}
