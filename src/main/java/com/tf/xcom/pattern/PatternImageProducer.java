/*
 * Builds a 16x16 two-index fill tile in memory and serves it through the AWT ImageProducer
 * protocol. A constructor or setColors builds a two-entry IndexColorModel. setPattern dispatches a
 * PatternCodes value through selectPattern to one drawPattern method, which paints the
 * per-instance pixels array with index 0 (INDEX_OFF) and index 1 (INDEX_ON) using the fill
 * helpers. startProduction then pushes dimensions, properties, color model, hints and pixels to
 * every registered consumer through deliverTo. The palettes and property table are static and
 * shared by every instance, while the color model, consumer list and pixels belong to each
 * instance, so colors and pattern must be set before its production starts.
 */
package com.tf.xcom.pattern;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.awt.image.IndexColorModel;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Create 16x16 images for any given fill pattern.
 */
public class PatternImageProducer implements ImageProducer, PatternCodes
{
	// used for the image
   private ColorModel colorModel;
   /**
    * Consumers added through this instance wait here. Its startProduction empties the list while
    * delivering this instance's pixels to all of them.
    */
   private Vector consumers = new Vector();
   /**
    * Never filled; it is handed to setProperties on every delivery so consumers always receive a
    * table, even though it has no entries.
    */
   private static Hashtable properties = new Hashtable(); // Empty
   /**
    * Also the scan size: pixel (x, y) lives at x + y * TILE_WIDTH in pixels, which is the layout
    * setPixels is told to read.
    */
   private static final int TILE_WIDTH = 16;
   private static final int TILE_HEIGHT = 16;
   /**
    * Two entries match the 1-bit IndexColorModel and the only two values the fill helpers write.
    */
   private static final int PALETTE_SIZE = 2;
   /**
    * Most drawPattern methods clear to INDEX_ON and draw their marks with INDEX_OFF, which
    * setColors gives the foreground color; a few invert this.
    */
   private static final byte INDEX_OFF = 0;
   private static final byte INDEX_ON = 1;
   /**
    * Static arrays rewritten in place by the constructors and setColors, so building a later
    * instance overwrites the entries an earlier one filled.
    */
   private static byte [] redPalette = new byte[PALETTE_SIZE];
   private static byte [] greenPalette = new byte[PALETTE_SIZE];
   private static byte [] bluePalette = new byte[PALETTE_SIZE];
   /**
    * One byte per pixel, holding 0 or 1. A fresh array is all zeros, meaning everything is
    * INDEX_OFF until a pattern draws over it.
    */
   byte[] pixels = new byte[TILE_WIDTH * TILE_HEIGHT];

   /**
    * Ctor.
    */
   public PatternImageProducer()
   {
   	// Index 0 becomes black and index 1 white. The value (byte)-1 is 0xFF, which IndexColorModel
   	// reads as the unsigned value 255.
   	redPalette[INDEX_OFF] = 0;
   	greenPalette[INDEX_OFF] = 0;
   	bluePalette[INDEX_OFF] = 0;
   	redPalette[INDEX_ON] = (byte)-1;
   	greenPalette[INDEX_ON] = (byte)-1;
   	bluePalette[INDEX_ON] = (byte)-1;
      colorModel = new IndexColorModel(1, PALETTE_SIZE, redPalette, greenPalette, bluePalette);
      // PATTERN_0 hits an empty case, so the zero-filled pixels stay and the tile is solid index
      // 0, which is black here.
      selectPattern(PATTERN_0);
   }

   /**
    * Ctor.
    * @param pforeground Color to use for the foreground
    * @param pbackground Color to use for the background
    * @param pattern Which pattern to use
    */
   public PatternImageProducer(Color pforeground, Color pbackground, byte pattern)
   {
      // This constructor never runs the no-argument one, so the color model comes only from
      // setColors. A null color throws NullPointerException when its getRed is called.
      setColors(pforeground, pbackground);
      // PATTERN_0 or an unknown code leaves pixels all zero, so the whole tile shows pforeground.
      setPattern(pattern);
   }

   /**
    * Set the colors.
    * @param pforeground Color for palette index 0
    * @param pbackground Color for palette index 1
    */
   public void setColors(Color pforeground, Color pbackground)
   {
      // If either color is null, the call throws before the new model is built, and colorModel is
      // left null.
      colorModel = null;
   	// Each cast keeps the low 8 bits: a getRed() of 200 stores -56, which IndexColorModel reads
   	// back as 200. The foreground goes to index 0, the index most patterns draw their marks with.
   	redPalette[INDEX_OFF] = (byte)pforeground.getRed();
   	greenPalette[INDEX_OFF] = (byte)pforeground.getGreen();
   	bluePalette[INDEX_OFF] = (byte)pforeground.getBlue();
   	redPalette[INDEX_ON] = (byte)pbackground.getRed();
   	greenPalette[INDEX_ON] = (byte)pbackground.getGreen();
   	bluePalette[INDEX_ON] = (byte)pbackground.getBlue();
      colorModel = new IndexColorModel(1, PALETTE_SIZE, redPalette, greenPalette, bluePalette);
   }

   /**
    * Set the pattern type.
    */
   public void setPattern(byte ppattern)
   {
      // Repaints pixels for the given code. PATTERN_0 or a value outside 0..49 leaves the current
      // pixels untouched.
      selectPattern(ppattern);
   }

   /**
    * Registers a consumer unless it is already registered.
    */
   public void addConsumer(ImageConsumer ic)
   {
      // Vector.contains compares with equals, so a consumer is held only once even if added
      // repeatedly. startProduction relies on this when it removes each consumer by value.
      if (!consumers.contains(ic))
      {
         consumers.addElement(ic);
      }
   }

   /**
    * @param ic Consumer to look for
    */
   public boolean isConsumer(ImageConsumer ic)
   {
      // Stays true until removeConsumer or a startProduction run on this instance removes ic.
      return consumers.contains(ic);
   }

   /**
    * Unregisters a consumer.
    */
   public void removeConsumer(ImageConsumer ic)
   {
      // Removes the first equal entry; a consumer that is not in the list is ignored.
      consumers.removeElement(ic);
   }

   /**
    * Registers the consumer, then delivers the image to every registered
    * consumer and unregisters each one.
    */
   public void startProduction(ImageConsumer ic)
   {
      // A null consumer is ignored, and then nothing is delivered, not even to consumers already
      // waiting.
      if (ic != null)
      {
         addConsumer(ic);
         // Walks from the end so that removing entry i never shifts the entries still to be
         // visited. With three consumers, it delivers to index 2, 1 and 0 and removes each one
         // right after its delivery.
         for (int i = consumers.size() - 1; i >= 0; --i)
         {
            ImageConsumer consumer = (ImageConsumer)consumers.elementAt(i);
            // Every waiting consumer, not just ic, receives this instance's pixels together with
            // its color model.
            deliverTo(consumer);
            consumers.removeElement(consumer);
         }
      }
   }

   /**
    * Sends the pixels again without completing the image.
    */
   public void requestTopDownLeftRightResend(ImageConsumer ic)
   {
      // Repeats deliverTo's calls without imageComplete, and ic is neither registered nor removed,
      // so this call never tells the consumer the image is finished.
      ic.setDimensions(TILE_WIDTH, TILE_HEIGHT);
      ic.setProperties(properties);
      ic.setColorModel(colorModel);
      ic.setHints(ImageConsumer.TOPDOWNLEFTRIGHT 
                 | ImageConsumer.SINGLEPASS
                 | ImageConsumer.SINGLEFRAME);
      // Offset 0 and scansize TILE_WIDTH read pixels row by row, matching the x + y * 16 layout
      // the fill helpers write.
      ic.setPixels(0, 0, TILE_WIDTH, TILE_HEIGHT, colorModel, pixels, 0, TILE_WIDTH);
   }


   /**
    * Follows the ImageConsumer call order: dimensions, properties, color model, hints, the whole
    * 16x16 block in one setPixels, and then STATICIMAGEDONE to say no further frames follow.
    */
   private void deliverTo(ImageConsumer ic)
   {
      ic.setDimensions(TILE_WIDTH, TILE_HEIGHT);
      ic.setProperties(properties);
      ic.setColorModel(colorModel);
      ic.setHints(ImageConsumer.TOPDOWNLEFTRIGHT 
                 | ImageConsumer.SINGLEPASS
                 | ImageConsumer.SINGLEFRAME);
      ic.setPixels(0, 0, TILE_WIDTH, TILE_HEIGHT, colorModel, pixels, 0, TILE_WIDTH);
      ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
   }

   /**
    * There is no default case, so PATTERN_0 and any code outside 1..49 neither clear nor redraw,
    * and the tile keeps whatever was last drawn. Every drawPattern method first clears the whole
    * tile, so switching patterns leaves nothing of the previous one.
    */
   private void selectPattern(byte ppattern)
   {
      switch (ppattern)
      {
         case PATTERN_0:
                            break;
         case PATTERN_1:    drawPattern1();
                            break;
         case PATTERN_2:    drawPattern2();
                            break;
         case PATTERN_3:    drawPattern3();
                            break;
         case PATTERN_4:    drawPattern4();
                            break;
         case PATTERN_5:    drawPattern5();
                            break;
         case PATTERN_6:    drawPattern6();
                            break;
         case PATTERN_7:    drawPattern7();
                            break;
         case PATTERN_8:    drawPattern8();
                            break;
         case PATTERN_9:    drawPattern9();
                            break;
         case PATTERN_10:   drawPattern10();
                            break;
         case PATTERN_11:   drawPattern11();
                            break;
         case PATTERN_12:   drawPattern12();
                            break;
         case PATTERN_13:   drawPattern13();
                            break;
         case PATTERN_14:   drawPattern14();
                            break;
         case PATTERN_15:   drawPattern15();
                            break;
         case PATTERN_16:   drawPattern16();
                            break;
         case PATTERN_17:   drawPattern17();
                            break;
         case PATTERN_18:   drawPattern18();
                            break;
         case PATTERN_19:   drawPattern19();
                            break;
         case PATTERN_20:   drawPattern20();
                            break;
         case PATTERN_21:   drawPattern21();
                            break;
         case PATTERN_22:   drawPattern22();
                            break;
         case PATTERN_23:   drawPattern23();
                            break;
         case PATTERN_24:   drawPattern24();
                            break;
         case PATTERN_25:   drawPattern25();
                            break;
         case PATTERN_26:   drawPattern26();
                            break;
         case PATTERN_27:   drawPattern27();
                            break;
         case PATTERN_28:   drawPattern28();
                            break;
         case PATTERN_29:   drawPattern29();
                            break;
         case PATTERN_30:   drawPattern30();
                            break;
         case PATTERN_31:   drawPattern31();
                            break;
         case PATTERN_32:   drawPattern32();
                            break;
         case PATTERN_33:   drawPattern33();
                            break;
         case PATTERN_34:   drawPattern34();
                            break;
         case PATTERN_35:   drawPattern35();
                            break;
         case PATTERN_36:   drawPattern36();
                            break;
         case PATTERN_37:   drawPattern37();
                            break;
         case PATTERN_38:   drawPattern38();
                            break;
         case PATTERN_39:   drawPattern39();
                            break;
         case PATTERN_40:   drawPattern40();
                            break;
         case PATTERN_41:   drawPattern41();
                            break;
         case PATTERN_42:   drawPattern42();
                            break;
         case PATTERN_43:   drawPattern43();
                            break;
         case PATTERN_44:   drawPattern44();
                            break;
         case PATTERN_45:   drawPattern45();
                            break;
         case PATTERN_46:   drawPattern46();
                            break;
         case PATTERN_47:   drawPattern47();
                            break;
         case PATTERN_48:   drawPattern48();
                            break;
         case PATTERN_49:   drawPattern49();
                            break;
      }
   }

   /**
    * In each 8x8 cell, the OFF pixels of rows 0 to 6 are 1, 3, 5, 7, 5, 3 and 1 wide around column
    * 3, forming a diamond. The 8, 8 periods repeat it in all four cells.
    */
   private void drawPattern49()
   {
      clearPixels(INDEX_ON);
      fillRegion(3, 0, 8, 8, INDEX_OFF);
      fillRegion(2, 1, 8, 8, INDEX_OFF);
      fillRegion(3, 1, 8, 8, INDEX_OFF);
      fillRegion(4, 1, 8, 8, INDEX_OFF);
      fillRegion(1, 2, 8, 8, INDEX_OFF);
      fillRegion(2, 2, 8, 8, INDEX_OFF);
      fillRegion(3, 2, 8, 8, INDEX_OFF);
      fillRegion(4, 2, 8, 8, INDEX_OFF);
      fillRegion(5, 2, 8, 8, INDEX_OFF);
      fillRegion(0, 3, 8, 8, INDEX_OFF);
      fillRegion(1, 3, 8, 8, INDEX_OFF);
      fillRegion(2, 3, 8, 8, INDEX_OFF);
      fillRegion(3, 3, 8, 8, INDEX_OFF);
      fillRegion(4, 3, 8, 8, INDEX_OFF);
      fillRegion(5, 3, 8, 8, INDEX_OFF);
      fillRegion(6, 3, 8, 8, INDEX_OFF);
      fillRegion(1, 4, 8, 8, INDEX_OFF);
      fillRegion(2, 4, 8, 8, INDEX_OFF);
      fillRegion(3, 4, 8, 8, INDEX_OFF);
      fillRegion(4, 4, 8, 8, INDEX_OFF);
      fillRegion(5, 4, 8, 8, INDEX_OFF);
      fillRegion(2, 5, 8, 8, INDEX_OFF);
      fillRegion(3, 5, 8, 8, INDEX_OFF);
      fillRegion(4, 5, 8, 8, INDEX_OFF);
      fillRegion(3, 6, 8, 8, INDEX_OFF);
   }

   /**
    * Draws index 1 marks on an index 0 ground: single pixels every 4 in both axes, 2-pixel dashes
    * at (1,1) and (5,5) of each 8x8 cell, and 3x3 blocks at (5,1) and (1,5). For example, the
    * first block covers columns 5 to 7 of rows 1 to 3 and repeats at x 13 and at y 9.
    */
   private void drawPattern48()
   {
      clearPixels(INDEX_OFF);
      fillRegion(0, 0, 4, 4, INDEX_ON);
      fillRegion(1, 1, 8, 8, INDEX_ON);
      fillRegion(2, 1, 8, 8, INDEX_ON);
      fillRegion(5, 5, 8, 8, INDEX_ON);
      fillRegion(6, 5, 8, 8, INDEX_ON);
      fillSpacedGrid(5, 1, TILE_WIDTH, TILE_HEIGHT, 3, 8, 8, INDEX_ON);
      fillSpacedGrid(1, 5, TILE_WIDTH, TILE_HEIGHT, 3, 8, 8, INDEX_ON);
   }

   /**
    * fillTiles puts 4x4 OFF blocks at (0,0), (8,0), (0,8) and (8,8). The fillGrid pairs then
    * darken even columns of rows 4 and 6 and odd columns of rows 5 and 7, and rows 12 to 15 the
    * same way, giving a one-pixel checkerboard band between the block rows.
    */
   private void drawPattern47()
   {
      clearPixels(INDEX_ON);
      fillTiles(0, 0, 16, 16, 4, INDEX_OFF);
      fillGrid(0, 4, 16, 8, 2, 2, INDEX_OFF);
      fillGrid(1, 5, 16, 8, 2, 2, INDEX_OFF);
      fillGrid(0, 12, 16, 16, 2, 2, INDEX_OFF);
      fillGrid(1, 13, 16, 16, 2, 2, INDEX_OFF);
   }

   /**
    * Seven 2x2 OFF blocks per 8x8 cell. Every origin keeps its block ending by column 15 and row
    * 15, as fillBlock requires.
    */
   private void drawPattern46()
   {
      clearPixels(INDEX_ON);
      fillSpacedGrid(2, 0, 16, 16, 2, 8, 8, INDEX_OFF);
      fillSpacedGrid(5, 1, 16, 16, 2, 8, 8, INDEX_OFF);
      fillSpacedGrid(0, 2, 16, 16, 2, 8, 8, INDEX_OFF);
      fillSpacedGrid(4, 4, 16, 16, 2, 8, 8, INDEX_OFF);
      fillSpacedGrid(1, 5, 16, 16, 2, 8, 8, INDEX_OFF);
      fillSpacedGrid(6, 6, 16, 16, 2, 8, 8, INDEX_OFF);
      fillSpacedGrid(2, 8, 16, 16, 2, 8, 8, INDEX_OFF);
   }

   /**
    * Rows 0, 1, 4, 5, 8, 9, 12 and 13 turn OFF: two passes one row apart make 2-pixel bands every
    * fourth row.
    */
   private void drawPattern45()
   {
      clearPixels(INDEX_ON);
      fillRows(0, 0, 16, 16, 4, INDEX_OFF);
      fillRows(0, 1, 16, 16, 4, INDEX_OFF);
   }

   /**
    * Each row of an 8x8 cell gets three adjacent OFF pixels whose start moves one column left per
    * row, wrapping at 8. Row 0 has columns 6, 7 and 0, and row 7 has 7, 0 and 1; these two rows
    * are drawn by the explicit calls because the loop covers only rows 1 to 6.
    */
   private void drawPattern44()
   {
      clearPixels(INDEX_ON);
      fillRegion(6, 0, 8, 8, INDEX_OFF);
      fillRegion(7, 0, 8, 8, INDEX_OFF);
      fillRegion(0, 0, 8, 8, INDEX_OFF);
      fillRegion(7, 7, 8, 8, INDEX_OFF);
      fillRegion(0, 7, 8, 8, INDEX_OFF);
      fillRegion(1, 7, 8, 8, INDEX_OFF);
      // For row 6 the loop sets columns 0, 1 and 2; for row 1 it sets 5, 6 and 7.
      for (int i = 0; i < 3; i++)
      {
         fillRegion(0 + i, 6, 8, 8, INDEX_OFF);
         fillRegion(1 + i, 5, 8, 8, INDEX_OFF);
         fillRegion(2 + i, 4, 8, 8, INDEX_OFF);
         fillRegion(3 + i, 3, 8, 8, INDEX_OFF);
         fillRegion(4 + i, 2, 8, 8, INDEX_OFF);
         fillRegion(5 + i, 1, 8, 8, INDEX_OFF);
      }
   }

   /**
    * Index 1 single pixels at (0,0) and (4,4) of every 8x8 cell on an index 0 ground.
    */
   private void drawPattern43()
   {
      drawBoxed(4, 4, 8, 8, true);
   }

   /**
    * The 2, 2 periods darken every pixel whose x and y are both even or both odd, which gives a
    * one-pixel checkerboard.
    */
   private void drawPattern42()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 2, 2, INDEX_OFF);
      fillRegion(1, 1, 2, 2, INDEX_OFF);
      fillRegion(0, 4, 8, 8, INDEX_OFF);
      fillRegion(4, 0, 8, 8, INDEX_OFF);
   }

   /**
    * Marks both diagonals of each 8x8 cell, where x equals y and where x + y is a multiple of 8.
    * They cross at (0,0) and (4,4).
    */
   private void drawPattern41()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 8, 8, INDEX_OFF);
      fillRegion(1, 1, 8, 8, INDEX_OFF);
      fillRegion(2, 2, 8, 8, INDEX_OFF);
      fillRegion(3, 3, 8, 8, INDEX_OFF);
      fillRegion(7, 1, 8, 8, INDEX_OFF);
      fillRegion(6, 2, 8, 8, INDEX_OFF);
      fillRegion(5, 3, 8, 8, INDEX_OFF);
      fillRegion(4, 4, 8, 8, INDEX_OFF);
      fillRegion(5, 5, 8, 8, INDEX_OFF);
      fillRegion(6, 6, 8, 8, INDEX_OFF);
      fillRegion(7, 7, 8, 8, INDEX_OFF);
      fillRegion(3, 5, 8, 8, INDEX_OFF);
      fillRegion(2, 6, 8, 8, INDEX_OFF);
      fillRegion(1, 7, 8, 8, INDEX_OFF);
   }

   /**
    * On an index 0 ground, each 4x4 cell gets index 1 dashes on columns 0 and 1 of row 0 and
    * columns 2 and 3 of row 2, so the short marks are staggered.
    */
   private void drawPattern40()
   {
      clearPixels(INDEX_OFF);
      fillRegion(0, 0, 4, 4, INDEX_ON);
      fillRegion(1, 0, 4, 4, INDEX_ON);
      fillRegion(2, 2, 4, 4, INDEX_ON);
      fillRegion(3, 2, 4, 4, INDEX_ON);
   }

   private void drawPattern39()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 4, 4, INDEX_OFF);
      fillRegion(1, 1, 8, 4, INDEX_OFF);
      fillRegion(7, 1, 8, 4, INDEX_OFF);
      fillRegion(2, 2, 4, 4, INDEX_OFF);
      fillRegion(3, 3, 8, 4, INDEX_OFF);
      fillRegion(5, 3, 8, 4, INDEX_OFF);
      fillRegion(7, 3, 8, 4, INDEX_OFF);
      fillRegion(5, 5, 8, 4, INDEX_OFF);
      fillRegion(7, 5, 8, 4, INDEX_OFF);
   }

   /**
    * Eight scattered OFF pixels per 8x8 cell, one in each row, repeated 2x2 over the tile.
    */
   private void drawPattern38()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 8, 8, INDEX_OFF);
      fillRegion(3, 1, 8, 8, INDEX_OFF);
      fillRegion(5, 2, 8, 8, INDEX_OFF);
      fillRegion(1, 3, 8, 8, INDEX_OFF);
      fillRegion(5, 4, 8, 8, INDEX_OFF);
      fillRegion(2, 5, 8, 8, INDEX_OFF);
      fillRegion(7, 6, 8, 8, INDEX_OFF);
      fillRegion(4, 7, 8, 8, INDEX_OFF);
   }

   /**
    * Columns 0, 1, 4, 5, 8, 9, 12 and 13 turn OFF, giving 2-pixel vertical bands every fourth
    * column.
    */
   private void drawPattern37()
   {
      clearPixels(INDEX_ON);
      fillStripes(0, 0, 16, 16, 4, INDEX_OFF);
      fillStripes(1, 0, 16, 16, 4, INDEX_OFF);
   }
  
   /**
    * Mirror of drawPattern44. Row r of each 8x8 cell gets three OFF pixels starting at column r -
    * 2, wrapping at 8, so row 0 has 6, 7 and 0, row 2 has 0, 1 and 2, and row 7 has 5, 6 and 7.
    */
   private void drawPattern36()
   {
      clearPixels(INDEX_ON);
      fillRegion(6, 0, 8, 8, INDEX_OFF);
      fillRegion(7, 0, 8, 8, INDEX_OFF);
      fillRegion(0, 0, 8, 8, INDEX_OFF);
      fillRegion(7, 1, 8, 8, INDEX_OFF);
      fillRegion(0, 1, 8, 8, INDEX_OFF);
      fillRegion(1, 1, 8, 8, INDEX_OFF);
      for (int i = 0; i < 3; i++)
      {
         fillRegion(0 + i, 2, 8, 8, INDEX_OFF);
         fillRegion(1 + i, 3, 8, 8, INDEX_OFF);
         fillRegion(2 + i, 4, 8, 8, INDEX_OFF);
         fillRegion(3 + i, 5, 8, 8, INDEX_OFF);
         fillRegion(4 + i, 6, 8, 8, INDEX_OFF);
         fillRegion(5 + i, 7, 8, 8, INDEX_OFF);
      }
   }

   /**
    * drawPattern10 with the indexes swapped: index 1 pixels at (0,0) and (4,2) of each 8x4 cell.
    */
   private void drawPattern35()
   {
      drawBoxed(4, 2, 8, 4, true);
   }

   private void drawPattern34()
   {
      drawVariant(true);
   }

   private void drawPattern33()
   {
      // Checkerboard of 4x4 squares.
      drawCheckerboard(4);
   }

   private void drawPattern32()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 8, 8, INDEX_OFF);
      fillRegion(0, 1, 8, 8, INDEX_OFF);
      fillRegion(7, 2, 8, 8, INDEX_OFF);
      fillRegion(0, 2, 8, 8, INDEX_OFF);
      fillRegion(3, 5, 8, 8, INDEX_OFF);
      fillRegion(4, 5, 8, 8, INDEX_OFF);
      fillRegion(5, 6, 8, 8, INDEX_OFF);
      fillRegion(6, 6, 8, 8, INDEX_OFF);
      fillRegion(1, 3, 8, 8, INDEX_OFF);
      fillRegion(6, 3, 8, 8, INDEX_OFF);
      fillRegion(2, 4, 8, 8, INDEX_OFF);
      fillRegion(5, 4, 8, 8, INDEX_OFF);
      fillRegion(7, 7, 8, 8, INDEX_OFF);
   }

   /**
    * Full OFF rows at 0, 4, 8 and 12 are joined by 3-pixel vertical ticks, at column 0 in rows 1
    * to 3 and at column 4 in rows 5 to 7 of each 8x8 cell, forming a brick wall.
    */
   private void drawPattern31()
   {
      clearPixels(INDEX_ON);
      fillRows(0, 0, TILE_WIDTH, TILE_HEIGHT, 4, INDEX_OFF);
      for (int i = 0; i < 3; i++)
      {
         fillRegion(0, i + 1, 8, 8, INDEX_OFF);
         fillRegion(4, i + 5, 8, 8, INDEX_OFF);
      }
   }

   /**
    * Column 0 is OFF in rows 0 to 3 and column 4 in rows 4 to 7 of each 8x8 cell, giving staggered
    * vertical dashes.
    */
   private void drawPattern30()
   {
      clearPixels(INDEX_ON);
      for (int i = 0; i < 4; i++)
      {
         fillRegion(0, i, 8, 8, INDEX_OFF);
         fillRegion(4, i + 4, 8, 8, INDEX_OFF);
      }
   }

   /**
    * Every second row, starting at row 0, turns OFF.
    */
   private void drawPattern29()
   {
      clearPixels(INDEX_ON);
      fillRows(0, 0, TILE_WIDTH, TILE_HEIGHT, 2, INDEX_OFF);

   }

   private void drawPattern28()
   {
      clearPixels(INDEX_ON);
      fillRegion(3, 0, 4, 4, INDEX_OFF);
      fillRegion(0, 0, 4, 4, INDEX_OFF);
      fillRegion(0, 3, 4, 4, INDEX_OFF);
      fillRegion(1, 3, 4, 4, INDEX_OFF);
      fillRegion(1, 2, 4, 4, INDEX_OFF);
      fillRegion(2, 2, 4, 4, INDEX_OFF);
      fillRegion(2, 1, 4, 4, INDEX_OFF);
      fillRegion(3, 1, 4, 4, INDEX_OFF);
   }

   private void drawPattern27()
   {
      drawBoxed(2, 2, 4, 4, true);
   }

   private void drawPattern26()
   {
      drawBoxed(2, 1, 4, 2, false);
   }

   /**
    * Checkerboard of 2x2 squares.
    */
   private void drawPattern25()
   {
      drawCheckerboard(2);
   }

   /**
    * The middle call has periods 4, so it lands at (2,2), (6,2), (2,6) and (6,6) of each 8x8 cell,
    * around the (0,0) and (4,4) pixels set with period 8.
    */
   private void drawPattern24()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 8, 8, INDEX_OFF);
      fillRegion(2, 2, 4, 4, INDEX_OFF);
      fillRegion(4, 4, 8, 8, INDEX_OFF);
   }

   private void drawPattern23()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 8, 8, INDEX_OFF);
      fillRegion(1, 0, 8, 8, INDEX_OFF);
      fillRegion(0, 1, 8, 8, INDEX_OFF);
      fillRegion(7, 2, 8, 8, INDEX_OFF);
      fillRegion(6, 3, 8, 8, INDEX_OFF);
      fillRegion(5, 4, 8, 8, INDEX_OFF);
      fillRegion(4, 5, 8, 8, INDEX_OFF);
      fillRegion(3, 6, 8, 8, INDEX_OFF);
      fillRegion(2, 7, 8, 8, INDEX_OFF);
      fillRegion(5, 5, 8, 8, INDEX_OFF);
      fillRegion(6, 6, 8, 8, INDEX_OFF);
      fillRegion(7, 7, 8, 8, INDEX_OFF);
   }

   /**
    * Row 0, columns 0 to 3, and row 4, columns 4 to 7, of each 8x8 cell turn OFF, giving staggered
    * horizontal dashes.
    */
   private void drawPattern22()
   {
      clearPixels(INDEX_ON);
      for (int i = 0; i < 4; i++)
      {
         fillRegion(i, 0, 8, 8, INDEX_OFF);
         fillRegion(i + 4, 4, 8, 8, INDEX_OFF);
      }
   }

   /**
    * Every even column turns OFF.
    */
   private void drawPattern21()
   {
      clearPixels(INDEX_ON);
      fillStripes(0,0, TILE_WIDTH, TILE_HEIGHT, 2, INDEX_OFF);
   }

   /**
    * The whole tile becomes index 0, the foreground color in setColors.
    */
   private void drawPattern1()
   {
      clearPixels(INDEX_OFF);
   }

   /**
    * Index 0 pixels at (0,0) and (4,4) of each 8x8 cell, eight per tile: (0,0), (8,0), (0,8),
    * (8,8), (4,4), (12,4), (4,12) and (12,12).
    */
   private void drawPattern2()
   {
      drawBoxed(4, 4, 8, 8, false);
   }

   /**
    * With periods 2, the pixels at (0,0) and (1,1) of every 2x2 cell give a one-pixel checkerboard
    * in which every pixel with an even x + y is index 0.
    */
   private void drawPattern3()
   {
      drawBoxed(1, 1, 2, 2, false);
   }
    
   /**
    * OFF diagonal lines wherever x - y is a multiple of 4.
    */
   private void drawPattern4()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 4, 4, INDEX_OFF);
      fillRegion(1, 1, 4, 4, INDEX_OFF);
      fillRegion(2, 2, 4, 4, INDEX_OFF);
      fillRegion(3, 3, 4, 4, INDEX_OFF);
   }

   /**
    * Vertical lines every fourth column.
    */
   private void drawPattern5()
   {
      clearPixels(INDEX_ON);
      fillStripes(0, 0, TILE_WIDTH, TILE_HEIGHT, 4, INDEX_OFF);
   }

   /**
    * The vertical period of 8 limits the diagonal steps to rows 0 to 3 of each 8-row band; rows 4
    * to 7 stay index 1.
    */
   private void drawPattern6()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 4, 8, INDEX_OFF);
      fillRegion(1, 1, 4, 8, INDEX_OFF);
      fillRegion(2, 2, 4, 8, INDEX_OFF);
      fillRegion(3, 3, 4, 8, INDEX_OFF);

   }

   void drawPattern7()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 8, 4, INDEX_OFF);
      fillRegion(1, 0, 8, 4, INDEX_OFF);
      fillRegion(4, 3, 8, 4, INDEX_OFF);
      fillRegion(5, 3, 8, 4, INDEX_OFF);
      fillRegion(2, 1, 8, 4, INDEX_OFF);
      fillRegion(3, 2, 8, 4, INDEX_OFF);
      fillRegion(6, 2, 8, 4, INDEX_OFF);
      fillRegion(7, 1, 8, 4, INDEX_OFF);
   }

   private void drawPattern8()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 8, 8, INDEX_OFF);
      fillRegion(1, 1, 8, 8, INDEX_OFF);
      fillRegion(0, 2, 8, 8, INDEX_OFF);
      fillRegion(5, 4, 8, 8, INDEX_OFF);
      fillRegion(4, 5, 8, 8, INDEX_OFF);
      fillRegion(5, 6, 8, 8, INDEX_OFF);
   }

   /**
    * Grid lines every fourth row and column.
    */
   private void drawPattern9()
   {
      drawGridLines(4);
   }

   private void drawPattern10()
   {
      drawBoxed(4, 2, 8, 4, false);
   }

   private void drawPattern11()
   {
      drawVariant(false);
   }

   /**
    * OFF anti-diagonal lines wherever x + y is a multiple of 4.
    */
   private void drawPattern12()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 4, 4, INDEX_OFF);
      fillRegion(1, 3, 4, 4, INDEX_OFF);
      fillRegion(2, 2, 4, 4, INDEX_OFF);
      fillRegion(3, 1, 4, 4, INDEX_OFF);
   }

   /**
    * Rows 0, 4, 8 and 12 turn OFF.
    */
   private void drawPattern13()
   {
      clearPixels(INDEX_ON);
      fillRows(0, 0, TILE_WIDTH, TILE_HEIGHT, 4, INDEX_OFF);
   }

   /**
    * Anti-diagonal steps where x + y is 3 (mod 4), drawn only in rows 0 to 3 of each 8-row band.
    */
   private void drawPattern14()
   {
      clearPixels(INDEX_ON);
      fillRegion(3, 0, 4, 8, INDEX_OFF);
      fillRegion(2, 1, 4, 8, INDEX_OFF);
      fillRegion(1, 2, 4, 8, INDEX_OFF);
      fillRegion(0, 3, 4, 8, INDEX_OFF);
   }

   private void drawPattern15()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 8, 4, INDEX_OFF);
      fillRegion(1, 0, 8, 4, INDEX_OFF);
      fillRegion(5, 2, 8, 4, INDEX_OFF);
      fillRegion(6, 2, 8, 4, INDEX_OFF);
      fillRegion(2, 1, 8, 4, INDEX_OFF);
      fillRegion(4, 1, 8, 4, INDEX_OFF);
      fillRegion(7, 1, 8, 4, INDEX_OFF);
   }

   /**
    * Row 0 of each 8x8 cell is OFF on every even column; column 0 is OFF in rows 2, 4 and 6.
    */
   private void drawPattern16()
   {
      clearPixels(INDEX_ON);
      fillRegion(0, 0, 2, 8, INDEX_OFF);
      fillRegion(0, 2, 8, 8, INDEX_OFF);
      fillRegion(0, 4, 8, 8, INDEX_OFF);
      fillRegion(0, 6, 8, 8, INDEX_OFF);
   }

   /**
    * Grid lines every eighth row and column.
    */
   private void drawPattern17()
   {
      drawGridLines(8);
   }

   /**
    * Index 0 pixels at (0,0) and (2,2) of each 4x4 cell.
    */
   private void drawPattern18()
   {
      drawBoxed(2, 2, 4, 4, false);
   }

   /**
    * Index 1 pixels at (0,0) and (2,1) of each 4x2 cell on an index 0 ground.
    */
   private void drawPattern19()
   {
      drawBoxed(2, 1, 4, 2, true);
   }

   private void drawPattern20()
   {
      clearPixels(INDEX_ON);
      fillRegion(3, 0, 4, 4, INDEX_OFF);
      fillRegion(0, 0, 4, 4, INDEX_OFF);
      fillRegion(0, 1, 4, 4, INDEX_OFF);
      fillRegion(1, 1, 4, 4, INDEX_OFF);
      fillRegion(1, 2, 4, 4, INDEX_OFF);
      fillRegion(2, 2, 4, 4, INDEX_OFF);
      fillRegion(2, 3, 4, 4, INDEX_OFF);
      fillRegion(3, 3, 4, 4, INDEX_OFF);
   }

   /**
    * The 2x2 periods lay a one-pixel checkerboard, and then (1,0) and (3,2) with period 4 add two
    * more pixels per 4x4 cell, so 10 of every 16 pixels carry the drawn index. pinverted only
    * chooses which index draws and which is the ground.
    */
   private void drawVariant(boolean pinverted)
   {
      if (pinverted)
      {
         clearPixels(INDEX_OFF);
         fillRegion(0, 0, 2, 2, INDEX_ON);
         fillRegion(1, 1, 2, 2, INDEX_ON);
         fillRegion(1, 0, 4, 4, INDEX_ON);
         fillRegion(3, 2, 4, 4, INDEX_ON);
      }
      else
      {
         clearPixels(INDEX_ON);
         fillRegion(0, 0, 2, 2, INDEX_OFF);
         fillRegion(1, 1, 2, 2, INDEX_OFF);
         fillRegion(1, 0, 4, 4, INDEX_OFF);
         fillRegion(3, 2, 4, 4, INDEX_OFF);
      }
   }

   /**
    * Draws a grid of one-pixel lines every pwidth rows and columns, starting at 0. pwidth must be
    * positive, because a step of 0 never ends the loops.
    */
   private void drawGridLines(int pwidth)
   {
      clearPixels(INDEX_ON);
      fillRows(0, 0, TILE_WIDTH , TILE_HEIGHT, pwidth, INDEX_OFF);
      fillStripes(0, 0, TILE_WIDTH , TILE_HEIGHT, pwidth, INDEX_OFF);
   }

   /**
    * Sets two pixels per pwidth x pheight cell, (0,0) and (px, py), in the marking index on a
    * ground of the other one. With pinverted true, INDEX_ON marks an INDEX_OFF ground.
    */
   private void drawBoxed(int px, int py, int pwidth, int pheight, boolean pinverted)
   {
      if (pinverted)
      {
         clearPixels(INDEX_OFF);
         fillRegion(0, 0, pwidth, pheight, INDEX_ON);
         fillRegion(px, py, pwidth, pheight, INDEX_ON);
      }
      else
      {
         clearPixels(INDEX_ON);
         fillRegion(0, 0, pwidth, pheight, INDEX_OFF);
         fillRegion(px, py, pwidth, pheight, INDEX_OFF);
      }
   }

   /**
    * Draws column lines every pwidth-th column from px, each running from row py to pyMax - 1.
    * pxMax and pyMax must not exceed 16, or writes spill into other rows or past the array.
    */
   private void fillStripes(int px, int py, int pxMax, int pyMax, int pwidth, byte pvalue)
   {
      for (int j = px; j < pxMax; j+=pwidth)
      {
         for (int k = py; k < pyMax; k++)
         {
            pixels[j + (k * TILE_WIDTH)] = pvalue;
         }
      }
   }

   /**
    * Row counterpart of fillStripes: every pwidth-th row from py, across columns px to pxMax - 1.
    * For example, pwidth 4 from 0 sets rows 0, 4, 8 and 12.
    */
   private void fillRows(int px, int py, int pxMax, int pyMax, int pwidth, byte pvalue)
   {
      for (int j = py; j < pyMax; j+=pwidth)
      {
         for (int k = px; k < pxMax; k++)
         {
            pixels[k + (j * TILE_WIDTH)] = pvalue;
         }
      }
   }

   /**
    * Sets one pixel and repeats it across the tile with periods pxJump and pyJump. For example,
    * fillRegion(0, 4, 8, 8, v) sets (0,4), (8,4), (0,12) and (8,12).
    */
   private void fillRegion(int px, int py, int pxJump, int pyJump, byte pvalue)
   {
      fillGrid(px, py, TILE_WIDTH, TILE_HEIGHT, pxJump, pyJump, pvalue);
   }

   /**
    * Writes single pixels on the lattice px + a * pxJump below pxMax and py + b * pyJump below
    * pyMax. Both jumps must be positive.
    */
   private void fillGrid(int px, int py, int pxMax, int pyMax, int pxJump, int pyJump, byte pvalue)
   {
      for (int j = px; j < pxMax; j+=pxJump)
      {
         for (int k = py; k < pyMax; k+=pyJump)
         {
            pixels[j + (k * TILE_WIDTH)] = pvalue;
         }
      }
   }

   private void noOp(int px, int py, int pvalue)
   {
   }


   /**
    * Two fillTiles passes, one from (0,0) and one shifted by pwidth in both axes, make a
    * checkerboard of pwidth squares. With 4, the OFF squares start at (0,0), (8,0), (0,8), (8,8),
    * (4,4), (12,4), (4,12) and (12,12).
    */
   private void drawCheckerboard(int pwidth)
   {
      clearPixels(INDEX_ON);
      fillTiles(0, 0, TILE_WIDTH , TILE_HEIGHT, pwidth, INDEX_OFF);
      fillTiles(pwidth, pwidth, TILE_WIDTH , TILE_HEIGHT, pwidth, INDEX_OFF);
   }


   /**
    * Solid pwidth x pwidth squares spaced 2 * pwidth apart. For example, pwidth 2 from (0,0) puts
    * squares at columns and rows 0, 4, 8 and 12.
    */
   private void fillTiles(int px, int py, int pxMax, int pyMax, int pwidth, byte pvalue)
   {
      int pdoubleWidth = pwidth * 2;
      for (int j = px; j < pxMax; j+=pdoubleWidth)
      {
         for (int k = py; k < pyMax; k+=pdoubleWidth)
         {
            fillBlock(j, k, pwidth, pwidth, pvalue);
         }
      }
   }


   /**
    * Like fillTiles, except that the square size pwidth and the spacings pxJump and pyJump are
    * chosen independently.
    */
   private void fillSpacedGrid(int px, int py, int pxMax, int pyMax, int pwidth, int pxJump, int pyJump, byte pvalue)
   {
      for (int j = px; j < pxMax; j+=pxJump)
      {
         for (int k = py; k < pyMax; k+=pyJump)
         {
            fillBlock(j, k, pwidth, pwidth, pvalue);
         }
      }
   }

   /**
    * Has no bounds check, so callers keep px + pxWidth and py + pyWidth within 16. A larger x
    * writes into the next row, and an index past 255 throws ArrayIndexOutOfBoundsException.
    */
   private void fillBlock(int px, int py, int pxWidth, int pyWidth, byte pvalue)
   {
      for (int j = px; j < (px + pxWidth); j++)
      {
         for (int k = py; k < (py + pyWidth); k++)
         {
            pixels[j + (k * TILE_WIDTH)] = pvalue;
         }
      }
   }

   /**
    * Sets all 256 pixels. Every drawPattern method calls it first, directly or through a helper,
    * so no earlier pattern shows through.
    */
   private void clearPixels(byte pvalue)
   {
      for (int j = 0; j < TILE_WIDTH; j++)
      {
         for (int k = 0; k < TILE_HEIGHT; k++)
         {
            pixels[j + (k * TILE_WIDTH)] = pvalue;
         }
      }
   }


}
