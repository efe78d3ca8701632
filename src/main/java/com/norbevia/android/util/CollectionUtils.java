package com.norbevia.android.util;

import android.app.Activity;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks for text, collections, maps and plain objects. A null argument counts as empty.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * For an object that is no text, collection or map, not empty means not null.
     */
    public static boolean isNotEmpty(Object object) {
        return object != null;
    }

    /**
     * True when the text holds at least one character that is not white space.
     */
    public static boolean isNotBlank(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasText(CharSequence text) {
        return isNotBlank(text);
    }

    public static boolean hasElements(Collection<?> collection) {
        return isNotEmpty(collection);
    }

    /**
     * True while the activity exists and is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
