/*
 * A 2x2 grid of toggle buttons chooses a gradient variant, codes 7 to 10 that match the effect's
 * steps value. It holds one GradientEffect that the setters edit in place before repainting. A
 * hidden noneButton in the same button group lets the panel show no choice, and getEffect then
 * returns null.
 */
package com.tf.xcom.control;

import com.tf.common.control.SelectionPanel;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

public class GradientStylePanel extends SelectionPanel implements FillEffectHolder {

    private static final long serialVersionUID = 325849193515284423L;

    private GradientEffect effect;
    private ColorToggleButton[] buttons = new ColorToggleButton[4];
    private ButtonGroup group;
    /**
     * Never added to the panel; selecting it deselects every visible button, since a ButtonGroup
     * keeps only one selection.
     */
    private JToggleButton noneButton = new JToggleButton();

    public GradientStylePanel() {
        this(new GradientEffect());
    }

    public GradientStylePanel(GradientEffect effect) {
        this.effect = effect;
        setLayout(new GridLayout(2, 2, 4, 4));

        ToggleActionListener actionListener = new ToggleActionListener(this, null);
        ToggleDoubleClickListener mouseListener = new ToggleDoubleClickListener(this, null);
        // buttons[i] gets styles[i], so code 7 sits at index 0 and code 10 at index 3.
        int styles[] = { 7, 8, 9, 10 };

        group = new ButtonGroup();

        for (int i = 0; i < styles.length; ++i) {
            // button creation
            buttons[i] = new ColorToggleButton(this, styles[i]);
            buttons[i].addActionListener(actionListener);
            buttons[i].addMouseListener(mouseListener);
            add(buttons[i]);
            group.add(buttons[i]);
        }

        group.add(noneButton);
    }

    public void reset() {
        // A fresh effect with style 1, and the hidden button selected so that hasSelection turns
        // false.
        effect = new GradientEffect();
        effect.setStyle(1);

        noneButton.setSelected(true);
    }

    public void setStyle(int style) {
        effect.setStyle(style);
        repaint();
    }

    public void setStartColor(Color color) {
        effect.setColor1(color);
        repaint();
    }

    public void setEndColor(Color color) {
        effect.setColor2(color);
        repaint();
    }

    public void setTransparency(float alpha) {
        effect.setAlpha(alpha);
        repaint();
    }

    public void setDirection(int direction) {
        effect.setDirection(direction);
        
        // "fromCenter" has no diagonal variants
        if (direction == 6) {
            buttons[2].setEnabled(false);
            buttons[3].setEnabled(false);

            // Steps 9 and 10 move to 7 and 8 because buttons 2 and 3 are disabled here; steps 10
            // becomes 8 with buttons[1] selected.
            if (effect.getSteps() == 9) {
                buttons[0].setSelected(true);
                effect.setSteps(7);
            } else if (effect.getSteps() == 10) {
                buttons[1].setSelected(true);
                effect.setSteps(8);
            }
        } else {
            buttons[2].setEnabled(true);
            buttons[3].setEnabled(true);
        }
        
        repaint();
    }

    boolean hasSelection() {
        ButtonModel selection = group.getSelection();
        return selection != null && selection != noneButton.getModel();
    }

    void selectDefault() {
        // doClick fires the action listeners the way a real click does, which setSelected would
        // not.
        buttons[0].doClick();
    }

    public void setEffect(GradientEffect effect) {
        this.effect = effect;
        // Steps must be 7 to 10, e.g. steps 9 selects buttons[2]; the given effect object is kept,
        // not copied.
        buttons[effect.getSteps() - 7].setSelected(true);
        repaint();
    }

    public FillEffect getEffect() {
        return hasSelection() ? effect : null;
    }

	static GradientEffect getEffectOf(GradientStylePanel inst) {
		return inst.effect;
	}

	/**
	 * These let package listeners trigger the panel's change and action notifications.
	 */
	static void fireChange(GradientStylePanel inst) {
		inst.fireChange();
	}

	static void forwardName(GradientStylePanel inst, String value) {
		inst.fireAction(value);
	}
    
    
}
