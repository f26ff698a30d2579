/*
 * Checks the spell checker singleton for lookups and suggestions, and checks how WordBreakIterator
 * splits mixed text into words, punctuation and spaces.
 */
package com.tf.xcom.nspeller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Gets the spell checker as a host does, from the speller module in the module folder the build sets.
 */
public class SpellCheckerTest {

	/**
	 * Taken through getInstance, as the speller module is loaded from the module folder.
	 */
	private final SpellChecker speller = SpellChecker.getInstance();

	@Test
	public void knownWordsPassAndMisspeltOnesGetSuggestions() {
		assertTrue(speller.isCorrect("house"));
		assertFalse(speller.isCorrect("hosue"));
		assertTrue(Arrays.asList(speller.suggest("hosue")).contains("house"));
	}

	@Test
	public void wordEndsFallAfterWordsPunctuationHyphensAndHangul() {
		String text = "Hi, it's a well-known fact--really. \ud55c\uad6d\uc5b4 ok\ud55c\uae00";
		WordBreakIterator iterator = new WordBreakIterator();
		iterator.setText(text);
		List<String> tokens = new ArrayList<String>();
		// Each next() returns the end of one token, and start carries the previous end forward
		// until END_OF_TEXT.
		for (int start = 0, end; (end = iterator.next()) != WordBreakIterator.END_OF_TEXT; start = end) {
			tokens.add(text.substring(start, end));
		}
		// The apostrophe and the single hyphen stay inside their words, while "--" is a token of
		// its own. Hangul after "ok" starts a new token, and punctuation and spaces each stand
		// alone.
		assertArrayEquals(new String[] { "Hi", ",", " ", "it's", " ", "a", " ", "well-known", " ", "fact", "--", "really", ".", " ",
				"\ud55c\uad6d\uc5b4", " ", "ok", "\ud55c\uae00" }, tokens.toArray());
	}
}
