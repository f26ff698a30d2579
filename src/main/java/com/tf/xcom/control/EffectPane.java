/*
 * Contract for the dialog's tab controllers: read, load and clear an effect.
 */
package com.tf.xcom.control;

/**
 * EffectPane interface
 */
interface EffectPane {
    FillEffect getEffect();

    void setEffect(FillEffect effect);

    void reset();
}
