package com.tf.xcom.autocorrect;

/**
 * <p>Tag type for the package constructor of CaseInsensitiveComparator.
 */
class AutoCorrectConstructorTag {

}
