/*
 * Prints the name of each WebImg event (insert, open, close, closing) to standard output, and only
 * while the shared debug flag is on. The event objects themselves are ignored. WebImgDialog's test
 * main registers this listener.
 */
package com.tf.xcom.addon.webimg;

import com.tf.xcom.addon.event.InsertEvent;
import com.tf.xcom.addon.event.WebImgListener;
import com.tf.xcom.addon.event.WindowStateEvent;

/**
 * WebImg listener for debug
 */
public class DebugEventListener implements WebImgListener {
	/* (non-Javadoc)
	 * @see com.tf.xcom.addon.event.WebImgListener#onInsert(com.tf.xcom.addon.event.InsertEvent)
	 */
	public void onInsert(InsertEvent e) {
		// Only the word "insert" is printed; the image bytes, index and MIME type in the event are
		// not shown.
		if(com.tf.common.debug.DebugSettings.enabled) {
			System.out.println("insert");
		}
	}
	/* (non-Javadoc)
	 * @see com.tf.xcom.addon.event.WindowEventListener#onOpen(com.tf.xcom.addon.event.WindowStateEvent)
	 */
	public void onOpen(WindowStateEvent e) {
		if(com.tf.common.debug.DebugSettings.enabled) {
			System.out.println("open");
		}
	}
	/* (non-Javadoc)
	 * @see com.tf.xcom.addon.event.WindowEventListener#onClose(com.tf.xcom.addon.event.WindowStateEvent)
	 */
	public void onClose(WindowStateEvent e) {
		if(com.tf.common.debug.DebugSettings.enabled) {
			System.out.println("close");
		}
	}
	/* (non-Javadoc)
	 * @see com.tf.xcom.addon.event.WindowEventListener#onClosing(com.tf.xcom.addon.event.WindowStateEvent)
	 */
	public void onClosing(WindowStateEvent e) {
		if(com.tf.common.debug.DebugSettings.enabled) {
			System.out.println("closing");
		}
	}
}
