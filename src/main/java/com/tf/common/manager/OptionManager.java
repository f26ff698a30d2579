/*
 * Reads and writes the autocorrect option in options.properties, in the user directory from
 * PathManager. Nothing is cached. Each read loads the file again. Each write loads it, changes one
 * key and rewrites the whole file, so other keys in it are kept.
 */
package com.tf.common.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The user's options, kept in <code>options.properties</code> in the user directory.
 */
public class OptionManager {

	private static final String AUTOCORRECT = "autocorrect.enabled";

	private static OptionManager instance;

	private OptionManager() {
	}

	public static synchronized OptionManager getInstance() {
		if (instance == null) {
			instance = new OptionManager();
		}
		return instance;
	}

	/**
	 * @return whether autocorrect is on (on unless switched off)
	 */
	public boolean isAutoCorrectEnabled() {
		// A missing file or key gives "true". Any value other than "true" (case ignored) gives
		// false.
		return Boolean.parseBoolean(load().getProperty(AUTOCORRECT, "true"));
	}

	public void setAutoCorrectEnabled(boolean enabled) {
		Properties options = load();
		options.setProperty(AUTOCORRECT, String.valueOf(enabled));
		try {
			OutputStream out = new FileOutputStream(getFile());
			try {
				options.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write is printed and swallowed, so the change is lost without notice.
			e.printStackTrace();
		}
	}

	private File getFile() {
		return new File(PathManager.getInstance().getUserDirectory(), "options.properties");
	}

	private Properties load() {
		Properties options = new Properties();
		File file = getFile();
		if (file.exists()) {
			try {
				InputStream in = new FileInputStream(file);
				try {
					options.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				// When the file is missing or unreadable, an empty set is returned and the
				// defaults apply.
				e.printStackTrace();
			}
		}
		return options;
	}
}
