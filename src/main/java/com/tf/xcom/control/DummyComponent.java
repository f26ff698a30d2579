/*
 * Concrete subclass, because java.awt.Component is abstract and cannot be instantiated directly.
 */
package com.tf.xcom.control;

import java.awt.Component;

class DummyComponent extends Component {

  //=================================================================
  //  Member Variables

  private static final long serialVersionUID = -8810416212490782555L;
}
