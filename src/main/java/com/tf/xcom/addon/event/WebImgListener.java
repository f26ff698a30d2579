package com.tf.xcom.addon.event;

/**
 * Interface for WebImg inserted event 
 */
public interface WebImgListener extends WindowEventListener {
	/**
	 * Receives insert event
	 * @param e
	 */
	void onInsert(InsertEvent e);
}
