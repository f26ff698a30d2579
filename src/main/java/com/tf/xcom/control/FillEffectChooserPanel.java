package com.tf.xcom.control;

import com.tf.common.control.ge;
import com.tf.common.control.xd;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Automaically handles opening FillEffectDialogs based off of requests from the
 * parent Chooser
 */
public class FillEffectChooserPanel extends xd implements ActionListener {

	private static final long serialVersionUID = 2971419986005265035L;

	private static final String FILL_EFFECT_TEXT = i.getString("colorChooser.fillEffectText");

	private static final String BACKGROUND_TEXT = i.getString("colorChooser.backgroundText");

	private static final String PATTERNED_LINE_TEXT = i.getString("colorChooser.patternedLineText");

	public FillEffectChooserPanel(TFXColorChooser ddcc, int pvalue, int rows, int columns) {
		super(ddcc, pvalue, rows, columns);
		chooser = ddcc;
		init(pvalue, rows);
	}

	private void init(int pvalue, int rows) {
		fillType = rows;

		fillEffectButton.a(true);
		fillEffectButton.addActionListener(this);
		fillEffectButton.setActionCommand("FillEffect");
		String text = (rows == 1) ? FILL_EFFECT_TEXT : PATTERNED_LINE_TEXT;
		fillEffectButton.setText(text);
		String tip = (rows == 1) ? com.tf.common.control.q.x : com.tf.common.control.q.w;
		fillEffectButton.setToolTipText(tip);
		c().add(fillEffectButton);
		x.add(fillEffectButton);

		backgroundButton.a(true);
		backgroundButton.addActionListener(this);
		backgroundButton.setActionCommand("Background");
		backgroundButton.setToolTipText(com.tf.common.control.q.B);
		c().add(backgroundButton);
		x.add(backgroundButton);

		e(pvalue);
	}

	@Override
	public void e(int options) {
		super.e(options);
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
			w.setVisible(true);
		} else {
			w.setVisible(false);
		}
	}

	@Override
	public void f(int rows) {
		super.f(rows);
		fillType = rows;
		String text = (rows == 1) ? FILL_EFFECT_TEXT : PATTERNED_LINE_TEXT;
		fillEffectButton.setText(text);
		String tip = (rows == 1) ? com.tf.common.control.q.x : com.tf.common.control.q.w;
		fillEffectButton.setToolTipText(tip);
	}

	@Override
	public void h(int choice) {
		super.h(choice);

		switch (choice) {
			case 101:
				y.setSelected(true);
				break;

			case 102:
				backgroundButton.setSelected(true);
				break;
		}
	}

	private ge fillEffectButton = new ge(FILL_EFFECT_TEXT);

	private ge backgroundButton = new ge(BACKGROUND_TEXT);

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
			y.setSelected(true);

			FillEffect tempEffect = FillEffectDialog.showEffectDialogFor(chooser, fillType);
			
			if (tempEffect != null) {
				chooser.applyEffect(tempEffect);
				chooser.setMode(101);
				chooser.c();
			}
		} else {
			if (chooser.getFillType() != 101) {
				chooser.setEffect((FillEffect) null);
			}

			if (command.equals("Background")) {
				chooser.setMode(102);

				chooser.c();
			}
		}

		repaint();
		R = false;
	}

	@Override
	protected Color p() {
		Color color = null;

		if (chooser.getFillType() == 102) {
			color = chooser.getColor();
		} else if (chooser.getFillType() == 101) {
			color = chooser.getEffect().getColor1();
		} else {
			color = super.p();
		}

		return color;
	}
}
