package com.tf.xcom.addon.event;

/**
 * The adapter class for {@link WindowEventListener}. 
 */
public abstract class EventAdapter implements WindowEventListener {
	/*
	 * (non-Javadoc)
	 * @see com.tf.xcom.addon.event.WindowEventListener#onOpen(com.tf.xcom.addon.event.WindowStateEvent)
	 */
	@Override
	public void onOpen(WindowStateEvent e) {
	
	}
	/*
	 * (non-Javadoc)
	 * @see com.tf.xcom.addon.event.WindowEventListener#onClose(com.tf.xcom.addon.event.WindowStateEvent)
	 */
	@Override
	public void onClose(WindowStateEvent e) {

	}
	/*
	 * (non-Javadoc)
	 * @see com.tf.xcom.addon.event.WindowEventListener#onClosing(com.tf.xcom.addon.event.WindowStateEvent)
	 */
	@Override
	public void onClosing(WindowStateEvent e) {

	}
}
