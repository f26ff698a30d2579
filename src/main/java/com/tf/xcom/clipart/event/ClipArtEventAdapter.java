/*
 * Gives empty bodies for all four ClipArtListener callbacks, so a subclass overrides only the ones
 * it needs.
 */
package com.tf.xcom.clipart.event;

public abstract class ClipArtEventAdapter implements ClipArtListener {

  public void onItemLoaded(ClipArtEvent e) {
  }

  public void onItemCancelled(ClipArtEvent e) {
  }

  public void onItemChanged(ClipArtEvent e) {
  }

  public void onItemSelected(ClipArtEvent e) {
  }
}
