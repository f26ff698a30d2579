package com.tf.xcom.addon.event;

/**
 * Listener for WebImg window event
 */
public interface WindowEventListener {
	/**
	 * Event when the WebImg window is opened.
	 * @param e
	 */
	abstract public void onOpen(WindowStateEvent e);

	/**
	 * Event when the WebImg window is closed.
	 * @param e
	 */
	abstract public void onClose(WindowStateEvent e);
	
	/**
	 * Event when the WebImg window is closing.
	 * @param e
	 */
	abstract public void onClosing(WindowStateEvent e);
}
