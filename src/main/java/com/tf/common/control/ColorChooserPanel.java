package com.tf.common.control;

import com.tf.common.util.ResourceLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;

/**
 * The chooser panel of a {@link TFColorChooser}: the "Automatic" and "No Fill" options above a
 * grid of palette swatches, and below them (in {@link #optionsArea}) the option rows of
 * {@link #getOptionsPanel()}, starting with "More Colors...". All its toggles share the group
 * {@link #buttonGroup}; {@link #noSelectionButton}, never shown, is selected when none of them is.
 */
public class ColorChooserPanel extends ChooserPanel implements ActionListener {

  private static final long serialVersionUID = -4920437520390861873L;

  protected static final ResourceLoader RESOURCES = ResourceLoader.getLoader(
      "com.tf.common.control.resources.ColorChooserResource", Locale.getDefault(),
      ColorChooserPanel.class.getClassLoader());

  protected final ButtonGroup buttonGroup = new ButtonGroup();

  protected final JToggleButton noSelectionButton = new JToggleButton();

  protected final JPanel optionsArea = new JPanel(new BorderLayout());

  private final TFColorChooser owner;

  private final JPanel grid = new JPanel();

  private final JPanel options = new JPanel();

  private final List<Swatch> swatches = new ArrayList<Swatch>();

  private final OptionButton automaticButton = option("colorChooser.automaticText", "Automatic");

  private final OptionButton noneButton = option("colorChooser.noFillText", "None");

  private final OptionButton moreButton = option("colorChooser.moreColorsText", "More");

  /**
   * @param type option bits, see {@link #setOptions(int)}
   * @param state 1 for a fill colour, otherwise a line colour, see {@link #setInitState(int)}
   * @param color palette index of the first colour
   */
  public ColorChooserPanel(TFColorChooser chooser, int type, int state, int color) {
    super(new BorderLayout());
    owner = chooser;
    buttonGroup.add(noSelectionButton);

    JPanel top = new JPanel();
    top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
    top.add(automaticButton);
    top.add(noneButton);
    add(top, BorderLayout.NORTH);
    add(grid, BorderLayout.CENTER);

    options.setLayout(new BoxLayout(options, BoxLayout.Y_AXIS));
    options.add(moreButton);
    optionsArea.add(new JSeparator(), BorderLayout.NORTH);
    optionsArea.add(options, BorderLayout.CENTER);
    add(optionsArea, BorderLayout.SOUTH);

    setOptions(type);
  }

  private OptionButton option(String key, String command) {
    OptionButton button = new OptionButton(RESOURCES.getString(key));
    button.setWide(true);
    button.setActionCommand(command);
    button.addActionListener(this);
    buttonGroup.add(button);
    return button;
  }

  //=================================================================
  // 클래스 메소드

  /** The panel of the option rows. */
  protected JPanel getOptionsPanel() {
    return options;
  }

  /** Shows the options whose bits are set: 0x01 "Automatic", 0x02 "No Fill", 0x08 "More Colors...". */
  public void setOptions(int options) {
    automaticButton.setVisible((options & 0x01) != 0);
    noneButton.setVisible((options & 0x02) != 0);
    moreButton.setVisible((options & 0x08) != 0);
    optionsArea.setVisible((options & 0x08) != 0);
  }

  /** Names the "none" option after the state: 1 "No Fill", otherwise "No Line". */
  public void setInitState(int state) {
    noneButton.setText(RESOURCES.getString(state == 1 ? "colorChooser.noFillText" : "colorChooser.noLineText"));
  }

  /** Selects the toggle of a fill type: 0 the colour's swatch, 1 "Automatic", 2 "No Fill". */
  public void selectFillType(int choice) {
    noSelectionButton.setSelected(true);
    if (choice == 1) {
      automaticButton.setSelected(true);
    } else if (choice == 2) {
      noneButton.setSelected(true);
    } else if (choice == 0) {
      for (Swatch swatch : swatches) {
        swatch.setSelected(swatch.index == owner.selectedIndex);
      }
    }
  }

  /** The colour the panel starts from (the chooser's fill colour). */
  protected Color getInitialColor() {
    return owner.getFillColor();
  }

  void sync() {
    for (Swatch swatch : swatches) {
      buttonGroup.remove(swatch);
    }
    swatches.clear();
    grid.removeAll();
    grid.setLayout(new GridLayout(owner.rows, owner.columns, 1, 1));
    int[] positions = owner.colorPositions;
    int count = Math.min(owner.rows * owner.columns, positions != null ? positions.length : owner.palette.length);
    for (int k = 0; k < count; k++) {
      Swatch swatch = new Swatch(positions != null ? positions[k] : k);
      buttonGroup.add(swatch);
      swatches.add(swatch);
      grid.add(swatch);
    }
    setOptions(owner.optionEnabled ? owner.chooserType : 0);
    setInitState(owner.initState);
    selectFillType(owner.getFillType());
  }

  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    if (command.startsWith("#")) {
      owner.setSelectedIndex(Integer.parseInt(command.substring(1)));
      owner.fireColorPicked();
    } else if (command.equals("Automatic")) {
      owner.setMode(1);
      owner.fireColorPicked();
    } else if (command.equals("None")) {
      owner.setMode(2);
      owner.fireColorPicked();
    } else if (command.equals("More")) {
      Color color = JColorChooser.showDialog(this, moreButton.getText(), getInitialColor());
      if (color != null) {
        if (owner.editMode && owner.selectedIndex >= 0) {
          owner.palette[owner.selectedIndex] = color.getRGB();
        }
        owner.setColor(color);
        owner.fireColorPicked();
      }
    }
  }

  //=================================================================
  // Swatch

  /** A swatch showing the palette colour at its index. */
  private class Swatch extends FlatButton {

    private static final long serialVersionUID = 1L;

    final int index;

    Swatch(int index) {
      this.index = index;
      setActionCommand("#" + index);
      addActionListener(ColorChooserPanel.this);
      setPreferredSize(new Dimension(16, 16));
    }

    protected void paintComponent(Graphics g) {
      g.setColor(owner.paletteColor(index));
      g.fillRect(2, 2, getWidth() - 4, getHeight() - 4);
    }
  }
}
