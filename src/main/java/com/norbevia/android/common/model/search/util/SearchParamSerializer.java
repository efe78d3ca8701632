/*
 * Converts a search's room list to and from a JSON string, building a new GeoJsonConverter on each
 * call; BasicSearchParamPersisterUtil keeps that string in preferences.
 */
package com.norbevia.android.common.model.search.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.norbevia.android.framework.json.converter.GeoJsonConverter;
import com.norbevia.android.common.model.search.searchmodel.room.SearchRoomModel;

import java.util.List;

public final class SearchParamSerializer {

    private SearchParamSerializer() { // NOPMD
    }

    public static List<SearchRoomModel> deserializeRooms(String json) {
        GeoJsonConverter converter = new GeoJsonConverter();
        // The anonymous TypeReference subclass keeps the full List<SearchRoomModel> type, which
        // erasure would otherwise drop, so the elements are read as SearchRoomModel.
        List<SearchRoomModel> searchRooms = converter.fromJson(json, new TypeReference<List<SearchRoomModel>>() {
        });

        return searchRooms;
    }

    public static String serializeRooms(List<SearchRoomModel> searchRoomModels) {
        GeoJsonConverter converter = new GeoJsonConverter();
        return converter.toJson(searchRoomModels);
    }

}
