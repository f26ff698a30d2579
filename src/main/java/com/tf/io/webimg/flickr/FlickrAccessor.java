package com.tf.io.webimg.flickr;

import com.aetrion.flickr.Flickr;
import com.aetrion.flickr.FlickrException;
import com.aetrion.flickr.photos.Photo;
import com.aetrion.flickr.photos.PhotoList;
import com.aetrion.flickr.photos.SearchParameters;
import com.aetrion.flickr.tags.Tag;
import com.tf.io.webimg.DownloadImageObject;
import com.tf.io.webimg.WebImage;
import com.tf.io.webimg.WebImgException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Iterator;

import javax.imageio.ImageIO;

import org.xml.sax.SAXException;

/**
 * Searches photos on Flickr through flickrapi and fetches them over HTTP.
 * <p>
 * The API key is the system property <code>tfo.webimg.flickr.apiKey</code>. Requests go to
 * the service's usual addresses; a proxy is set with the JVM's <code>http.proxyHost</code>
 * and <code>http.proxyPort</code>.
 */
public class FlickrAccessor {
	// ============================================================================
	// fields/variables
	// ============================================================================
	/** the service */
	private final Flickr flickr;
	/** result of the last search */
	private PhotoList photos;

	// ============================================================================
	// constructors
	// ============================================================================
	public FlickrAccessor() {
		flickr = new Flickr(System.getProperty("tfo.webimg.flickr.apiKey", ""));
	}

	// ============================================================================
	// public methods
	// ============================================================================
	/**
	 * Searches photos whose title, description or tags hold the text
	 * @param text words to search
	 * @param perPage number of photos per page
	 * @param page page to get, from 1
	 * @param license the licence id the photos carry
	 * @return the photos of the page, with their tags
	 * @throws WebImgException if the service refuses or cannot be reached
	 */
	public PhotoList search(String text, int perPage, int page, int license) throws WebImgException {
		SearchParameters params = new SearchParameters();
		params.setText(text);
		params.setLicense(String.valueOf(license));
		params.setExtrasTags(true);
		try {
			photos = flickr.getPhotosInterface().search(params, perPage, page);
			return photos;
		} catch (FlickrException e) {
			// 96-100: signature, login or API key refused
			int code = Integer.parseInt(e.getErrorCode());
			throw new WebImgException(e.getErrorMessage(), e, code >= 96 && code <= 100 ? WebImgException.AUTH_ERROR : WebImgException.OTHER_ERROR);
		} catch (IOException e) {
			throw new WebImgException(e.getMessage(), e, WebImgException.IO_ERROR);
		} catch (SAXException e) {
			throw new WebImgException(e.getMessage(), e, WebImgException.OTHER_ERROR);
		}
	}

	/**
	 * Gets the number of pages of the last search
	 * @return the number of pages, 0 before any search
	 */
	public int getTotalPages() {
		return photos == null ? 0 : photos.getPages();
	}

	/**
	 * Gets the tags of one photo of the last search
	 * @param index index of the photo in the page
	 * @return its tags
	 */
	public String[] getTags(int index) {
		Collection tags = ((Photo)photos.get(index)).getTags();
		String[] values = new String[tags.size()];
		Iterator it = tags.iterator();
		for (int i = 0; i < values.length; i++) {
			values[i] = ((Tag)it.next()).getValue();
		}
		return values;
	}

	/**
	 * Fetches the thumbnail of a photo
	 * @param photo
	 * @param index index of the photo in its page
	 * @param large true for the thumbnail (100 pixels at most), false for the small square (75 pixels)
	 * @return the image, its index, its photo id as path and the address of its page
	 * @throws WebImgException if the image cannot be fetched or read
	 */
	public WebImage fetchImage(Photo photo, int index, boolean large) throws WebImgException {
		byte[] data = fetch(large ? photo.getThumbnailUrl() : photo.getSmallSquareUrl(), index).getData();
		try {
			return new WebImage(index, ImageIO.read(new ByteArrayInputStream(data)), photo.getId(), photo.getUrl());
		} catch (IOException e) {
			throw new WebImgException(e.getMessage(), e, WebImgException.IO_ERROR);
		}
	}

	/**
	 * Downloads the photo of the last search that has the given id
	 * @param path the photo id, as {@link WebImage#getImagePath()} gives it
	 * @return its bytes, index and MIME type
	 * @throws WebImgException if the photo is not in the last search or cannot be fetched
	 */
	public DownloadImageObject download(String path) throws WebImgException {
		for (int i = 0; photos != null && i < photos.size(); i++) {
			Photo photo = (Photo)photos.get(i);
			if (photo.getId().equals(path)) {
				return fetch(photo.getMediumUrl(), i);
			}
		}
		throw new WebImgException("no photo " + path, null, WebImgException.OTHER_ERROR);
	}

	// ============================================================================
	// private methods
	// ============================================================================
	/**
	 * Reads an image over HTTP
	 */
	private DownloadImageObject fetch(String url, int index) throws WebImgException {
		try {
			URLConnection connection = new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			try {
				return new DownloadImageObject(in.readAllBytes(), index, connection.getContentType());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new WebImgException(e.getMessage(), e, WebImgException.IO_ERROR);
		}
	}
}
