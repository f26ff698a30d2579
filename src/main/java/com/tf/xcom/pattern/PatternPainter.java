/*
 * Paints rectangular and shaped fills in AWT using 16x16 pattern tiles and decoded image bytes.
 * drawPatternStyle maps a style byte to a tile builder, and each builder first paints a ground
 * color over the whole tile and then stamps marks through the shared pixel, line, dot and
 * rectangle grid helpers. fillCachedPattern renders such tiles into offscreen images kept in a
 * static map, plus fields naming the tile last used, and repeats that tile across the target;
 * drawPattern instead gets its tile from a shared PatternImageProducer. The image methods decode
 * bytes with ImageDecoder, draw them under a temporary clip and then put the caller's clip back.
 */
package com.tf.xcom.pattern;

import com.tf.common.imageutil.ImageDecoder;
import com.tf.common.util.PlatformUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Map;

/**
 * Instances hold no state; every drawing method is static, so all callers share the tile cache and
 * the pattern producer below.
 */
public class PatternPainter
  implements Versioned
{

  public PatternPainter ()
  {
  }

  /**
   * Returns the same constant string for every instance.
   */
  public String getVersion ()
  {
    return "99/10/28";
  }

  /**
   * Builds a blank tile-sized image for fillCachedPattern to draw a pattern into. When
   * PlatformUtil.useBufferedImage() is true it is a plain RGB BufferedImage; otherwise it comes
   * from the default screen configuration, a path that needs a display and throws
   * HeadlessException in a headless environment.
   */
  public static Image createTileImage ()
  {
    Image image = null;
    if (PlatformUtil.useBufferedImage ())
    {
      image = new BufferedImage (TILE_WIDTH, TILE_HEIGHT, BufferedImage.TYPE_INT_RGB);
    } else
    {
      image = GraphicsEnvironment.getLocalGraphicsEnvironment ().getDefaultScreenDevice ().getDefaultConfiguration ().createCompatibleImage (TILE_WIDTH, TILE_HEIGHT);
    }
    return image;
  }

  /**
   * Image.flush releases the resources the image holds; a null image throws NullPointerException.
   */
  public static void disposeImage (Image image)
  {
    image.flush ();
    image = null;
  }

  /**
   * Decodes the image stored in imageData from imageDataOffset and repeats it across (x, y, width,
   * height) in 16-pixel steps, whatever size the decoded image has. The counts round up by one:
   * width 40 gives 40 / 16 + 1 = 3 columns covering 48 pixels, and the clip set first trims the 8
   * that overhang; width 32 also gives 3, the last column falling wholly outside the clip. Any
   * Throwable is printed and swallowed, then the clip is restored.
   */
  public static void drawTiledImage (Graphics g, byte imageData[], int imageDataOffset, int x, int y, int width, int height)
  {
    Rectangle prevClip = null;
    ImageDecoder imageReader = null;
    Image image = null;
    try
    {
      imageReader = new ImageDecoder (imageData, imageDataOffset);
      image = imageReader.getImage ();
      // Read after decoding, so a decoding failure leaves prevClip null and the restore below
      // falls back to the wide clip.
      prevClip = g.getClipBounds ();
      if (g != null)
      {
        g.setClip (x, y, width, height);
        int horzNum = width / TILE_WIDTH + 1;
        int vertNum = height / TILE_HEIGHT + 1;
        for (int i = 0; i < horzNum; i++)
        {
          for (int j = 0; j < vertNum; j++)
          {
            g.drawImage (image, x + TILE_WIDTH * i, y + TILE_HEIGHT * j, null);
          }
        }
      }
    } catch (Throwable t) { t.printStackTrace (); }
    // getClipBounds returns null when the graphics has no clip; in that case, or when an exception
    // came before the clip was read, a clip from the origin to the integer maximum is set instead
    // of copying one back.
    if (prevClip == null)
    {
      g.setClip (0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
    } else
    {
      g.setClip (prevClip.x, prevClip.y, prevClip.width, prevClip.height);
    }
    // Each call decodes a fresh image and keeps no reference to it, so its resources are released
    // here.
    if (image != null)
    {
      image.flush ();
    }
    image = null;
  }

  /**
   * Draws the image in imageData scaled into (x, y, width, height). An offset of exactly 2 hands
   * the work to drawComponentImage, which builds its decoder with comp and lets the decoder draw;
   * every other offset decodes to an Image here. Errors are printed and swallowed, and the
   * previous clip comes back the same way as in drawTiledImage.
   */
  public static void drawImageData (Graphics g, byte imageData[], int imageDataOffset, int x, int y, int width, int height, Component comp)
  {
    Rectangle prevClip = null;
    if (imageDataOffset == 2)
    {
      drawComponentImage (g, imageData, imageDataOffset, x, y, width, height, comp);
    } else
    {
      ImageDecoder imageReader = null;
      Image image = null;
      try
      {
        imageReader = new ImageDecoder (imageData, imageDataOffset);
        image = imageReader.getImage ();
        prevClip = g.getClipBounds ();
        g.setClip (x, y, width, height);
        if (g != null && imageReader != null)
        {
          // The sized drawImage stretches the whole decoded image to width by height instead of
          // tiling it as drawTiledImage does.
          g.drawImage (image, x, y, width, height, null);
        }
      } catch (Throwable t) { t.printStackTrace (); }
      if (image != null)
      {
        image.flush ();
      }
      image = null;
      if (prevClip == null)
      {
        g.setClip (0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
      } else
      {
        g.setClip (prevClip.x, prevClip.y, prevClip.width, prevClip.height);
      }
    }
  }

  /**
   * Reached from drawImageData only for offset 2. The decoder receives the component and does its
   * own drawing, so no Image is held or flushed here; the caller's clip is saved, replaced by the
   * target rectangle and restored afterwards as in the other image methods.
   */
  private static void drawComponentImage (Graphics g, byte imageData[], int imageDataOffset, int x, int y, int width, int height, Component comp)
  {
    Rectangle prevClip = null;
    ImageDecoder imageReader = null;
    try
    {
      imageReader = new ImageDecoder (comp, imageData, imageDataOffset);
      prevClip = g.getClipBounds ();
      g.setClip (x, y, width, height);
      if (g != null && imageReader != null)
      {
        imageReader.draw (g, x, y, width, height, comp);
      }
    } catch (Throwable t) { t.printStackTrace (); }
    if (prevClip == null)
    {
      g.setClip (0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
    } else
    {
      g.setClip (prevClip.x, prevClip.y, prevClip.width, prevClip.height);
    }
  }
  
  /**
   * Tile size in pixels; it is also the step of every tiling loop and the extent fillTile paints,
   * while the builders pass 16 directly as their grid bounds.
   */
  private static final int TILE_WIDTH = 16;
  private static final int TILE_HEIGHT = 16;
  /**
   * One producer shared by all callers of drawPattern; each call sets its colors and pattern just
   * before creating an image from it.
   */
  private static PatternImageProducer patternGenerator = new PatternImageProducer();

  /**
   * Colors and style of the tile now in cachedTile; they start at -1 and are set after each lookup
   * in fillCachedPattern, letting a run of fills with the same arguments skip the map.
   */
  private static int cachedForeColor = -1;
  private static int cachedBackColor = -1;
  private static byte cachedStyle = -1;
  private static Image cachedTile;
  /**
   * Tiles keyed by "fore|back|style"; nothing here removes entries, so it keeps one 16x16 image
   * for each distinct combination requested.
   */
  private static final Map tileCache = new Hashtable(5);

  /**
   * Fills (left, top, width, height) with the pattern for style, taking colors as packed RGB ints
   * that new Color(int) reads as opaque. Style 1 is a solid fill in foreColor and style 0 paints
   * nothing; any other style repeats a cached 16x16 tile. clip must be non-null on the pattern
   * path, since it bounds the drawn area and stands in for the previous clip when the graphics had
   * none.
   */
  public static void fillCachedPattern (Graphics g, Rectangle clip, int foreColor, int backColor, byte style, int left, int top, int width, int height)
  {
    if (style == 1)
    {
      g.setColor (new Color (foreColor));
      g.fillRect (left, top, width, height);
    } else if (style == 0)
    {
      return;
    } else
    {
      // The fields hold the previous call's arguments, so repeating the same colors and style
      // reuses cachedTile without building the key string or touching the map.
      boolean cached = foreColor == cachedForeColor && backColor == cachedBackColor && style == cachedStyle;
      if (!cached)
      {
        // Example: foreColor 255, backColor 0 and style 5 give the key "255|0|5", one tile per
        // combination.
        String cacheKey = foreColor + "|" + backColor + "|" + style;
        cachedTile = (Image)tileCache.get (cacheKey);
        if (cachedTile == null)
        {
          cachedTile = createTileImage ();
          Graphics gBuf = cachedTile.getGraphics ();
          // The tile image is new, so the style is drawn at its origin (0, 0); the temporary
          // Graphics is disposed before the tile is stored.
          drawPatternStyle (gBuf, new Color (foreColor), new Color (backColor), 0, 0, style);
          gBuf.dispose ();
          tileCache.put (cacheKey, cachedTile);
        }
        // Recorded only once cachedTile holds the matching tile, whether it came from the map or
        // was just built.
        cachedForeColor = foreColor;
        cachedBackColor = backColor;
        cachedStyle = style;
      }
      Rectangle tempClip = g.getClipBounds ();
      // Only the right and bottom edges are trimmed to clip; the area still starts at left and
      // top. Example: left 10, width 100 and a clip of x 0, width 50 give min(50, 110) - 10 = 40,
      // so drawing stops at x 50.
      int drawWidth = Math.min (clip.x + clip.width, left + width) - left;
      int drawHeight = Math.min (clip.y + clip.height, top + height) - top;
      g.setClip (left, top, drawWidth, drawHeight);
      // tiles start on a multiple of 4 pixels
      int xPhase = left % 4;
      int yPhase = top % 4;
      int startLeft = left - xPhase;
      int startTop = top - yPhase;
      // The phase is added back before counting so the snapped start still reaches the far edge:
      // left 10 and width 100 give xPhase 2, startLeft 8 and (100 + 2) / 16 + 1 = 7 columns,
      // spanning 8 to 120, past the right edge at 110.
      int horzNum = (width + xPhase) / TILE_WIDTH + 1;
      int vertNum = (height + yPhase) / TILE_HEIGHT + 1;
      for (int i = 0; i < horzNum; i++)
      {
        for (int j = 0; j < vertNum; j++)
        {
          g.drawImage (cachedTile, startLeft + TILE_WIDTH * i, startTop + TILE_HEIGHT * j, null);
        }
      }
      // With no earlier clip the clip parameter is installed instead, so the graphics stays
      // clipped after the call.
      if (tempClip == null)
      {
        tempClip = clip;
      }
      g.setClip (tempClip.x, tempClip.y, tempClip.width, tempClip.height);
    }
  }

  /**
   * Fills (x, y, width, height) with a pattern given as Color objects. Style 1 is a solid fill in
   * fore and style 0 paints nothing; other styles take their tile from the shared
   * PatternImageProducer rather than from drawPatternStyle or the tile cache, so a new image is
   * made and flushed on every call. Exceptions are printed and swallowed.
   */
  public static void drawPattern (Graphics g, int x, int y, int width, int height, Color fore, Color background, byte patternStyle)
  {
    if (patternStyle == 1)
    {
      g.setColor (fore);
      g.fillRect (x, y, width, height);
    } else if (patternStyle == 0)
    {
      return;
    } else
    {
      Image image = null;
      Graphics gBuf = null;
      try
      {
        // Both setters run before createImage, so the producer behind the new image carries this
        // call's colors and style.
        patternGenerator.setColors (fore, background);
        patternGenerator.setPattern (patternStyle);
        image = Toolkit.getDefaultToolkit ().createImage (patternGenerator);
        // Drawing goes through a copy of g, so the clip set here leaves the caller's clip
        // unchanged and needs no restore.
        gBuf = g.create ();
        gBuf.setClip (x, y, width, height);
        // Same round-up count as drawTiledImage: height 16 gives 16 / 16 + 1 = 2 rows, the second
        // wholly clipped away.
        int horzNum = width / TILE_WIDTH + 1;
        int vertNum = height / TILE_HEIGHT + 1;
        for (int i = 0; i < horzNum; i++)
        {
          for (int j = 0; j < vertNum; j++)
          {
            gBuf.drawImage (image, x + TILE_WIDTH * i, y + TILE_HEIGHT * j, null);
          }
        }
        gBuf.dispose ();
      } catch (Exception e) { e.printStackTrace (); }
      if (image != null)
      {
        image.flush ();
      }
      image = null;
      gBuf = null;
    }
  }

  /**
   * A null polygon or style 0 draws nothing; every other style fills the polygon solid in fore.
   */
  public static void fillPolygonPattern (Graphics g, Color fore, Color back, byte patternStyle, Component comp, Image patternImage, Polygon polygon)
  {
    if (polygon == null || patternStyle == 0)
    {
      return;
    }
    g.setColor (fore);
    g.fillPolygon (polygon);
  }

  /**
   * Style 0 draws nothing; any other style fills the oval solid in fore.
   */
  public static void fillOvalPattern (Graphics g, Color fore, Color back, byte patternStyle, Component comp, Image patternImage, int x, int y, int width, int height)
  {
    if (patternStyle == 0)
    {
      return;
    }
    g.setColor (fore);
    g.fillOval (x, y, width, height);
  }

  /**
   * Returns back, or white when back is null.
   */
  public static Color selectBackground (byte patternStyle, Color fore, Color back)
  {
    return back != null ? back : Color.white;
  }

  // Paints one 16x16 tile of the given style at (patternH, patternV).
  public static void drawPatternStyle (Graphics g, Color foreGround, Color backGround, int patternH, int patternV, byte patternStyle)
  {
    // Kept so the clip can be put back at the end; setClip with a null shape clears the clip, so a
    // graphics that had none is left without one. The color is not restored and stays at whatever
    // the chosen builder set last.
    Rectangle prevClip = g.getClipBounds ();
    // Styles with no case, including 0 and negative bytes, fall through and draw nothing, leaving
    // whatever the tile already held. Several cases share a builder with different numbers: style
    // 2 calls drawSplitTile with offset 4,4 and step 8,8, marking (0,0), (8,0), (0,8), (8,8) plus
    // (4,4), (12,4), (4,12), (12,12), eight fore pixels on a back tile.
    switch (patternStyle)
    {
      case 1:
        fillTile (g, foreGround, patternH, patternV);
        break;

      case 2:
        drawSplitTile (g, foreGround, backGround, patternH, patternV, 4, 4, 8, 8, false);
        break;

      // Offset 1,1 with step 2,2 marks every pixel whose x and y are both even or both odd, a
      // one-pixel checkerboard covering 128 of the 256 pixels.
      case 3:
        drawSplitTile (g, foreGround, backGround, patternH, patternV, 1, 1, 2, 2, false);
        break;

      case 4:
        drawDiagonalStepsDown (g, foreGround, backGround, patternH, patternV);
        break;

      case 5:
        drawColumnLinesTile (g, foreGround, backGround, patternH, patternV, 4);
        break;

      case 6:
        drawDiagonalDots (g, foreGround, backGround, patternH, patternV);
        break;

      case 7:
        drawSlantedBars (g, foreGround, backGround, patternH, patternV);
        break;

      case 8:
        drawSteppedDots (g, foreGround, backGround, patternH, patternV);
        break;

      case 9:
        drawLineGridTile (g, foreGround, backGround, patternH, patternV, 4);
        break;

      // Step 8,4 with offset 4,2 marks x 0 and 8 on rows 0, 4, 8, 12 and x 4 and 12 on rows 2, 6,
      // 10, 14, 16 fore pixels in all.
      case 10:
        drawSplitTile (g, foreGround, backGround, patternH, patternV, 4, 2, 8, 4, false);
        break;

      // Fore marks on a back ground; style 34 calls the same builder with the roles swapped.
      case 11:
        drawSwappedTile (g, foreGround, backGround, patternH, patternV, true);
        break;

      case 12:
        drawDiagonalStepsUp (g, foreGround, backGround, patternH, patternV);
        break;

      case 13:
        drawRowLinesTile (g, foreGround, backGround, patternH, patternV, 4);
        break;

      case 14:
        drawReverseDiagonalDots (g, foreGround, backGround, patternH, patternV);
        break;

      case 15:
        drawSlantedBarsAlt (g, foreGround, backGround, patternH, patternV);
        break;

      case 16:
        drawDottedGrid (g, foreGround, backGround, patternH, patternV);
        break;

      case 17:
        drawLineGridTile (g, foreGround, backGround, patternH, patternV, 8);
        break;

      case 18:
        drawSplitTile (g, foreGround, backGround, patternH, patternV, 2, 2, 4, 4, false);
        break;

      // Inverted, so the marks are back pixels on a fore tile: 32 from (0,0) and 32 from (2,1),
      // both stepping 4 across and 2 down.
      case 19:
        drawSplitTile (g, foreGround, backGround, patternH, patternV, 2, 1, 4, 2, true);
        break;

      case 20:
        drawRightStairs (g, foreGround, backGround, patternH, patternV);
        break;

      case 21:
        drawColumnLinesTile (g, foreGround, backGround, patternH, patternV, 2);
        break;

      case 22:
        drawHorizontalDashes (g, foreGround, backGround, patternH, patternV);
        break;

      case 23:
        drawDenseDiagonal (g, foreGround, backGround, patternH, patternV);
        break;

      case 24:
        drawDiamondDots (g, foreGround, backGround, patternH, patternV);
        break;

      // Checkerboard of 2x2 squares; style 33 uses 4x4 squares.
      case 25:
        drawCheckerboardTile (g, foreGround, backGround, patternH, patternV, 2);
        break;

      case 26:
        drawSplitTile (g, foreGround, backGround, patternH, patternV, 2, 1, 4, 2, false);
        break;

      case 27:
        drawSplitTile (g, foreGround, backGround, patternH, patternV, 2, 2, 4, 4, true);
        break;

      case 28:
        drawLeftStairs (g, foreGround, backGround, patternH, patternV);
        break;

      case 29:
        drawRowLinesTile (g, foreGround, backGround, patternH, patternV, 2);
        break;

      case 30:
        drawVerticalDashes (g, foreGround, backGround, patternH, patternV);
        break;

      case 31:
        drawBrickRows (g, foreGround, backGround, patternH, patternV);
        break;

      case 32:
        drawNestedDiamonds (g, foreGround, backGround, patternH, patternV);
        break;

      case 33:
        drawCheckerboardTile (g, foreGround, backGround, patternH, patternV, 4);
        break;

      case 34:
        drawSwappedTile (g, foreGround, backGround, patternH, patternV, false);
        break;

      case 35:
        drawSplitTile (g, foreGround, backGround, patternH, patternV, 4, 2, 8, 4, true);
        break;

      case 36:
        drawWideDiagonalUp (g, foreGround, backGround, patternH, patternV);
        break;

      case 37:
        drawStripedTile (g, foreGround, backGround, patternH, patternV, 2, 4);
        break;

      case 38:
        drawScatteredDots (g, foreGround, backGround, patternH, patternV);
        break;

      case 39:
        drawLattice (g, foreGround, backGround, patternH, patternV);
        break;

      case 40:
        drawDoubleDots (g, foreGround, backGround, patternH, patternV);
        break;

      case 41:
        drawMixedDiagonals (g, foreGround, backGround, patternH, patternV);
        break;

      case 42:
        drawDiagonalSlash (g, foreGround, backGround, patternH, patternV);
        break;

      case 43:
        drawSplitTile (g, foreGround, backGround, patternH, patternV, 4, 4, 8, 8, true);
        break;

      case 44:
        drawWideDiagonalDown (g, foreGround, backGround, patternH, patternV);
        break;

      case 45:
        drawBandedTile (g, foreGround, backGround, patternH, patternV, 2, 4);
        break;

      case 46:
        drawSparseDiagonal (g, foreGround, backGround, patternH, patternV);
        break;

      case 47:
        drawCornerMarks (g, foreGround, backGround, patternH, patternV);
        break;

      case 48:
        drawSpeckledRing (g, foreGround, backGround, patternH, patternV);
        break;

      case 49:
        drawDiamondTile (g, foreGround, backGround, patternH, patternV);
    }
    g.setClip (prevClip);
  }

  /**
   * A back tile with four fore diamonds from drawGlyph, their corners at (0,0), (8,0), (0,8) and
   * (8,8).
   */
  private static void drawDiamondTile (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawGlyph (g, foreGround, patternH, patternV, 0, 0, 8, 8);
  }

  /**
   * Full-width rows every interval pixels: interval 4 gives rows 0, 4, 8 and 12.
   */
  private static void drawRowLinesTile (Graphics g, Color foreGround, Color backGround, int patternH, int patternV, int interval)
  {
    fillTile (g, backGround, patternH, patternV);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 16, 16, interval);
  }

  /**
   * Full-width bands bandHeight tall every interval rows: 2 and 4 fill rows 0-1, 4-5, 8-9 and
   * 12-13, half the tile.
   */
  private static void drawBandedTile (Graphics g, Color foreGround, Color backGround, int patternH, int patternV, int bandHeight, int interval)
  {
    fillTile (g, backGround, patternH, patternV);
    fillRectGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 16, bandHeight, 16, interval);
  }

  /**
   * Full-height columns every interval pixels: interval 2 gives columns 0, 2, ..., 14.
   */
  private static void drawColumnLinesTile (Graphics g, Color foreGround, Color backGround, int patternH, int patternV, int interval)
  {
    fillTile (g, backGround, patternH, patternV);
    drawVLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 16, interval, 16);
  }

  /**
   * Full-height stripes stripeWidth wide every interval columns, the column form of
   * drawBandedTile.
   */
  private static void drawStripedTile (Graphics g, Color foreGround, Color backGround, int patternH, int patternV, int stripeWidth, int interval)
  {
    fillTile (g, backGround, patternH, patternV);
    fillRectGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, stripeWidth, 16, interval, 16);
  }

  /**
   * Four-pixel dashes on an 8-pixel grid, the second set shifted by (4,4): rows 0 and 8 start
   * dashes at x 0 and 8, rows 4 and 12 at x 4 and 12, so neighbouring dash rows alternate.
   */
  private static void drawHorizontalDashes (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 4, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 4, 4, 16, 16, 4, 8, 8);
  }

  /**
   * Each call marks a pixel every 4 columns on one row of each 8-row band, shifted one right per
   * row, so rows 0 to 3 and 8 to 11 carry diagonal runs such as (0,0), (1,1), (2,2), (3,3), while
   * rows 4 to 7 and 12 to 15 stay background.
   */
  private static void drawDiagonalDots (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 4, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 1, 16, 16, 4, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 2, 16, 16, 4, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 3, 3, 16, 16, 4, 8);
  }

  /**
   * Columns and rows every interval pixels form a line grid; interval 4 yields 4x4 cells.
   */
  private static void drawLineGridTile (Graphics g, Color foreGround, Color backGround, int patternH, int patternV, int interval)
  {
    fillTile (g, backGround, patternH, patternV);
    drawVLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 16, interval, 16);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 16, 16, interval);
  }

  /**
   * Mirror of drawDiagonalDots: x falls from 3 to 0 as y rises from 0 to 3, so the runs slope the
   * other way.
   */
  private static void drawReverseDiagonalDots (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 3, 0, 16, 16, 4, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 1, 16, 16, 4, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 2, 16, 16, 4, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 3, 16, 16, 4, 8);
  }

  /**
   * Column form of drawHorizontalDashes: four-pixel vertical dashes, the second set shifted by
   * (4,4).
   */
  private static void drawVerticalDashes (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawVLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 4, 8, 8);
    drawVLineGrid (g, foreGround, patternH, patternV, 4, 4, 16, 16, 4, 8, 8);
  }

  /**
   * Starts from a fore tile and cuts background marks into it: single pixels every 4 pixels,
   * two-pixel dashes at (1,1) and (5,5), and 3x3 squares at (5,1) and (1,5), each repeated every 8
   * pixels.
   */
  private static void drawSpeckledRing (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, foreGround, patternH, patternV);
    drawPixelGrid (g, backGround, patternH, patternV, 0, 0, 16, 16, 4, 4);
    drawHLineGrid (g, backGround, patternH, patternV, 1, 1, 16, 16, 2, 8, 8);
    drawHLineGrid (g, backGround, patternH, patternV, 5, 5, 16, 16, 2, 8, 8);
    fillRectGrid (g, backGround, patternH, patternV, 5, 1, 16, 16, 3, 3, 8, 8);
    fillRectGrid (g, backGround, patternH, patternV, 1, 5, 16, 16, 3, 3, 8, 8);
  }

  /**
   * Row 0 of each 8-row band gets a dot every 2 columns and rows 2, 4 and 6 one every 8 columns;
   * the same repeats on rows 8 to 14.
   */
  private static void drawDottedGrid (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 2, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 2, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 4, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 6, 16, 16, 8, 8);
  }

  /**
   * Six dots per 8x8 cell: a small bend at (0,0), (1,1), (0,2) and its mirror at (5,4), (4,5),
   * (5,6).
   */
  private static void drawSteppedDots (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 1, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 2, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 4, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 4, 5, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 6, 16, 16, 8, 8);
  }

  /**
   * Dots every 8 pixels from (0,0) and (4,4) plus a 4-pixel grid from (2,2).
   */
  private static void drawDiamondDots (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 2, 16, 16, 4, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 4, 4, 16, 16, 8, 8);
  }

  /**
   * Built from vertical two-pixel dashes, short horizontal dashes and single pixels on an 8-pixel
   * repeat. The dash starting at x -1 covers x -1 and 0, so in a tile drawn at the origin its
   * first pixel falls outside the image.
   */
  private static void drawNestedDiamonds (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawVLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 2, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, -1, 2, 16, 16, 2, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 3, 5, 16, 16, 2, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 5, 6, 16, 16, 2, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 3, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 6, 3, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 4, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 4, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 7, 16, 16, 8, 8);
  }

  /**
   * Two-pixel dashes and single pixels repeated every 8 columns and 4 rows, one slanted stroke per
   * 8x4 cell; drawSlantedBarsAlt moves the second dash and the dots.
   */
  private static void drawSlantedBars (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 2, 8, 4);
    drawHLineGrid (g, foreGround, patternH, patternV, 4, 3, 16, 16, 2, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 1, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 3, 2, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 6, 2, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 1, 16, 16, 8, 4);
  }

  private static void drawSlantedBarsAlt (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 2, 8, 4);
    drawHLineGrid (g, foreGround, patternH, patternV, 5, 2, 16, 16, 2, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 1, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 4, 1, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 1, 16, 16, 8, 4);
  }

  /**
   * Four grids on a 4x4 step, each one further right and down, join into one-pixel diagonals from
   * (0,0) towards (15,15), repeated every 4 columns.
   */
  private static void drawDiagonalStepsDown (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 4, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 1, 16, 16, 4, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 2, 16, 16, 4, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 3, 3, 16, 16, 4, 4);
  }

  /**
   * Same grids as drawDiagonalStepsDown with the rows for x 1 and 3 swapped, (0,0), (1,3), (2,2),
   * (3,1), so the diagonals slope upward.
   */
  private static void drawDiagonalStepsUp (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 4, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 3, 16, 16, 4, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 2, 16, 16, 4, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 3, 1, 16, 16, 4, 4);
  }

  /**
   * Two-pixel dashes on a 4x4 repeat, each one right and one down from the last, making steps. The
   * first starts at x -1, so in a tile at the origin only its x 0 pixel lands inside.
   */
  private static void drawRightStairs (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawHLineGrid (g, foreGround, patternH, patternV, -1, 0, 16, 16, 2, 4, 4);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 1, 16, 16, 2, 4, 4);
    drawHLineGrid (g, foreGround, patternH, patternV, 1, 2, 16, 16, 2, 4, 4);
    drawHLineGrid (g, foreGround, patternH, patternV, 2, 3, 16, 16, 2, 4, 4);
  }

  /**
   * drawRightStairs with rows 1 and 3 swapped, so the steps climb the other way.
   */
  private static void drawLeftStairs (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawHLineGrid (g, foreGround, patternH, patternV, -1, 0, 16, 16, 2, 4, 4);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 3, 16, 16, 2, 4, 4);
    drawHLineGrid (g, foreGround, patternH, patternV, 1, 2, 16, 16, 2, 4, 4);
    drawHLineGrid (g, foreGround, patternH, patternV, 2, 1, 16, 16, 2, 4, 4);
  }

  /**
   * Eight three-pixel dashes, each one right and one down from the last, form a thick diagonal
   * repeated every 8 pixels; the first starts at x -2, so in a tile at the origin only its pixel
   * at x 0 lands inside.
   */
  private static void drawWideDiagonalUp (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawHLineGrid (g, foreGround, patternH, patternV, -2, 0, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, -1, 1, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 2, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 1, 3, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 2, 4, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 3, 5, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 4, 6, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 5, 7, 16, 16, 3, 8, 8);
  }

  /**
   * Same dashes as drawWideDiagonalUp but with y counting down from 7 as x rises, so the band
   * slopes the other way.
   */
  private static void drawWideDiagonalDown (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawHLineGrid (g, foreGround, patternH, patternV, -2, 0, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, -1, 7, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 6, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 1, 5, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 2, 4, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 3, 3, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 4, 2, 16, 16, 3, 8, 8);
    drawHLineGrid (g, foreGround, patternH, patternV, 5, 1, 16, 16, 3, 8, 8);
  }

  /**
   * Eight single pixels per 8x8 cell, one on each row, at irregular columns.
   */
  private static void drawScatteredDots (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 3, 1, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 2, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 3, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 4, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 5, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 6, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 4, 7, 16, 16, 8, 8);
  }

  /**
   * 2x2 squares at irregular positions, repeated every 8 pixels.
   */
  private static void drawSparseDiagonal (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    fillRectGrid (g, foreGround, patternH, patternV, 2, 0, 16, 16, 2, 2, 8, 8);
    fillRectGrid (g, foreGround, patternH, patternV, 5, 1, 16, 16, 2, 2, 8, 8);
    fillRectGrid (g, foreGround, patternH, patternV, 0, 2, 16, 16, 2, 2, 8, 8);
    fillRectGrid (g, foreGround, patternH, patternV, 4, 4, 16, 16, 2, 2, 8, 8);
    fillRectGrid (g, foreGround, patternH, patternV, 1, 5, 16, 16, 2, 2, 8, 8);
    fillRectGrid (g, foreGround, patternH, patternV, 6, 6, 16, 16, 2, 2, 8, 8);
    fillRectGrid (g, foreGround, patternH, patternV, 2, 8, 16, 16, 2, 2, 8, 8);
  }

  /**
   * A two-pixel dash at (0,0), a pixel at (0,1), a run from (7,2) down-left to (2,7), and pixels
   * at (5,5), (6,6), (7,7), all repeated every 8 pixels.
   */
  private static void drawDenseDiagonal (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 2, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 1, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 2, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 6, 3, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 4, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 4, 5, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 3, 6, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 7, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 5, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 6, 6, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 7, 16, 16, 8, 8);
  }

  /**
   * Full-width lines every 4 rows with three-pixel vertical joints between them, at x 0 and 8 on
   * rows 1 to 3 and at x 4 and 12 on rows 5 to 7, repeated every 8 rows, so the joints alternate
   * like brick courses.
   */
  private static void drawBrickRows (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawHLineGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 16, 16, 4);
    drawVLineGrid (g, foreGround, patternH, patternV, 0, 1, 16, 16, 3, 8, 8);
    drawVLineGrid (g, foreGround, patternH, patternV, 4, 5, 16, 16, 3, 8, 8);
  }

  private static void drawLattice (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 4, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 1, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 1, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 2, 16, 16, 4, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 3, 3, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 3, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 3, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 5, 16, 16, 8, 4);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 5, 16, 16, 8, 4);
  }

  /**
   * 4x4 squares at the top-left of each 8x8 quarter, then one-pixel checkerboards over rows 4 to 7
   * and 12 to 15. The first two pixel grids pass height 8, so their loops stop at row 7; the last
   * two start at row 12 and run to 15.
   */
  private static void drawCornerMarks (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    fillRectGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 4, 4, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 4, 16, 8, 2, 2);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 5, 16, 8, 2, 2);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 12, 16, 16, 2, 2);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 13, 16, 16, 2, 2);
  }

  /**
   * A fore tile with background two-pixel dashes at (0,0) and (2,2) on a 4x4 repeat.
   */
  private static void drawDoubleDots (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, foreGround, patternH, patternV);
    drawHLineGrid (g, backGround, patternH, patternV, 0, 0, 16, 16, 2, 4, 4);
    drawHLineGrid (g, backGround, patternH, patternV, 2, 2, 16, 16, 2, 4, 4);
  }

  /**
   * A one-pixel checkerboard, then background pixels at (0,4), (4,0) and their 8-pixel repeats;
   * those points are checkerboard pixels, so eight of them are cleared per tile.
   */
  private static void drawDiagonalSlash (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 2, 2);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 1, 16, 16, 2, 2);
    drawPixelGrid (g, backGround, patternH, patternV, 0, 4, 16, 16, 8, 8);
    drawPixelGrid (g, backGround, patternH, patternV, 4, 0, 16, 16, 8, 8);
  }

  /**
   * Fourteen single pixels per 8x8 cell tracing crossing diagonals, repeated every 8 pixels.
   */
  private static void drawMixedDiagonals (Graphics g, Color foreGround, Color backGround, int patternH, int patternV)
  {
    fillTile (g, backGround, patternH, patternV);
    drawPixelGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 1, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 2, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 3, 3, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 1, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 6, 2, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 3, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 4, 4, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 5, 5, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 6, 6, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 7, 7, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 3, 5, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 2, 6, 16, 16, 8, 8);
    drawPixelGrid (g, foreGround, patternH, patternV, 1, 7, 16, 16, 8, 8);
  }

  /**
   * foreMarks picks which color is the ground and which the marks; style 11 passes true and style
   * 34 false.
   */
  private static void drawSwappedTile (Graphics g, Color foreGround, Color backGround, int patternH, int patternV, boolean foreMarks)
  {
    Color groundColor;
    Color markColor;
    if (foreMarks)
    {
      markColor = foreGround;
      groundColor = backGround;
    } else
    {
      markColor = backGround;
      groundColor = foreGround;
    }
    fillTile (g, groundColor, patternH, patternV);
    // The first two grids form a one-pixel checkerboard; the next two add pixels at (1,0) and
    // (3,2) every 4, which lie off that checkerboard, so 128 + 16 + 16 = 160 of 256 pixels take
    // the mark color.
    drawPixelGrid (g, markColor, patternH, patternV, 0, 0, 16, 16, 2, 2);
    drawPixelGrid (g, markColor, patternH, patternV, 1, 1, 16, 16, 2, 2);
    drawPixelGrid (g, markColor, patternH, patternV, 1, 0, 16, 16, 4, 4);
    drawPixelGrid (g, markColor, patternH, patternV, 3, 2, 16, 16, 4, 4);
  }

  /**
   * Two pixel grids with the same steps, one from the tile corner and one from (offsetX, offsetY).
   * inverted swaps the roles, making fore the ground and back the marks.
   */
  private static void drawSplitTile (Graphics g, Color foreGround, Color backGround, int patternH, int patternV, int offsetX, int offsetY, int stepX, int stepY, boolean inverted)
  {
    Color markColor;
    Color groundColor;
    if (inverted)
    {
      groundColor = foreGround;
      markColor = backGround;
    } else
    {
      groundColor = backGround;
      markColor = foreGround;
    }
    fillTile (g, groundColor, patternH, patternV);
    drawPixelGrid (g, markColor, patternH, patternV, 0, 0, 16, 16, stepX, stepY);
    drawPixelGrid (g, markColor, patternH, patternV, offsetX, offsetY, 16, 16, stepX, stepY);
  }

  /**
   * Squares interval wide every 2 * interval pixels from (0,0) and again from (interval, interval)
   * together make a checkerboard of interval-sized squares: interval 4 gives 4x4 squares at (0,0),
   * (8,0), (4,4) and so on.
   */
  private static void drawCheckerboardTile (Graphics g, Color foreGround, Color backGround, int patternH, int patternV, int interval)
  {
    fillTile (g, backGround, patternH, patternV);
    drawDotGrid (g, foreGround, patternH, patternV, 0, 0, 16, 16, interval);
    drawDotGrid (g, foreGround, patternH, patternV, interval, interval, 16, 16, interval);
  }

  /**
   * Stamps a 7x7 diamond with its top-left at each grid point: a 5x3 block on rows 2 to 4,
   * three-pixel runs on rows 1 and 5, and single pixels at the four tips. Only the start point is
   * checked against the tile edge, so a glyph may reach up to 6 pixels past it.
   */
  private static void drawGlyph (Graphics g, Color color, int tileX, int tileY, int startX, int startY, int stepX, int stepY)
  {
    g.setColor (color);
    for (int px = tileX + startX; px < tileX + TILE_WIDTH; px += stepX)
    {
      for (int py = tileY + startY; py < tileY + TILE_HEIGHT; py += stepY)
      {
        g.fillRect (px + 1, py + 2, 5, 3);
        g.drawLine (px, py + 3, px, py + 3);
        g.drawLine (px + 6, py + 3, px + 6, py + 3);
        g.drawLine (px + 2, py + 1, px + 4, py + 1);
        g.drawLine (px + 2, py + 5, px + 4, py + 5);
        g.drawLine (px + 3, py, px + 3, py);
        g.drawLine (px + 3, py + 6, px + 3, py + 6);
      }
      
    }
    
  }

  /**
   * width and height are lengths from the tile origin, not end coordinates; squares sit every 2 *
   * spacing so a second call shifted by spacing fills the gaps.
   */
  private static void drawDotGrid (Graphics g, Color color, int tileX, int tileY, int startX, int startY, int width, int height, int spacing)
  {
    g.setColor (color);
    int increment = spacing * 2;
    for (int px = tileX + startX; px < tileX + width; px += increment)
    {
      for (int py = tileY + startY; py < tileY + height; py += increment)
      {
        g.fillRect (px, py, spacing, spacing);
      }
      
    }
    
  }

  /**
   * drawLine with equal end points sets one pixel. Bounds are tileX + width and tileY + height, so
   * a start offset, even a negative one, is measured from the tile origin and marks repeat every
   * stepX and stepY up to that bound; a zero or negative step would never end the loop.
   */
  private static void drawPixelGrid (Graphics g, Color color, int tileX, int tileY, int startX, int startY, int width, int height, int stepX, int stepY)
  {
    g.setColor (color);
    for (int px = tileX + startX; px < tileX + width; px += stepX)
    {
      for (int py = tileY + startY; py < tileY + height; py += stepY)
      {
        g.drawLine (px, py, px, py);
      }
      
    }
    
  }

  /**
   * The end point px + lineLen - 1 is inclusive, so each dash covers lineLen pixels; lineLen 16
   * from x 0 spans the whole row. Only the start x is bounded, so a dash may run past the tile's
   * right edge.
   */
  private static void drawHLineGrid (Graphics g, Color color, int tileX, int tileY, int startX, int startY, int width, int height, int lineLen, int stepX, 
      int stepY)
  {
    g.setColor (color);
    for (int px = tileX + startX; px < tileX + width; px += stepX)
    {
      for (int py = tileY + startY; py < tileY + height; py += stepY)
      {
        g.drawLine (px, py, px + lineLen - 1, py);
      }
      
    }
    
  }

  /**
   * Each segment covers lineLen pixels downward from its start, the vertical form of
   * drawHLineGrid.
   */
  private static void drawVLineGrid (Graphics g, Color color, int tileX, int tileY, int startX, int startY, int width, int height, int lineLen, int stepX, 
      int stepY)
  {
    g.setColor (color);
    for (int px = tileX + startX; px < tileX + width; px += stepX)
    {
      for (int py = tileY + startY; py < tileY + height; py += stepY)
      {
        g.drawLine (px, py, px, py + lineLen - 1);
      }
      
    }
    
  }

  /**
   * Filled rectangles rectW by rectH at each grid point; only the rectangle's corner is bounded by
   * width and height.
   */
  private static void fillRectGrid (Graphics g, Color color, int tileX, int tileY, int startX, int startY, int width, int height, int rectW, 
      int rectH, int stepX, int stepY)
  {
    g.setColor (color);
    for (int px = tileX + startX; px < tileX + width; px += stepX)
    {
      for (int py = tileY + startY; py < tileY + height; py += stepY)
      {
        g.fillRect (px, py, rectW, rectH);
      }
      
    }
    
  }

  /**
   * Paints the whole tile in one color; each builder calls it before any marks, so earlier tile
   * contents are fully covered.
   */
  private static void fillTile (Graphics g, Color color, int tileX, int tileY)
  {
    g.setColor (color);
    g.fillRect (tileX, tileY, TILE_WIDTH, TILE_HEIGHT);
  }

}
