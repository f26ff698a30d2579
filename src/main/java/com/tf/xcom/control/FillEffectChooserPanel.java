/*
 * Extends the colour chooser panel with two option buttons: one opens the fill-effect dialog and
 * one chooses the background. Clicks go to actionPerformed, which opens the dialog, hands any
 * chosen effect to the owning chooser, switches its mode and fires a colour-picked event. The
 * background button switches the mode without opening a dialog. The init state decides whether the
 * first button is labelled for fills or for patterned lines, and the options bit mask passed
 * through setOptions decides which buttons show.
 */
package com.tf.xcom.control;

import com.tf.common.control.ColorChooserPanel;
import com.tf.common.control.ColorChooserTips;
import com.tf.common.control.OptionButton;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Automaically handles opening FillEffectDialogs based off of requests from the
 * parent Chooser
 */
public class FillEffectChooserPanel extends ColorChooserPanel implements ActionListener {

	private static final long serialVersionUID = 2971419986005265035L;

	private static final String FILL_EFFECT_TEXT = RESOURCES.getString("colorChooser.fillEffectText");

	private static final String BACKGROUND_TEXT = RESOURCES.getString("colorChooser.backgroundText");

	private static final String PATTERNED_LINE_TEXT = RESOURCES.getString("colorChooser.patternedLineText");

	public FillEffectChooserPanel(TFXColorChooser chooser, int type, int initState, int initColor) {
		super(chooser, type, initState, initColor);
		this.chooser = chooser;
		init(type, initState);
	}

	private void init(int type, int initState) {
		this.initState = initState;

		fillEffectButton.setWide(true);
		fillEffectButton.addActionListener(this);
		fillEffectButton.setActionCommand("FillEffect");
		// Any init state other than MODE_FILL gets the patterned-line label and tip.
		String text = (initState == FillEffectDialog.MODE_FILL) ? FILL_EFFECT_TEXT : PATTERNED_LINE_TEXT;
		fillEffectButton.setText(text);
		String tip = (initState == FillEffectDialog.MODE_FILL) ? ColorChooserTips.FILL_EFFECT_TIP : ColorChooserTips.PATTERNED_LINE_TIP;
		fillEffectButton.setToolTipText(tip);
		getOptionsPanel().add(fillEffectButton);
		buttonGroup.add(fillEffectButton);

		backgroundButton.setWide(true);
		backgroundButton.addActionListener(this);
		backgroundButton.setActionCommand("Background");
		backgroundButton.setToolTipText(ColorChooserTips.BACKGROUND_TIP);
		getOptionsPanel().add(backgroundButton);
		buttonGroup.add(backgroundButton);

		// The options are applied here because the super constructor's call returned early, before
		// the buttons existed.
		setOptions(type);
	}

	@Override
	public void setOptions(int options) {
		super.setOptions(options);
		// the buttons are not yet created while the super constructor runs
		if (fillEffectButton == null || backgroundButton == null) {
			return;
		}
		// Bit 0x20 shows the fill-effect button and bit 0x40 shows the background button.
		if ((options & 0x20) != 0) {
			fillEffectButton.setVisible(true);
		} else {
			fillEffectButton.setVisible(false);
		}

		if ((options & 0x40) != 0) {
			backgroundButton.setVisible(true);
		} else {
			backgroundButton.setVisible(false);
		}

		// 0x68 combines 0x40, 0x20 and 0x08, so the options area shows if any of them is set;
		// options 0x08, for example, shows the area with both buttons hidden.
		if ((options & 0x68) != 0) {
			optionsArea.setVisible(true);
		} else {
			optionsArea.setVisible(false);
		}
	}

	@Override
	public void setInitState(int initState) {
		super.setInitState(initState);
		this.initState = initState;
		String text = (initState == FillEffectDialog.MODE_FILL) ? FILL_EFFECT_TEXT : PATTERNED_LINE_TEXT;
		fillEffectButton.setText(text);
		String tip = (initState == FillEffectDialog.MODE_FILL) ? ColorChooserTips.FILL_EFFECT_TIP : ColorChooserTips.PATTERNED_LINE_TIP;
		fillEffectButton.setToolTipText(tip);
	}

	@Override
	public void selectFillType(int choice) {
		super.selectFillType(choice);

		switch (choice) {
			case TFXColorChooser.FILL_EFFECT_MODE:
				// In fill-effect mode the no-selection button is selected rather than the
				// fill-effect button.
				noSelectionButton.setSelected(true);
				break;

			case TFXColorChooser.BACKGROUND_MODE:
				backgroundButton.setSelected(true);
				break;
		}
	}

	private OptionButton fillEffectButton = new OptionButton(FILL_EFFECT_TEXT);

	private OptionButton backgroundButton = new OptionButton(BACKGROUND_TEXT);

	private TFXColorChooser chooser;

	private int initState;

	/**
	 * Set while an action is being handled; a nested call arriving meanwhile returns at once.
	 */
	private transient boolean handlingAction = false;

	/**
	 * The controller actionlistener for this panels buttons
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (handlingAction) {
			return;
		}
		handlingAction = true;

		super.actionPerformed(e);

		String command = e.getActionCommand();

		if (command.equals("FillEffect")) {
			noSelectionButton.setSelected(true);

			// A null result leaves the chooser's effect, mode and listeners untouched.
			FillEffect effect = FillEffectDialog.showEffectDialogFor(chooser, initState);
			
			if (effect != null) {
				chooser.applyEffect(effect);
				chooser.setMode(TFXColorChooser.FILL_EFFECT_MODE);
				chooser.fireColorPicked();
			}
		} else {
			// Unless the chooser is already in fill-effect mode, any other command clears its
			// effect.
			if (chooser.getFillType() != TFXColorChooser.FILL_EFFECT_MODE) {
				chooser.setEffect(null);
			}

			if (command.equals("Background")) {
				chooser.setMode(TFXColorChooser.BACKGROUND_MODE);

				chooser.fireColorPicked();
			}
		}

		repaint();
		handlingAction = false;
	}

	@Override
	protected Color getInitialColor() {
		Color color = null;

		if (chooser.getFillType() == TFXColorChooser.BACKGROUND_MODE) {
			color = chooser.getColor();
		} else if (chooser.getFillType() == TFXColorChooser.FILL_EFFECT_MODE) {
			// In fill-effect mode the chooser must hold an effect, and its first colour is used.
			color = chooser.getEffect().getColor1();
		} else {
			color = super.getInitialColor();
		}

		return color;
	}
}
