/*
 * Background worker that fetches one photo's image through the controller's Flickr accessor and
 * then, in done, puts it into the result panel at the photo's index. FlickrSearchThread creates
 * one per photo and keeps them in the controller's task array. loadPage walks that array and
 * cancels any task still unfinished before it loads a new page.
 */
package com.tf.xcom.addon.webimg;

import com.aetrion.flickr.photos.Photo;
import com.tf.common.swing.BackgroundWorker;
import com.tf.io.webimg.WebImage;

import java.util.concurrent.ExecutionException;

/**
 * Fetches one image in the background and hands it to the result panel.
 */
class ImageFetchTask extends BackgroundWorker {
	// ============================================================================
	// fields/variables
	// ============================================================================
	Photo photo;
	int index;
	/**
	 * Passed unchanged to the accessor's fetchImage; FlickrSearchThread sets it to true for each
	 * task it creates.
	 */
	boolean large;
	final SearchController controller;
	
	// ============================================================================
	// constructors
	// ============================================================================
	public ImageFetchTask(SearchController controller, Photo photo, int index, boolean large) {
		super();
		this.controller = controller;
		this.photo = photo;
		this.index = index;
		this.large = large;
	}

	// ============================================================================
	// private methods
	// ============================================================================
	/**
	 * Fetches an image
	 * @return
	 */
	protected WebImage fetchImage() throws Exception {
		// fetch
		return SearchController.getFlickr(controller).fetchImage(photo, index, large);
	}
	
	// ============================================================================
	// public/protected methods
	// ============================================================================
	/* (non-Javadoc)
	 * @see com.tf.common.swing.BackgroundWorker#done()
	 */
	protected void done() {
		try {
			// A cancelled task skips get, so an image from an abandoned page is not placed into a
			// panel that a newer page has already cleared.
			if(isCancelled() == false) {
				// get results
				WebImage image = (WebImage)get();
				
				// set icon
				SearchController.getResultPanel(controller).replaceImage(index, image);
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			// A failed fetch arrives here wrapped in ExecutionException; the trace is printed and
			// this task leaves its slot untouched.
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.tf.common.swing.BackgroundWorker#doInBackground()
	 */
	protected Object doInBackground() throws Exception {
		// fetch images
		return fetchImage();
	}
}
