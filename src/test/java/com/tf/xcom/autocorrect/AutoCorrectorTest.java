/*
 * Calls the shared AutoCorrector the way a host does: correct takes typed text and a flag for
 * formula input, and returns the corrected text or null when nothing changes. setUp points the
 * user directory at a temporary folder, once per JVM, and turns corrections on before each test.
 * The last test checks where the dictionary file is kept, its UTF-16 line format and reloading it.
 */
package com.tf.xcom.autocorrect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import com.tf.common.manager.OptionManager;
import com.tf.common.manager.PathManager;

/**
 * The correction engine as a host calls it, on a fresh user directory.
 */
public class AutoCorrectorTest {

	/**
	 * Shared with AutoCorrectDialogTest; the property is set only when unset, so every test in one
	 * JVM uses the same folder, named "tf".
	 */
	static File userDir() throws Exception {
		if (System.getProperty("tfo.user.dir") == null) {
			System.setProperty("tfo.user.dir", Files.createTempDirectory("tfo-user").resolve("tf").toString());
		}
		return new File(System.getProperty("tfo.user.dir"));
	}

	private AutoCorrector corrector;

	@Before
	public void setUp() throws Exception {
		userDir();
		corrector = AutoCorrector.getInstance();
		corrector.setEnabled(true);
	}

	@Test
	public void correctsWordBeforeDelimiter() {
		// A word is replaced only once a delimiter such as a space or period follows it; text
		// needing no change gives null.
		assertEquals("I saw the ", corrector.correct("I saw teh ", false));
		assertEquals("the.", corrector.correct("teh.", false));
		assertNull(corrector.correct("the end ", false));
	}

	@Test
	public void correctsMultiWordKey() {
		assertEquals("we cannot ", corrector.correct("we can not ", false));
		// A multi-word key is also replaced with no delimiter after it.
		assertEquals("it could have", corrector.correct("it could of", false));
	}

	@Test
	public void correctsFormulaInputWithoutTerminator() {
		// With the formula flag set, the last word is corrected without a terminator and the
		// leading "=" is kept.
		assertEquals("=the", corrector.correct("=teh", true));
		assertEquals("\u00A9", corrector.correct("(c)", true));
		assertNull(corrector.correct("=sum", true));
	}

	@Test
	public void disabledCorrectsNothingAndIsKept() {
		corrector.setEnabled(false);
		try {
			assertNull(corrector.correct("teh ", false));
			// setEnabled also stores the choice in OptionManager; finally turns corrections back
			// on even if an assertion fails.
			assertFalse(OptionManager.getInstance().isAutoCorrectEnabled());
		} finally {
			corrector.setEnabled(true);
		}
		assertTrue(OptionManager.getInstance().isAutoCorrectEnabled());
	}

	@Test
	public void dictionaryIsKeptInUserDirectory() throws Throwable {
		File dict = new File(PathManager.getInstance().getUserDirectory(), "autocorrector_unicode.dct");
		assertEquals(userDir().getPath(), dict.getParent());
		assertTrue(dict.isFile());

		corrector.addEntry("wrold", "world");
		corrector.saveDictionary();
		String saved = new String(Files.readAllBytes(dict.toPath()), StandardCharsets.UTF_16);
		// Each entry is saved as key, two tabs, value and the platform line separator.
		assertTrue(saved, saved.contains("wrold\t\tworld" + System.lineSeparator()));

		corrector.removeEntry("wrold");
		// Reading the saved file brings back the entry that was just removed.
		corrector.readDictionaryFile(dict.getPath());
		assertEquals("hello world ", corrector.correct("hello wrold ", false));
		// Removed and saved again so the shared folder's dictionary is left without the test
		// entry.
		corrector.removeEntry("wrold");
		corrector.saveDictionary();
	}
}
