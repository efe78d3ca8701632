package com.norbevia.android.modules.search.model;

/**
 * Holds no state. It is final with a private constructor, so it is never instantiated.
 */
public final class HotelModelUtil {

    private HotelModelUtil() {
    }

    // Hide constructor for utility class.

}
