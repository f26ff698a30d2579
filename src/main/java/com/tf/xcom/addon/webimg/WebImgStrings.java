/*
 * Holds the WebImg user interface strings, loaded from a resource bundle for the locale LocaleUtil
 * reports, using this class's class loader. The constants are read once, while the class
 * initialises, so a later locale change does not alter them. getString can still be called at any
 * time for a lookup through the cached bundle.
 */
package com.tf.xcom.addon.webimg;

import com.tf.common.i18n.LocaleUtil;
import com.tf.common.util.TFResourceBundle;

/**
 * Strings for Webimg.
 */
public class WebImgStrings {
	// ============================================================================
	// static variables
	// ============================================================================
	
	private static TFResourceBundle bundle;
	
	/**
	 * These initialisers call getBundle while the class is still initialising; bundle is declared
	 * earlier and has no initialiser, so the value getBundle stores is not reset afterwards.
	 */
	public static final String TITLE = getString("webimg.title"); //$NON-NLS-1$
	
	public static final String NO_IMAGES_MESSAGE = getString("webimg.message.noimages"); //$NON-NLS-1$
	public static final String NO_MORE_IMAGES_MESSAGE = getString("webimg.message.nomoreimages"); //$NON-NLS-1$
	public static final String AUTH_ERROR_MESSAGE = getString("webimg.message.exception.auth"); //$NON-NLS-1$
	public static final String IO_ERROR_MESSAGE = getString("webimg.message.exception.io"); //$NON-NLS-1$
	public static final String OTHER_ERROR_MESSAGE = getString("webimg.message.exception.other"); //$NON-NLS-1$
	
	/**
	 * The tooltip and label keys follow a different naming scheme from the message keys, but all
	 * are read from the same bundle.
	 */
	public static final String FIRST_TOOLTIP = getString("SID_BTN_TOOLTIP_FIRST");
	public static final String PREVIOUS_FIVE_TOOLTIP = getString("SID_BTN_TOOLTIP_PREFIVE");
	public static final String PREVIOUS_TOOLTIP = getString("SID_BTN_TOOLTIP_PRE");
	public static final String NEXT_TOOLTIP = getString("SID_BTN_TOOLTIP_NEXT");
	public static final String NEXT_FIVE_TOOLTIP = getString("SID_BTN_TOOLTIP_NEXTFIVE");
	public static final String LAST_TOOLTIP = getString("SID_BTN_TOOLTIP_LAST");
	public static final String GO_TO_FLICKR = getString("SID_GOTOFLICKR");
	public static final String TAG_ITEM = getString("SID_TAGITEM");
	
	// ============================================================================
	// public/protected methods
	// ============================================================================
	
	/**
	 * Get resource bundle for Webimg
	 * @return
	 */
	public static final TFResourceBundle getBundle() {
		// The bundle is loaded on first use and cached for the life of the class, so its locale is
		// fixed at that moment.
		if(bundle == null) {
			// get bundle
			bundle = TFResourceBundle.getBundle( "com.tf.xcom.addon.webimg.resources.TFWebImgResource", LocaleUtil.getLocale(), WebImgStrings.class.getClassLoader());
		}
		
		return bundle;
	}
	
	/**
	 * Get string from resource
	 * @param key
	 * @return String which is associated with <code>key</code>
	 */
	public static final String getString(String key) {
		// Goes through getBundle rather than the field directly, so a call made before the bundle
		// is loaded still triggers the load.
		return getBundle().getString(key);
	}
}
