package com.tf.common.debug;

/**
 * Debug switches of the suite.
 */
public class DebugSettings {
	/** true to print debug output; set with the system property <code>tfo.debug=true</code> */
	public static boolean enabled = Boolean.getBoolean("tfo.debug");
}
