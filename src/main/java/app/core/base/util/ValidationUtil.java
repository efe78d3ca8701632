package app.core.base.util;

import java.util.Collection;

/**
 * Null and emptiness checks.
 */
public final class ValidationUtil {

    private ValidationUtil() {
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * False for null and for an empty text.
     */
    public static boolean isNotEmpty(CharSequence value) {
        return value != null && value.length() > 0;
    }

    /**
     * False for null and for an empty collection.
     */
    public static boolean isNotEmpty(Collection<?> value) {
        return value != null && !value.isEmpty();
    }
}
