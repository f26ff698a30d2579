/*
 * Supplies a FillEffect and can be reset.
 */
package com.tf.xcom.control;

interface FillEffectHolder {

  public FillEffect getEffect();
  public void reset();
}
