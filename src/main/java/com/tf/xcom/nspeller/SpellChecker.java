package com.tf.xcom.nspeller;

import com.tf.common.manager.ModuleManager;

import java.awt.Component;
import java.awt.Rectangle;
import java.lang.reflect.Method;

/**
 * An abstract entry point for spell check support.
 * 
 */
public abstract class SpellChecker {
	/** The prefix for spell checker resources name */
	public static final String PREFIX = "SPELLER_";

	/** The characters which are punctuation or symbol */
	public static final String PUNCTUATION = " \t\n\r`~!@#$%^&*()-_=+\\|[{}];:'\"<>,./?\u00a9\u00ae\u2122";

	/** The value for Korean language */
	public static final String LANG_KOREAN = "ko";

	/** The value for English language */
	public static final String LANG_ENGLISH = "en";

	/** The value for British English language */
	public static final String LANG_ENGLISH_GB = "en_GB";

	/** The value for Portuguese - Brazil language */
	public static final String LANG_PORTUGUESE_BR = "pt_BR";

	/** The value for Danish language */
	public static final String LANG_DANISH = "da";

	/** The value for Dutch language */
	public static final String LANG_DUTCH = "nl";

	/** The value for Finnish language */
	public static final String LANG_FINNISH = "fi";

	/** The value for French language */
	public static final String LANG_FRENCH = "fr";

	/** The value for German language */
	public static final String LANG_GERMAN = "de";

	/** The value for Italian language */
	public static final String LANG_ITALIAN = "it";

	/** The value for Norwegian language */
	public static final String LANG_NORWEGIAN = "no";

	/** The value for Portuguese language */
	public static final String LANG_PORTUGUESE = "pt";

	/** The value for Swedish language */
	public static final String LANG_SWEDISH = "sv";

	/** The value for Spanish language */
	public static final String LANG_SPANISH = "es";

	protected static SpellChecker instance;

	public static SpellChecker getInstance() {

		if (instance != null) {

			return instance;
		}

		// load the implementation reflectively from the speller module.

		try {

			ModuleManager manager = ModuleManager.getInstance();
			manager.loadModule("SPELLER");

			Class clazz = manager.loadClass("com.tf.nspeller.TFSpellChecker");

			Method getInstanceMethod = clazz.getMethod("getInstance");

			instance = (SpellChecker) getInstanceMethod.invoke(null);

		} catch (Exception e) {
			e.printStackTrace();

			instance = null;
		}

		return instance;
	}

	/**
	 * Gets a array of this spell checker's supported languages.
	 * 
	 * @return supported languages
	 */
	public abstract String[] getLanguages();

	/**
	 * This method determines whether a word with a specific string is a list word.
	 * 
	 * @param word
	 * @return {@code true} if the given word is correct, otherwise {@code false}.
	 */
	public abstract boolean isCorrect(String word);

	/**
	 * This method determines whether a word with a specific string is a list word.
	 * 
	 * @param locale
	 * @param word
	 * @return {@code true} if the given word is correct, otherwise {@code false}.
	 */
	public abstract boolean isCorrect(String locale, String word);

	/**
	 * This method returns a list of alternative suggestions for words that are not in the dictionaries.
	 * 
	 * @param word
	 * @return a list of suggestions.
	 */
	public abstract String[] suggest(String word);

	/**
	 * This method returns a list of alternative suggestions for words that are not in the dictionaries.
	 * 
	 * @param locale
	 * @param word
	 * @return a list of suggestions.
	 */
	public abstract String[] suggest(String locale, String word);

	/**
	 * This method adds a specific word to a user word list.
	 * 
	 * @param word
	 */
	public abstract void addToDictionary(String word);

	/**
	 * This method adds a specific word to a ignore list.
	 * 
	 * @param word
	 */
	public abstract void ignoreWord(String word);

	/**
	 * This method returns a user word list.
	 * 
	 * @return a list of words.
	 */
	public abstract String[] getUserWords();

	/**
	 * Checking the spell error of given component.
	 * 
	 * @param parent
	 *            the top level parent, usually, {@code Frame}.
	 * @param field
	 *            the editable component
	 * @param selectAll
	 *            a flag to select all text.
	 */
	public abstract void check(Component parent, SpellerControl field, boolean selectAll);

	/**
	 * Checking the spell error of given component at a (x, y) point.
	 * 
	 * @param parent
	 *            the top level parent, usually, {@code Frame}.
	 * @param field
	 *            the editable component
	 * @param selectAll
	 *            a flag to select all text.
	 * @param x
	 *            the x coordinate.
	 * @param y
	 *            the y coordinate.
	 */
	public abstract void checkAt(Component parent, SpellerControl field, boolean selectAll, int x, int y);

	/**
	 * Show the spell error of given component.
	 * 
	 * @param parent
	 *            the top level parent, usually, {@code JFrame}.
	 * @param field
	 *            the editable component
	 */
	public abstract void check(Component parent, SpellerControl field);

	/**
	 * Show the spell error of given component at a (x, y) point.
	 * 
	 * @param parent
	 *            the top level parent, usually, {@code JFrame}.
	 * @param field
	 *            the editable component.
	 * @param x
	 *            the x coordinate.
	 * @param y
	 *            the y coordinate.
	 */
	public abstract void showSuggestions(Component parent, SpellerControl field, int x, int y);

	/**
	 * Show or hide the spell checker UI.
	 * 
	 * @param parent
	 * @param visible
	 */
	public abstract void setVisible(Component parent, boolean visible);

	/**
	 * Attach this spell checker dialog to the sub-parent.
	 * 
	 * @param parent
	 *            the parent {@code Window}
	 */
	public abstract void attach(Component parent);

	/**
	 * Change the location of this component to x, y.
	 * 
	 * @param parent
	 *            the parent {@code Window}
	 * @param x
	 *            the X-coordinate of the new location's top-left corner
	 * @param y
	 *            the Y-coordinate of the new location's top-left corner
	 */
	public abstract void moveTo(Component parent, int x, int y);

	/**
	 * Returns the bounds of the spell checker dialog within the parent's coordinates.
	 * 
	 * @param parent
	 *            the parent {@code Window}
	 * 
	 * @return the rectangle representing the bounds of this spell check dialog.
	 */
	public abstract Rectangle getBounds(Component parent);

	/**
	 * Returns whether the SpellChecker is active or not
	 * 
	 * @return true if the SpellChecker is active, false otherwise
	 */
	public abstract boolean isActive();

	/**
	 * Called when the parent Component is closed
	 */
	public abstract void close();

	/**
	 * Determines whether or not the specified character belongs to a hangul script block.
	 * 
	 * @param ch
	 *            the character to test
	 * @return the boolean if the specified character is a hangul script
	 */
	public static boolean isHangul(char ch) {

		Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);

		return ub == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO || ub == Character.UnicodeBlock.HANGUL_JAMO || ub == Character.UnicodeBlock.HANGUL_SYLLABLES;
	}

	/**
	 * Determines whether or not the specified character belongs to the BasicLatin block.
	 * 
	 * @param ch
	 *            the character to test
	 * @return the boolean if the specified character is a BasicLatin script
	 */
	public static boolean isBasicLatin(char ch) {

		Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);

		return ub == Character.UnicodeBlock.BASIC_LATIN;
	}
}
