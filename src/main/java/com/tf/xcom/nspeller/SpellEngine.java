package com.tf.xcom.nspeller;

/**
 * The interface which defines the functionality of a SpellEngine.
 * 
 */
public interface SpellEngine {

	/**
	 * This method determines whether a word with a specific string is a list word.
	 * 
	 * @param word
	 * @return {@code true} if the given word is correct, otherwise {@code false}.
	 */
	public boolean isCorrect(String word);

	/**
	 * This method determines whether a word with a specific string is a list word.
	 * 
	 * @param locale
	 * @param word
	 * @return {@code true} if the given word is correct, otherwise {@code false}.
	 */
	public boolean isCorrect(String locale, String word);

	/**
	 * This method returns a list of alternative suggestions for words that are not in the dictionaries.
	 * 
	 * @param word
	 * @return a list of suggestions.
	 */
	public String[] suggest(String word);

	/**
	 * This method returns a list of alternative suggestions for words that are not in the dictionaries.
	 * 
	 * @param locale
	 * @param word
	 * @return a list of suggestions.
	 */
	public String[] suggest(String locale, String word);

	/**
	 * This method adds a specific word to a user word list.
	 * 
	 * @param word
	 */
	public void addWord(String word);

	/**
	 * This method adds a specific word to a ignore list.
	 * 
	 * @param word
	 */
	public void ignoreWord(String word);

	/**
	 * This method returns a user word list.
	 * 
	 * @return a list of words.
	 */
	public String[] getUserWords();

	/**
	 * This method clears all user added words in the session.
	 */
	public void clearSession();
}
