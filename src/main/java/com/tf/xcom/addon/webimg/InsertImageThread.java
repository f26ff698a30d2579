package com.tf.xcom.addon.webimg;

/**
 * Downloads image
 */
class InsertImageThread extends Thread {
	/** photo id */
	private String query;
	final SearchController owner;

	/**
	 * Starts thread
	 * @param query photo id of the image
	 */
	public InsertImageThread(SearchController owner, String query) {
		super();
		this.owner = owner;

		setName("InsertImageDownlader");

		this.query = query;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// show indicator
		SearchController.getOwner(owner).showIndicator();
		// begin busy
		SearchController.getOwner(owner).startBusy();

		// download image
		com.tf.io.webimg.DownloadImageObject download = null;
		try {
			download = SearchController.getFlickr(owner).download(query);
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
			SearchController.getOwner(owner).fireInsert(download.getData(), download.getIndex(), download.getMimeType());
		}

		// end busy
		SearchController.getOwner(owner).endBusy();
		// hide indicator
		SearchController.getOwner(owner).hideIndicator();

		// close window
		if (download != null && !SearchController.getOwner(owner).isKeepOpen()) {
			SearchController.getOwner(owner).dispose();
		}
	}
}
