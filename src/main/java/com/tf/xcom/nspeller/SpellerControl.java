package com.tf.xcom.nspeller;

/**
 * The interface between JTextComponent and SpellChecker support.
 * 
 */
public interface SpellerControl {

	/**
	 * Returns the text contained in this TextComponent.
	 * 
	 * @return the text.
	 */
	public abstract String getText();

	/**
	 * Sets the text of this TextComponent to the text.
	 * 
	 * @param text
	 *            the new {@code String} to be set.
	 */
	public abstract void setText(String text);

	/**
	 * Sets the selected text.
	 * 
	 * @param word
	 */
	public abstract void select(String word);

	/**
	 * Checks the word.
	 */
	public abstract void check();

	/**
	 * Replaces with the specified text.
	 * 
	 * @param text
	 */
	public abstract void replace(String text);

	/**
	 * Do not check anymore.
	 */
	public abstract void stop();

	/**
	 * Reset the argument for spell check.
	 */
	public abstract void reset();

	/**
	 * Returns the selected word.
	 * 
	 * @return the selected word.
	 */
	public abstract String getSelection();
}
