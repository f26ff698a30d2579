package com.tf.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads the strings of a properties bundle.
 */
public class ResourceLoader extends StringResource {

	private ResourceLoader(ResourceBundle bundle) {
		super(bundle);
	}

	/**
	 * Loads a bundle
	 * @param name base name of the bundle
	 * @param locale
	 * @param loader class loader to read it through
	 * @return the loader of its strings
	 */
	public static ResourceLoader getLoader(String name, Locale locale, ClassLoader loader) {
		return new ResourceLoader(ResourceBundle.getBundle(name, locale, loader));
	}
}
