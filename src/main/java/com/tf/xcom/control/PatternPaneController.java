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
		patternButton.a(FillEffectDialog.getActionListener(dialog));

		patternPaneContainer.add(patternButton);

		foreChooser = (TFColorChooser) FillEffectDialog.findComponent20(dialog, "pFCChooser");
		foreChooser.b(false);
		foreChooser.g(FillEffectDialog.getColumns(dialog));
		foreChooser.i(FillEffectDialog.getRows(dialog));
		foreChooser.d(Color.black);
		foreChooser.addItemListener(new ForeColorListener(this, dialog));

		backChooser = (TFColorChooser) FillEffectDialog.findComponent21(dialog, "pBCChooser");
		backChooser.b(false);
		backChooser.g(FillEffectDialog.getColumns(dialog));
		backChooser.i(FillEffectDialog.getRows(dialog));
		backChooser.d(Color.white);
		backChooser.addItemListener(new BackColorListener(this, dialog));
	}

	@Override
	public FillEffect getEffect() {
		return patternButton.getEffect();
	}

	@Override
	public void setEffect(FillEffect effect) {
		PatternFillEffect pattern = (PatternFillEffect) effect;
		patternButton.setSelectedIndex(pattern.getPatternIndex());
		patternButton.setStartColor(pattern.getColor1());
		patternButton.setEndColor(pattern.getColor2());
		foreChooser.d(pattern.getColor1());
		backChooser.d(pattern.getColor2());
	}

	@Override
	public void reset() {
		patternButton.reset();
		patternButton.setStartColor(FillEffectDialog.getStartColor());
		patternButton.setEndColor(FillEffectDialog.getEndColor());

		if (FillEffectDialog.getEndColor().equals(Color.white) && FillEffectDialog.getStartColor().equals(Color.white)) {
			foreChooser.d(Color.black);
		} else {
			foreChooser.d(FillEffectDialog.getStartColor());
		}

		backChooser.d(FillEffectDialog.getEndColor());

		if (FillEffectDialog.getColorPositions() != null) {
			foreChooser.c(FillEffectDialog.getColorPositions());
			backChooser.c(FillEffectDialog.getColorPositions());
		}

		if (FillEffectDialog.getColorAlphas() != null) {
			foreChooser.d(FillEffectDialog.getColorAlphas());
			backChooser.d(FillEffectDialog.getColorAlphas());
		}

	}

}
