package com.tf.common.util;

import java.util.ResourceBundle;

/**
 * Strings of a resource bundle, looked up by key.
 */
public class StringResource {

	// ============================================================================
	// fields
	// ============================================================================

	private final ResourceBundle bundle;

	// ============================================================================
	// constructor
	// ============================================================================

	protected StringResource(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	// ============================================================================
	// public methods
	// ============================================================================

	/**
	 * Get string from resource
	 * @param key
	 * @return String which is associated with <code>key</code>
	 */
	public String getString(String key) {
		return bundle.getString(key);
	}
}
