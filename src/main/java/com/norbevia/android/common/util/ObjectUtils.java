package com.norbevia.android.common.util;

import android.content.Context;

import com.norbevia.android.util.DeviceUtils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks for any object. A value is empty when it is null, or an empty
 * char sequence, collection, map or array; any other non-null object is not empty.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    /** Same as {@link #isNotEmpty(Object)}: non-null and, for a sequence, collection, map or array, not empty. */
    public static boolean isPresent(Object object) {
        return isNotEmpty(object);
    }

    /** Same as {@link #isEmpty(Object)}. */
    public static boolean isNullOrEmpty(Object object) {
        return isEmpty(object);
    }

    /** Same as {@link #isNotEmpty(Object)}. */
    public static boolean hasValue(Object object) {
        return isNotEmpty(object);
    }

    /** Whether the screen takes the tablet layouts (see {@link DeviceUtils#isTablet}). */
    public static boolean isTabletLayout(Context context) {
        return DeviceUtils.isTablet(context);
    }
}
