/*
 * Checks toRoman for each of its five types at 499, at the bounds 0 and 3999, and checks that
 * values or types out of range are refused.
 */
package com.tf.xcom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TFXComUtilTest {

    @Test
    public void romanNumeralsOfEachType() {
        // Indexed by type; for example, type 4 gives "ID", one before 500.
        String[] forms = { "CDXCIX", "LDVLIV", "XDIX", "VDIV", "ID" };
        for (int type = 0; type < forms.length; type++) {
            assertEquals(forms[type], TFXComUtil.toRoman(499, type));
        }
        assertEquals("MMMCMXCIX", TFXComUtil.toRoman(3999, 0));
        assertEquals("LMVLIV", TFXComUtil.toRoman(999, 1));
        // Zero yields the empty string, not an error.
        assertEquals("", TFXComUtil.toRoman(0, 0));
    }

    @Test
    public void valuesOrTypesOutOfRangeAreRejected() {
        // The bad cases: a value below 0, a value above 3999, a type below 0, and a type one past
        // the last. fail() throws an AssertionError, which the catch does not swallow.
        int[][] bad = { { -1, 0 }, { 4000, 0 }, { 10, -1 }, { 10, 5 } };
        for (int[] b : bad) {
            try {
                TFXComUtil.toRoman(b[0], b[1]);
                fail(b[0] + "/" + b[1]);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
