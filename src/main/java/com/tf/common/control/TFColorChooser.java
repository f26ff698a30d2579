package com.tf.common.control;

import java.awt.Color;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * A colour chooser: a face showing the current colour and, below it on demand, a chooser panel
 * with a palette of swatches and option buttons. Picking in the panel sets the colour and
 * notifies the item listeners; the setters change the colour silently.
 * <p>
 * The type is a set of option bits: 0x01 "Automatic", 0x02 "No Fill"/"No Line",
 * 0x08 "More Colors...". The fill type is 0 for a colour, 1 for the automatic colour and 2 for
 * none. The UI is the class named by {@link #getUIClassID()}, made by its static
 * <code>createUI()</code>.
 */
public class TFColorChooser extends JComponent implements ItemSelectable {

  //=================================================================
  // Member Variables

  private static final long serialVersionUID = -3161472046210594815L;

  private static final String UI_CLASS_ID = "com.tf.common.control.ColorChooserUI";

  /** 8 x 8 colours: a grey row, eight full hues, two rows of their pale and four of their dark shades. */
  private static final int[] DEFAULT_PALETTE = new int[64];

  static {
    for (int c = 0; c < 8; c++) {
      DEFAULT_PALETTE[c] = new Color(c * 255 / 7, c * 255 / 7, c * 255 / 7).getRGB();
      for (int r = 1; r < 8; r++) {
        DEFAULT_PALETTE[r * 8 + c] = Color.HSBtoRGB(c / 8f, r == 2 || r == 3 ? (r - 1) / 3f : 1f, r < 4 ? 1f : 1f - (r - 3) * 0.2f);
      }
    }
  }

  final int chooserType;
  final int initState;
  final int initColor;
  final boolean defaultToStyleManager;

  int[] palette = DEFAULT_PALETTE.clone();
  int selectedIndex = -1;
  Color color;
  int fillType;
  boolean editMode;
  boolean pickerMode;
  boolean optionEnabled = true;
  int columns = 8;
  int rows = 8;
  int[] colorPositions;
  int[] colorAlphas;
  Action action;

  //=================================================================
  // Constructors

  public TFColorChooser() {
    this(11, 1, 0);
  }

  /**
   * @param type option bits
   * @param initState 1 for a fill colour, otherwise a line colour
   * @param initColor palette index of the first colour
   */
  public TFColorChooser(int type, int initState, int initColor) {
    this(type, initState, initColor, false);
  }

  /**
   * @param defaultToStyleManager the automatic colour is the host's (style manager's) default,
   *        so the chooser has none of its own
   */
  public TFColorChooser(int type, int initState, int initColor, boolean defaultToStyleManager) {
    this.chooserType = type;
    this.initState = initState;
    this.initColor = initColor;
    this.defaultToStyleManager = defaultToStyleManager;
    setSelectedIndex(initColor);
    updateUI();
  }

  //=================================================================
  // JComponent 오버라이드

  public String getUIClassID() {
    return UI_CLASS_ID;
  }

  /** Installs a fresh UI of the class {@link #getUIClassID()} names. */
  public void updateUI() {
    try {
      setUI((ColorChooserUI) Class.forName(getUIClassID(), true, getClass().getClassLoader())
          .getMethod("createUI").invoke(null));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no UI " + getUIClassID(), e);
    }
  }

  //=================================================================
  // Properties

  public int getChooserType() {
    return chooserType;
  }

  public int getInitState() {
    return initState;
  }

  public int getInitColor() {
    return initColor;
  }

  /** Whether the chooser offers a fill effect or the background (option bits 0x20, 0x40). */
  public boolean isExtendedMode() {
    return (chooserType & 0x60) != 0;
  }

  /** The action performed after every pick; its icon is shown on the face. */
  protected void attachAction(Action action) {
    this.action = action;
    updateUI();
  }

  public int[] getPalette() {
    return palette.clone();
  }

  public void setPalette(int[] palette) {
    this.palette = palette;
    repaint();
  }

  public void resetPalette() {
    setPalette(DEFAULT_PALETTE.clone());
  }

  /** Makes the palette colour at <code>index</code> the chooser's colour. */
  public void setSelectedIndex(int index) {
    selectedIndex = index;
    color = paletteColor(index);
    setMode(0);
  }

  /** Sets the colour, selecting its palette swatch if there is one. */
  public void setColor(Color color) {
    this.color = color;
    selectedIndex = -1;
    for (int i = 0; i < palette.length && color != null; i++) {
      if (paletteColor(i).equals(color)) {
        selectedIndex = i;
        break;
      }
    }
    setMode(0);
  }

  public Color getColor() {
    return color;
  }

  /** The automatic colour, or null where the host's style manager decides it. */
  public Color getDefaultColor() {
    return defaultToStyleManager ? null : Color.black;
  }

  /** The colour the fill type applies: the colour, the automatic colour, or null for none. */
  public Color getFillColor() {
    return fillType == 1 ? getDefaultColor() : fillType == 2 ? null : color;
  }

  public void setMode(int state) {
    fillType = state;
    repaint();
  }

  public int getFillType() {
    return fillType;
  }

  /** In edit mode a colour from "More Colors..." replaces the selected palette entry. */
  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
  }

  /** In picker mode a click on the face applies the current colour again; the arrow opens the panel. */
  public void setPickerMode(boolean pickerMode) {
    this.pickerMode = pickerMode;
  }

  /** Shows or hides the option buttons of the chooser panel. */
  public void setOptionEnabled(boolean enabled) {
    optionEnabled = enabled;
  }

  public void setColumns(int columns) {
    this.columns = columns;
  }

  public void setRows(int rows) {
    this.rows = rows;
  }

  /** The palette indices the swatches show, in order (null: the palette from its start). */
  public void setColorPositions(int[] positions) {
    colorPositions = positions;
  }

  /** The alpha (0-255) of each palette entry (null: opaque). */
  public void setColor(int[] alphas) {
    colorAlphas = alphas;
    repaint();
  }

  Color paletteColor(int index) {
    int alpha = colorAlphas != null && index < colorAlphas.length ? colorAlphas[index] : 255;
    return new Color(palette[index] & 0xffffff | alpha << 24, true);
  }

  //=================================================================
  // Events

  /** Ends a pick: closes the chooser panel, shows the new state and notifies the listeners. */
  public void fireColorPicked() {
    ((ColorChooserUI) ui).hidePopup();
    repaint();
    ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, color, ItemEvent.SELECTED);
    for (ItemListener l : listenerList.getListeners(ItemListener.class)) {
      l.itemStateChanged(event);
    }
    if (action != null) {
      action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
    }
  }

  public void addItemListener(ItemListener l) {
    listenerList.add(ItemListener.class, l);
  }

  public void removeItemListener(ItemListener l) {
    listenerList.remove(ItemListener.class, l);
  }

  public Object[] getSelectedObjects() {
    return new Object[] { color };
  }
}
