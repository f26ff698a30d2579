/*
 * Standalone demo run as a Runnable. It initializes the UI manager and opens a frame with one
 * TFXColorChooser in edit and picker mode. It edits the chooser's palette, then changes its
 * selection and color after the frame is shown.
 */
package com.tf.xcom.control;

import com.tf.common.control.TFFrame;
import com.tf.common.swing.TFUIManager;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

class ColorChooserDemo implements Runnable {
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// initialize UIManager
		TFUIManager.initialize();
		
		// create a test frame..
		TFFrame frame = new TFFrame("TFColorChooser Test");
		// Closing the frame exits the whole JVM.
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new FlowLayout());
		
		JPanel n = new JPanel();
		n.setLayout(new BoxLayout(n, 1));
		TFXColorChooser tfcc2 = new TFXColorChooser(127, 1, 7, true);
		tfcc2.setSize(50, 50);
		int[] palette = tfcc2.getPalette();
		System.out.println("palette = " + palette.length);
		tfcc2.resetPalette();
		// The array read before resetPalette gets entry 3 set to red and is passed back through
		// setPalette.
		palette[3] = Color.RED.getRGB();
		tfcc2.setPalette(palette);
		tfcc2.setEditMode(true);
		tfcc2.setPickerMode(true);
		n.setSize(new Dimension(50, 50));
		n.add(tfcc2);
		contentPane.add(n);
		
		frame.setSize(300, 100);
		frame.setVisible(true);
		System.out.println("---------------------");
		tfcc2.setSelectedIndex(61);
		tfcc2.setColor(Color.BLACK);
	}
}
