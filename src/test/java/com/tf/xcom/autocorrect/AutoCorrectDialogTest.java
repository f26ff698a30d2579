/*
 * Drives the AutoCorrect Options dialog from the test thread the way a user would. open starts
 * showDialog on its own host thread, waits until an AutoCorrectDialog window is showing, and takes
 * the key field, the value field and the entry table from it by component id. Each test then sets
 * fields, clicks buttons or sends events on the event thread through edt, click and call, and
 * checks both the table and the shared AutoCorrector. close presses the close button if the dialog
 * is still displayable and then requires the host thread to have ended. File choosers and message
 * boxes are found by polling Window.getWindows.
 */
package com.tf.xcom.autocorrect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The AutoCorrect Options dialog opened through AutoCorrector.showDialog and driven like a user.
 */
public class AutoCorrectDialogTest {

	private AutoCorrector corrector;
	/**
	 * Runs showDialog; close joins it and fails if it is still alive, so the test expects
	 * showDialog to return only once the dialog closes.
	 */
	private Thread host;
	private AutoCorrectDialog dialog;
	private JTextField keyField, valueField;
	private JTable table;

	@Before
	public void open() throws Exception {
		// Points the user directory at a temporary folder, unless an earlier test already did,
		// before the corrector is fetched.
		AutoCorrectorTest.userDir();
		corrector = AutoCorrector.getInstance();
		// checkBoxSwitchesAutoCorrect relies on this: the check box must start selected.
		corrector.setEnabled(true);
		// showDialog runs off the event thread so the test thread stays free; waitFor then polls
		// up to 15 seconds for the dialog.
		host = new Thread(() -> corrector.showDialog(null));
		host.start();
		dialog = (AutoCorrectDialog) waitFor(AutoCorrectDialog.class);
		// Each text field is the first child of its panel.
		keyField = (JTextField) ((JPanel) dialog.findComponent("IDC_keyTFPanel")).getComponent(0);
		valueField = (JTextField) ((JPanel) dialog.findComponent("IDC_valTFPanel")).getComponent(0);
		table = (JTable) ((JScrollPane) dialog.findComponent("IDC_tableScrollPane")).getViewport().getView();
	}

	@After
	public void close() throws Exception {
		// A test that has already closed the dialog, as the Escape test does, skips the close
		// click.
		if (dialog.isDisplayable()) {
			click("IDC_closeButton");
		}
		// Waits at most 10 seconds; a host thread still alive after that means showDialog has not
		// returned.
		host.join(10000);
		assertFalse("showDialog returns when the dialog closes", host.isAlive());
	}

	@Test
	public void addReplaceAndDeleteChangeTheTable() throws Exception {
		// Baseline count taken before the add; the test assumes "Zeh" is not in the dictionary
		// yet.
		int rows = call(table::getRowCount);
		JButton add = (JButton) dialog.findComponent("IDC_addButton");
		edt(() -> { keyField.setText("Zeh"); valueField.setText("zeta"); });
		assertEquals("Add", call(add::getText));
		click("IDC_addButton");
		assertEquals(rows + 1, (int) call(table::getRowCount));
		// The corrector's index for the key is used as the table row, so rows are expected to
		// follow the corrector's order.
		int row = corrector.findIndex("Zeh");
		assertEquals("zeta", call(() -> table.getValueAt(row, 1)));
		// After the add there are rows + 1 rows, so i from 1 to rows compares every adjacent pair;
		// a strict "< 0" also means no two keys are equal ignoring case.
		for (int i = 1; i <= rows; i++) { // sorted without regard to case
			int r = i;
			assertTrue(call(() -> ((String) table.getValueAt(r - 1, 0)).compareToIgnoreCase((String) table.getValueAt(r, 0))) < 0);
		}

		// "zeh" differs from the stored "Zeh" only in case, yet the label turns to Replace and the
		// count stays at rows + 1, so a key match ignores case.
		edt(() -> { keyField.setText("zeh"); valueField.setText("zed"); });
		assertEquals("Replace", call(add::getText));
		edt(() -> keyField.postActionEvent()); // Enter stores the entry
		assertEquals(rows + 1, (int) call(table::getRowCount));
		// The trailing space is the delimiter that triggers the correction; trim drops it from the
		// result.
		assertEquals("zed", corrector.correct("zeh ", false).trim());

		edt(() -> { keyField.setText(""); valueField.setText(""); });
		// With both fields empty Delete is disabled; selecting a row then fills both fields from
		// that row and enables Delete.
		assertFalse(call(dialog.findComponent("IDC_deleteButton")::isEnabled));
		edt(() -> table.setRowSelectionInterval(row, row));
		assertEquals("Zeh", call(keyField::getText));
		assertEquals("zed", call(valueField::getText));
		// The selected row's value cell must be drawn with the table's selection background.
		assertEquals(call(table::getSelectionBackground), call(() -> table.prepareRenderer(table.getCellRenderer(row, 1), row, 1).getBackground()));
		assertTrue(call(dialog.findComponent("IDC_deleteButton")::isEnabled));
		click("IDC_deleteButton");
		assertEquals(rows, (int) call(table::getRowCount));
		assertFalse(corrector.containsEntry("zeh"));
	}

	@Test
	public void addStaysDisabledForEmptyOrUntrimmedKey() throws Exception {
		// The value is fixed at "x", so only the key decides: Add is enabled only for a non-empty
		// key with no leading or trailing space.
		Component add = dialog.findComponent("IDC_addButton");
		edt(() -> { keyField.setText(""); valueField.setText("x"); });
		assertFalse(call(add::isEnabled));
		edt(() -> keyField.setText(" qq"));
		assertFalse(call(add::isEnabled));
		edt(() -> keyField.postActionEvent()); // nor does Enter add it
		assertFalse(corrector.containsEntry(" qq"));
		edt(() -> keyField.setText("qq "));
		assertFalse(call(add::isEnabled));
		edt(() -> keyField.setText("qq"));
		assertTrue(call(add::isEnabled));
		// Escape on the table closes the dialog
		edt(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		// Escape ends showDialog, so the host thread finishes; close then finds the dialog not
		// displayable and skips its click.
		host.join(10000);
		assertFalse(call(dialog::isDisplayable));
	}

	@Test
	public void exportThenImportRoundTrips() throws Exception {
		// A fresh temporary directory keeps the fixed file name from clashing with other runs.
		File file = new File(Files.createTempDirectory("tfo-export").toFile(), "mine.dct");
		corrector.addEntry("hte", "the");
		// Counted with "hte" present, so the import below must come back to this count.
		int rows = call(table::getRowCount);
		chooseFile("IDC_exportButton", file);
		assertTrue(file.length() > 0);

		// The dictionary is changed in both directions before the import, so the import must
		// replace the entries rather than merge them: "hte" returns and "qqq" goes.
		corrector.removeEntry("hte");
		corrector.addEntry("qqq", "q");
		chooseFile("IDC_importButton", file);
		assertEquals(rows, (int) call(table::getRowCount));
		assertTrue(corrector.containsEntry("hte"));
		assertFalse(corrector.containsEntry("qqq"));
		corrector.removeEntry("hte");
	}

	@Test
	public void exportToUnwritablePathTellsTheUser() throws Exception {
		// The parent path is a regular file made by createTempFile, so the export cannot create
		// mine.dct under it.
		chooseFile("IDC_exportButton", new File(File.createTempFile("tfo-export", ".dct"), "mine.dct"));
		JOptionPane pane = null;
		// Polls up to 200 times at 50 ms, about 10 seconds, for a showing dialog whose first
		// content child is a JOptionPane.
		for (int i = 0; pane == null && i < 200; i++, Thread.sleep(50)) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
		}
		assertNotNull("the failed export is shown", pane);
		Window message = SwingUtilities.getWindowAncestor(pane);
		// The message box is disposed on the event thread before close presses the dialog's close
		// button.
		edt(message::dispose);
	}

	@Test
	public void checkBoxSwitchesAutoCorrect() throws Exception {
		JCheckBox box = (JCheckBox) dialog.findComponent("IDC_autoChangeCheckBox");
		assertTrue(call(box::isSelected));
		click("IDC_autoChangeCheckBox");
		assertFalse(corrector.isEnabled());
		click("IDC_autoChangeCheckBox");
		assertTrue(corrector.isEnabled());
	}

	// ============================================================================
	// helpers
	// ============================================================================

	private void chooseFile(String button, File file) throws Exception {
		// invokeLater leaves the test thread free to find and work the chooser that the click
		// opens.
		SwingUtilities.invokeLater(() -> ((JButton) dialog.findComponent(button)).doClick());
		Window w = waitFor(JFileChooser.class);
		JFileChooser chooser = find(w);
		edt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
		long end = System.currentTimeMillis() + 10000;
		// Waits up to 10 seconds for the chooser's window to go away.
		while (w.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		// An empty task on the event thread lets events already queued there run before the caller
		// checks the file or the table.
		edt(() -> { });
	}

	/**
	 * Depth-first search for the first JFileChooser under c; it returns null when there is none.
	 */
	private static JFileChooser find(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JFileChooser) {
				return (JFileChooser) child;
			}
			if (child instanceof Container && find((Container) child) != null) {
				return find((Container) child);
			}
		}
		return null;
	}

	private static Window waitFor(Class<?> type) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				// A window matches if it is of the type or, only when JFileChooser is asked for,
				// if it contains a chooser, since a chooser is a component inside a dialog and not
				// a window.
				if (w.isShowing() && (type.isInstance(w) || find(w) != null && type == JFileChooser.class)) {
					return w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window showing " + type.getSimpleName());
	}

	private void click(String id) throws Exception {
		edt(() -> ((javax.swing.AbstractButton) dialog.findComponent(id)).doClick());
	}

	private static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Runs the Callable on the event thread and hands its value back; a checked exception is
	 * wrapped so that invokeAndWait reports it.
	 */
	private static <T> T call(Callable<T> c) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertNotNull(result);
		return result.get();
	}
}
