/*
 * Maps numeric ids to gradient styles; createAll fills one slot per id from 11 upward, and create
 * returns null for any id without a case.
 */
package com.tf.xcom.gradient;

/**
 * A factory to create custom gradients.
 */
public class GradientStyleFactory {

	private static final int COUNT = 2;
	
	public static Gradient[] createAll() {
		Gradient[] styles = new Gradient[COUNT];
		for(int i = 0; i < COUNT; ++i) {
			// Ids start at 11, so a COUNT of 2 asks for ids 11 and 12.
			styles[i] = create(i + 11);
		}
		return styles;
	}
	
	public static Gradient create(int id) {
		Gradient style = null;
		switch (id) {
		case 11:
			style = new EarlySunsetGradient();
			break;
		case 12:
			style = new LateSunsetGradient();
			break;
		}
		return style;
	}
}
