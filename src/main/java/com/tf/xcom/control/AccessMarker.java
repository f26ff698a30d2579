package com.tf.xcom.control;

/**
 * Tag type that selects the package-private constructors of the
 * gradient style panel's listeners.
 */
class AccessMarker {
}
