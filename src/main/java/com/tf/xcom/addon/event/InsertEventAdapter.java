package com.tf.xcom.addon.event;

/**
 * The adapter class for {@link WebImgListener}.
 */
public abstract class InsertEventAdapter extends EventAdapter implements WebImgListener {

	@Override
	public void onInsert(InsertEvent e) {
		
	}

}
