package com.tf.xcom.addon.event;

import java.util.EventObject;

/**
 * Window state event
 */
public class WindowStateEvent extends EventObject {
	
	private static final long serialVersionUID = 3679513808985851669L;
	
	/**
	 * @param source source object
	 */
	public WindowStateEvent(Object source) {
		super(source);
	}
	
}
