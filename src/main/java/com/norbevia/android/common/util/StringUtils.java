package com.norbevia.android.common.util;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The value without leading and trailing whitespace; null stays null. Applying it twice gives
     * the same result as applying it once.
     */
    public static String normalize(String value) {
        return value == null ? null : value.trim();
    }

    public static boolean isNotEmpty(CharSequence value) {
        return value != null && value.length() > 0;
    }

    /**
     * Whether a value is given at all (not null).
     */
    public static boolean isPresent(Object value) {
        return value != null;
    }
}
