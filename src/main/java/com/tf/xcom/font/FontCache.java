/*
 * Caches FontMetrics for family, style and size triples in one table held in static state and
 * shared by every caller. getMetrics turns the triple into an int key with hashKey and looks it up
 * through findSlot. On a miss it builds a Font from text attributes, wraps it in CachedFontMetrics
 * and stores it, growing the table first once the load passes its limit. The keys and entries
 * arrays run in parallel, and two reserved key values mark empty and removed slots. findSlot
 * probes by double hashing over prime capacities.
 */
package com.tf.xcom.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.awt.font.TransformAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Map;

/**
 * A static cache of FontMetrics, keyed by font family, style and size.
 */
public class FontCache {
    // open addressing hash table
    private static int sizeIndex;
    /**
     * Grow threshold as a fraction of capacity; at 131 slots upperLimit is (int)(131 * 0.4) = 52.
     */
    private static final float UPPER_LOAD = 0.4f;
    private static int upperLimit;
    /**
     * With a fraction of 0.0, every capacity gives a lowerLimit of 0.
     */
    private static final float LOWER_LOAD = 0.0f;
    private static int lowerLimit;
    /**
     * Counts live keys only; removed slots are not included.
     */
    private static int count;
    private static FontMetrics[] entries;
    private static int[] keys;
    /**
     * Integer.MIN_VALUE marks a never-used slot, which ends a probe; any key at or below
     * RESERVED_KEY is treated as a marker, so findSlot throws for a hashKey result equal to either
     * marker value.
     */
    private static final int EMPTY_KEY = 0x80000000;
    private static final int REMOVED_KEY = 0x80000001;
    private static final int RESERVED_KEY = 0x80000001;
    /**
     * Shear used to slant CJK families for italic: -1.75 times POSTURE_OBLIQUE (0.20) gives an
     * x-shear of -0.35.
     */
    private static TransformAttribute OBLIQUE_TRANSFORM = new TransformAttribute(
        AffineTransform.getShearInstance(
            -1.75 * TextAttribute.POSTURE_OBLIQUE.floatValue(), 0
        )
    );

    /**
     * A family counts as CJK if it can show every character of at least one of these probes.
     */
    private static String glyphProbeA = "\uac00\uac01";  // 가, 각
    private static String glyphProbeB = "\u50cd\u226a";  // 働, ≪
    private static String glyphProbeC = "\u3105\u3220";  // ㄅ, ㈠
    private static String glyphProbeD = "\u3105\u30fb";  // ㄅ, ・

    /**
     * canDisplayUpTo returns -1 when every character can be shown, so a negative result means the
     * probe is fully covered.
     */
    private static boolean coversProbeA(Font f) {
        int probeFitA = f.canDisplayUpTo(glyphProbeA);
        return (probeFitA == glyphProbeA.length() || probeFitA < 0);
    }

    private static boolean coversProbeB(Font f) {
        int probeFitB = f.canDisplayUpTo(glyphProbeB);
        return (probeFitB == glyphProbeB.length() || probeFitB < 0);
    }

    private static boolean coversProbeC(Font f) {
        int probeFitC = f.canDisplayUpTo(glyphProbeC);
        return (probeFitC == glyphProbeC.length() || probeFitC < 0);
    }

    static boolean coversProbeD(Font f) {
        int probeFitD = f.canDisplayUpTo(glyphProbeD);
        return (probeFitD == glyphProbeD.length() || probeFitD < 0);
    }


    /**
     * a vague set of tests to see if a font can render enough CJK to be used.
     * @param family the font family name
     * @return true if the family displays any of the probe strings
     */
    public static boolean isCjkFamily(String family) {
        // Size 1 is enough because only glyph coverage is tested; a new Font is built on every
        // call.
        Font f = new Font(family, Font.PLAIN, 1);
        return (
            coversProbeA(f) || coversProbeB(f) || coversProbeC(f) || coversProbeD(f)
        );
    }

    /**
     * Replaces the table with an empty one of PRIME_SIZES[index] slots, clamping index into range
     * and resetting count, so any caller holding live entries must reinsert them.
     */
    private static void allocate(int index) {
        if (index < 0)
            index = 0;
        else if (index >= PRIME_SIZES.length) {
            System.out.println("TOO BIG");
            index = PRIME_SIZES.length - 1;
        }

        sizeIndex = index;
        int capacity = PRIME_SIZES[sizeIndex];
        entries = new FontMetrics[capacity];
        keys = new int[capacity];

        for (int i = 0; i < capacity; i += 1) {
            // Slots must start as EMPTY_KEY because the array default of 0 is a valid key.
            keys[i] = EMPTY_KEY;
            entries[i] = null;
        }

        count = 0;
        lowerLimit = (int) (capacity * LOWER_LOAD);
        upperLimit = (int) (capacity * UPPER_LOAD);
    } // allocate()

    // Prime table sizes, each roughly double the one before.
    private static final int[] PRIME_SIZES = {
                                17,            37,
                    67,            131,
            257,            521,            1031,
            2053,        4099,       8209,        16411,
        32771,    65537,     131101,     262147,        524309,
    1048583,2097169,4194319,8388617,16777259,33554467,67108879,
    134217757,268435459,536870923,1073741827,      Integer.MAX_VALUE
    };

    static {
        // Starts at 131 slots; this block must stay below PRIME_SIZES, since static initializers
        // run in textual order and allocate reads that array.
        allocate(3);
    } // static init

    /** Returns the number of items in this map. */
    public static int size() {
        return count;
    } // size()

    public static boolean isEmpty() {
        return (count == 0);
    }

    /** compute the unique key of a Font. */
    public static int hashKey(String family, int style, int size) {
        // for now, just xor
        return family.hashCode() ^ (style << 30) ^ size;
    }

    /**
     * The load is checked before inserting, so a 131-slot table grows on the 54th store, when
     * count is 53 and above upperLimit 52.
     */
    private static void storeMetrics(int key, FontMetrics metrics) {
        if (count > upperLimit) rehash();
        put(key, metrics);
    }

    public static final FontMetrics getMetrics(String family, int style, int size) {
        int key = hashKey(family, style, size);
        // On a miss, findSlot returns an empty or removed slot whose entry is null, which leads
        // into the build below.
        FontMetrics metrics = entries[findSlot(key)];
        if (metrics == null) {
            Map attr = new HashMap(5);
            attr.put(TextAttribute.FAMILY, family);
            // Style is added as a tiny fraction of the point size; for example, size 12 with style
            // 3 (bold and italic) becomes 12.00003.
            attr.put(TextAttribute.SIZE, new Float(size + style * 0.00001f));
            // CJK families get italic as a shear transform and ignore the bold bit; other families
            // use the weight and posture attributes.
            if (FontCache.isCjkFamily(family)) {
                if ((style & Font.ITALIC) != 0) {
                    attr.put(TextAttribute.TRANSFORM, OBLIQUE_TRANSFORM);
                }
            } else {
                if ((style & Font.BOLD) != 0) {
                    attr.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                }
                if ((style & Font.ITALIC) != 0) {
                    attr.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
                }
            }
            metrics = new CachedFontMetrics(new Font(attr));
            storeMetrics(key, metrics);
        }
        return metrics;
    }

    public static final FontMetrics getCachedMetrics(int key) {
        return entries[findSlot(key)];
    }

    /** Removes key and its value. */
    public static void evict(int key) {
        // findSlot returns key's own slot only when key is present, so a value above RESERVED_KEY
        // there means a live entry to drop.
        int hash = findSlot(key);
        if (keys[hash] > RESERVED_KEY) {
            // The slot is marked removed rather than empty, so probes for keys stored past it keep
            // going.
            keys[hash] = REMOVED_KEY;
            entries[hash] = null;
            count--;
            if (count < lowerLimit) rehash();
        }
    } // evict()

    // Resizes the table and reinserts all live entries.
    private static void rehash() {
        FontMetrics[] oldEntries = entries;
        int[] oldKeys = keys;

        // Grows by one prime step when over the upper limit and otherwise shrinks by two; allocate
        // clamps a negative index to 0.
        int newSizeIndex = sizeIndex;
        if (count > upperLimit)
            newSizeIndex += 1;
        else if (count < lowerLimit)
            newSizeIndex -= 2;
        allocate(newSizeIndex);

        for (int i = oldEntries.length - 1; i >= 0; i -= 1) {
            int key = oldKeys[i];
            // Markers are skipped, so removed slots disappear and put rebuilds count from zero.
            if (key <= RESERVED_KEY) continue;
            put(key, oldEntries[i]);
        } // for
    } // rehash()


    public static void put(int key, FontMetrics metrics) {
        int hash = findSlot(key);
        // Only a key placed in an empty or removed slot raises count; an existing key just has its
        // metrics replaced.
        if (keys[hash] <= RESERVED_KEY) {
            keys[hash] = key;
            count++;
        }
        entries[hash] = metrics;
    } // put()

    // Returns either key's slot or, if key is absent, the first removed
    // slot on its probe path, else the empty slot that ended the probe.
    private static int findSlot(int key) {
        if (key <= RESERVED_KEY)
            throw new IllegalArgumentException("key can't be less than 0xFFFFFFFE");
        // Example with 131 slots and key 200: 200 ^ 0x04000000 = 67109064, which is slot 122
        // modulo 131; on a miss the step is 200 % 130 + 1 = 71, so the next probe is (122 + 71) %
        // 131 = 62.
        int hash = key;
        hash ^= 0x04000000;
        hash = hash % keys.length;
        // Java's % keeps the sign of a negative key, so the remainder is made positive.
        if (hash < 0) hash = -hash;
        int step = 0;
        int firstRemoved = -1;
        for (int probes = 0; probes < keys.length; probes++) {
            if (keys[hash] == key) return hash;
            if (keys[hash] <= RESERVED_KEY) {
                if (keys[hash] == EMPTY_KEY) {
                    if (firstRemoved >= 0) hash = firstRemoved;
                    return hash;
                }
                if (firstRemoved < 0)
                    firstRemoved = hash;
            }
            // The step lies between 1 and length-1, and with a prime length the probe reaches
            // every slot within keys.length tries.
            if (step == 0) {
                step = key % (keys.length - 1);
                if (step < 0) step = -step;
                step++;
            }
            hash = (hash + step) % keys.length;
        } // for
        // Reached only after probing every slot without meeting key or an empty slot; the result
        // is -1 if no removed slot was seen.
        return firstRemoved;
    } // findSlot()

    // Index of the largest table size not greater than size.
    private static int sizeIndexFor(int size) {
        // Example: for size 100 the loop passes 17, 37 and 67, stops at 131 and returns index 2
        // (67); sizes below 17 give 0.
        int index;
        for (index = 0;
                   index < PRIME_SIZES.length && size >= PRIME_SIZES[index];
                   index += 1) { }
        return (index == 0) ? 0 : index - 1;
    } // sizeIndexFor()
} // class FontCache
