/*
 * Lets the user pick an image file for a texture. It chooses a path, loads the image, wraps it in
 * a TextureFillEffect and stores that as the dialog's effect. It then repaints the preview and
 * hands the effect to the texture pane.
 */
package com.tf.xcom.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextureFileListener implements ActionListener {

  //=================================================================
  //  Member Variables

  final FillEffectDialog dialogHost;
  final TexturePaneController owner;

  //=================================================================
  //  Constructor

  TextureFileListener(TexturePaneController owner, FillEffectDialog dialogHost) {
    this.owner = owner;
    this.dialogHost = dialogHost;
  }

  //=================================================================
  //  Event Listener

  public void actionPerformed(ActionEvent event) {

    String path = FillEffectDialog.chooseFile(
        owner.owner,
        FillEffectDialog.getResources().getString("TFFillEffectDialog.texture.fileDialogTitle"));

    // A null path means the file choice was cancelled.
    if (path == null) return;

    com.tf.common.imageutil.ImageData image = FillEffectDialog.loadPicture(owner.owner, path);

    // If loading gives no image, the dialog's current effect is left as it is.
    if (image == null) return;

    TextureFillEffect effect = new TextureFillEffect(image);

    FillEffectDialog.setEffectOf(owner.owner, effect);
    FillEffectDialog.getPreviewPane(owner.owner).repaint();
    // The effect is read back from the dialog, so the pane gets exactly what was stored.
    owner.texturePane.setValue((TextureFillEffect) FillEffectDialog.getEffectOf(owner.owner));
  }
  
}
