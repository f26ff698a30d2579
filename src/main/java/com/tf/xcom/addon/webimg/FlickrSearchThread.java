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
	final SearchController owner;

	/**
	 * Start searching directly
	 */
	public FlickrSearchThread(SearchController owner, int page) {
		super();
		this.owner = owner;
		this.page = page;

		setName("FlickrSearchThread");
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// begin busy
		SearchController.getOwner(owner).startBusy();

		// search flickr
		try {
			// get results
			final PhotoList result = SearchController.getFlickr(owner).search(SearchController.getSearchQuery(owner), SearchController.getResultsPerPage(owner), page, SearchController.getPageLimit(owner));

			// spawn tasks
			int size = result.size();
			if(size == 0) {
				SearchController.postMessage(owner, SearchController.getStatus(owner) + SearchController.getSearchQuery(owner));
				finish();
				
				return;
			}
			
			SearchController.setTasks(owner, new ImageFetchTask[size]);
			
			// clear photo panel
			SearchController.getResultPanel(owner).updateImages(new WebImage[size]);
			
			for(int i = 0; i < size; i++) {
				Photo photo = (Photo)result.get(i);
				SearchController.getTasks(owner)[i] = new ImageFetchTask(owner, photo, i, true);
				SearchController.getTasks(owner)[i].execute();
			}
		
		} catch (com.tf.io.webimg.WebImgException e) {
			final int errorType = e.getErrorType();
			if (errorType == 1) {
				// auth error
				SearchController.postMessage(owner, WebImgStrings.AUTH_ERROR_MESSAGE);
			} else if (errorType == 2) {
				// I/O error
				SearchController.postMessage(owner, WebImgStrings.IO_ERROR_MESSAGE);
			} else if (errorType == 3) {
				// other flickr service exception
				SearchController.postMessage(owner, WebImgStrings.OTHER_ERROR_MESSAGE);
			}

			finish();
			return;
		} catch (Exception e) {
			// print error
			if (com.tf.common.debug.DebugSettings.enabled) {
				System.out.println("Search : Flickr Error " + e.getMessage());
				e.printStackTrace();
			}

			SearchController.postMessage(owner, WebImgStrings.OTHER_ERROR_MESSAGE);
			finish();
			return;
		}

		// set current page
		SearchController.setCurrentPage(owner, page);
		// determine total number
		SearchController.setStartIndex(owner, SearchController.getMaxPage(owner));

		// set page info
		SearchController.getOwner(owner).setPageInfo(SearchController.getCurrentPage(owner), SearchController.getStartIndex(owner));

		finish();
	}

	/**
	 * Finalizes current task
	 */
	private void finish() {
		// end search
		SearchController.setSearching(owner, false);
		
		// enable controls
		SearchController.getOwner(owner).setControlsEnabled(true);
		
		// end busy
		SearchController.getOwner(owner).endBusy();
	}
	

}
