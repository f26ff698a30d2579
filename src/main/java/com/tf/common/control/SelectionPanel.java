package com.tf.common.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * A panel of choices that tells its action listeners when the choice changes; the event's
 * source is the panel.
 */
public class SelectionPanel extends JPanel {

  private static final long serialVersionUID = -8239604524781432163L;

  public void addActionListener(ActionListener l) {
    listenerList.add(ActionListener.class, l);
  }

  /** Tells the listeners that the choice changed (an event without command). */
  protected void fireChange() {
    fireAction(null);
  }

  protected void fireAction(String command) {
    ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
    for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
      l.actionPerformed(event);
    }
  }
}
