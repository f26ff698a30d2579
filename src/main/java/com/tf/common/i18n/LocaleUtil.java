package com.tf.common.i18n;

import java.util.Locale;

/**
 * Locale of the suite's user interface.
 */
public class LocaleUtil {
	/**
	 * Gets the locale the user interface is shown in
	 * @return the default locale of this JVM
	 */
	public static Locale getLocale() {
		return Locale.getDefault();
	}
}
