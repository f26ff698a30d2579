/*
 * Holds one downloaded image's bytes, its index in the result list and its MIME type. All three
 * are set once in the constructor and read back through getters.
 */
package com.tf.io.webimg;

/**
 * A downloaded image: its bytes, its index in the search result and its MIME type.
 */
public class DownloadImageObject {
	// ============================================================================
	// fields/variables
	// ============================================================================
	private final byte[] data;
	private final int index;
	private final String mimeType;

	// ============================================================================
	// constructors
	// ============================================================================
	public DownloadImageObject(byte[] data, int index, String mimeType) {
		// The array is stored and returned as given, not copied, so the caller's later changes
		// show through getData.
		this.data = data;
		this.index = index;
		this.mimeType = mimeType;
	}

	// ============================================================================
	// public methods
	// ============================================================================
	public byte[] getData() {
		return data;
	}

	public int getIndex() {
		return index;
	}

	public String getMimeType() {
		return mimeType;
	}
}
