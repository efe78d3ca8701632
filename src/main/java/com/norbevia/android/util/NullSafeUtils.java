package com.norbevia.android.util;

/**
 * Comparisons that take null: two nulls are equal, a null and a value are not.
 */
public final class NullSafeUtils {

    private NullSafeUtils() {
    }

    public static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
