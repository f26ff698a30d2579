package com.tf.xcom.addon.webimg.viewer;

import com.tf.io.webimg.WebImage;

import java.awt.Image;

/**
 * 이미지 받아와서 사용자에게 미리보기 목록으로 보여줄 이미지를 담는 Wrapper 클래스입니다.
 */
public class WebImageItem {

	/**
	 * 원본 이미지 데이터를 가지고 있는 WebImage 클래스입니다.
	 */
	private WebImage source;

	/**
	 * 유저에게 보여주려는 이미지 입니다.
	 */
	private Image image;

	public WebImageItem(WebImage source) {

		this.source = source;

		if (this.source != null) {
			this.image = this.source.getImage();
		}
	}

	public WebImage getSource() {
		return this.source;
	}

	public Image getImage() {
		return this.image;
	}
}
