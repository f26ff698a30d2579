/*
 * Sends each mouse move over the list to WebImageListUI.handleMouseMoved, which updates the hover
 * outline. Drags are ignored.
 */
package com.tf.xcom.addon.webimg.viewer;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Mouse motion event를 처리하기 위한 listener 클래스입니다.
 */
class ListMouseMotionHandler implements MouseMotionListener {

	final WebImageListUI ui;

	private ListMouseMotionHandler(WebImageListUI ui) {
		this.ui = ui;
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
		WebImageListUI.handleMouseMoved(this.ui, e);
	}

	/**
	 * The tag is not used; it only selects this package-visible constructor.
	 */
	ListMouseMotionHandler(WebImageListUI ui, WebImageConstructorTag tag) {
		this(ui);
	}

}
