package com.tf.xcom.control;

import java.awt.Graphics;

/**
  * Use me to paint the scrolling arrows on the ruler. 
  */
class ScrollArrowPainter {

  // Shared layout settings
  private static int originY;
  private static int extent;
  private static int margin = 0;

  //================================================
  // Ruler Settings
  
  public static void setOffsets(int originY, int extent) {
    ScrollArrowPainter.originY = originY;
    ScrollArrowPainter.extent = extent;
  }
  
  public static void setMargin(int margin) {
    ScrollArrowPainter.margin = margin;
  }

  //================================================
  // Paint the icons themselves

  /** 
    *   x|x  <- y
    *   x|x
    *   x|xxx
    *   x|xx
    */
  public static void drawGrip(Graphics g, int x) {
    
    // Guide Line
    g.drawLine(x, originY+1, x, originY+5);
    g.drawLine(x+1, originY+1, x+1, originY+5);

    // End Grip
    g.drawLine(x+2, originY+1, x+4, originY+1);
    g.drawLine(x+2, originY+2, x+4, originY+2);
  }
  /**
    *   xxxxxxx <- y, center x
    *    xxxxx
    *     xxx
    *      x
    */
  public static void drawDownArrow(Graphics g, int x) {
    // Outline
    for (int i=-4; i<=4; ++i) {
      g.setColor(RulerPanel.BLACK_COLOR);
      g.drawLine(x+i, originY+margin+extent-8+Math.abs(i), x+i, originY+margin+extent-1);
    }
    // Body
    for (int i=-3; i<=3; ++i) {
      g.setColor(RulerPanel.BACKGROUND_COLOR);
      g.drawLine(x+i, originY+margin+extent-7+Math.abs(i), x+i, originY+margin+extent-2);
    }
    // Top, left highlights
    g.setColor(RulerPanel.WHITE_COLOR);

    g.drawLine(x-3, originY+margin+extent-4, x, originY+margin+extent-7);
    g.drawLine(x-3, originY+margin+extent-4, x-3, originY+margin+extent-3);
    
    // Bottom, right shadows
    g.setColor(RulerPanel.BORDER_COLOR);

    g.drawLine(x-3, originY+margin+extent-2, x+3, originY+margin+extent-2);

    g.drawLine(x, originY+margin+extent-7, x+3, originY+margin+extent-4);
    g.drawLine(x+3, originY+margin+extent-3, x+3, originY+margin+extent-3);
  }

  /**
    *   Small framed box below the extent.
    */
  public static void drawFrame(Graphics g, int x) {
    // Outline
    g.setColor(RulerPanel.BLACK_COLOR);
    g.drawRect(x-4, originY+margin+extent-1, 8, 5);

    // Highlights
    g.setColor(RulerPanel.BORDER_COLOR);
    g.drawRect(x-3, originY+margin+extent, 6, 3);
    g.setColor(RulerPanel.WHITE_COLOR);
    g.drawRect(x-3, originY+margin+extent, 5, 2);
    g.setColor(RulerPanel.BACKGROUND_COLOR);
    g.drawRect(x-2, originY+margin+extent+1, 4, 1);
  }

  /**
    *      x
    *     xxx
    *    xxxxx
    *   xxxxxxx <- y, centered
    *   x     x  
    *   xxxxxxx
    */
  public static void drawUpArrow(Graphics g, int x) {

    // Outline
    for (int i=-4; i<=4; ++i) {
      g.setColor(RulerPanel.BLACK_COLOR);
      g.drawLine(x+i, originY+margin+0, x+i, originY+margin+7-Math.abs(i));
    }

    // Body
    for (int i=-3; i<=3; ++i) {
      g.setColor(RulerPanel.WHITE_COLOR);
      g.drawLine(x+i, originY+margin+1, x+i, originY+margin+6-Math.abs(i));
    }
    // Fill
    for (int i=-2; i<=2; ++i) {
      g.setColor(RulerPanel.BACKGROUND_COLOR);
      g.drawLine(x+i, originY+margin+2, x+i, originY+margin+5-Math.abs(i));
    }

    // Bottom, Right Shadows
    g.setColor(RulerPanel.BORDER_COLOR);
    g.drawLine(x, originY+margin+6, x+3, originY+margin+3);
    g.drawLine(x+3, originY+margin+2, x+3, originY+margin+1);
  }
}
