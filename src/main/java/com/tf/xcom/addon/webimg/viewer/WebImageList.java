package com.tf.xcom.addon.webimg.viewer;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * <p>
 * WebImage를 보기 위해서 사용되는 JList 입니다.
 * </p>
 * <p>
 * JList를 상속받으며, ListModel 대신 List 객체를 사용하여 데이터 모델을 구성한다.
 * </p>
 * <p>
 * 이 목록에서 각 Image를 Hover 했을 시 Outline을 표시한다.
 * </p>
 * <p>
 * 외부에서는 setImages(List images) method로 다수의 이미지를 설정할 수 있다.
 * </p>
 */
public class WebImageList extends JList {

	private static final long serialVersionUID = 3099716833117150111L;

	/**
	 * 기본 생성자 입니다.
	 */
	public WebImageList() {
		super();
		this.initList();
	}

	private void initList() {

		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		this.setVisibleRowCount(-1);
		this.setUI(new WebImageListUI());
	}

	/**
	 * 이미지 List를 설정합니다.
	 * 
	 * @param images
	 *            이미지 모델 데이터입니다.
	 */
	public void setImages(List images) {

		DefaultListModel model = new DefaultListModel();

		if (images != null && images.size() > 0) {
			for (Object obj : images) {
				model.addElement(obj);
			}
		}

		this.setModel(model);
	}
}
