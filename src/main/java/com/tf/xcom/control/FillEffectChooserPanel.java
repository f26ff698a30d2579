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

	public FillEffectChooserPanel(TFXColorChooser ddcc, int pvalue, int rows, int columns) {
		super(ddcc, pvalue, rows, columns);
		chooser = ddcc;
		init(pvalue, rows);
	}

	private void init(int pvalue, int rows) {
		fillType = rows;

		fillEffectButton.setWide(true);
		fillEffectButton.addActionListener(this);
		fillEffectButton.setActionCommand("FillEffect");
		String text = (rows == 1) ? FILL_EFFECT_TEXT : PATTERNED_LINE_TEXT;
		fillEffectButton.setText(text);
		String tip = (rows == 1) ? ColorChooserTips.FILL_EFFECT_TIP : ColorChooserTips.PATTERNED_LINE_TIP;
		fillEffectButton.setToolTipText(tip);
		getOptionsPanel().add(fillEffectButton);
		buttonGroup.add(fillEffectButton);

		backgroundButton.setWide(true);
		backgroundButton.addActionListener(this);
		backgroundButton.setActionCommand("Background");
		backgroundButton.setToolTipText(ColorChooserTips.BACKGROUND_TIP);
		getOptionsPanel().add(backgroundButton);
		buttonGroup.add(backgroundButton);

		setOptions(pvalue);
	}

	@Override
	public void setOptions(int options) {
		super.setOptions(options);
		// the buttons are not yet created while the super constructor runs
		if (fillEffectButton == null || backgroundButton == null) {
			return;
		}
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

		if ((options & 0x68) != 0) {
			optionsArea.setVisible(true);
		} else {
			optionsArea.setVisible(false);
		}
	}

	@Override
	public void setInitState(int rows) {
		super.setInitState(rows);
		fillType = rows;
		String text = (rows == 1) ? FILL_EFFECT_TEXT : PATTERNED_LINE_TEXT;
		fillEffectButton.setText(text);
		String tip = (rows == 1) ? ColorChooserTips.FILL_EFFECT_TIP : ColorChooserTips.PATTERNED_LINE_TIP;
		fillEffectButton.setToolTipText(tip);
	}

	@Override
	public void selectFillType(int choice) {
		super.selectFillType(choice);

		switch (choice) {
			case 101:
				noSelectionButton.setSelected(true);
				break;

			case 102:
				backgroundButton.setSelected(true);
				break;
		}
	}

	private OptionButton fillEffectButton = new OptionButton(FILL_EFFECT_TEXT);

	private OptionButton backgroundButton = new OptionButton(BACKGROUND_TEXT);

	private TFXColorChooser chooser;

	private int fillType;

	private transient boolean R = false;

	/**
	 * The controller actionlistener for this panels buttons
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (R) {
			return;
		}
		R = true;

		super.actionPerformed(e);

		String command = e.getActionCommand();

		if (command.equals("FillEffect")) {
			noSelectionButton.setSelected(true);

			FillEffect tempEffect = FillEffectDialog.showEffectDialogFor(chooser, fillType);
			
			if (tempEffect != null) {
				chooser.applyEffect(tempEffect);
				chooser.setMode(101);
				chooser.fireColorPicked();
			}
		} else {
			if (chooser.getFillType() != 101) {
				chooser.setEffect((FillEffect) null);
			}

			if (command.equals("Background")) {
				chooser.setMode(102);

				chooser.fireColorPicked();
			}
		}

		repaint();
		R = false;
	}

	@Override
	protected Color getInitialColor() {
		Color color = null;

		if (chooser.getFillType() == 102) {
			color = chooser.getColor();
		} else if (chooser.getFillType() == 101) {
			color = chooser.getEffect().getColor1();
		} else {
			color = super.getInitialColor();
		}

		return color;
	}
}
