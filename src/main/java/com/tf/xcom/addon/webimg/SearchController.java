package com.tf.xcom.addon.webimg;

import com.tf.common.control.MessageBox;
import com.tf.common.swing.BackgroundWorker;
import com.tf.io.webimg.WebImage;
import com.tf.io.webimg.flickr.FlickrAccessor;

public class SearchController {

	// ============================================================================
	// fields/variables
	// ============================================================================
	/** owner */
	private WebImgDialog owner;

	/** photo panel */
	private ViewerPane resultPanel;
	/** flickr access */
	private FlickrAccessor flickr;

	/** page info */
	private int currentPage = 1;
	private int maxPage = 0;
	/** max number to search */
	private int maxResults = 4001;
	/** number per one page */
	private int resultsPerPage = 12;
	/** licence id the photos must carry */
	private int license = 4;

	/** search status */
	private boolean searching = false;
	/** search query */
	private String query = null;
	/** current status */
	private String status;

	private WebImage[] images;

	private WebImage[] loadedImages;
	private BackgroundWorker[] tasks;

	// ============================================================================
	// constructors
	// ============================================================================
	SearchController(WebImgDialog owner) {
		this.owner = owner;
		initFlickr();
	}

	// ============================================================================
	// private methods
	// ============================================================================
	/**
	 * Initialize flickr accessor
	 */
	private void initFlickr() {
		flickr = new FlickrAccessor();
	}

	// ============================================================================
	// public/protected methods
	// ============================================================================
	public void setResultPanel(ViewerPane resultPanel) {
		this.resultPanel = resultPanel;
	}

	public void search(String query, final int license) {
		if (query == null || query.equals("")) {
			return;
		}

		currentPage = 1;
		this.query = query;
		this.license = license;

		// clear images
		setStatus(WebImgStrings.NO_IMAGES_MESSAGE);
		// show first page
		loadPage(currentPage);
	}

	public void firstPage() {
		// no query
		if (query == null) {
			return;
		}

		final int page = 1;

		setStatus(WebImgStrings.NO_IMAGES_MESSAGE);
		loadPage(page);
	}

	public void nextPage() {
		// no query
		if (query == null) {
			return;
		}

		final int page = currentPage + 1;

		setStatus(WebImgStrings.NO_MORE_IMAGES_MESSAGE);

		// load
		loadPage(page);
	}

	public void skipForward() {
		// no query
		if (query == null) {
			return;
		}

		final int page = currentPage + 5;

		setStatus(WebImgStrings.NO_MORE_IMAGES_MESSAGE);

		// load
		loadPage(page);
	}

	public void previousPage() {
		// no query
		if (query == null) {
			return;
		}

		int page = currentPage - 1;
		if (page < 1) {
			page = 1;
		}

		// load
		loadPage(page);
	}

	public void skipBack() {
		// no query
		if (query == null) {
			return;
		}

		int page = currentPage - 5;
		if (page < 1) {
			page = 1;
		}

		// load
		loadPage(page);
	}

	public void lastPage() {
		// no query
		if (query == null) {
			return;
		}

		int last = computeMaxPage();

		setStatus(WebImgStrings.NO_MORE_IMAGES_MESSAGE);

		loadPage(last);
	}

	
	
	/**
	 * Load data per page
	 * @param page the page number to load
	 */
	private void loadPage(final int page) {
		// return if already searching
		if (isSearching()) {
			return;
		}

		searching = true;
		this.currentPage = page;
		
		// disable all controls
		owner.setControlsEnabled(false);

		// clear photo panel
		resultPanel.clearImages();
		
		// cancel background image tasks
		if(tasks != null) {
			for(int i = 0; i < tasks.length; i++) {
				if(tasks[i].isDone() == false) {
					tasks[i].cancel(true);
				}
			}
		}
		
		// search in background
		new FlickrSearchThread(this, page).start();
	}

	/**
	 * Getter for searching
	 * @return
	 */
	private boolean isSearching() {
		return searching;
	}

	public String getQuery() {
		return query;
	}

	/**
	 * Downloads the image for the specified photoId.
	 * @param photoId photoId of the image to be inserted 
	 */
	public void insertImage(String photoId) {
		new InsertImageThread(this, photoId).start();
	}

	/**
	 * Computes Maximum page number
	 * @return
	 */
	private int computeMaxPage() {
		int totalPages = flickr.getTotalPages();

		// get maximum page
		int resultBasedPage = (maxResults / resultsPerPage) + 1;
		if (totalPages > resultBasedPage) {
			totalPages = resultBasedPage;
		}

		return totalPages;
	}

	/**
	 * Gets the tags of a photo of the last search
	 * @param index index of the photo in the page
	 * @return
	 */
	public String[] getTags(int index) {
		return flickr.getTags(index);
	}

	/**
	 * Keeps the message shown when a search finds nothing
	 * @param message
	 */
	private void setStatus(String message) {
		this.status = message;
	}
	
	private void showMessage(String message) {
		MessageBox.showMessage(owner, message);
	}

	// ============================================================================
	// statics
	// ============================================================================
	// accessors used by the search and download workers
	static WebImgDialog getOwner(SearchController controller) {
		return controller.owner;
	}

	static FlickrAccessor getFlickr(SearchController controller) {
		return controller.flickr;
	}

	static ViewerPane getResultPanel(SearchController controller) {
		return controller.resultPanel;
	}

	static String getSearchQuery(SearchController controller) {
		return controller.query;
	}

	static int getResultsPerPage(SearchController controller) {
		return controller.resultsPerPage;
	}

	static int getLicense(SearchController controller) {
		return controller.license;
	}

	static String getStatus(SearchController controller) {
		return controller.status;
	}

	static void postMessage(SearchController controller, String message) {
		controller.showMessage(message);
	}

	static BackgroundWorker[] setTasks(SearchController controller, BackgroundWorker[] tasks) {
		controller.tasks = tasks;
		return tasks;
	}

	static BackgroundWorker[] getTasks(SearchController controller) {
		return controller.tasks;
	}

	static int setCurrentPage(SearchController controller, int page) {
		controller.currentPage = page;
		return page;
	}

	static int setMaxPage(SearchController controller, int maxPage) {
		controller.maxPage = maxPage;
		return maxPage;
	}

	static int computeMaxPage(SearchController controller) {
		return controller.computeMaxPage();
	}

	static int getCurrentPage(SearchController controller) {
		return controller.currentPage;
	}

	static int getMaxPage(SearchController controller) {
		return controller.maxPage;
	}

	static boolean setSearching(SearchController controller, boolean searching) {
		controller.searching = searching;
		return searching;
	}
}
