package com.norbevia.common.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks shared by the models and services.
 */
public final class Validation {

    private Validation() {
    }

    /**
     * Tells whether the value is null, or an empty char sequence, collection, map or array.
     * Any other value counts as not empty.
     */
    public static boolean empty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        return false;
    }

    public static boolean notEmpty(Object value) {
        return !empty(value);
    }

}
