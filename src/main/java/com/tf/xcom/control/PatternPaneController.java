package com.tf.xcom.control;

import com.tf.common.control.TFColorChooser;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class PatternPaneController implements EffectPane {

	PatternPanel patternButton;

	TFColorChooser foreChooser;

	TFColorChooser backChooser;

	final FillEffectDialog owner;

	public PatternPaneController(FillEffectDialog dialog) {
		owner = dialog;

		JPanel patternPaneContainer = (JPanel) FillEffectDialog.findComponent19(dialog, "patternButtonPaneContainer");
		patternPaneContainer.setLayout(new BorderLayout());
		patternPaneContainer.setBorder(BorderFactory.createRaisedBevelBorder());
		patternButton = new PatternPanel(Color.black, Color.white);
		patternButton.addActionListener(FillEffectDialog.getActionListener(dialog));

		patternPaneContainer.add(patternButton);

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
		return patternButton.getEffect();
	}

	@Override
	public void setEffect(FillEffect effect) {
		PatternFillEffect pattern = (PatternFillEffect) effect;
		patternButton.setSelectedIndex(pattern.getIndex());
		patternButton.setStartColor(pattern.getColor1());
		patternButton.setEndColor(pattern.getColor2());
		foreChooser.setColor(pattern.getColor1());
		backChooser.setColor(pattern.getColor2());
	}

	@Override
	public void reset() {
		patternButton.reset();
		patternButton.setStartColor(FillEffectDialog.getStartColor());
		patternButton.setEndColor(FillEffectDialog.getEndColor());

		if (FillEffectDialog.getEndColor().equals(Color.white) && FillEffectDialog.getStartColor().equals(Color.white)) {
			foreChooser.setColor(Color.black);
		} else {
			foreChooser.setColor(FillEffectDialog.getStartColor());
		}

		backChooser.setColor(FillEffectDialog.getEndColor());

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
