/*
 * A grid of pattern swatches, 8 per row, with one selected index and a start and end color pair
 * that getEffect turns into a PatternFillEffect. Swatches 2 to 49 are shown, and only one of them
 * is focusable at a time, moving with the selection. Swatches 0 and 1 only sit in the button
 * group, and selecting 0 clears the visible choice. getEffect returns null while the index is -1
 * or 0.
 */
package com.tf.xcom.control;

import com.tf.common.control.SelectionPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;

import javax.swing.ButtonGroup;

public class PatternPanel extends SelectionPanel implements FillEffectHolder {

    private static final long serialVersionUID = 8002729504788398395L;

    /**
     * Needs at least 50 slots, since the constructor fills indexes up to lastIndex.
     */
    private PatternButton[] swatches = new PatternButton[PatternFillEffect.PATTERN_COUNT];

    /**
     * -1 means nothing chosen.
     */
    private int selectedIndex = -1;
    private Color startColor;
    private Color endColor;
    private ButtonGroup group;
    private final int firstIndex = 2;
    private final int lastIndex = 49;
    private final int columns = 8;

    public PatternPanel(Color startColor, Color endColor) {
        this.startColor = startColor;
        this.endColor = endColor;

        setLayout(new GridLayout(0, columns));

        TabSelectionListener actionListener = new TabSelectionListener(this, null);
        TabDoubleClickListener mouseListener = new TabDoubleClickListener(this, null);
        ArrowKeyListener keyListener = new ArrowKeyListener(this, null);
        
        group = new ButtonGroup();
        group.add(swatches[0] = new PatternButton(this, 0));
        group.add(swatches[1] = new PatternButton(this, 1));

        // The 48 visible swatches in 8 columns make 6 rows; only the first starts focusable, so
        // keyboard focus enters the grid at one swatch.
        for (int i = firstIndex; i < lastIndex+1; ++i) {
            // button creation
            swatches[i] = new PatternButton(this, i);
            swatches[i].addActionListener(actionListener);
            swatches[i].addMouseListener(mouseListener);
            swatches[i].addKeyListener(keyListener);
            if (i == firstIndex) {
                swatches[i].setFocusable(true);
            }
            add(swatches[i]);
            group.add(swatches[i]);
        }
    }

    public void reset() {
        swatches[0].setSelected(true);
        selectedIndex = -1;

        setStartColor(Color.black);
        setEndColor(Color.white);
    }

    private void selectSwatch(int prevIndex, int currentIndex) {
        if (prevIndex < 0) {
            // A negative previous index, as after reset, means focus still sits on the first
            // swatch.
            prevIndex = firstIndex;
        }
        swatches[prevIndex].setFocusable(false);

        PatternButton currentSwatch = swatches[currentIndex];
        currentSwatch.setFocusable(true);
        currentSwatch.requestFocus();
        currentSwatch.setSelected(true);
        selectedIndex = currentIndex;

        // Fires change listeners, unlike setSelectedIndex, which selects without notifying.
        fireChange();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        swatches[index].setSelected(true);
    }

    public void setStartColor(Color color) {
        // White on white is refused: with the end color white, setStartColor(white) stores black.
        if (color.equals(Color.white) && endColor.equals(Color.white)) {
            color = Color.black;
        }

        this.startColor = color;

        repaint();
    }

    public void setEndColor(Color color) {
        // If both would be white, the start color is forced to black rather than refusing the end
        // color.
        if (color.equals(Color.white) && startColor.equals(Color.white)) {
            startColor = Color.black;
        }

        this.endColor = color;

        repaint();
    }

    public Color getStartColor() {
        return startColor;
    }

    public Color getEndColor() {
        return endColor;
    }

    public BufferedImage getSelectedImage() {
        return PatternFillEffect.patternImages[selectedIndex];
    }

    public FillEffect getEffect() {
        // Indexes -1 and 0 give null; any other index below PATTERN_COUNT builds a new effect from
        // the current colors.
        return 0 < selectedIndex && selectedIndex < PatternFillEffect.PATTERN_COUNT
                ? new PatternFillEffect(selectedIndex, startColor, endColor) : null;
    }

	static int getSelectedIndex(PatternPanel inst) {
		return inst.selectedIndex;
	}

	static void selectSwatchOf(PatternPanel inst, int prevIndex, int currentIndex) {
		inst.selectSwatch(prevIndex, currentIndex);
	}

	/**
	 * Sets the index without touching the buttons or firing events.
	 */
	static int assignIndex(PatternPanel inst, int index) {
		inst.selectedIndex = index;
		return index;
	}

	static void forwardName(PatternPanel inst, String value) {
		inst.fireAction(value);
	}

	static Color getStartColorOf(PatternPanel inst) {
		return inst.startColor;
	}

	static Color getEndColorOf(PatternPanel inst) {
		return inst.endColor;
	}
}
