/*
 * Orders dictionary keys by their lowercased text. For example, "apple" sorts before "Banana",
 * whereas plain compareTo would put "Banana" first. Both arguments must be Strings, or the cast
 * fails.
 */
package com.tf.xcom.autocorrect;

import java.util.Comparator;

/**
 * A comparator class used to sort the dictionary keys in a case insensitive manner.
 */
class CaseInsensitiveComparator implements Comparator {

    final AutoCorrectTableModel dictionary;

    private CaseInsensitiveComparator(AutoCorrectTableModel autocorrectTablemodel) {
        super();
        this.dictionary = autocorrectTablemodel;
    }

    public int compare(Object o1, Object o2) {
        return ((String)o1).toLowerCase().compareTo(((String)o2).toLowerCase());
    }
    
    @Override
    public boolean equals(Object obj) {
        // Identity equality: two comparator instances are never equal.
        return this == obj;
    }

    /**
     * The tag is not used; it only selects this package-visible constructor.
     */
    CaseInsensitiveComparator(AutoCorrectTableModel autocorrectTablemodel, AutoCorrectConstructorTag tag) {
        this(autocorrectTablemodel);
    }

}
