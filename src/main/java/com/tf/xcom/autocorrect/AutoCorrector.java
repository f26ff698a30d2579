package com.tf.xcom.autocorrect;

import com.tf.common.manager.OptionManager;
import com.tf.common.manager.PathManager;
import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.table.TableModel;

/**
 * AutoCorrector is a singleton that consolidates autocorrect behavior
 * between the auto-change mechanism and the AutoCorrect Options dialog.
 */
public class AutoCorrector {

	// Characters to delimit a word
	public static final int SPACE_CHAR_CODE = 32;
	public static final String DELIMITERS = " \t\n\r`~!@#$%^&*()-_=+\\|[{}];:'\"<>,./?\u00A9\u00AE\u2122";
	
	// Dictionary related fields
	private static final String DICT_FILE_NAME = "autocorrector_unicode.dct";
	private static final String DICT_DIR = PathManager.getInstance().getUserDirectory();
	private static final String DICT_PATH = DICT_DIR + "/" + DICT_FILE_NAME;
	private AutoCorrectTableModel dictionary;

	// Settings
	private boolean enabled = false;
	private boolean beepOnCorrect = false;

	private static AutoCorrector instance = null;

	/**
	 * Constructor for AutoCorrect Singleton
	 */
	private AutoCorrector() {
		this.setEnabled(OptionManager.getInstance().isAutoCorrectEnabled());

		dictionary = new AutoCorrectTableModel();
		try {
			initDictionary();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accessor for AutoCorrect Singleton
	 * 
	 * @return AutoCorrect instance
	 */
	public static AutoCorrector getInstance() {
		if (AutoCorrector.instance == null) {
			AutoCorrector.instance = new AutoCorrector();
		}
		return AutoCorrector.instance;
	}

	/**
	 * Performs an autocorrect on the given xlString if enabled.
	 * 
	 * @param xlString		The input to be corrected
	 * @param isFormulaInput	Whether a newline terminator is appended for matching and stripped afterwards
	 * @return				The corrected string, or null if autocorrect is disabled or nothing was corrected
	 */
	public String correct(String xlString, boolean isFormulaInput) {

		if (!enabled) {
			return null;
		}

		// append artificial terminator
		xlString += (isFormulaInput ? "\n" : "");

		// Store each token separately in an array
		ArrayList words = new ArrayList();
		StringTokenizer st = new StringTokenizer(xlString, DELIMITERS, true);
		while (st.hasMoreTokens()) {
			words.add(st.nextToken());
		}

		// First attempt to match any word that begins before the last entry
		String output = matchLeadingWords(words);
		if (output != null) {
			return stripTrailingNewline(output, isFormulaInput);

		// Otherwise attempt to match the last word with a trailing delimiter
		} else if (xlString.length() > 0 && DELIMITERS.indexOf(xlString.charAt(xlString.length() - 1)) >= 0) {
			output = matchWordsBeforeLast(words);
		}

		// output is null if nothing was corrected
		return stripTrailingNewline(output, isFormulaInput);
	}
	
	/**
	 * Strips the trailing newline terminator
	 * 
	 * @param output 	The input to be stripped of trailing newlines
	 * @param isFormulaInput	Whether a newline terminator was appended
	 * @return				The input sans text after the last newline
	 */
	private String stripTrailingNewline(String output, boolean isFormulaInput) {
		if (output != null && isFormulaInput) {
			int newlineIndex = output.lastIndexOf('\n');
			return output.substring(0, newlineIndex);
		}
		return output;
	}

	/**
	 * Search for matching words starting with the last entered word. If
	 * a match is found the text preceding the matched words is prepended
	 * to the correction taken from the dictionary.
	 * 
	 * @param words		The list of words separated by spaces (& other delimiters) 
	 * 					to be checked for completion
	 * @return			The corrected string
	 */
	private String matchLeadingWords(ArrayList words) {
		String partial = "";
		String output = "";

		int lastWordInd = words.size();

		while (--lastWordInd >= 0) {

			partial = (String) words.get(lastWordInd) + partial;
			String correction;

			if ((correction = (String) dictionary.getValue(partial)) != null) {

				// generate corrected text
				String prefix = "";
				for (int j = 0; j < lastWordInd; j++) {
					prefix += (String) words.get(j);
				}
				output = prefix + correction;

				if (beepOnCorrect) {
					Toolkit.getDefaultToolkit().beep();
				}
				return output;
			}
		}
		return null;
	}

	/**
	 * Search for matching words before the last entered word
	 * 
	 * @param words		The list of words separated by spaces (& other delimiters) 
	 * 					to be checked for completion
	 * 
	 * @return			The corrected string
	 */
	private String matchWordsBeforeLast(ArrayList words) {
		String partial = "";
		String output = "";

		// Start with the word that precedes the last, excluding terminator
		int lastWordInd = words.size() - 1;

		while (--lastWordInd >= 0) {

			partial = (String) words.get(lastWordInd) + partial;
			String correction;

			if ((correction = (String) dictionary.getValue(partial)) != null) {

				// generate corrected text
				String prefix = "";
				for (int j = 0; j < lastWordInd; j++) {
					prefix += (String) words.get(j);
				}
				output = prefix + correction + (String) words.get(words.size()-1);

				if (beepOnCorrect) {
					Toolkit.getDefaultToolkit().beep();
				}
				return output;	
			}
		}

		// No correction was found.
		return null;
	}

	/**
	 * Displays the AutoCorrect Options modal dialog populated with the current
	 * dictionary, then saves the dictionary.
	 * 
	 * @param parent	The parent frame of the dialog
	 */
	public void showDialog(Frame parent) {
		AutoCorrectDialog dialog;

		if (parent != null) {
			dialog = new AutoCorrectDialog(parent, this);
		} else {
			dialog = new AutoCorrectDialog(new JFrame(), this);
		}

		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
		
		try {
			saveDictionary();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Package accessor in support of AutoCorrectDialog
	 * @return the dictionary table model
	 */
	TableModel getTableModel() {
		return dictionary;
	}

	/**
	 * Package accessor which returns the index of the string representing
	 * the given key in the dictionary
	 * 
	 * @param key	
	 * @return index
	 */
	int findIndex(String key) {
		return dictionary.indexOfKey(key);
	}
	
	/**
	 * Package accessor which tests whether the given key resides
	 * in the dictionary
	 * 
	 * @param key	
	 * @return true if dictionary contains key
	 */
	boolean containsEntry(Object key) {
		return dictionary.containsKey(key);
	}

	/**
	 * Public accessor which adds the given key and value to the dictionary
	 * 
	 * @param key		
	 * @param value	
	 */
	public void addEntry(Object key, Object value) {
		dictionary.put(key, value);
	}

	/**
	 * Package accessor which removes the string represented by the given key
	 * from the dictionary
	 * 
	 * @param key
	 */
	void removeEntry(Object key) {
		dictionary.remove(key);
	}

	/**
	 * Copies the bundled default dictionary to the dictionary directory if it
	 * does not exist there yet, then reads the dictionary from that location.
	 * @throws Throwable
	 */
	void initDictionary() throws Throwable {
		File dictFile = new File(DICT_PATH);
		if (!dictFile.exists()) {
			File dictDir = new File(DICT_DIR);
			if (!dictDir.exists()) {
				dictDir.mkdir();
			}
			dictFile.createNewFile();

			InputStream defaultDict = this.getClass().getResourceAsStream(
					"/com/tf/xcom/autocorrect/" + DICT_FILE_NAME);
			OutputStream dictFileStream = new FileOutputStream(dictFile);
			copyStream(defaultDict, dictFileStream);
			defaultDict.close();
			dictFileStream.close();
		}

		readDictionaryFile(DICT_PATH);
	}

	/**
	 * Saves the dictionary to the dictionary directory
	 * @throws Throwable
	 */
	void saveDictionary() throws Throwable {
		writeDictionaryFile(DICT_PATH);
	}

	/**
	 * Reads in a dictionary from the given filename using the Unicode (Little Endian)
	 * character encoding. If the dictionary file in the dictionary directory cannot be
	 * read, the bundled default dictionary is loaded instead; any other file that cannot
	 * be read throws, and the dictionary is kept.
	 * 
	 * @param fileName	Name of the dictionary file
	 * @throws IOException
	 */
	void readDictionaryFile(String fileName) throws IOException {
		AutoCorrectTableModel loaded = null;
		Reader reader = null;
		try {
			XFile xDictFile = new XFile(fileName);
			reader = new InputStreamReader(XFUtil.getInputStream(xDictFile),
					"UnicodeLittle");
			loaded = new AutoCorrectTableModel();
			loaded.load(reader);
			dictionary = loaded;
			reader.close();
		} catch (IOException ioe) {
			try {
				if (reader != null) {
					reader.close();
					reader = null;
				}
			} catch (Exception fe) {}
			if (!fileName.equals(DICT_PATH)) {
				throw ioe;
			}
			
			InputStream defaultDict = this.getClass().getResourceAsStream(
					"/com/tf/xcom/autocorrect/" + DICT_FILE_NAME);
			reader = new InputStreamReader(defaultDict, "UnicodeLittle");
			loaded = new AutoCorrectTableModel();
			loaded.load(reader);
			dictionary = loaded;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception fe) {}
		}
	}

	/**
	 * Writes the dictionary out to the given file name in the Unicode
	 * (Little Endian) character encoding.
	 * 
	 * @param fileName	Name of the destination dictionary file
	 * @throws IOException 
	 */
	void writeDictionaryFile(String fileName) throws IOException {
		XFile xDictFile = new XFile(fileName);
		Writer outStream = new OutputStreamWriter(
				XFUtil.getOutputStream(xDictFile), "UnicodeLittle");
		dictionary.save(outStream);
		outStream.close();
	}
	
	/**
	 * Helper method to copy an InputStream to an OutputStream
	 * 
	 * @param in		The InputStream to read from
	 * @param out		The OutputStream to write to
	 * 
	 * @throws IOException
	 */
	private static void copyStream(InputStream in, OutputStream out)
			throws IOException {

		byte[] buffer = new byte[10 * 1024]; // 10K buffer
		for (int length; (length = in.read(buffer)) > -1; out.write(buffer, 0,
				length)) {
			;
		}
	}

	/**
	 * Changes the AutoCorrect state (enabled/disabled)
	 * 
	 * @param state
	 */
	void setEnabled(boolean state) {
		enabled = state;
		OptionManager.getInstance().setAutoCorrectEnabled(state);
	}

	/**
	 * Changes the beepOnCorrect state (enabled/disabled)
	 * 
	 * @param state
	 */
	void setBeepOnCorrect(boolean state) {
		beepOnCorrect = state;
	}

	/**
	 * Tests whether AutoCorrect is enabled
	 * @return true if enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Tests whether beepOnCorrect is enabled
	 * @return true if enabled
	 */
	boolean isBeepOnCorrect() {
		return beepOnCorrect;
	}

}
