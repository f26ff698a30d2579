/*
 * Byte codes 0 through 49, each selecting one 16x16 fill pattern. PatternImageProducer implements
 * this interface and uses each constant as a case label in its selectPattern switch, which calls
 * the drawing method with the same number. The values are byte compile-time constants, so they can
 * label a switch over a byte argument.
 */
package com.tf.xcom.pattern;

/**
 * This interface holds the byte values of the fill pattern codes.
 */
public interface PatternCodes {

   /**
    * Selects no drawing at all. The producer's switch has an empty case for it, so the tile keeps
    * its current pixels, which are all index 0 in a fresh producer.
    */
   public static final byte PATTERN_0  =  0;
   public static final byte PATTERN_1  =  1;
   public static final byte PATTERN_2  =  2;
   public static final byte PATTERN_3  =  3;
   public static final byte PATTERN_4  =  4;
   public static final byte PATTERN_5  =  5;
   public static final byte PATTERN_6  =  6;
   public static final byte PATTERN_7  =  7;
   public static final byte PATTERN_8  =  8;
   public static final byte PATTERN_9  =  9;
   public static final byte PATTERN_10 = 10;
   public static final byte PATTERN_11 = 11;
   public static final byte PATTERN_12 = 12;
   public static final byte PATTERN_13 = 13;
   public static final byte PATTERN_14 = 14;
   public static final byte PATTERN_15 = 15;
   public static final byte PATTERN_16 = 16;
   public static final byte PATTERN_17 = 17;
   public static final byte PATTERN_18 = 18;
   public static final byte PATTERN_19 = 19;
   public static final byte PATTERN_20 = 20;
   public static final byte PATTERN_21 = 21;
   public static final byte PATTERN_22 = 22;
   public static final byte PATTERN_23 = 23;
   public static final byte PATTERN_24 = 24;
   public static final byte PATTERN_25 = 25;
   public static final byte PATTERN_26 = 26;
   public static final byte PATTERN_27 = 27;
   public static final byte PATTERN_28 = 28;
   public static final byte PATTERN_29 = 29;
   public static final byte PATTERN_30 = 30;
   public static final byte PATTERN_31 = 31;
   public static final byte PATTERN_32 = 32;
   public static final byte PATTERN_33 = 33;
   public static final byte PATTERN_34 = 34;
   public static final byte PATTERN_35 = 35;
   public static final byte PATTERN_36 = 36;
   public static final byte PATTERN_37 = 37;
   public static final byte PATTERN_38 = 38;
   public static final byte PATTERN_39 = 39;
   public static final byte PATTERN_40 = 40;
   public static final byte PATTERN_41 = 41;
   public static final byte PATTERN_42 = 42;
   public static final byte PATTERN_43 = 43;
   public static final byte PATTERN_44 = 44;
   public static final byte PATTERN_45 = 45;
   public static final byte PATTERN_46 = 46;
   public static final byte PATTERN_47 = 47;
   public static final byte PATTERN_48 = 48;
   /**
    * Highest code. Any byte outside 0..49 matches no case and, like PATTERN_0, leaves the tile
    * unchanged.
    */
   public static final byte PATTERN_49 = 49;
}
