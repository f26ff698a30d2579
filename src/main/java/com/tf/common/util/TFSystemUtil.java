package com.tf.common.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Access to the desktop the suite runs on.
 */
public class TFSystemUtil {
	/**
	 * Opens a page in the user's web browser: through the desktop where Java can browse,
	 * else through <code>xdg-open</code>.
	 * @param url address of the page
	 * @throws MalformedURLException if <code>url</code> is no URL
	 * @throws IOException if no browser can be started
	 */
	public static void browse(String url) throws MalformedURLException, IOException {
		URL address = new URL(url);
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			try {
				Desktop.getDesktop().browse(address.toURI());
			} catch (URISyntaxException e) {
				throw new MalformedURLException(e.getMessage());
			}
		} else {
			new ProcessBuilder("xdg-open", address.toString()).start();
		}
	}
}
