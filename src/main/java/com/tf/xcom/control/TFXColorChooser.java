/*
 * Color chooser that adds a FillEffect mode on top of TFColorChooser and uses XColorChooserUI. The
 * effect survives only while the mode is FILL_EFFECT_MODE. setMode clears it for any other mode,
 * and applyEffect stores it before switching into that mode. The last directory used for picking
 * image files is kept statically by FillEffectDialog, so every chooser shares it.
 */
package com.tf.xcom.control;

import com.tf.common.control.TFColorChooser;

import java.awt.Component;
import java.awt.EventQueue;

import javax.swing.Action;

/**
  * This class acts as a drop-in replacement for TFColorChooser.  The
  * difference between the two classes is that this version includes image
  * support in the form of a FillEffect class and associated dialog.
  */
public class TFXColorChooser extends TFColorChooser {

  // Member Variables
  private static final long serialVersionUID = 6623258205374782686L;

  private static final String UI_CLASS_ID = "com.tf.xcom.control.XColorChooserUI";

  public static final int FILL_EFFECT_MODE = 101;
  public static final int BACKGROUND_MODE = 102;

  public static final int ICON_SIZE = 32;
  public static final int SWATCH_SIZE = 64;

  private FillEffect effect;

  // Constructors

  public TFXColorChooser() {
    // Shorter constructors default initState to 1 and initColor to 2; this one also uses type 107.
    this(107, 1, 2);
  }

  public TFXColorChooser(int type) {
    this(type, 1, 2);
  }

  public TFXColorChooser(int type, int initState) {
    this(type, initState, 2);
  }

  public TFXColorChooser(int type, int initState, int initColor) {
    super(type, initState, initColor);
  }

  public TFXColorChooser(int type, int initState, int initColor, boolean defaultToStyleManager) {
    super(type, initState, initColor, defaultToStyleManager);
  }

  public TFXColorChooser(Action action) {
    this();
    // The action is attached after the whole constructor chain has run.
    attachAction(action);
  }

  public TFXColorChooser(Action action, int type) {
    this(type);
    attachAction(action);
  }

  public TFXColorChooser(Action action, int type, int initState) {
    this(type, initState);
    attachAction(action);
  }

  public TFXColorChooser(Action action, int type, int initState, int initColor) {
    this(type, initState, initColor);
    attachAction(action);
  }

  //=================================================================
  // JComponent 오버라이드

  public String getUIClassID() {
    // Returns the fully qualified name of XColorChooserUI as the key for looking up the UI
    // delegate.
    return UI_CLASS_ID;
  }

  //=================================================================
  // 클래스 메소드

  @Override
  public void setMode(int state) {

    super.setMode(state);
    if (state != FILL_EFFECT_MODE) {
      effect = null;
    }
  }

  public void setEffect(FillEffect effect) {

    // Unlike applyEffect, this leaves the mode unchanged, so a later setMode to another mode
    // clears the effect.
    this.effect = effect;
  }

  public void applyEffect(FillEffect effect) {

    this.effect = effect;
    // setMode with FILL_EFFECT_MODE keeps the effect just stored.
    setMode(FILL_EFFECT_MODE);
    repaint();
  }

  public FillEffect getEffect() {

    return effect;
  }

  public void setFileName(String name) {

    FillEffectDialog.setLastDirectory(name);
  }

  public String getFileName() {

    return FillEffectDialog.getLastDirectory();
  }

  //=================================================================
  //  Testing

  private static Component placeholder = new DummyComponent();

  public static void main(String[] args) {

    // Runs the demo on the event dispatch thread.
    EventQueue.invokeLater(new ColorChooserDemo());
  }
}
