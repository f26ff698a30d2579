package com.tf.common.control;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The UI of a {@link TFColorChooser}: its face (a preview panel and an arrow) and the popup
 * holding its chooser panel.
 */
public class ColorChooserUI extends ComponentUI {

  protected TFColorChooser colorChooser;

  private ChooserPanel chooserPanel;

  private JPopupMenu popup;

  //=================================================================
  // JComponent 오버라이드

  public static ColorChooserUI createUI() {
    return new ColorChooserUI();
  }

  public void installUI(JComponent c) {
    colorChooser = (TFColorChooser) c;
    c.setLayout(new BorderLayout());
    c.add(createPanel(), BorderLayout.CENTER);
    BasicArrowButton arrow = new BasicArrowButton(SwingConstants.SOUTH);
    arrow.addActionListener(e -> showPopup());
    c.add(arrow, BorderLayout.EAST);
  }

  public void uninstallUI(JComponent c) {
    hidePopup();
    c.removeAll();
  }

  //=================================================================
  // 클래스 메소드

  protected PreviewPanel createPanel() {
    return new DefaultPreviewPanel(this);
  }

  protected ChooserPanel createChooserPanel(TFColorChooser chooser) {
    return new ColorChooserPanel(chooser, chooser.getChooserType(), chooser.getInitState(), chooser.getInitColor());
  }

  protected ChooserPanel getChooserPanel() {
    if (chooserPanel == null) {
      chooserPanel = createChooserPanel(colorChooser);
      popup = new JPopupMenu();
      popup.add(chooserPanel);
    }
    return chooserPanel;
  }

  /** Opens the chooser panel, brought up to date with the chooser, below the face. */
  void showPopup() {
    getChooserPanel().sync();
    popup.pack();
    popup.show(colorChooser, 0, colorChooser.getHeight());
  }

  void hidePopup() {
    if (popup != null) {
      popup.setVisible(false);
    }
  }
}
