/*
 * Backs the texture tab. The constructor places a TextureButtonPane in a raised-bevel container,
 * routes its actions to the dialog's shared action listener and hooks the other-texture button to
 * a TextureFileListener. The EffectPane methods forward to the texture pane.
 */
package com.tf.xcom.control;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

class TexturePaneController implements EffectPane {

	TextureButtonPane texturePane;
	
	final FillEffectDialog owner;

	public TexturePaneController(FillEffectDialog dialog) {
		owner = dialog;
		
		JPanel texturePaneContainer = (JPanel) FillEffectDialog.findComponent17(dialog, "textureButtonPaneContainer");
		texturePaneContainer.setLayout(new BorderLayout());
		
		texturePane = new TextureButtonPane();		
		texturePane.addActionListener(FillEffectDialog.getActionListener(dialog));		
		texturePaneContainer.add(texturePane);
		texturePaneContainer.setBorder(BorderFactory.createRaisedBevelBorder());
		
		JButton otherTextureButton = (JButton) FillEffectDialog.findComponent18(dialog, "tOtherTextureButton");
		otherTextureButton.addActionListener(new TextureFileListener(this, dialog));
	}

	@Override
	public FillEffect getEffect() {
		return texturePane.getEffect();
	}

	@Override
	public void setEffect(FillEffect effect) {
		// Expects a TextureFillEffect; setValue selects a matching built-in button or keeps the
		// texture as the other texture.
		texturePane.setValue((TextureFillEffect) effect);
	}

	@Override
	public void reset() {
		texturePane.reset();
	}

}
