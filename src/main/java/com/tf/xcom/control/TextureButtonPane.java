/*
 * Grid of twelve built-in texture buttons, four per row, plus a hidden "other" button for textures
 * not in the set. selectedIndex records the choice: -2 for none (getEffect returns null), -1 for
 * the other button, and 0 to 11 for a built-in texture. Package helpers reach this state through
 * the static accessors at the bottom, while setValue and reset set it directly.
 */
package com.tf.xcom.control;

import com.tf.common.control.SelectionPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.swing.ButtonGroup;

public class TextureButtonPane extends SelectionPanel implements FillEffectHolder {

	private static final long serialVersionUID = 6026070680978442601L;

	private static final int TEXTURE_COUNT = 12;

	private static final int COLUMN_COUNT = 4;

	private Color[] textureColors = { Color.MAGENTA, Color.WHITE, Color.WHITE,
			Color.WHITE, Color.WHITE, Color.GRAY, Color.MAGENTA, Color.GREEN,
			Color.WHITE, Color.GRAY, Color.GREEN, Color.BLACK };

	private TexturePreviewPanel[] textureButtons;

	private TexturePreviewPanel otherButton;

	private int selectedIndex = -2;

	private ButtonGroup buttonGroup = new ButtonGroup();


	public TextureButtonPane() {
		textureButtons = new TexturePreviewPanel[TEXTURE_COUNT];

		// Never added to the layout, only to the button group, so selecting it clears the
		// selection of every visible button.
		otherButton = new TexturePreviewPanel(this, null);

		setLayout(new GridLayout(0, COLUMN_COUNT, 2, 2));

		TextureSelectionListener textureSelectionListener = new TextureSelectionListener(this, null);

		ButtonDoubleClickListener doubleClickListener = new ButtonDoubleClickListener(this, null);

		TextureKeyListener textureKeyListener = new TextureKeyListener(this, null);

		for (int i = 0; i < TEXTURE_COUNT; i++) {

			// Get texture image stream
			InputStream is = this.getClass().getResourceAsStream(
				"/com/tf/xcom/control/images/texture" + (i + 1) + ".gif");
			byte[] fillData = null;

			try {
				fillData = readStream(is);
				com.tf.common.imageutil.ImageData texture = new com.tf.common.imageutil.ImageData(
					fillData, 0);
				textureButtons[i] = new TexturePreviewPanel(this, texture);
				textureButtons[i].setActionCommand("" + (i));
				textureButtons[i].addActionListener(textureSelectionListener);
				textureButtons[i].addMouseListener(doubleClickListener);
				textureButtons[i].addKeyListener(textureKeyListener);
				textureButtons[i].setColor(textureColors[i]);
				// Only the first button starts focusable; selectButton later moves focusability to
				// the selected button.
				if (i == 0) {
					textureButtons[i].setFocusable(true);
				}
				add(textureButtons[i]);
				buttonGroup.add(textureButtons[i]);

			} catch (Throwable ex) {
				System.out.println("TFTextureButtonPane<init>" + ex);
			}
		}

		buttonGroup.add(otherButton);
	}

	/**
	 * Reads the stream in chunks sized by available() into one byte array; reading zero bytes
	 * gives null.
	 */
	private byte[] readStream(InputStream is) {

		byte[] b = null;

		try {

			DataInputStream dis = new DataInputStream(is);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			while (is.available() > 0) {

				b = new byte[is.available()];
				dis.readFully(b);
				bos.write(b);
			}
			dis.close();

			bos.flush();
			b = bos.toByteArray();
			if (b.length == 0) {
				System.err.println("warning: inpustream is zero-length");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}



	public void reset() {
		selectedIndex = -2;
		otherButton.setSelected(true);
	}

	private void selectButton(int prevIndex, int thisIndex) {
		// A negative previous index, such as -2 after reset, is treated as 0.
		if (prevIndex < 0) {
			prevIndex = 0;
		}

		textureButtons[prevIndex].setFocusable(false);
		TexturePreviewPanel pb = textureButtons[thisIndex];

		pb.setFocusable(true);
		pb.requestFocus();
		pb.setSelected(true);

		selectedIndex = thisIndex;

		fireChange();
	}

	public void setValue(TextureFillEffect texture) {

		// The hash comparison screens candidates cheaply, and the image bytes confirm a match;
		// with no match the other button holds the texture at index -1.
		int hash = texture.hashCode();
		for (int index = 0; index < textureButtons.length; index++) {
			if (hash == textureButtons[index].getFill().hashCode()
					&& Arrays.equals(texture.getFillImage().getBytes(), textureButtons[index].getImage().getBytes())) {
				textureButtons[index].setSelected(true);
				selectedIndex = index;
				return;
			}
		}

		otherButton.setSelected(true);
		otherButton.setFill(texture);
		selectedIndex = -1;
	}

	@Override
	public FillEffect getEffect() {
		if (selectedIndex == -2) {
			return null;
		} else {
			if (selectedIndex == -1) {
				return otherButton.getFill();
			} else {
				return textureButtons[selectedIndex].getFill();
			}
		}
	}

	/**
	 * These static accessors let other classes in the package read and drive the private
	 * selection; setSelectedIndex returns the index it stored.
	 */
	static int getSelectedIndex(TextureButtonPane inst) {
		return inst.selectedIndex;
	}

	static void selectButtonAt(TextureButtonPane inst, int prevIndex, int index) {
		inst.selectButton(prevIndex, index);
	}

	static int setSelectedIndex(TextureButtonPane inst, int index) {
		inst.selectedIndex = index;
		return index;
	}

	static void selectTexture(TextureButtonPane inst, String value) {
		inst.fireAction(value);
	}

	static void fireChange(TextureButtonPane inst) {
		inst.fireChange();
	}
}
