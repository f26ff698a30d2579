package com.tf.xcom.util;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 * <p>
 * <code>ComponentHandler</code> handles components preparation for user interaction.
 * </p>
 */
public interface ComponentHandler 
{
  /**
   * Attaches a toolbar.
   * 
   * @param toolbar
   */
  void attachToolBar(JToolBar toolbar);

  /**
   * Attachs a menubar.
   * 
   * @param menubar
   */
  void attachMenuBar(JMenuBar menubar);
  
  /**
   * Shows dialogs or container that interacts with user.
   */
  void show();

  /**
   * Hides dialogs or container that interacts with user.
   */
  void hide();

  /**
   * Disposes all components that are created internally.
   */
  void dispose();
  
  /**
   * Sets the zoom factor.
   * @param zoom the factor for zooming.
   */
  public void setZoom(double zoom);

  /**
   * Sets a string that is good for displaying control's state to status bar.
   * 
   * @param msg  message to set
   */
  void setStatusText(String msg);
  
  /**
   * Refreshes the component.
   */
  void refresh();
}
