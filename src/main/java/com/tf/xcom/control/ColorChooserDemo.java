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
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		TFXColorChooser chooser = new TFXColorChooser(127, 1, 7, true);
		chooser.setSize(50, 50);
		int[] palette = chooser.getPalette();
		System.out.println("palette = " + palette.length);
		chooser.resetPalette();
		// The array read before resetPalette gets entry 3 set to red and is passed back through
		// setPalette.
		palette[3] = Color.RED.getRGB();
		chooser.setPalette(palette);
		chooser.setEditMode(true);
		chooser.setPickerMode(true);
		panel.setSize(new Dimension(50, 50));
		panel.add(chooser);
		contentPane.add(panel);
		
		frame.setSize(300, 100);
		frame.setVisible(true);
		System.out.println("---------------------");
		chooser.setSelectedIndex(61);
		chooser.setColor(Color.BLACK);
	}
}
