package com.tf.common.awt;

import java.awt.Toolkit;

/**
 * Facts about the screen.
 */
public final class ScreenInfo {

    private ScreenInfo() {
    }

    /**
     * Returns the screen resolution in dots per inch, as the toolkit reports it.
     */
    public static int getDpi() {
        return Toolkit.getDefaultToolkit().getScreenResolution();
    }
}
