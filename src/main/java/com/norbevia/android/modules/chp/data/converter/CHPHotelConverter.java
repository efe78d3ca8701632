package com.norbevia.android.modules.chp.data.converter;

import com.norbevia.android.logic.api.search.model.Hotel;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotels around the user as the big box pages them: a list of its own, empty when the model
 * holds none.
 */
public final class CHPHotelConverter {

    private CHPHotelConverter() {
    }

    public static List<Hotel> toHotels(List<Hotel> hotels) {
        return hotels == null ? new ArrayList<Hotel>() : new ArrayList<Hotel>(hotels);
    }
}
