/*
 * Non-instantiable holder class that declares no members besides its private constructor.
 */
package com.norbevia.android.common.model.search;

public final class HotelModelUtil {

    private HotelModelUtil() {
        // private constructor
    }

}
