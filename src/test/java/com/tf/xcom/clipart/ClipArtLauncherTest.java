/*
 * Opens the clip art gallery through ClipArtLauncher.show over a host frame and checks what
 * reaches a ClipArtEventAdapter. A class-wide temporary folder holds two 16 by 16 PNG files, and
 * the tfo.clipart.dir property points the gallery at it. The listener posts "selected" or
 * "cancelled" to events and each selected event to selected, so the test thread can wait with poll
 * while the gallery runs on the event thread. Each test sets frame, and disposeFrame disposes it
 * afterwards.
 */
package com.tf.xcom.clipart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.xcom.clipart.event.ClipArtEvent;
import com.tf.xcom.clipart.event.ClipArtEventAdapter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Opens the clip art gallery as a host does, with the module folder that the build sets.
 */
public class ClipArtLauncherTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static File images;
	/**
	 * Instance fields, so JUnit gives every test empty queues.
	 */
	private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
	private final BlockingQueue<ClipArtEvent> selected = new LinkedBlockingQueue<ClipArtEvent>();
	private final ClipArtEventAdapter listener = new ClipArtEventAdapter() {
		public void onItemSelected(ClipArtEvent e) {
			// Added before the "selected" marker, so once the marker is polled the event is
			// already queued and a plain poll finds it.
			selected.add(e);
			events.add("selected");
		}

		public void onItemCancelled(ClipArtEvent e) {
			events.add("cancelled");
		}
	};
	private Frame frame;

	@BeforeClass
	public static void makeImages() throws Exception {
		images = tmp.newFolder("clipart");
		for (String name : new String[] { "a.png", "b.png" }) {
			ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", new File(images, name));
		}
		// Set once for the class before any gallery opens.
		System.setProperty("tfo.clipart.dir", images.getPath());
	}

	@After
	public void disposeFrame() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	public void insertingAnImageFromAJFrameThroughTheInstallerHandsItToTheListener() throws Exception {
		frame = new JFrame("host");
		// show is queued on the event thread so the test thread stays free to find and drive the
		// gallery.
		SwingUtilities.invokeLater(() -> ClipArtLauncher.show(frame, true, listener, false));
		JDialog gallery = waitForGallery();
		SwingUtilities.invokeAndWait(() -> {
			// The empty text matches the list because text is only compared for buttons; index 1
			// is expected to be b.png, as the checks below confirm.
			find(gallery, JList.class, "").setSelectedIndex(1);
			find(gallery, AbstractButton.class, "Insert").doClick();
		});
		// Waits at most 10 seconds for the listener.
		assertEquals("selected", events.poll(10, TimeUnit.SECONDS));
		ClipArtEvent e = selected.poll();
		assertEquals("b.png", e.getName());
		assertEquals(4, e.getType());
		// The event carries the file's bytes unchanged.
		assertArrayEquals(Files.readAllBytes(new File(images, "b.png").toPath()), e.getData());
		assertFalse(gallery.isShowing());
	}

	@Test
	public void closingTheGalleryOfAPlainFrameWithoutTheInstallerCancels() throws Exception {
		frame = new Frame("host");
		// Uses a plain AWT Frame and show's five-argument form, where the first test used a JFrame
		// and the four-argument form.
		SwingUtilities.invokeLater(() -> ClipArtLauncher.show(frame, true, listener, false, false));
		JDialog gallery = waitForGallery();
		assertTrue(gallery.isModal());
		// A WINDOW_CLOSING event stands for the window's close button; the listener must get a
		// cancel and no selection.
		SwingUtilities.invokeAndWait(() -> gallery.dispatchEvent(new WindowEvent(gallery, WindowEvent.WINDOW_CLOSING)));
		assertEquals("cancelled", events.poll(10, TimeUnit.SECONDS));
		assertTrue(selected.isEmpty());
	}

	@Test
	public void withoutTheModuleTheLauncherReportsTheFailureAndShowsNothing() throws Exception {
		frame = new Frame("host");
		// Saved so finally can restore it after the launcher has run against an empty folder.
		String modules = System.getProperty("tfo.module.dir");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setProperty("tfo.module.dir", tmp.newFolder("empty").getPath());
		// System.out is redirected, with autoflush, so the launcher's printed failure can be read
		// back.
		System.setOut(new PrintStream(printed, true));
		try {
			// invokeAndWait is used because the launcher is expected to show nothing here and so
			// return at once.
			SwingUtilities.invokeAndWait(() -> ClipArtLauncher.show(frame, false, listener, false));
		} finally {
			System.setOut(out);
			System.setProperty("tfo.module.dir", modules);
		}
		assertTrue(printed.toString(), printed.toString().contains("module CLIPART not found"));
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof JDialog && w.isShowing());
		}
		assertTrue(events.isEmpty());
	}

	// ============================================================================
	// helpers
	// ============================================================================

	private static JDialog waitForGallery() throws Exception {
		// Polls up to 200 times at 50 ms, about 10 seconds, for a showing dialog titled "Clip
		// Art".
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && "Clip Art".equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no clip art gallery shown");
	}

	/** The first component of the type under the container whose text (buttons only) is the given one. */
	static <T extends Component> T find(Container parent, Class<T> type, String text) {
		for (Component c : parent.getComponents()) {
			// Components that are not buttons match on type alone.
			if (type.isInstance(c) && (!(c instanceof AbstractButton) || text.equals(((AbstractButton) c).getText()))) {
				return type.cast(c);
			}
			// Depth-first: a child's subtree is searched before its later siblings.
			T found = c instanceof Container ? find((Container) c, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
