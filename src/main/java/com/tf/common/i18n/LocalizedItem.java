package com.tf.common.i18n;

/**
 * An item shown to the user under a name in the user's language.
 */
public interface LocalizedItem {

  String getDisplayName();
}
