package com.tf.xcom.nspeller;

import static com.tf.xcom.clipart.ClipArtLauncherTest.find;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Gets the spell checker as a host does, from the speller module in the module folder the build sets.
 */
public class SpellCheckerTest {

	private final SpellChecker speller = SpellChecker.getInstance();

	@Test
	public void knownWordsPassAndMisspeltOnesGetSuggestions() {
		assertTrue(speller.isCorrect("house"));
		assertFalse(speller.isCorrect("hosue"));
		assertTrue(Arrays.asList(speller.suggest("hosue")).contains("house"));
	}

	@Test
	public void addedAndIgnoredWordsPass() {
		assertFalse(speller.isCorrect("frobnicate"));
		speller.addToDictionary("frobnicate");
		assertTrue(speller.isCorrect("frobnicate"));
		assertTrue(Arrays.asList(speller.getUserWords()).contains("frobnicate"));
		assertFalse(speller.isCorrect("qwzxv"));
		speller.ignoreWord("qwzxv");
		assertTrue(speller.isCorrect("qwzxv"));
		assertFalse(Arrays.asList(speller.getUserWords()).contains("qwzxv"));
	}

	@Test
	public void checkSelectsEachMisspeltWordAndChangesIt() throws Exception {
		JTextField field = new JTextField("Ths is a smal test.");
		List<String> selections = new ArrayList<String>();
		CountDownLatch stopped = new CountDownLatch(1);
		SpellerControl control = new SpellerControl() {
			public String getText() { return field.getText(); }
			public void setText(String text) { field.setText(text); }
			public void select(String word) {
				int start = field.getText().indexOf(word);
				field.select(start, start + word.length());
				selections.add(field.getSelectedText());
			}
			public void check() {}
			public void replace(String text) { field.replaceSelection(text); }
			public void stop() { stopped.countDown(); }
			public void reset() { field.select(0, 0); }
			public String getSelection() { return field.getSelectedText(); }
		};
		JFrame frame = new JFrame("host");
		SwingUtilities.invokeLater(() -> speller.check(frame, control));
		try {
			JDialog dialog = waitForWord("Ths");
			onEdt(() -> {
				find(dialog, JTextField.class, "").setText("This");
				find(dialog, AbstractButton.class, "Change").doClick();
				return null;
			});
			waitForWord("smal");
			onEdt(() -> {
				find(dialog, JList.class, "").setSelectedValue("small", false);
				find(dialog, AbstractButton.class, "Change").doClick();
				return null;
			});
			assertTrue(stopped.await(10, TimeUnit.SECONDS));
			assertEquals(Arrays.asList("Ths", "smal"), selections);
			assertEquals("This is a small test.", onEdt(() -> field.getText()));
		} finally {
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	@Test
	public void wordEndsFallAfterWordsPunctuationHyphensAndHangul() {
		String text = "Hi, it's a well-known fact--really. \ud55c\uad6d\uc5b4 ok\ud55c\uae00";
		WordBreakIterator iterator = new WordBreakIterator();
		iterator.setText(text);
		List<String> tokens = new ArrayList<String>();
		for (int start = 0, end; (end = iterator.next()) != WordBreakIterator.END_OF_TEXT; start = end) {
			tokens.add(text.substring(start, end));
		}
		assertArrayEquals(new String[] { "Hi", ",", " ", "it's", " ", "a", " ", "well-known", " ", "fact", "--", "really", ".", " ",
				"\ud55c\uad6d\uc5b4", " ", "ok", "\ud55c\uae00" }, tokens.toArray());
	}

	// ============================================================================
	// helpers
	// ============================================================================

	private static <T> T onEdt(Callable<T> job) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(job.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/** The spelling dialog once it shows the given misspelt word. */
	private static JDialog waitForWord(String word) throws Exception {
		for (int i = 0; i < 200; i++) {
			JDialog dialog = onEdt(() -> {
				for (Window w : Window.getWindows()) {
					JLabel label = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JLabel.class, "") : null;
					if (label != null && word.equals(label.getText())) {
						return (JDialog) w;
					}
				}
				return null;
			});
			if (dialog != null) {
				return dialog;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no spelling dialog shows " + word);
	}
}
