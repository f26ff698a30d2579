package com.tf.common.manager;

import java.io.File;

/**
 * Knows where the suite keeps the user's files. The user directory is the folder that the
 * system property <code>tfo.user.dir</code> names, by default <code>.tfxcom</code> under user.home.
 */
public class PathManager {

	private static PathManager instance;

	private PathManager() {
	}

	public static synchronized PathManager getInstance() {
		if (instance == null) {
			instance = new PathManager();
		}
		return instance;
	}

	/**
	 * @return the user directory, created if it does not exist yet
	 */
	public String getUserDirectory() {
		File dir = new File(System.getProperty("tfo.user.dir",
				System.getProperty("user.home") + File.separator + ".tfxcom"));
		dir.mkdirs();
		return dir.getPath();
	}
}
