package com.tf.xcom.clipart.event;

import java.util.EventListener;

/**
 * Listener for events sent by the clip art component.
 */
public interface ClipArtListener extends EventListener {

  public void onItemSelected(ClipArtEvent e);

  public void onItemLoaded(ClipArtEvent e);

  public void onItemCancelled(ClipArtEvent e);

  public void onItemChanged(ClipArtEvent e);
}
