package com.tf.xcom.addon.webimg;

/**
 * Downloads image
 */
class InsertImageThread extends Thread {
	/** photo id */
	private String photoId;
	final SearchController controller;

	/**
	 * Starts thread
	 * @param photoId photo id of the image
	 */
	public InsertImageThread(SearchController controller, String photoId) {
		super();
		this.controller = controller;

		setName("InsertImageDownlader");

		this.photoId = photoId;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// show indicator
		SearchController.getOwner(controller).showIndicator();
		// begin busy
		SearchController.getOwner(controller).startBusy();

		// download image
		com.tf.io.webimg.DownloadImageObject download = null;
		try {
			download = SearchController.getFlickr(controller).download(photoId);
		} catch (com.tf.io.webimg.WebImgException e) {
			System.out.println("Search : Flickr Error " + e.getMessage());
			e.printStackTrace();
		}
		// copy image data
		if (download == null) {
			if (com.tf.common.debug.DebugSettings.enabled) {
				System.out.println("DownloadImageObject is null");
			}
		} else {
			SearchController.getOwner(controller).fireInsert(download.getData(), download.getIndex(), download.getMimeType());
		}

		// end busy
		SearchController.getOwner(controller).endBusy();
		// hide indicator
		SearchController.getOwner(controller).hideIndicator();

		// close window
		if (download != null && !SearchController.getOwner(controller).isKeepOpen()) {
			SearchController.getOwner(controller).dispose();
		}
	}
}
