package com.tf.common.debug;

/**
 * Debug trace output, written while {@link DebugSettings#enabled} is set.
 */
public class DebugLog {

	/**
	 * Writes a trace message to the standard output.
	 * 
	 * @param message
	 *            the message
	 */
	public static void trace(String message) {
		if (DebugSettings.enabled) {
			System.out.println("[trace] " + message);
		}
	}
}
