/*
 * STAND-IN for the suite's speller module (module SPELLER), a separate program this project does
 * not hold. SpellChecker.getInstance() loads this class by name from the module folder and asks
 * its getInstance(); the build compiles it into <build dir>/modules/SPELLER. It checks words
 * against a word list file (the system property tfo.speller.words, by default Debian's wamerican
 * list /usr/share/dict/american-english) plus the words the user added.
 */
package com.tf.nspeller;

import com.tf.xcom.nspeller.SpellChecker;
import com.tf.xcom.nspeller.SpellerControl;
import com.tf.xcom.nspeller.WordBreakIterator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog.ModalityType;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class TFSpellChecker extends SpellChecker {
	// ============================================================================
	// static variables
	// ============================================================================

	/** The system property naming the word list file, one word a line. */
	public static final String WORDS_PROPERTY = "tfo.speller.words";

	/** The word list read when the property is not set (Debian package wamerican). */
	public static final String DEFAULT_WORDS = "/usr/share/dict/american-english";

	private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz'";

	// ============================================================================
	// member variables
	// ============================================================================

	private final Set<String> words = new HashSet<String>();
	private final List<String> userWords = new ArrayList<String>();
	private final Set<String> ignoredWords = new HashSet<String>();

	/** the check dialog while a check runs, and the button that last closed it */
	private JDialog dialog;
	private String action;

	// ============================================================================
	// public/protected methods
	// ============================================================================

	public static synchronized SpellChecker getInstance() {
		if (instance == null) {
			instance = new TFSpellChecker();
		}
		return instance;
	}

	TFSpellChecker() {
		try {
			words.addAll(Files.readAllLines(Paths.get(System.getProperty(WORDS_PROPERTY, DEFAULT_WORDS)), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String[] getLanguages() {
		return new String[] { LANG_ENGLISH };
	}

	/** A word is correct when listed, ignored, a number, or made of correct words joined by hyphens. */
	public boolean isCorrect(String word) {
		if (known(word) || ignoredWords.contains(word) || word.chars().anyMatch(Character::isDigit)) {
			return true;
		}
		String[] parts = word.split("-+");
		if (parts.length < 2) {
			return false;
		}
		for (String part : parts) {
			if (!isCorrect(part)) {
				return false;
			}
		}
		return true;
	}

	public boolean isCorrect(String locale, String word) {
		return isCorrect(word);
	}

	/** Suggests the listed words one edit (deletion, swap, change or insertion of a letter) away. */
	public String[] suggest(String word) {
		String lower = word.toLowerCase();
		Set<String> found = new LinkedHashSet<String>();
		for (int i = 0; i <= lower.length(); i++) {
			String head = lower.substring(0, i), tail = lower.substring(i);
			if (tail.length() > 0) {
				found.add(head + tail.substring(1));
			}
			if (tail.length() > 1) {
				found.add(head + tail.charAt(1) + tail.charAt(0) + tail.substring(2));
			}
			for (char ch : LETTERS.toCharArray()) {
				found.add(head + ch + tail);
				if (tail.length() > 0) {
					found.add(head + ch + tail.substring(1));
				}
			}
		}
		List<String> suggestions = new ArrayList<String>();
		for (String candidate : found) {
			if (!candidate.equals(lower) && known(candidate)) {
				boolean capital = Character.isUpperCase(word.charAt(0));
				suggestions.add(capital ? Character.toUpperCase(candidate.charAt(0)) + candidate.substring(1) : candidate);
			}
		}
		return suggestions.toArray(new String[0]);
	}

	public String[] suggest(String locale, String word) {
		return suggest(word);
	}

	public void addToDictionary(String word) {
		if (!userWords.contains(word)) {
			userWords.add(word);
		}
	}

	public void ignoreWord(String word) {
		ignoredWords.add(word);
	}

	public String[] getUserWords() {
		return userWords.toArray(new String[0]);
	}

	public void check(Component parent, SpellerControl field) {
		check(parent, field, true);
	}

	public void check(Component parent, SpellerControl field, boolean selectAll) {
		checkAt(parent, field, selectAll, -1, -1);
	}

	/**
	 * Walks the text (the selection unless selectAll or nothing is selected) word by word; each
	 * misspelt word is selected in the control and the user changes, ignores or adds it, or stops.
	 */
	public void checkAt(Component parent, SpellerControl field, boolean selectAll, int x, int y) {
		String text = field.getSelection();
		if (selectAll || text == null || text.isEmpty()) {
			text = field.getText();
		}
		JLabel wordLabel = new JLabel();
		JTextField changeField = new JTextField(16);
		JList<String> list = new JList<String>();
		list.addListSelectionListener(e -> changeField.setText(list.getSelectedValue()));
		createDialog(parent, wordLabel, changeField, list, x, y);

		field.reset();
		WordBreakIterator iterator = new WordBreakIterator();
		iterator.setText(text);
		int start = 0;
		for (int end; (end = iterator.next()) != WordBreakIterator.END_OF_TEXT; start = end) {
			String word = text.substring(start, end);
			if (!Character.isLetterOrDigit(word.charAt(0)) || isCorrect(word)) {
				continue;
			}
			field.select(word);
			String[] suggestions = suggest(word);
			wordLabel.setText(word);
			list.setListData(suggestions);
			changeField.setText(suggestions.length > 0 ? suggestions[0] : word);
			action = "Stop";
			dialog.setVisible(true);
			if (action.equals("Change")) {
				String change = changeField.getText();
				field.replace(change);
				text = text.substring(0, start) + change + text.substring(end);
				iterator.setText(text);
				end = iterator.setPosition(start + change.length());
			} else if (action.equals("Ignore")) {
				ignoreWord(word);
			} else if (action.equals("Add")) {
				addToDictionary(word);
			} else {
				break;
			}
		}
		dialog.dispose();
		dialog = null;
		field.stop();
	}

	/** Offers the suggestions for the selected word in a popup at the point; choosing one replaces it. */
	public void showSuggestions(Component parent, SpellerControl field, int x, int y) {
		String word = field.getSelection();
		if (word == null || word.isEmpty()) {
			return;
		}
		JPopupMenu popup = new JPopupMenu();
		for (String suggestion : suggest(word)) {
			popup.add(suggestion).addActionListener(e -> field.replace(suggestion));
		}
		if (popup.getComponentCount() == 0) {
			popup.add(new JMenuItem("(no suggestions)")).setEnabled(false);
		}
		popup.show(parent, x, y);
	}

	public void setVisible(Component parent, boolean visible) {
		if (dialog != null) {
			dialog.setVisible(visible);
		}
	}

	public void attach(Component parent) {
		if (dialog != null) {
			dialog.setLocationRelativeTo(parent);
		}
	}

	public void moveTo(Component parent, int x, int y) {
		if (dialog != null) {
			Point at = new Point(x, y);
			SwingUtilities.convertPointToScreen(at, parent);
			dialog.setLocation(at);
		}
	}

	public Rectangle getBounds(Component parent) {
		return dialog == null ? null : SwingUtilities.convertRectangle(dialog, new Rectangle(dialog.getSize()), parent);
	}

	public boolean isActive() {
		return dialog != null;
	}

	public void close() {
		setVisible(null, false);
	}

	// ============================================================================
	// private methods
	// ============================================================================

	private boolean known(String word) {
		return words.contains(word) || words.contains(word.toLowerCase()) || userWords.contains(word);
	}

	/** Builds the modal check dialog; each button records its name and hides the dialog. */
	private void createDialog(Component parent, JLabel wordLabel, JTextField changeField, JList<String> list, int x, int y) {
		Window owner = parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
		dialog = new JDialog(owner, "Spelling", ModalityType.APPLICATION_MODAL);
		JPanel buttons = new JPanel(new GridLayout(0, 1, 4, 4));
		for (String name : new String[] { "Change", "Ignore", "Add", "Stop" }) {
			JButton button = new JButton(name);
			button.addActionListener(e -> {
				action = name;
				dialog.setVisible(false);
			});
			buttons.add(button);
		}
		JPanel fields = new JPanel(new BorderLayout(4, 4));
		fields.add(wordLabel, BorderLayout.NORTH);
		fields.add(changeField, BorderLayout.SOUTH);
		fields.add(new JScrollPane(list), BorderLayout.CENTER);
		dialog.getContentPane().add(fields, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.EAST);
		dialog.setSize(360, 240);
		dialog.setLocationRelativeTo(parent);
		if (x >= 0 && y >= 0) {
			moveTo(parent, x, y);
		}
	}
}
