/*
 * A CustomGradient that also serves as a FillEffect of type 0. Its color1 and color2 accessors map
 * to the start and end color, and equality, hashing and copying depend on the style.
 */
package com.tf.xcom.control;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Shape;
import java.util.HashMap;
import java.util.Objects;

import com.tf.common.imageutil.ImageData;
import com.tf.xcom.gradient.CustomGradient;

public class GradientEffect extends CustomGradient implements FillEffect {

    /**
     * Direction names, which arrive as button action commands, mapped to codes 1 to 6.
     */
    private static HashMap directionCodes = new HashMap(7);

    static {
        directionCodes.put("horizontal",   new Integer(1));
        directionCodes.put("vertical",     new Integer(2));
        directionCodes.put("diagonalUp",   new Integer(3));
        directionCodes.put("diagonalDown", new Integer(4));
        directionCodes.put("fromCorner",   new Integer(5));
        directionCodes.put("fromCenter",   new Integer(6));
    }

    static int parseDirection(String name) {
        // An unknown name finds no entry, and calling intValue on the null throws
        // NullPointerException.
        return ((Integer) directionCodes.get(name)).intValue();
    }

    public int getType() {
        // 0 is the gradient slot in the dialog's panes array.
        return 0;
    }

    public void draw(Graphics2D g2d, Shape rect) {
        // The caller's paint is saved and put back, so drawing the gradient leaves the
        // Graphics2D's paint unchanged.
        Paint paint = g2d.getPaint();

        super.paint(g2d, rect.getBounds(), rect);

        g2d.setPaint(paint);
    }

    public Image getImage() {
        return null;
    }

    public ImageData getFillImage() {
        return null;
    }

    public Color getColor1() {
        return getStartColor();
    }

    public Color getColor2() {
        return getEndColor();
    }

    public void setColor1(Color color) {
        setStartColor(color);
    }

    public void setColor2(Color color) {
        setEndColor(color);
    }

    public boolean equals(Object object) {
        boolean result = true;
        if (this == object) {
            result = true;
        } else if (object == null || getClass() != object.getClass()) {
            result = false;
        } else {
            GradientEffect effect = (GradientEffect) object;

            // Style 1 compares alpha and style 2 compares end color; for any other style two
            // distinct objects never compare equal. Direction and steps must match in every case.
            if (getStyle() != effect.getStyle()) {
                result = false;
            } else {
                if (!Objects.equals(getColor1(), effect.getColor1())) {
                    result = false;
                } else {
                    if (getStyle() == 1) {
                        if (getAlpha() != effect.getAlpha())
                            result = false;
                    } else if (getStyle() == 2) {
                        if (!Objects.equals(getColor2(), effect.getColor2()))
                            result = false;
                    } else {
                        result = false;
                    }

                    if (getDirection() != effect.getDirection()) {
                        result = false;
                    } else {
                        if (getSteps() != effect.getSteps())
                            result = false;
                    }
                }
            }
        }

        return result;
    }

    public int hashCode() {
        if (getStyle() == 1) {
            // Alpha is scaled by 100 and truncated, so 0.5 adds 50; styles other than 1 and 2 fall
            // back to the superclass hash.
            return getStyle() + getColor1().hashCode() + ((int) (getAlpha() * 100.0f)) + getDirection() + getSteps();
        } else if (getStyle() == 2) {
            return getStyle() + getColor1().hashCode() + getColor2().hashCode() + getDirection() + getSteps();
        }

        return super.hashCode();
    }

    public Object clone() {
        // Copies all six properties into a new instance; the Color objects are shared, which
        // Color's immutability allows.
        GradientEffect effect = new GradientEffect();

        effect.setStyle(getStyle());
        effect.setColor1(getColor1());
        effect.setColor2(getColor2());
        effect.setAlpha(getAlpha());
        effect.setDirection(getDirection());
        effect.setSteps(getSteps());

        return effect;
    }

}
