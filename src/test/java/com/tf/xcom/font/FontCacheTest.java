/*
 * Checks that FontCache shares one metrics object per family, style and size, and that its entry
 * count stays right through repeated evictions.
 */
package com.tf.xcom.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.awt.Font;
import java.awt.FontMetrics;

import org.junit.Test;

public class FontCacheTest {

    @Test
    public void metricsAreCachedPerFontAndSize() {
        FontMetrics m12 = FontCache.getMetrics("Dialog", Font.PLAIN, 12);
        // The same arguments return the same instance; another size gets its own entry with that
        // size.
        assertSame(m12, FontCache.getMetrics("Dialog", Font.PLAIN, 12));
        FontMetrics m20 = FontCache.getMetrics("Dialog", Font.PLAIN, 20);
        assertNotSame(m12, m20);
        assertEquals(20, m20.getFont().getSize());
    }

    /**
     * The timeout turns a probe that never ends into a failure rather than a hang.
     */
    @Test(timeout = 20000)
    public void anEvictedFontCanBeCachedAndEvictedAgain() {
        int key = FontCache.hashKey("Serif", Font.BOLD, 9);
        FontMetrics first = FontCache.getMetrics("Serif", Font.BOLD, 9);
        // Taken after the Serif bold 9 entry exists, so each evict lowers the count by one and
        // each new get raises it again.
        int size = FontCache.size();
        FontCache.evict(key);
        assertEquals(size - 1, FontCache.size());
        assertNotSame(first, FontCache.getMetrics("Serif", Font.BOLD, 9));
        assertEquals(size, FontCache.size());
        FontCache.evict(key);
        assertEquals(size - 1, FontCache.size());
        // slots freed by evictions never end a probe, which must still stop once all are seen
        for (int i = 100; i < 500; i++) {
            // Each round adds one entry and evicts it, so the count ends where it began.
            FontCache.getMetrics("Serif", Font.PLAIN, i);
            FontCache.evict(FontCache.hashKey("Serif", Font.PLAIN, i));
        }
        assertEquals(size - 1, FontCache.size());
    }
}
