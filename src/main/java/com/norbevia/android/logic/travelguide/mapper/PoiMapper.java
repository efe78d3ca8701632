package com.norbevia.android.logic.travelguide.mapper;

import com.norbevia.android.graphql.query.fragment.PoiDetails;
import com.norbevia.android.logic.travelguide.model.PoiEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the details of points of interest into the entries of a list, in their order, each under
 * the given category and place.
 */
public class PoiMapper {

    public List<PoiEntry> map(List<PoiDetails> details, PoiEntry.PoiCategory category, String placeId) {
        List<PoiEntry> entries = new ArrayList<>();
        for (PoiDetails poi : details) {
            entries.add(new PoiEntry(category, placeId, poi.getId(), poi.getName(), poi.getDescription()));
        }
        return entries;
    }
}
