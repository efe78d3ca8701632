package com.norbevia.android.common.util;

import android.content.Context;

import com.norbevia.android.util.DeviceUtils;
import com.norbevia.common.util.Validation;

/**
 * Null and emptiness checks for any object. A value is empty when it is null, or an empty
 * char sequence, collection, map or array; any other non-null object is not empty.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(Object object) {
        return Validation.empty(object);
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
