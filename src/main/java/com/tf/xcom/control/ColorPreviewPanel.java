/*
 * Paints the chooser's preview swatch. After the base painting it returns early when an icon is
 * set or the chooser is disabled. Otherwise it draws the chooser's fill effect or its plain color
 * inside an inset rectangle, over a background and under a frame.
 */
package com.tf.xcom.control;

import com.tf.common.control.ColorPreview;
import com.tf.common.control.laf.TFTheme;
import com.tf.common.util.PlatformInfo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ColorPreviewPanel extends ColorPreview {
  private static final long serialVersionUID = -5682075905970290697L;
  final XColorChooserUI chooserUI;

  protected ColorPreviewPanel(XColorChooserUI ui) {
    super(ui);
    chooserUI = ui;
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    if (getIcon() != null) {
      return;
    }

    if (XColorChooserUI.getChooser(chooserUI).isEnabled() == false) {
      return; // HIG도 회색처리 안함
    }

    // getBounds returns a new Rectangle, so it can be edited in place; moved to (2,2) and shrunk
    // by 5, a 40x20 panel draws its content in a 35x15 rectangle at (2,2).
    Rectangle targetRect = getBounds();
    targetRect.x = 2;
    targetRect.y = 2;
    targetRect.width -= 5;
    targetRect.height -= 5;
    if ((PlatformInfo.isWindows() == true) && (TFTheme.getThemeType() == 30)) {
      targetRect.width += 2;
    }

    Color color = null;

    switch (XColorChooserUI.getChooser(chooserUI).getFillType()) {
      // With no effect set, nothing is drawn over the base painting; otherwise the effect fills
      // targetRect and paintColor is given a null color.
      case TFXColorChooser.FILL_EFFECT_MODE: {
    	FillEffect effect = ((TFXColorChooser) XColorChooserUI.getChooser(chooserUI)).getEffect();
        if (effect != null) {
          paintBackground(getBounds(), g);
          paintEffect(effect, targetRect, g);
          paintColor(targetRect, g, null);
          paintFrame(targetRect, g);
        }
  
        break;
      }
  
      case TFXColorChooser.BACKGROUND_MODE: {
    	color = XColorChooserUI.getChooser(chooserUI).getColor();
        paintBackground(getBounds(), g);
        paintColor(targetRect, g, color);
        paintFrame(targetRect, g);
        break;
      }
    }
  }
  
  private void paintEffect(FillEffect effect, Rectangle bounds, Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
    effect.draw(g2d, bounds);
  }

}
