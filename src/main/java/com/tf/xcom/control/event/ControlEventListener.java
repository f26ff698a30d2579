/*
 * Receives control notifications with one callback per kind of event; implementers must define all
 * seven, and each callback gets a ControlEvent naming its source.
 */
package com.tf.xcom.control.event;

import java.util.EventListener;

public interface ControlEventListener extends EventListener {
    public void onOpen(ControlEvent e);

    public void onClose(ControlEvent e);

    public void onChange(ControlEvent e);

    public void onSelect(ControlEvent e);

    public void onFocus(ControlEvent e);

    public void onBlur(ControlEvent e);

    public void onRemove(ControlEvent e);
}
