/*
 * Builds an HTTP query from the text and locale, then flattens the answer's four named arrays into
 * one list of typed suggestions. Items keep the server's order within a group, and the groups
 * follow GROUPS. A parse or request failure is reported as the observable's error.
 */
package com.norbevia.android.presentation.search.form.model.autosuggest.repository;

import android.net.Uri;

import com.norbevia.android.logic.api.autosuggest.model.AutoSuggestType;
import com.norbevia.android.logic.api.autosuggest.model.AutosuggestItem;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.search.form.model.autosuggest.AutoSuggestState;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks the autosuggest service for the cities, landmarks, airports and hotels whose names match
 * the query, in the locale given; each subscription asks once.
 */
public class AutoSuggestRepository {

    /**
     * Parallel to TYPES by index: for example, GROUPS[1], "landmarks", gives
     * AutoSuggestType.LANDMARK. Both arrays must stay the same length and order.
     */
    private static final String[] GROUPS = {"cities", "landmarks", "airports", "hotels"};
    private static final AutoSuggestType[] TYPES = {AutoSuggestType.CITY, AutoSuggestType.LANDMARK, AutoSuggestType.AIRPORT,
            AutoSuggestType.HOTEL};

    private final RemoteService remoteService;

    public AutoSuggestRepository(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public Observable<AutoSuggestState> getSuggestions(String query, String locale) {
        // fromCallable makes the request on the subscribing thread at each subscription, and any
        // exception it throws becomes onError.
        return Observable.fromCallable(() -> {
            // Uri.encode escapes the query, so "New York" is sent as "New%20York".
            JSONObject answer = remoteService.get("/autosuggest?query=" + Uri.encode(query) + "&locale=" + Uri.encode(locale));
            List<AutosuggestItem> items = new ArrayList<>();
            for (int group = 0; group < GROUPS.length; group++) {
                // A group missing from the answer gives null, and the loop then adds nothing for
                // it.
                JSONArray found = answer.optJSONArray(GROUPS[group]);
                for (int i = 0; found != null && i < found.length(); i++) {
                    // getJSONObject and getString throw when an entry is not an object or has no
                    // label, failing the whole call.
                    JSONObject item = found.getJSONObject(i);
                    items.add(new AutosuggestItem(item.getString("label"), optLong(item, "destinationId"),
                            optLong(item, "landmarkId"), optLong(item, "hotelId"), TYPES[group]));
                }
            }
            // The query travels with its results, so they can be matched to the text they answer.
            return new AutoSuggestState(query, items);
        });
    }

    private static Long optLong(JSONObject item, String key) {
        // An absent key gives null. A key that is present but not a number, or is JSON null, gives
        // 0 through optLong.
        return item.has(key) ? item.optLong(key) : null;
    }
}
