/*
 * Backs the image tab. The constructor puts an ImagePreviewPanel in a lowered-bevel container and
 * hooks the select-image button to an ImageFileListener, while the EffectPane methods forward to
 * the preview panel.
 */
package com.tf.xcom.control;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

class ImagePaneController implements EffectPane {

	ImagePreviewPanel imagePane;
	
	final FillEffectDialog owner;


	public ImagePaneController(FillEffectDialog dialog) {
		owner = dialog;

		JPanel imagePaneContainer = (JPanel) FillEffectDialog.findComponent22(dialog, "imagePaneContainer");
		imagePaneContainer.setLayout(new BorderLayout());
		imagePaneContainer.setBorder(BorderFactory.createLoweredBevelBorder());
		
		imagePane = new ImagePreviewPanel();
		imagePaneContainer.add(imagePane);
		
		JButton selectImageButton = (JButton) FillEffectDialog.findComponent23(dialog, "iSelectImageButton");
		selectImageButton.addActionListener(new ImageFileListener(this, dialog));
	}

	@Override
	public FillEffect getEffect() {
		return imagePane.getEffect();
	}

	@Override
	public void setEffect(FillEffect effect) {
		// Expects an ImageFillEffect; any other effect type fails the cast.
		imagePane.setImage((ImageFillEffect) effect);
	}

	@Override
	public void reset() {
		imagePane.reset();
	}

}
