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

    /**
     * The values one after another, the separator between each two.
     */
    public static String join(java.util.List<String> values, String separator) {
        return android.text.TextUtils.join(separator, values);
    }
}
