/*
 * Backs the pattern tab. The constructor places a PatternPanel, black on white by default, in a
 * raised-bevel container and sets up foreground and background colour choosers with the dialog's
 * grid size and colour listeners. The listeners keep the panel's start and end colours in step
 * with the choosers. setEffect and reset push values the other way, into both the panel and the
 * choosers.
 */
package com.tf.xcom.control;

import com.tf.common.control.TFColorChooser;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class PatternPaneController implements EffectPane {

	PatternPanel patternPanel;

	TFColorChooser foreChooser;

	TFColorChooser backChooser;

	final FillEffectDialog owner;

	public PatternPaneController(FillEffectDialog dialog) {
		owner = dialog;

		JPanel patternPaneContainer = (JPanel) FillEffectDialog.findComponent19(dialog, "patternButtonPaneContainer");
		patternPaneContainer.setLayout(new BorderLayout());
		patternPaneContainer.setBorder(BorderFactory.createRaisedBevelBorder());
		patternPanel = new PatternPanel(Color.black, Color.white);
		// Pattern selections reach the dialog's shared action listener.
		patternPanel.addActionListener(FillEffectDialog.getActionListener(dialog));

		patternPaneContainer.add(patternPanel);

		foreChooser = (TFColorChooser) FillEffectDialog.findComponent20(dialog, "pFCChooser");
		foreChooser.setOptionEnabled(false);
		foreChooser.setColumns(FillEffectDialog.getColumns(dialog));
		foreChooser.setRows(FillEffectDialog.getRows(dialog));
		foreChooser.setColor(Color.black);
		foreChooser.addItemListener(new ForeColorListener(this, dialog));

		backChooser = (TFColorChooser) FillEffectDialog.findComponent21(dialog, "pBCChooser");
		backChooser.setOptionEnabled(false);
		backChooser.setColumns(FillEffectDialog.getColumns(dialog));
		backChooser.setRows(FillEffectDialog.getRows(dialog));
		backChooser.setColor(Color.white);
		backChooser.addItemListener(new BackColorListener(this, dialog));
	}

	@Override
	public FillEffect getEffect() {
		return patternPanel.getEffect();
	}

	@Override
	public void setEffect(FillEffect effect) {
		// Expects a PatternFillEffect; its index selects the button, and its two colours go to
		// both the panel and the choosers.
		PatternFillEffect pattern = (PatternFillEffect) effect;
		patternPanel.setSelectedIndex(pattern.getIndex());
		patternPanel.setStartColor(pattern.getColor1());
		patternPanel.setEndColor(pattern.getColor2());
		foreChooser.setColor(pattern.getColor1());
		backChooser.setColor(pattern.getColor2());
	}

	@Override
	public void reset() {
		patternPanel.reset();
		patternPanel.setStartColor(FillEffectDialog.getStartColor());
		patternPanel.setEndColor(FillEffectDialog.getEndColor());

		// When both dialog colours are white, the foreground chooser shows black while the panel
		// keeps white.
		if (FillEffectDialog.getEndColor().equals(Color.white) && FillEffectDialog.getStartColor().equals(Color.white)) {
			foreChooser.setColor(Color.black);
		} else {
			foreChooser.setColor(FillEffectDialog.getStartColor());
		}

		backChooser.setColor(FillEffectDialog.getEndColor());

		// Colour positions and alphas are applied only when the dialog supplies them.
		if (FillEffectDialog.getColorPositions() != null) {
			foreChooser.setColorPositions(FillEffectDialog.getColorPositions());
			backChooser.setColorPositions(FillEffectDialog.getColorPositions());
		}

		if (FillEffectDialog.getColorAlphas() != null) {
			foreChooser.setColor(FillEffectDialog.getColorAlphas());
			backChooser.setColor(FillEffectDialog.getColorAlphas());
		}

	}

}
