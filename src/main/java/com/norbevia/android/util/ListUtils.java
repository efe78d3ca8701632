package com.norbevia.android.util;

import java.util.List;

/**
 * Null-safe list comparison.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * True when both lists are null, or both hold equal elements in the same order.
     */
    public static boolean areEqual(List<?> first, List<?> second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.equals(second);
    }

}
