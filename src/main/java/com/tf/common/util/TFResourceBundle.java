package com.tf.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A properties bundle of the suite's strings.
 */
public class TFResourceBundle extends StringResource {

	private TFResourceBundle(ResourceBundle bundle) {
		super(bundle);
	}

	/**
	 * Loads a bundle
	 * @param name base name of the bundle, e.g. <code>com.tf.xcom.addon.webimg.resources.TFWebImgResource</code>
	 * @param locale
	 * @param loader class loader to read it through
	 * @return the bundle
	 */
	public static TFResourceBundle getBundle(String name, Locale locale, ClassLoader loader) {
		return new TFResourceBundle(ResourceBundle.getBundle(name, locale, loader));
	}
}
