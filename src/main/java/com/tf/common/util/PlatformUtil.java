package com.tf.common.util;

import java.awt.GraphicsEnvironment;

/**
 * Answers questions about the platform the program runs on.
 */
public final class PlatformUtil {

    private static final String OS_NAME = System.getProperty("os.name", "");

    private PlatformUtil() {
    }

    // ============================================================================
    // operating system
    // ============================================================================

    /**
     * Returns whether the program runs on any Macintosh system.
     */
    public static boolean isMac() {
        return OS_NAME.startsWith("Mac");
    }

    /**
     * Returns whether the program runs on Mac OS X (macOS).
     */
    public static boolean isMacOSX() {
        return isMac() && OS_NAME.indexOf("X") >= 0;
    }

    /**
     * Returns whether the program runs on the platform whose window system mishandles focus
     * around modal dialogs (Mac OS X): there dialogs are shown modeless and focus is not
     * requested while a modal dialog is open.
     */
    public static boolean isSpecialPlatform() {
        return isMacOSX();
    }

    // ============================================================================
    // images
    // ============================================================================

    /**
     * Returns whether offscreen images should be plain RGB BufferedImages rather than images
     * compatible with the screen: when there is no screen to be compatible with.
     */
    public static boolean useBufferedImage() {
        return GraphicsEnvironment.isHeadless();
    }
}
