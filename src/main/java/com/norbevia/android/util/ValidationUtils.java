package com.norbevia.android.util;

import com.norbevia.common.util.Validation;

/**
 * Null and emptiness checks. A value is empty when it is null, or a text, collection, map or array
 * without elements; any other non-null value counts as present.
 */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Same as isNotNull: a value is present when it is not null, even when it is empty.
     */
    public static boolean isPresent(Object value) {
        return value != null;
    }

    public static boolean isEmpty(Object value) {
        return Validation.empty(value);
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean isNullOrEmpty(Object value) {
        return isEmpty(value);
    }

    public static boolean isNotNullOrEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * Not null and not empty.
     */
    public static boolean isValid(Object value) {
        return !isEmpty(value);
    }

    /**
     * Not null and not empty.
     */
    public static boolean hasValue(Object value) {
        return !isEmpty(value);
    }

    public static boolean hasElements(Object values) {
        return !isEmpty(values);
    }
}
