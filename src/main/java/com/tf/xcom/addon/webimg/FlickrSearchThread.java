/*
 * Background thread that runs one page of a Flickr search for a SearchController. It marks the
 * dialog busy and queries the accessor with the controller's query, page size and licence. It then
 * starts one ImageFetchTask per returned photo, and each task fills its own slot in the result
 * panel. On success it stores the page number and the capped page count and shows them in the
 * pager; on an empty result or an exception it posts a message instead. The empty, error and
 * success exits each call finish, which clears the searching flag set by loadPage, re-enables the
 * controls and ends the busy cursor.
 */
package com.tf.xcom.addon.webimg;

import com.aetrion.flickr.photos.Photo;
import com.aetrion.flickr.photos.PhotoList;
import com.tf.io.webimg.WebImage;

/**
 * Search thread for flickr.
 */
class FlickrSearchThread extends Thread {
	/** page number */
	private int page;
	final SearchController controller;

	/**
	 * Start searching directly
	 */
	public FlickrSearchThread(SearchController controller, int page) {
		super();
		this.controller = controller;
		this.page = page;

		setName("FlickrSearchThread");
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// begin busy
		SearchController.getOwner(controller).startBusy();

		// search flickr
		try {
			// get results
			final PhotoList result = SearchController.getFlickr(controller).search(SearchController.getSearchQuery(controller), SearchController.getResultsPerPage(controller), page, SearchController.getLicense(controller));

			// spawn tasks
			int size = result.size();
			if(size == 0) {
				// Appends the query to the status text that the controller set before loading,
				// such as the no-images or no-more-images message, and shows it as the
				// empty-result notice.
				SearchController.postMessage(controller, SearchController.getStatus(controller) + SearchController.getSearchQuery(controller));
				finish();
				
				return;
			}
			
			// The task array is replaced before any task starts, so the next loadPage cancels
			// exactly these tasks.
			SearchController.setTasks(controller, new ImageFetchTask[size]);
			
			// clear photo panel
			SearchController.getResultPanel(controller).updateImages(new WebImage[size]);
			
			// The panel first gets an array of size null entries, so each task can fill its own
			// index as it completes, in any order; for example, 12 photos give slots 0 to 11.
			for(int i = 0; i < size; i++) {
				Photo photo = (Photo)result.get(i);
				SearchController.getTasks(controller)[i] = new ImageFetchTask(controller, photo, i, true);
				SearchController.getTasks(controller)[i].execute();
			}
		
		} catch (com.tf.io.webimg.WebImgException e) {
			// Error types other than the three checked here post no message, but the search still
			// finishes.
			final int errorType = e.getErrorType();
			if (errorType == com.tf.io.webimg.WebImgException.AUTH_ERROR) {
				// auth error
				SearchController.postMessage(controller, WebImgStrings.AUTH_ERROR_MESSAGE);
			} else if (errorType == com.tf.io.webimg.WebImgException.IO_ERROR) {
				// I/O error
				SearchController.postMessage(controller, WebImgStrings.IO_ERROR_MESSAGE);
			} else if (errorType == com.tf.io.webimg.WebImgException.OTHER_ERROR) {
				// other flickr service exception
				SearchController.postMessage(controller, WebImgStrings.OTHER_ERROR_MESSAGE);
			}

			finish();
			return;
		} catch (Exception e) {
			// print error
			if (com.tf.common.debug.DebugSettings.enabled) {
				System.out.println("Search : Flickr Error " + e.getMessage());
				e.printStackTrace();
			}

			// Any exception other than WebImgException gets the generic error message, and the
			// stack trace is printed only in debug mode.
			SearchController.postMessage(controller, WebImgStrings.OTHER_ERROR_MESSAGE);
			finish();
			return;
		}

		// set current page
		SearchController.setCurrentPage(controller, page);
		// determine total number
		SearchController.setMaxPage(controller, SearchController.computeMaxPage(controller));

		// set page info
		SearchController.getOwner(controller).setPageInfo(SearchController.getCurrentPage(controller), SearchController.getMaxPage(controller));

		finish();
	}

	/**
	 * Finalizes current task
	 */
	private void finish() {
		// end search
		SearchController.setSearching(controller, false);
		
		// enable controls
		SearchController.getOwner(controller).setControlsEnabled(true);
		
		// end busy
		SearchController.getOwner(controller).endBusy();
	}
	

}
