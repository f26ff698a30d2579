/*
 * Starts an external photo service process once for the class and routes this JVM's HTTP through
 * it as a proxy, with a test API key set. Each test opens the web image dialog, drives it through
 * component names and types on the event thread, and polls with waitFor until the expected state
 * appears. search, page, click and message wrap the steps a user takes, and all and named find
 * components by walking the component tree. The properties are cleared and the process stopped
 * after the last test.
 */
package com.tf.xcom.addon.webimg;

import static org.junit.Assert.*;

import com.tf.xcom.addon.WindowHolder;
import com.tf.xcom.addon.event.InsertEvent;
import com.tf.xcom.addon.event.InsertEventAdapter;
import com.tf.xcom.addon.event.WindowStateEvent;
import com.tf.xcom.addon.webimg.viewer.WebImageItem;
import com.tf.xcom.addon.webimg.viewer.WebImageList;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the web image dialog against the photo service stand-in (stubs/photoservice) serving
 * the texture and pattern images; the browser is the stand-in stubs/browser (BROWSER).
 */
public class WebImgDialogTest {
	/**
	 * Served by the photo service and read again to compare the inserted bytes.
	 */
	static final String IMAGES = "src/main/resources/com/tf/xcom/control/images";
	static Process service;
	static String port;

	@BeforeClass
	public static void startService() throws Exception {
		// Runs the single-file service with this JVM's own java launcher; stderr is inherited, so
		// the service's errors show in the test output.
		service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/photoservice/PhotoService.java",
				IMAGES, "0", "stubs/photoservice/control-images.txt").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// The first stdout line of the service is its port; readLine blocks until the service
		// prints it.
		port = new BufferedReader(new InputStreamReader(service.getInputStream())).readLine();
		// The accessor's requests use the JVM's proxy properties, so they all reach the local
		// service.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", port);
		System.setProperty("tfo.webimg.flickr.apiKey", "test-key");
	}

	@AfterClass
	public static void stopService() {
		// The properties are cleared so later classes in the same JVM don't go through the stopped
		// proxy.
		service.destroy();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("tfo.webimg.flickr.apiKey");
	}

	// ---- helpers
	static WebImgDialog open() throws Exception {
		return onEdt(() -> {
			WebImgDialog d = new WebImgDialog(new Frame(), false, new InsertEventAdapter() {}, false);
			d.setVisible(true);
			return d;
		});
	}

	/**
	 * invokeAndWait blocks until the callable has run; its result comes out through a one-element
	 * array because a lambda can't assign a local. Checked exceptions are wrapped in
	 * RuntimeException.
	 */
	static <T> T onEdt(Callable<T> c) throws Exception {
		Object[] r = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				r[0] = c.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return (T)r[0];
	}

	static void waitFor(String what, Callable<Boolean> c) throws Exception {
		// The condition is checked on the event thread every 50 ms for up to 20 s; a true first
		// result returns without sleeping.
		for (long end = System.currentTimeMillis() + 20000; !onEdt(c);) {
			assertTrue("timed out: " + what, System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/**
	 * Depth-first walk of all descendants, not the root. A JMenu's items sit in its popup menu,
	 * not in its components, so they are added separately.
	 */
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(all((Container)c, type));
		}
		if (root instanceof javax.swing.JMenu) found.addAll(all(((javax.swing.JMenu)root).getPopupMenu(), type));
		return found;
	}

	/**
	 * Returns the first match in depth-first order; the cast is unchecked, so a wrong type fails
	 * as a ClassCastException where the caller assigns it.
	 */
	static <T extends Component> T named(Container root, String name) {
		for (Component c : all(root, Component.class)) if (name.equals(c.getName())) return (T)c;
		throw new AssertionError("no " + name);
	}

	/** types the words and presses Enter in the search box, as a user does */
	static void search(WebImgDialog d, String words) throws Exception {
		JComboBox box = named(d, "CID_CB_SEARCHFOR");
		JTextField field = (JTextField)box.getEditor().getEditorComponent();
		// Typing waits until the box is showing and Go is enabled.
		waitFor("the search box", () -> box.isShowing() && ((AbstractButton)named(d, "CID_BTN_GO")).isEnabled());
		onEdt(() -> {
			field.setText(words);
			// The dialog is raised so the field can take focus, and Enter is sent only once focus
			// has arrived.
			d.toFront();
			field.requestFocus();
			return null;
		});
		waitFor("focus in the search box", () -> field.hasFocus());
		onEdt(() -> {
			// Dispatched straight to the editor field, so it goes through the field's key bindings
			// as a pressed Enter would.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
			return null;
		});
	}

	/** waits until a page is shown whole and returns its thumbnails */
	static List<WebImageItem> page(WebImgDialog d, String pages, int count) throws Exception {
		WebImageList list = all(d, WebImageList.class).get(0);
		waitFor("page " + pages + " with " + count + " thumbnails", () -> {
			// A page counts as ready when a label reads the page text, Next is enabled, the list
			// holds exactly count items and every item has its image loaded.
			boolean ok = all(d, JLabel.class).stream().anyMatch(l -> pages.equals(l.getText()))
					&& ((AbstractButton)named(d, "CID_BTN_NEXT")).isEnabled() && list.getModel().getSize() == count;
			for (int i = 0; ok && i < count; i++) ok = ((WebImageItem)list.getModel().getElementAt(i)).getImage() != null;
			return ok;
		});
		List<WebImageItem> items = new ArrayList<WebImageItem>();
		for (int i = 0; i < count; i++) items.add((WebImageItem)list.getModel().getElementAt(i));
		return items;
	}

	static void click(Container d, String id) throws Exception {
		onEdt(() -> {
			((AbstractButton)named(d, id)).doClick();
			return null;
		});
	}

	/** waits for a message box over the dialog, returns its text and closes it */
	static String message(WebImgDialog d) throws Exception {
		JOptionPane[] pane = new JOptionPane[1];
		waitFor("a message", () -> {
			// Looks only at showing windows owned by the dialog; the last one holding a
			// JOptionPane is kept.
			for (Window w : d.getOwnedWindows()) {
				if (w.isShowing() && !all(w, JOptionPane.class).isEmpty()) pane[0] = all(w, JOptionPane.class).get(0);
			}
			return pane[0] != null;
		});
		return onEdt(() -> {
			// The box is closed before its message is read, so a failing assertion later leaves no
			// window open.
			SwingUtilities.getWindowAncestor(pane[0]).dispose();
			return pane[0].getMessage().toString();
		});
	}

	// ---- tests
	@Test
	public void searchShowsThumbnailsAndPagesMove() throws Exception {
		WebImgDialog d = open();
		search(d, "pattern");
		// Four full pages of 12 plus 2 on the last page make 50 results for "pattern".
		page(d, "1 / 5", 12);
		JComboBox box = named(d, "CID_CB_SEARCHFOR");
		// The search text becomes the first entry of the box's history.
		assertEquals("pattern", box.getItemAt(0));
		click(d, "CID_BTN_NEXT");
		page(d, "2 / 5", 12);
		click(d, "CID_BTN_LAST");
		page(d, "5 / 5", 2);
		// From page 5 this move lands on page 1.
		click(d, "CID_BTN_PREFIVE");
		page(d, "1 / 5", 12);
		onEdt(() -> { d.dispose(); return null; });
	}

	@Test
	public void licenceBoxesChangeWhatIsFound() throws Exception {
		WebImgDialog d = open();
		search(d, "texture");
		page(d, "1 / 1", 8); // licence 4: no box checked
		JCheckBox shareAlike = named(d, "CID_CK_SHAREALIKE");
		// Share-alike stays disabled until the derivative box is checked.
		assertFalse(shareAlike.isEnabled());
		click(d, "CID_CK_NC");
		click(d, "CID_BTN_GO");
		page(d, "1 / 1", 2); // licence 2
		click(d, "CID_CK_DERIVATIVE");
		assertTrue(shareAlike.isEnabled());
		click(d, "CID_CK_SHAREALIKE");
		click(d, "CID_BTN_GO");
		page(d, "1 / 1", 1); // licence 1
		onEdt(() -> { d.dispose(); return null; });
	}

	@Test
	public void insertHandsThePhotoToTheListener() throws Exception {
		List<InsertEvent> inserted = new ArrayList<InsertEvent>();
		List<WindowStateEvent> opened = new ArrayList<WindowStateEvent>();
		Frame host = onEdt(() -> new Frame());
		// show is queued without waiting, and the test thread finds the new dialog by polling for
		// one owned by host.
		SwingUtilities.invokeLater(() -> WindowHolder.show(host, new InsertEventAdapter() {
			public void onInsert(InsertEvent e) { inserted.add(e); }
			public void onOpen(WindowStateEvent e) { opened.add(e); }
		}));
		WebImgDialog[] d = new WebImgDialog[1];
		waitFor("the dialog", () -> {
			for (Window w : Window.getWindows()) if (w instanceof WebImgDialog && w.isShowing() && w.getOwner() == host) d[0] = (WebImgDialog)w;
			return d[0] != null;
		});
		search(d[0], "texture");
		page(d[0], "1 / 1", 8);
		WebImageList list = all(d[0], WebImageList.class).get(0);
		onEdt(() -> { list.setSelectedIndex(1); return null; });
		click(d[0], "CID_BTN_INSERT");
		// Insert closes the dialog; exactly one open and one insert event must have reached the
		// listener.
		waitFor("the dialog to close", () -> !d[0].isShowing());
		assertEquals(1, inserted.size());
		assertEquals(1, opened.size());
		assertEquals(1, inserted.get(0).getIndex());
		assertEquals("image/gif", inserted.get(0).getMimeType());
		// The inserted data must equal the served file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(IMAGES, "texture2.gif").toPath()), inserted.get(0).getData());
	}

	@Test
	public void windowHolderOpensFromAComponentInADialog() throws Exception {
		JDialog host = onEdt(() -> new JDialog(new Frame()));
		// Windows open before the call are recorded, so the new dialog is the one not among them;
		// owner is not checked because a content pane is passed, not a window.
		List<Window> before = List.of(Window.getWindows());
		SwingUtilities.invokeLater(() -> WindowHolder.show(host.getContentPane(), new InsertEventAdapter() {}));
		WebImgDialog[] d = new WebImgDialog[1];
		waitFor("the dialog", () -> {
			for (Window w : Window.getWindows()) if (w instanceof WebImgDialog && w.isShowing() && !before.contains(w)) d[0] = (WebImgDialog)w;
			return d[0] != null;
		});
		onEdt(() -> { d[0].dispose(); return null; });
	}

	@Test
	public void failedSearchesShowTheirMessages() throws Exception {
		WebImgDialog d = open();
		search(d, "nothing here");
		assertEquals(WebImgStrings.NO_IMAGES_MESSAGE + "nothing here", message(d));
		// Port 1 has no listener, so the next search fails with the I/O message.
		System.setProperty("http.proxyPort", "1"); // nobody listens
		search(d, "texture");
		assertEquals(WebImgStrings.IO_ERROR_MESSAGE, message(d));
		System.setProperty("http.proxyPort", port);
		onEdt(() -> { d.dispose(); return null; });

		// The empty key is in place only while the dialog is opened; the search runs after the key
		// is restored and still gets the authentication message.
		System.setProperty("tfo.webimg.flickr.apiKey", "");
		WebImgDialog noKey = open();
		System.setProperty("tfo.webimg.flickr.apiKey", "test-key");
		search(noKey, "texture");
		assertEquals(WebImgStrings.AUTH_ERROR_MESSAGE, message(noKey));
		onEdt(() -> { noKey.dispose(); return null; });
	}

	@Test
	public void popupAndLicenceLinksReachTheBrowser() throws Exception {
		// BROWSER_LOG names the file the browser writes to; it is deleted first so only this
		// test's addresses are checked.
		File log = new File(System.getenv("BROWSER_LOG"));
		log.delete();
		WebImgDialog d = open();
		search(d, "texture");
		page(d, "1 / 1", 8);
		WebImageList list = all(d, WebImageList.class).get(0);
		onEdt(() -> {
			Point p = list.indexToLocation(0);
			// A right-button press flagged as popup trigger, 10 pixels inside the first cell.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, p.x + 10, p.y + 10, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		waitFor("the popup", () -> {
			items.clear();
			items.addAll(all(d, JMenuItem.class));
			// A popup may live in its own window, so showing windows owned by the dialog are
			// searched too.
			for (Window w : d.getOwnedWindows()) if (w.isShowing()) items.addAll(all(w, JMenuItem.class));
			return items.size() > 0;
		});
		List<String> tags = new ArrayList<String>();
		// Only visible items count: the page link, the tag heading, then the photo's tags in
		// order.
		for (JMenuItem item : items) if (item.isVisible()) tags.add(item.getText());
		assertEquals(List.of(WebImgStrings.GO_TO_FLICKR, WebImgStrings.TAG_ITEM, "texture", "fill", "background", "tile"), tags);
		onEdt(() -> {
			// Item 0 opens the photo's page and item 2 the search for the tag "texture".
			items.get(0).doClick();
			items.get(2).doClick();
			JLabel link = named(d, "CID_CREATELICENSE");
			link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false));
			return null;
		});
		List<String> expected = List.of("http://flickr.com/photos/images@N00/51", "http://www.flickr.com/photos/tags/texture",
				WebImgDialog.createLicenseUrl);
		// The three addresses may appear in any order.
		waitFor("the browser to get " + expected, () -> log.isFile() && Files.readAllLines(log.toPath()).containsAll(expected));
		onEdt(() -> { d.dispose(); return null; });
	}
}
