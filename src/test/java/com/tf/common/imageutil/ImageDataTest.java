package com.tf.common.imageutil;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ImageDataTest {

    @Test
    public void metafileDataIsReportedUnreadable() {
        // the start of a placeable WMF: no reader of the JDK reads it
        byte[] wmf = { (byte) 0xd7, (byte) 0xcd, (byte) 0xc6, (byte) 0x9a, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0 };
        try {
            new ImageData(wmf, 2);
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("unreadable"));
        }
    }
}
