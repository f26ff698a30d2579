package com.tf.xcom.control;

/**
 * Marker type that selects the package-private constructors of the listener classes.
 */
class ConstructorTag {
}
