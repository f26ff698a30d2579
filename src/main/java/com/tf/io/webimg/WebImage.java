package com.tf.io.webimg;

import java.awt.Image;

/**
 * One image of a search result: its place in the result, the thumbnail fetched from the
 * service, the path the full image is downloaded by and the address of its page.
 */
public class WebImage {
	// ============================================================================
	// fields/variables
	// ============================================================================
	private final int id;
	private final Image image;
	private final String imagePath;
	private final String sourceUrl;

	// ============================================================================
	// constructors
	// ============================================================================
	/**
	 * @param id index of the image in its result
	 * @param image the thumbnail
	 * @param imagePath the path {@link com.tf.io.webimg.flickr.FlickrAccessor#download(String)} takes
	 * @param sourceUrl address of the image's page
	 */
	public WebImage(int id, Image image, String imagePath, String sourceUrl) {
		this.id = id;
		this.image = image;
		this.imagePath = imagePath;
		this.sourceUrl = sourceUrl;
	}

	// ============================================================================
	// public methods
	// ============================================================================
	public int getId() {
		return id;
	}

	public Image getImage() {
		return image;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}
}
