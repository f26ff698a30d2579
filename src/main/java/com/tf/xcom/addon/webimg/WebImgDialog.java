package com.tf.xcom.addon.webimg;

import com.tf.common.swing.BusyGlassPane;
import com.tf.common.swing.TFUIManager;
import com.tf.xcom.addon.event.InsertEvent;
import com.tf.xcom.addon.event.WebImgListener;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.KeyStroke;

/** 
 * Dialog to display two sub-panels:
 * 	get the user input and show the result images. And gallery part which navigate page block.
 */
public class WebImgDialog extends javax.swing.JDialog {
	// ============================================================================
	// fields/variables
	// ============================================================================
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 3449952412292380680L;

	/** verybig indicator image path */
	private static final String indicatorImagePath = "com/tf/common/images/indicator_verybig.gif";

	// ============================================================================
	// fields
	// ============================================================================
	/** owner frame */
	private java.awt.Frame             owner;
	/** true if the dialog stays open after insert */
	private boolean                    keepOpen = true;
	private Vector                     listeners;

	/** photo panel */
	private ViewerPane               photoPanel;
	/** tag panel */
	private SearchPane               tagPanel;
	/** bottom panel */
	private PageStatusPanel               pagerPanel;
	/** operator */
	private SearchController                  controller;

	/** indicator */
	private BusyGlassPane busyIndicator;
	private Component                    glassPane;
	private Component previousFocus;

	private String lastQuery;

	// ============================================================================
	// statics and constants
	// ============================================================================
	/** The URL to get full license information. */
	public static String licenseUrl = System.getProperty("tfo.webimg.licenseInfo.url");
	
	/** Allows the localized version to call 'create a license' page */
	public static String createLicenseUrl = System.getProperty("tfo.webimg.createLicense.url", "http://creativecommons.org/licenses/");

	// ============================================================================
	// constructors
	// ============================================================================
	/**
	 * @param owner may be null, the frame is then taken from the dialog's own owner
	 * @param isModal <code>true</code> specifies for this dialog to be modal
	 * @param hideOnInsert <code>true</code> to hide the dialog after an image is inserted
	 */
	public WebImgDialog(java.awt.Frame owner, boolean isModal, WebImgListener listener, boolean hideOnInsert) {
		super(owner, isModal);
		
		try {
			if (owner != null) {
				this.owner = owner;
			} else {
				// get frame
				this.owner = (Frame)this.getOwner();
			}
		
			this.keepOpen = !hideOnInsert;
			listeners = new Vector(5, 5);
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// add listener
		this.addListener(listener);
		
		// build UI
		buildUi();
		// add close listener
		addCloseListener();

		// add escape listener
		javax.swing.KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		getRootPane().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(escapeKey, "escape");
		getRootPane().getActionMap().put("escape", new CloseAction(this));
	}

	
	// ============================================================================
	// public methods
	// ============================================================================
	/**
	 * Gets whether the entire WebImgDialog is busy or not.
	 * 
	 * @return true if the wait cursor is being used. 
	 * 		'busy' here is defined as using the wait cursor, nothing more.
	 */
	public boolean isBusy() {
		return busy;
	}


	// ============================================================================
	// function/methods
	// ============================================================================
	/**
	 * Builds interface
	 */
	private void buildUi() {
		// dialog
		this.setTitle(WebImgStrings.TITLE);
		this.setResizable(false);
		this.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);

		// controller
		controller = new SearchController(this);

		photoPanel = new ViewerPane(this, controller);
		tagPanel = new SearchPane(this, controller);

		// set control panel
		javax.swing.JPanel controlPanel = new javax.swing.JPanel();
		controlPanel.setLayout(new java.awt.BorderLayout());

		javax.swing.JPanel spacerPanel = new javax.swing.JPanel();

		final int panelHeight = 510;
		// set sizes
		tagPanel.setPreferredSize(new java.awt.Dimension(195, panelHeight));
		tagPanel.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());

		photoPanel.setPreferredSize(new java.awt.Dimension(400, panelHeight));
		photoPanel.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());

		spacerPanel.setPreferredSize(new java.awt.Dimension(5, panelHeight));

		// add into control panel
		controlPanel.add(tagPanel, java.awt.BorderLayout.WEST);
		controlPanel.add(spacerPanel, java.awt.BorderLayout.CENTER);
		controlPanel.add(photoPanel, java.awt.BorderLayout.EAST);

		// set page panel
		pagerPanel = new PageStatusPanel(this);

		// add
		javax.swing.JPanel mainPanel = new javax.swing.JPanel();
		mainPanel.setLayout(new java.awt.BorderLayout());

		mainPanel.add(controlPanel, java.awt.BorderLayout.CENTER);
		mainPanel.add(pagerPanel, java.awt.BorderLayout.SOUTH);

		// set indicator
		glassPane = this.getGlassPane();
		busyIndicator = new BusyGlassPane();
		busyIndicator.setDimmed(false);
		// set focus able here
		busyIndicator.setFocusable(true);

		javax.swing.JLabel indicatorLabel = new javax.swing.JLabel();
		javax.swing.ImageIcon indicatorIcon = new javax.swing.ImageIcon(this.getClass().getClassLoader().getResource(indicatorImagePath));
		indicatorLabel.setIcon(indicatorIcon);
		indicatorLabel.setOpaque(false);
		busyIndicator.setIndicator(indicatorLabel);

		// add
		this.getContentPane().add(mainPanel);
		this.pack();
	}

	/**
	 * Adds close listener
	 */
	private void addCloseListener() {
		this.addWindowListener(new DialogWindowAdapter(this));
	}

	/**
	 * Shows indicator
	 */
	public void showIndicator() {
		// get focus owner
		previousFocus = this.getFocusOwner();

		// set glasspane
		this.setGlassPane(busyIndicator);
		// show
		busyIndicator.setVisible(true);
		busyIndicator.requestFocus();
	}

	/**
	 * Hides indicator
	 */
	public void hideIndicator() {
		// hide
		busyIndicator.setVisible(false);
		// retrieve focus
		if(previousFocus != null) {
			previousFocus.requestFocus();
		}
		// set glass pane
		this.setGlassPane(glassPane);
	}

	/**
	 * Executes search
	 * @param query
	 * @param license licence id the photos must carry
	 */
	public void search(String query, int license) {
		// memorize this query
		lastQuery = query;
			
		// search.
		controller.search(query, license);
	}

	// status of the WaitCursor, and can be set independently
	private boolean busy = false;

	public void startBusy() {
		busy = true;
		// this also sets the wait cursor for the whole dialog
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
	}

	public void endBusy() {
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		busy = false;
	}

	/**
	 * Sets page information
	 * @param current
	 * @param max
	 */
	public void setPageInfo(int current, int max) {
		this.pagerPanel.setPageText(current, max);
	}

	/**
	 * Getter for keepOpen, whether it is true or not.
	 */
	public boolean isKeepOpen() {
		return keepOpen;
	}

	/* (non-Javadoc)
	 * @see java.awt.Dialog#dispose()
	 */
	public void dispose() {
		// overrid this method (not to dispose window)
		this.setVisible(false);
	}
	/**
	 * Sets text in search box.
	 * 
	 * @param text the new text for the search box.
	 */
	public void setSearchText(String text) {
		this.tagPanel.addSearchText(text);
	}

	/**
	 * Sets the enable state for all components in this dialog, 
	 * except for the indicator. Used mainly when busy.
	 * 
	 * @param isEnabled true to enable  
	 */
	public void setControlsEnabled(boolean isEnabled) {
		this.tagPanel.setControlsEnabled(isEnabled);
		this.photoPanel.setControlsEnabled(isEnabled);
	}
	
	/**
	 * Adds listener for insert.
	 * 
	 * @param listener 
	 */
	public void addListener(WebImgListener listener) {
		listeners.addElement(listener);
	}
	
	/**
	 * Removes event listener.
	 * @param listener Listener to remove.
	 */
	public void removeListener(WebImgListener listener) {
		listeners.removeElement(listener);
	}
	
	/**
	 * Fires insert event properly.
	 * @param data
	 * @param index
	 * @param mimeType
	 */
	public void fireInsert(byte[] data, int index, String mimeType) {
		// create event
		InsertEvent ev = new InsertEvent(this, data, index, mimeType);
		
		// fire event
		for(int i = 0; i < listeners.size(); i++) {
			((WebImgListener)listeners.elementAt(i)).onInsert(ev);
		}
	}
	/**
	 * Fires close event properly.
	 */
	public void fireClose() {
		// create event
		InsertEvent ev = new InsertEvent(this);
		
		// fire event
		for(int i = 0; i < listeners.size(); i++) {
			((WebImgListener)listeners.elementAt(i)).onClose(ev);
		}
	}
	/**
	 * Fires closing event properly.
	 */
	public void fireClosing() {
		// create event
		InsertEvent ev = new InsertEvent(this);
		
		// fire event
		for(int i = 0; i < listeners.size(); i++) {
			((WebImgListener)listeners.elementAt(i)).onClosing(ev);
		}
	}
	/**
	 * Fires open event properly.
	 */
	public void fireOpen() {
		// create event
		InsertEvent ev = new InsertEvent(this);
		
		// fire event
		for(int i = 0; i < listeners.size(); i++) {
			((WebImgListener)listeners.elementAt(i)).onOpen(ev);
		}
	}

	
	/**
	 * Tests function
	 * @param args
	 */
	public static void main(String[] args) {
		// search
		TFUIManager.initialize();
		
		// dialog
		WebImgDialog dialog = new WebImgDialog(new Frame(), false, new DebugEventListener(), false);
		dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		
		dialog.setVisible(true);
	}
}
