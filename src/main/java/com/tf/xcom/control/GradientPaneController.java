/*
 * Wires the gradient tab of the fill-effect dialog. It looks up the dialog's named components,
 * adds a GradientStylePanel, and connects the color-mode buttons, direction buttons, color
 * choosers and transparency slider to listeners that push their values into that panel. The panel
 * holds the effect being edited: getEffect reads it, and setEffect drives the controls by clicking
 * buttons so the same listeners run as for a user. Each button group also holds a hidden toggle
 * whose selection means nothing is chosen; reset selects these, and ensureSelection replaces them
 * with the first real option.
 */
package com.tf.xcom.control;

import com.tf.common.control.TFColorChooser;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JToggleButton;

/**
 * controls gradient pane of FillEffectDialog..
 * 
 */
class GradientPaneController implements EffectPane {
    
    final FillEffectDialog dialog;
    
	/**
	 * Index 0 is one color, 1 is two colors, and 2 is the preset button, which is hidden and gets
	 * no listener.
	 */
	JRadioButton[] colorModeButtons;
	/**
	 * Order is horizontal, vertical, diagonal up, diagonal down, from corner, from center;
	 * setEffect clicks index direction minus 1, so direction values run from 1 to 6.
	 */
	JRadioButton[] directionButtons;
	GradientStylePanel gradientPane;
	TFColorChooser oneColorChooser;
	TFColorChooser twoColorFcChooser;
	TFColorChooser twoColorBcChooser;
	JSlider oneColorSlider;
	ButtonGroup colorModeGroup;
	ButtonGroup directionGroup;
	/**
	 * Invisible member of colorModeGroup; selecting it deselects every visible mode button, since
	 * a ButtonGroup keeps only one member selected.
	 */
	JToggleButton colorModeHiddenButton;
	JToggleButton directionHiddenButton;

	/**
	 * set up gradient pane.
	 */
	public GradientPaneController(FillEffectDialog fillEffectDialog) {
	    dialog = fillEffectDialog;
	    
		colorModeButtons = new JRadioButton[3];
		directionButtons = new JRadioButton[6];

		// add gradient style pane..
		JPanel gStyleButtonPaneBase = (JPanel) FillEffectDialog.findComponent1(fillEffectDialog, "gradientButtonPaneContainer");
		gStyleButtonPaneBase.setLayout(new BorderLayout());
		gStyleButtonPaneBase.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		gradientPane = new GradientStylePanel();
		// The panel's actions reach both the dialog's listener and a GradientResetListener that
		// fills in any missing mode, direction or style selection.
		gradientPane.addActionListener(FillEffectDialog.getActionListener(fillEffectDialog));
		gradientPane.addActionListener(new GradientResetListener(this));
		
		gStyleButtonPaneBase.add(gradientPane);

		// add listeners to fill mode pane..
		JPanel gFillModePane = (JPanel) FillEffectDialog.findComponent2(fillEffectDialog, "gCardPanel");
		CardLayout gLayout = (CardLayout) gFillModePane.getLayout();
		FillModeActionListener fmalistener = new FillModeActionListener(this, fillEffectDialog, gLayout, gFillModePane);

		colorModeGroup = new ButtonGroup();
		colorModeGroup.add(colorModeHiddenButton = new JToggleButton());
		colorModeButtons[0] = (JRadioButton) FillEffectDialog.findComponent3(fillEffectDialog, "gOneColorRB");
		// These action command strings are what FillModeActionListener compares against, so a
		// change here needs the same change there.
		colorModeButtons[0].setActionCommand("oneColor");
		colorModeButtons[0].addActionListener(fmalistener);
		colorModeGroup.add(colorModeButtons[0]);
		colorModeButtons[1] = (JRadioButton) FillEffectDialog.findComponent4(fillEffectDialog, "gTwoColorRB");
		colorModeButtons[1].setActionCommand("twoColor");
		colorModeButtons[1].addActionListener(fmalistener);
		colorModeGroup.add(colorModeButtons[1]);
		colorModeButtons[2] = (JRadioButton) FillEffectDialog.findComponent5(fillEffectDialog, "gPresetRB");
		colorModeButtons[2].setVisible(false);

		// set up style pane..
		StyleActionListener sal = new StyleActionListener(this, fillEffectDialog);
		directionGroup = new ButtonGroup();
		directionGroup.add(directionHiddenButton = new JToggleButton());
		
		directionButtons[0] = (JRadioButton) FillEffectDialog.findComponent6(fillEffectDialog, "gHorizontalRB");
		// Direction commands are handed to StyleActionListener along with each click.
		directionButtons[0].setActionCommand("horizontal");
		directionButtons[0].addActionListener(sal);
		directionGroup.add(directionButtons[0]);
		directionButtons[1] = (JRadioButton) FillEffectDialog.findComponent7(fillEffectDialog, "gVerticalRB");
		directionButtons[1].setActionCommand("vertical");
		directionButtons[1].addActionListener(sal);
		directionGroup.add(directionButtons[1]);
		directionButtons[2] = (JRadioButton) FillEffectDialog.findComponent8(fillEffectDialog, "gDiagonalUpRB");
		directionButtons[2].setActionCommand("diagonalUp");
		directionButtons[2].addActionListener(sal);
		directionGroup.add(directionButtons[2]);
		directionButtons[3] = (JRadioButton) FillEffectDialog.findComponent9(fillEffectDialog, "gDiagonalDownRB");
		directionButtons[3].setActionCommand("diagonalDown");
		directionButtons[3].addActionListener(sal);
		directionGroup.add(directionButtons[3]);
		directionButtons[4] = (JRadioButton) FillEffectDialog.findComponent10(fillEffectDialog, "gFromCornerRB");
		directionButtons[4].setActionCommand("fromCorner");
		directionButtons[4].addActionListener(sal);
		directionGroup.add(directionButtons[4]);
		directionButtons[5] = (JRadioButton) FillEffectDialog.findComponent11(fillEffectDialog, "gFromCenterRB");
		directionButtons[5].setActionCommand("fromCenter");
		directionButtons[5].addActionListener(sal);
		directionGroup.add(directionButtons[5]);

		// set up one color pane..
		oneColorChooser = (TFColorChooser) FillEffectDialog.findComponent12(fillEffectDialog, "gOneColorChooser");
		oneColorChooser.setOptionEnabled(false);
		oneColorChooser.setColumns(FillEffectDialog.getColumns(fillEffectDialog));
		oneColorChooser.setRows(FillEffectDialog.getRows(fillEffectDialog));
		oneColorChooser.setColor(Color.WHITE);
		oneColorChooser.addItemListener(new ValueItemListener(this, fillEffectDialog));
		
		oneColorSlider = (JSlider) FillEffectDialog.findComponent13(fillEffectDialog, "gOneColorSlider");
		// The slider spans 0 to 100 and FillModeActionListener divides its value by 50, so it
		// covers transparency 0.0 to 2.0; for example, 25 gives 0.5.
		oneColorSlider.setMinimum(0);
		oneColorSlider.setMaximum(100);
		oneColorSlider.addChangeListener(new AlphaSliderListener(this, fillEffectDialog));

		// set up two color pane..
		twoColorFcChooser = (TFColorChooser) FillEffectDialog.findComponent14(fillEffectDialog, "gTwoColorFCChooser");
		twoColorFcChooser.setOptionEnabled(false);
		twoColorFcChooser.setColumns(FillEffectDialog.getColumns(fillEffectDialog));
		twoColorFcChooser.setRows(FillEffectDialog.getRows(fillEffectDialog));
		twoColorFcChooser.setColor(Color.BLACK);
		
		twoColorBcChooser = (TFColorChooser) FillEffectDialog.findComponent15(fillEffectDialog, "gTwoColorBCChooser");
		twoColorBcChooser.setOptionEnabled(false);
		twoColorBcChooser.setColumns(FillEffectDialog.getColumns(fillEffectDialog));
		twoColorBcChooser.setRows(FillEffectDialog.getRows(fillEffectDialog));
		twoColorBcChooser.setColor(Color.WHITE);
		
		// One listener serves both two-color choosers.
		ColorChangeListener ccl = new ColorChangeListener(this, fillEffectDialog);
		twoColorFcChooser.addItemListener(ccl);
		twoColorBcChooser.addItemListener(ccl);
	}

	/**
	 * gets pane's applying effect.
	 */
	public FillEffect getEffect() {
		return gradientPane.getEffect();
	}

	/**
	 * adjusts the controller to given effect's configuration..
	 */
	public void setEffect(FillEffect effect) {
		// The cast requires a GradientEffect; mode 1 goes to applyOneColor, mode 2 to
		// applyTwoColor, and any other mode throws before the preview is repainted.
		GradientEffect ge = (GradientEffect) effect;
		if (ge.getStyle() == 1) {
			applyOneColor(ge);
		} else if (ge.getStyle() == 2){
			applyTwoColor(ge);
		} else {
			throw new RuntimeException(
					"TFFillEffectDialog.GradientPaneController.setFillEffect()...unsupported gradient mode..." + ge.getStyle());
		}

		FillEffectDialog.getPreviewPane(dialog).repaint();
	}

	/**
	 * resets pane to default status.
	 */
	public void reset() {
		gradientPane.reset();
		// Selecting the hidden buttons clears the visible mode and direction choices.
		colorModeHiddenButton.setSelected(true);
		directionHiddenButton.setSelected(true);
		oneColorChooser.setColor(FillEffectDialog.getStartColor());
		twoColorFcChooser.setColor(FillEffectDialog.getStartColor());
		twoColorBcChooser.setColor(FillEffectDialog.getEndColor());
		
		// Positions and alphas are optional dialog settings, applied to all three choosers only
		// when they are set.
		if (FillEffectDialog.getColorPositions() != null) {
			oneColorChooser.setColorPositions(FillEffectDialog.getColorPositions());
			twoColorFcChooser.setColorPositions(FillEffectDialog.getColorPositions());
			twoColorBcChooser.setColorPositions(FillEffectDialog.getColorPositions());
		}
		
		if (FillEffectDialog.getColorAlphas() != null) {
			oneColorChooser.setColor(FillEffectDialog.getColorAlphas());
			twoColorFcChooser.setColor(FillEffectDialog.getColorAlphas());
			twoColorBcChooser.setColor(FillEffectDialog.getColorAlphas());
		}

		JPanel gFillModePane = (JPanel) FillEffectDialog.findComponent16(dialog, "gCardPanel");
		CardLayout gModeLayout = (CardLayout) gFillModePane.getLayout();
		// Returns the mode panel to its first card.
		gModeLayout.first(gFillModePane);

		// The maximum of 100 divided by 4 gives 25, which FillModeActionListener turns into 25 /
		// 50 = 0.5, matching the transparency set below.
		oneColorSlider.setValue(oneColorSlider.getMaximum() / 4);

		gradientPane.setTransparency(0.5f);
		gradientPane.setStartColor(FillEffectDialog.getStartColor());
		gradientPane.setEndColor(FillEffectDialog.getEndColor());
	}

	/**
	 * applies one color gradient effect.
	 */
	private void applyOneColor(GradientEffect oneColorEffect) {
		// doClick runs FillModeActionListener as a user click would, switching the card and style
		// and calling ensureSelection, which may pick horizontal before the next line clicks the
		// effect's own direction.
		colorModeButtons[0].doClick();
		// Direction values 1 to 6 map to buttons 0 to 5; for example, direction 3 clicks
		// diagonalUp, and a value outside 1 to 6 fails with an array index exception.
		directionButtons[oneColorEffect.getDirection() - 1].doClick();
		oneColorChooser.setColor(oneColorEffect.getColor1());
		// Inverse of the listener's division by 50: a transparency of 0.5 sets the slider to 25.
		oneColorSlider.setValue((int) (oneColorEffect.getAlpha() * 50));
		// Applied last, so the effect's own values replace those the mode click copied from the
		// choosers into the panel.
		gradientPane.setEffect(oneColorEffect);
	}

	/**
	 * applies two color gradient effect.
	 */
	private void applyTwoColor(GradientEffect twoColorEffect) {
		colorModeButtons[1].doClick();
		directionButtons[twoColorEffect.getDirection() - 1].doClick();
		twoColorFcChooser.setColor(twoColorEffect.getColor1());
		twoColorBcChooser.setColor(twoColorEffect.getColor2());
		gradientPane.setEffect(twoColorEffect);
	}

	/**
	 * guarantees that a color mode, a direction and a gradient style are selected.
	 * 
	 */
	private void ensureSelection() {

		// A null selection or the hidden button both count as no choice, and the first visible
		// option is clicked. That click runs FillModeActionListener, which calls ensureSelection
		// again, but the mode is selected by then, so the inner call does not click it again.
		if (colorModeGroup.getSelection() == null || colorModeGroup.getSelection() == colorModeHiddenButton.getModel()) {
			colorModeButtons[0].doClick();
		}

		if (directionGroup.getSelection() == null || directionGroup.getSelection() == directionHiddenButton.getModel()) {
			directionButtons[0].doClick();
		}

		if (!gradientPane.hasSelection()) {
			gradientPane.selectDefault();
		}

	}

	/** 
	 * Package access to {@link #ensureSelection()}.
	 */
    static void ensureSelection(GradientPaneController inside) {
        inside.ensureSelection();
    }
}
