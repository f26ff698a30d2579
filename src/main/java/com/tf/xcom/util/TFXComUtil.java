package com.tf.xcom.util;

import com.tf.common.util.PlatformUtil;

import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public final class TFXComUtil {
  
  private TFXComUtil() {
  }  
  
  /**
   * Fills the given shape with the given paint.
   * @param g2 graphics in where the shape will be filled.
   * @param fillColor the color of filling.
   * @param shape the shape.
   */
  public final static void fillShape(Graphics2D g2, Paint fillColor, Shape shape) {
      g2.setPaint(fillColor);
      g2.fill(shape);
  }  
  
  /**
   * Creates a buffered image that represents the screen device's best.
   */
  public final static BufferedImage createImage(int wid, int hei) {
	if (PlatformUtil.useBufferedImage()) {
		return new BufferedImage(wid, hei, BufferedImage.TYPE_INT_RGB);
	}
    return GraphicsEnvironment.getLocalGraphicsEnvironment().
        getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(wid, hei);
  }
  
  /**
   * Requests a focus for a given component only when there is no modal dialog.
   */
  public final static void requestFocusSafely(JComponent comp) {
	if (PlatformUtil.isSpecialPlatform()) {
		Window w = SwingUtilities.getWindowAncestor(comp);
		if(w != null) {
		  Window children[] = w.getOwnedWindows();
		  for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Dialog && ((Dialog) children[i]).isModal()) {
			  // don't request a focus.
			  return;
			}
		  }
		  comp.requestFocus();
		}
	} else {
		comp.requestFocus();
	}
  }  
  
  /** Roman symbols */
  private static String [][] romanSymbols = { 
    {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX"}, 
    {"X", "XX", "XXX", "XL", "L", "LX", "LXX", "LXXX", "XC"}, 
    {"C", "CC", "CCC", "CD", "D", "DC", "DCC", "DCCC", "CM"}, 
    {"M", "MM", "MMM"}
  };
 
  /**
   * Changes a decimal integer number into a roman number string.
   */
  public synchronized final static String toRoman(int val, int type) throws IllegalArgumentException {
    
    // 0 <= val <= 3999, 0 <= type <= 4 
    if (val < 0 || val > 3999 || type < 0 || type > 4) {
      throw new IllegalArgumentException();
    }
    
    int base = highestDigitPlace(val);
    StringBuffer buf = new StringBuffer();
    
    do {
      // if this is the hundreds digit of the decimal
      if (base == 2 && type > 0) {
        
        // consider the subtractive shortcuts allowed by the type
        switch (type) {
        case 4:
          if (val == 999) {
            buf.append("IM");
            base = -1;
            continue;
          }
          else if (val == 499) {
            buf.append("ID");
            base = -1;
            continue;
          }
        case 3:
          if (val >= 995) {
            buf.append("VM");
            val = val % 995;
            base--;
            continue;
          }
          else if (val >= 495 && val < 500) {
            buf.append("VD");
            val = val % 495;
            base--;
            continue;
          }
        case 2:
          if (val >= 990) {
            buf.append("XM");
            val = val % 990;
            base--;
            continue;
          }
          else if (val >= 490 && val < 500) {
            buf.append("XD");
            val = val % 490;
            base--;
            continue;
          }
        case 1:
          if (val >= 950) {
            buf.append("LM");
            val = val % 950;
            base--;
            continue;
          }
          else if (val >= 450 && val < 500) {
            buf.append("LD");
            val = val % 450;
            base--;
            continue;
          }
        default:
        }
        
        // else if this is the tens digit of the decimal
      } else if (base == 1 && type > 0) {
        
        // consider the subtractive shortcuts allowed by the type
        switch (type) {
        case 4:
        case 3:
        case 2:
          if (val >= 99) {
            buf.append("IC");
            val = val % 99;
            base--;
            continue;
          }
          else if (val >= 49 && val < 50) {
            buf.append("IL");
            val = val % 49;
            base--;
            continue;
          }
        case 1:
          if (val >= 95) {
            buf.append("VC");
            val = val % 95;
            base--;
            continue;
          }
          else if (val >= 45 && val < 50) {
            buf.append("VL");
            val = val % 45;
            base--;
            continue;
          }
        default:
        }
      }
      
      // compute each decimal digit's number
      // make roman way syntax
      if (base != 0) { // if not least significant 1 digit
        int digit = (int) (val / Math.pow(10, base));
        val = (int) (val % Math.pow(10, base));
        
        // append roman decimal number from ROMAN notation array
        if (digit > 0) {
          buf.append(romanSymbols[base][digit - 1]);
        }
        base--;
      } else { // if least significant 1 digit
        if (val > 0) {
          buf.append(romanSymbols[base][val - 1]);
        }
        base--;
      }
    } while (base >= 0);
    
    return buf.toString();
  }
  
  /**
   * Finds the place of the most significant digit of a decimal number.
   * @param val   input decimal number
   * @return      index of the most significant decimal digit.
   */
  private static int highestDigitPlace(int val) {
    int base = 0;
    if (val > 999) {
      base = 3;
    } else if (val > 99) {
      base = 2;
    } else if (val > 9) {
      base = 1;
    } else {
      base = 0;
    }
    return base;
  }  
  
}
