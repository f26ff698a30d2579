/*
 * Event passing a clip art item's bytes, an int type and a name to ClipArtListener callbacks. The
 * source-only constructor leaves data and name null and type at -1.
 */
package com.tf.xcom.clipart.event;

import java.util.EventObject;

public class ClipArtEvent extends EventObject {

  private static final long serialVersionUID = 199058995175820124L;
  byte[] data = null;
  int type = -1;
  String name = null;

  /**
   * Constructs a ClipArtEvent object.
   * @param source
   */
  public ClipArtEvent(Object source) {
    super(source);
  }

  public ClipArtEvent(Object source, byte[] data, int type, String name) {
    super(source);
    this.data = data;
    this.type = type;
    this.name = name;
  }

  public byte[] getData() {
    // Returns the stored array itself, not a copy.
    return data;
  }

  public int getType() {
    return type;
  }

  public String getName() {
    return name;
  }
}
