/*
 * Renders each list entry as a fixed 115x85 white panel with the item's image drawn inside a 75x75
 * frame, falling back to a bundled picture when there is no image. The list calls
 * getListCellRendererComponent to load the item's image and choose a border, then paints this same
 * instance. The image and border are therefore shared state that is reset for each cell.
 * WebImageListUI feeds the hovered index in through setHoverIndex.
 */
package com.tf.xcom.addon.webimg.viewer;

import com.tf.common.awt.GraphicsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

/**
 * JList에 목록이 들어갈 화면을 그리는 Renderer 입니다.
 */
public class ImageCellRenderer extends JPanel implements ListCellRenderer {

	private static final long serialVersionUID = -7838305613511926534L;

	/**
	 * Size of every cell returned by getPreferredSize, independent of the image.
	 */
	private static final int PREFERRED_WIDTH = 115;
	private static final int PREFERRED_HEIGHT = 85;
	private static final int THUMB_MAX_WIDTH = 75;
	private static final int THUMB_MAX_HEIGHT = 75;

	/**
	 * Top-left corner of the 75x75 thumbnail area inside the cell; the frame drawn by
	 * paintComponent sits 2 pixels outside it.
	 */
	private static final int Y_OFFSET = 5;
	private static final int X_OFFSET = 20;

	/**
	 * 이미지를 가져오지 못했을 시 표시할 placeholder 이미지를 초기화합니다.
	 */
	public ImageCellRenderer() {
		URL url = this.getClass().getClassLoader()
				.getResource("com/tf/common/images/picture.png");

		this.placeholderImage = Toolkit.getDefaultToolkit().createImage(url);
	}

	private static Color selectedColor = SystemColor.activeCaption.darker();

	private static Border highlightBorder = BorderFactory.createLineBorder(
			ImageCellRenderer.selectedColor, 1);

	private static Border selectedBorder = BorderFactory.createLineBorder(
			ImageCellRenderer.selectedColor, 2);

	private Image image;
	private Image placeholderImage;

	/**
	 * Index that gets the thin hover border; -1 means no cell is hovered.
	 */
	private int hoverIndex = -1;

	/**
	 * 셀 (이미지 목록) 을 그릴 컴포넌트를 반환하는 메소드입니다.
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		// Other value types leave the previous cell's image in place.
		if (value instanceof WebImageItem) {
			this.image = ((WebImageItem) value).getImage();
		}

		this.setBackground(Color.white);
		this.setLayout(new BorderLayout());

		// Selection wins over hover, so a selected cell under the mouse keeps the 2-pixel border.
		if (isSelected) {
			this.setBorder(ImageCellRenderer.selectedBorder);
		} else if (index == this.hoverIndex) {
			this.setBorder(ImageCellRenderer.highlightBorder);
		} else {
			this.setBorder(null);
		}

		return this;
	}

	public void setHoverIndex(int hoverIndex) {
		this.hoverIndex = hoverIndex;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(ImageCellRenderer.PREFERRED_WIDTH,
				ImageCellRenderer.PREFERRED_HEIGHT);
	}

	@Override
	public boolean equals(Object anObject) {
		if (anObject instanceof WebImageItem) {
			Image nextImage = ((WebImageItem) anObject).getImage();

			if (this.image == null) {
				return nextImage == null;
			}

			return this.image.equals(nextImage);
		}

		return false;
	}

	@Override
	public void paintComponent(Graphics g) {

		// A missing image is replaced here, so the next cell keeps the placeholder unless
		// getListCellRendererComponent supplies a WebImageItem.
		if (this.image == null) {
			this.image = this.placeholderImage;
		}

		g = GraphicsUtil.prepareGraphics(g);
		super.paintComponent(g);

		int sx1 = 0;
		int sy1 = 0;

		int sx2 = this.image.getWidth(this);
		int sy2 = this.image.getHeight(this);

		int x = X_OFFSET;
		int y = Y_OFFSET;

		int w = ImageCellRenderer.THUMB_MAX_WIDTH;
		int h = ImageCellRenderer.THUMB_MAX_HEIGHT;

		// A narrower source is drawn at its own width and centred. For a 40x100 image: w=40,
		// x=20+(75-40)/2=37. h stays 75 at y=5, so the source rows 0..100 are fitted into 75
		// pixels.
		if (sx2 < w) {
			w = sx2;
			x += (ImageCellRenderer.THUMB_MAX_WIDTH - sx2) / 2;
		}

		if (sy2 < h) {
			h = sy2;
			y += (ImageCellRenderer.THUMB_MAX_HEIGHT - sy2) / 2;
		}

		g.drawImage(this.image, x, y, x + w, y + h, sx1, sy1, sx2, sy2, this);
		// Frame at (18,3) with size 78x78, surrounding the whole 75x75 area.
		g.drawRect(X_OFFSET - 2, Y_OFFSET - 2, ImageCellRenderer.THUMB_MAX_WIDTH + 3,
				ImageCellRenderer.THUMB_MAX_HEIGHT + 3);
	}
}
