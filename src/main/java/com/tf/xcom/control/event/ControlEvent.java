/*
 * Event object for control notifications that carries only the source object raising it.
 */
package com.tf.xcom.control.event;

import java.util.EventObject;

public class ControlEvent extends EventObject {
    private static final long serialVersionUID = 4223623944190701008L;

    public ControlEvent(Object source) {
        super(source);
    }
}
