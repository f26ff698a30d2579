/*
 * UI delegate for TFXColorChooser. It uses a color preview panel in extended mode and the default
 * preview otherwise, and always builds a FillEffectChooserPanel for choosing.
 */
package com.tf.xcom.control;

import com.tf.common.control.ChooserPanel;
import com.tf.common.control.ColorChooserUI;
import com.tf.common.control.DefaultPreviewPanel;
import com.tf.common.control.PreviewPanel;
import com.tf.common.control.TFColorChooser;

public class XColorChooserUI extends ColorChooserUI {

  //=================================================================
  // JComponent 오버라이드

  public static ColorChooserUI createUI() {
    return new XColorChooserUI();
  }

  //=================================================================
  // 클래스 메소드

  protected PreviewPanel createPanel() {

    if (!colorChooser.isExtendedMode()) return new DefaultPreviewPanel(this);
    else return new ColorPreviewPanel(this);
  }

  protected ChooserPanel createChooserPanel(TFColorChooser chooser) {

    // Ignores the chooser argument and casts the installed colorChooser, which must therefore be a
    // TFXColorChooser.
    return new FillEffectChooserPanel((TFXColorChooser) colorChooser, colorChooser.getChooserType(),
            colorChooser.getInitState(), colorChooser.getInitColor());
  }

  static TFColorChooser getChooser(XColorChooserUI ui) {
    // Static accessor that lets other classes in this package reach the UI's colorChooser field.
    return ui.colorChooser;
  }

  @Override
  protected ChooserPanel getChooserPanel() {
    // Overridden so classes in this package can call this protected method, which is otherwise
    // reachable only from subclasses.
    return super.getChooserPanel();
  }
}
