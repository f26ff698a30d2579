package com.tf.xcom.nspeller;

/**
 * Word breaking algorithm helper.
 * 
 * A word is composed of a sequence of word characters and/or punctuation, but it does always end with a word character. As an exception two or more '-' do cause a break after the
 * word.
 * 
 * 
 */
public class WordBreakIterator {

	/** character position denoting the end of the text. */
	public static int END_OF_TEXT = -1;

	private static final int CHAR_SEPARATOR = 1;
	private static final int CHAR_WORD = 2;
	private static final int CHAR_PUNCT = 3;

	private static WordBreakIterator instance = null;

	/** Return the shared instance of the object */
	public static WordBreakIterator getInstance() {
		if (instance == null) {
			instance = new WordBreakIterator();
		}
		return instance;
	}

	// text to be processed
	private String text;
	// current word end position
	private int position = 0;

	/**
	 * Set the text to be processed and resets the position to the start.
	 * 
	 * @param text
	 *            a non-null String
	 */
	public void setText(String text) {

		this.text = text;
		position = 0;
	}

	/**
	 * Get current position
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Sets the position. There is no validation of the set number.
	 * 
	 * @param position
	 * @return return the new position, which is identical to the given position
	 */
	public int setPosition(int position) {
		this.position = position;
		return position;
	}

	/**
	 * Search, starting from current iterator position, the next word break. If at least one word break was found, current iterator position is moved to the new location.
	 * 
	 * @return the character index of next word end, or END_OF_TEXT if there was no further found.
	 */
	public int next() {

		if (position < text.length()) {

			char ch = text.charAt(position);
			switch (charType(ch)) {
			case CHAR_SEPARATOR:
				position = skipSeparators(position + 1);
				break;
			case CHAR_WORD:
				if (isKoreanChar(ch)) {
					position = skipWord(position + 1);
					break;
				}
				position = nextWordEnd(position + 1);
				break;
			case CHAR_PUNCT:
				position = skipPunctuation(position + 1);
				break;
			}

			return position;
		}

		return END_OF_TEXT;
	}

	private int nextWordEnd(int start) {

		// skip alphanumeric chars
		int end = skipWordChars(start);

		// end of text?
		if (end >= text.length()) {
			return end;
		}

		switch (charType(text.charAt(end))) {
		case CHAR_SEPARATOR:
			return end;

		case CHAR_WORD:
			return end;

		case CHAR_PUNCT:
			int nextPos = skipHyphenated(end);
			if (nextPos >= text.length()) {
				return end;
			}

			switch (charType(text.charAt(nextPos))) {
			case CHAR_SEPARATOR:
			case CHAR_PUNCT:
				return end;

			case CHAR_WORD:
				if (isSameScript(text.charAt(start), text.charAt(nextPos))) {
					return nextWordEnd(nextPos);
				}
				return end;
			}
		}

		return end;
	}

	/** skip word characters in ko script. return the next word start char position. */
	private int skipWord(int start) {
		return skipWordChars(start);
	}

	/** skip whitespace characters. return the next non-whitespace char position. */
	private int skipSeparators(int start) {
		int pos = start;
		for (; pos < text.length(); ++pos) {
			if (!isSeparator(text.charAt(pos)))
				return pos;
		}
		return pos;
	}

	/** skip punctuation characters. return the next non-punctuation char position. */
	private int skipPunctuation(int start) {

		int pos = start;
		for (; pos < text.length(); ++pos) {
			if (!isPunctuation(text.charAt(pos)))
				return pos;
		}
		return pos;
	}

	/**
	 * skip punctuation. double-hyphen causes a break by returning the original position.
	 */
	private int skipHyphenated(int start) {
		int pos = start;
		for (; pos < text.length(); ++pos) {
			char ch = text.charAt(pos);

			if (!isPunctuation(ch)) {
				break;

				// check for double hyphen
			} else if (ch == '-') {
				if (pos + 1 >= text.length()) {
					return pos + 1; // punctuation make up the end of the text
				}
				if (text.charAt(pos + 1) == '-') {
					return start; // double hyphen
				}
			}
		}
		return pos;
	}

	/** skip word characters in an uniform script. return the next word start char position. */
	private int skipWordChars(int start) {

		int pos = start;
		for (; pos < text.length(); ++pos) {
			char ch = text.charAt(pos);

			if (!isWordChar(ch)) {
				break;
			} else if (!isSameScript(ch, text.charAt(pos - 1))) {
				break;
			}
		}
		return pos;
	}

	/** by default we will treat bracket chars as separators */
	private static String BRACKET_CHARS = "*(){}[]=<>";

	private boolean isSeparator(char ch) {
		return Character.isWhitespace(ch) || BRACKET_CHARS.indexOf(ch) >= 0;
	}

	/** only used with word characters. */
	private boolean isSameScript(char ch1, char ch2) {

		Character.UnicodeBlock ub1 = Character.UnicodeBlock.of(ch1);
		Character.UnicodeBlock ub2 = Character.UnicodeBlock.of(ch2);

		// the Basic Latins has much the same script
		return normalizeBlock(ub1) == normalizeBlock(ub2);
	}

	private Character.UnicodeBlock normalizeBlock(Character.UnicodeBlock ub) {

		// group basic latin incl high-latin, general punct
		if (ub == Character.UnicodeBlock.BASIC_LATIN || ub == Character.UnicodeBlock.LATIN_1_SUPPLEMENT || ub == Character.UnicodeBlock.LATIN_EXTENDED_A
				|| ub == Character.UnicodeBlock.LATIN_EXTENDED_B || ub == Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {

			return Character.UnicodeBlock.BASIC_LATIN;
		}
		return ub;
	}

	private boolean isWordChar(char ch) {
		return Character.isLetterOrDigit(ch);
	}

	private static String PUNCTUATION_CHARS = "`~!@#$%^&_-+|\\\"':;/?.,";
	private static String SPECIAL_CHARS = "\u2026??"; // excluded from the extended punctuation check

	private boolean isPunctuation(char ch) {

		return
		// basic punctuation
		PUNCTUATION_CHARS.indexOf(ch) >= 0

				// sub set of extended punctuation
				|| (Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.GENERAL_PUNCTUATION && (SPECIAL_CHARS.indexOf(ch) < 0 && !isSeparator(ch)));
	}

	private int charType(char ch) {

		if (isWordChar(ch)) {
			return CHAR_WORD;
		} else if (isPunctuation(ch)) {
			return CHAR_PUNCT;
		}
		return CHAR_SEPARATOR;
	}

	private boolean isKoreanChar(char ch) {

		Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);

		return ub == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO || ub == Character.UnicodeBlock.HANGUL_JAMO || ub == Character.UnicodeBlock.HANGUL_SYLLABLES
				|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY;
	}
}
