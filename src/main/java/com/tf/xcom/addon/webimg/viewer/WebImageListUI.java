/*
 * Installs ImageCellRenderer and a mouse-motion handler after the normal BasicListUI setup. After
 * that, each mouse move recomputes which cell gets the hover border and repaints the list.
 */
package com.tf.xcom.addon.webimg.viewer;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicListUI;

/**
 * Mouse hover 셀의 렌더링을 위한 JList UI 클래스입니다.
 */
public class WebImageListUI extends BasicListUI {

	/**
	 * UI를 설치하는 메소드입니다.
	 */
	@Override
	public void installUI(JComponent c) {
		super.installUI(c);

		this.setupListeners();
	}

	private void setupListeners() {
		this.installRenderer();
		this.installMouseListener();
	}

	private void installRenderer() {
		this.list.setCellRenderer(new ImageCellRenderer());
	}

	private void installMouseListener() {
		this.list.addMouseMotionListener(new ListMouseMotionHandler(this, null));
	}

	private void updateHoverIndex(MouseEvent e) {

		// Hover is cleared first, so moving outside the cells or onto the selected one removes the
		// outline. The cast relies on the renderer set by installRenderer.
		int selectedIndex = this.list.getSelectedIndex();
		((ImageCellRenderer) this.list.getCellRenderer()).setHoverIndex(-1);

		if (this.contains(this.list, e.getX(), e.getY())) {
			Point p = e.getPoint();
			int index = this.locationToIndex(this.list, p);

			// The selected cell is never marked as hovered, since it already has the selection
			// border.
			if (index > -1 && index != selectedIndex) {
				((ImageCellRenderer) this.list.getCellRenderer())
						.setHoverIndex(index);
			}
		}

		this.list.repaint();
	}

	static void handleMouseMoved(WebImageListUI ui, MouseEvent e) {
		ui.updateHoverIndex(e);
	}
}
