package com.norbevia.android.common.util;

/**
 * Null and emptiness checks used on collections and on the objects that hold them; emptiness is
 * as {@link ObjectUtils} reckons it.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Object object) {
        return ObjectUtils.isNotEmpty(object);
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
