package shared.mobile.app.util;

import java.util.Collection;

/**
 * Null and emptiness checks.
 */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    /**
     * True for null, an empty text and an empty collection.
     */
    public static boolean isEmpty(Object value) {
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        return value == null;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }
}
