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
 * grid of palette swatches, and below them (in {@link #w}) the option rows of {@link #c()},
 * starting with "More Colors...". All its toggles share the group {@link #x}; {@link #y}, never
 * shown, is selected when none of them is.
 */
public class xd extends ChooserPanel implements ActionListener {

  private static final long serialVersionUID = -4920437520390861873L;

  protected static final ResourceLoader i = ResourceLoader.getLoader(
      "com.tf.common.control.resources.ColorChooserResource", Locale.getDefault(),
      xd.class.getClassLoader());

  protected final ButtonGroup x = new ButtonGroup();

  protected final JToggleButton y = new JToggleButton();

  protected final JPanel w = new JPanel(new BorderLayout());

  private final TFColorChooser owner;

  private final JPanel grid = new JPanel();

  private final JPanel options = new JPanel();

  private final List<Swatch> swatches = new ArrayList<Swatch>();

  private final ge automaticButton = option("colorChooser.automaticText", "Automatic");

  private final ge noneButton = option("colorChooser.noFillText", "None");

  private final ge moreButton = option("colorChooser.moreColorsText", "More");

  /**
   * @param type option bits, see {@link #e(int)}
   * @param state 1 for a fill colour, otherwise a line colour, see {@link #f(int)}
   * @param color palette index of the first colour
   */
  public xd(TFColorChooser chooser, int type, int state, int color) {
    super(new BorderLayout());
    owner = chooser;
    x.add(y);

    JPanel top = new JPanel();
    top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
    top.add(automaticButton);
    top.add(noneButton);
    add(top, BorderLayout.NORTH);
    add(grid, BorderLayout.CENTER);

    options.setLayout(new BoxLayout(options, BoxLayout.Y_AXIS));
    options.add(moreButton);
    w.add(new JSeparator(), BorderLayout.NORTH);
    w.add(options, BorderLayout.CENTER);
    add(w, BorderLayout.SOUTH);

    e(type);
  }

  private ge option(String key, String command) {
    ge button = new ge(i.getString(key));
    button.a(true);
    button.setActionCommand(command);
    button.addActionListener(this);
    x.add(button);
    return button;
  }

  //=================================================================
  // 클래스 메소드

  /** The panel of the option rows. */
  protected JPanel c() {
    return options;
  }

  /** Shows the options whose bits are set: 0x01 "Automatic", 0x02 "No Fill", 0x08 "More Colors...". */
  public void e(int options) {
    automaticButton.setVisible((options & 0x01) != 0);
    noneButton.setVisible((options & 0x02) != 0);
    moreButton.setVisible((options & 0x08) != 0);
    w.setVisible((options & 0x08) != 0);
  }

  /** Names the "none" option after the state: 1 "No Fill", otherwise "No Line". */
  public void f(int state) {
    noneButton.setText(i.getString(state == 1 ? "colorChooser.noFillText" : "colorChooser.noLineText"));
  }

  /** Selects the toggle of a fill type: 0 the colour's swatch, 1 "Automatic", 2 "No Fill". */
  public void h(int choice) {
    y.setSelected(true);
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
  protected Color p() {
    return owner.getFillColor();
  }

  void sync() {
    for (Swatch swatch : swatches) {
      x.remove(swatch);
    }
    swatches.clear();
    grid.removeAll();
    grid.setLayout(new GridLayout(owner.rows, owner.columns, 1, 1));
    int[] positions = owner.colorPositions;
    int count = Math.min(owner.rows * owner.columns, positions != null ? positions.length : owner.palette.length);
    for (int k = 0; k < count; k++) {
      Swatch swatch = new Swatch(positions != null ? positions[k] : k);
      x.add(swatch);
      swatches.add(swatch);
      grid.add(swatch);
    }
    e(owner.optionEnabled ? owner.chooserType : 0);
    f(owner.initState);
    h(owner.getFillType());
  }

  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    if (command.startsWith("#")) {
      owner.setSelectedIndex(Integer.parseInt(command.substring(1)));
      owner.c();
    } else if (command.equals("Automatic")) {
      owner.setMode(1);
      owner.c();
    } else if (command.equals("None")) {
      owner.setMode(2);
      owner.c();
    } else if (command.equals("More")) {
      Color color = JColorChooser.showDialog(this, moreButton.getText(), p());
      if (color != null) {
        if (owner.editMode && owner.selectedIndex >= 0) {
          owner.palette[owner.selectedIndex] = color.getRGB();
        }
        owner.setColor(color);
        owner.c();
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
      addActionListener(xd.this);
      setPreferredSize(new Dimension(16, 16));
    }

    protected void paintComponent(Graphics g) {
      g.setColor(owner.paletteColor(index));
      g.fillRect(2, 2, getWidth() - 4, getHeight() - 4);
    }
  }
}
