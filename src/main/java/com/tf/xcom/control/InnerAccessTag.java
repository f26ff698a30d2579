package com.tf.xcom.control;

/**
 * Tag type that selects the package-private constructors of the
 * pattern panel's listeners.
 */
class InnerAccessTag {
}
