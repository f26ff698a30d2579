/*
 * Handles the image tab's select button. It asks the dialog for a file path, loads the picture and
 * wraps it in an image fill effect shown in the preview panel. It then makes that the dialog's
 * effect and repaints the preview.
 */
package com.tf.xcom.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImageFileListener implements ActionListener {

	final FillEffectDialog owner;
	final ImagePaneController controller;


	ImageFileListener(ImagePaneController controller, FillEffectDialog dialog) {
		this.controller = controller;
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String title = FillEffectDialog.getResources().getString("TFFillEffectDialog.image.fileDialogTitle");
		String path = FillEffectDialog.chooseFile(controller.owner, title);
		// A cancelled choice (null path) or a failed load (null image) returns early and keeps the
		// previous effect.
		if (path == null) {
			return;
		}
		
		com.tf.common.imageutil.ImageData image = FillEffectDialog.loadPicture(controller.owner, path);
		if (image == null) {
			return;
		}
		
		controller.imagePane.setImage(new ImageFillEffect(image));
		FillEffectDialog.setEffectOf(controller.owner, controller.imagePane.getEffect());
		FillEffectDialog.getPreviewPane(controller.owner).repaint();
	}

}
