package com.tf.common.control;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel a {@link TFColorChooser} opens to pick a colour.
 */
public abstract class ChooserPanel extends JPanel {

  private static final long serialVersionUID = 1811420539530245315L;

  protected ChooserPanel(LayoutManager layout) {
    super(layout);
  }

  /** Brings the panel up to date with its chooser before it is shown. */
  abstract void sync();
}
