/*
 * Reads the saved hotels into a list of OneApiFavoriteProperty and removes one by id, both through
 * the same RemoteService.
 */
package com.norbevia.android.logic.api.oneapi.favorites;

import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperties;
import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperty;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The favourites server: the signed-in user's saved hotels (the session cookie names the user).
 * A user who is not signed in has none.
 */
public class OneApiFavoritesApi {

    private final RemoteService remoteService;

    public OneApiFavoritesApi(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public OneApiFavoriteProperties getFavorites() throws IOException {
        // optJSONArray gives null when the key is absent or not an array; the loop guard then
        // returns an empty list instead of failing.
        JSONArray answer = remoteService.get("/favorites").optJSONArray("favorites");
        List<OneApiFavoriteProperty> favorites = new ArrayList<>();
        // JSON read errors inside the loop are rethrown as IOException, so callers handle a single
        // checked exception type.
        try {
            for (int i = 0; answer != null && i < answer.length(); i++) {
                JSONObject property = answer.getJSONObject(i);
                // propertyId and propertyName are required, and one entry without them fails the
                // whole call; numeric fields present but not numeric also fail, absent ones become
                // null, and starRating is narrowed to float.
                favorites.add(new OneApiFavoriteProperty(property.getLong("propertyId"), property.getString("propertyName"),
                        property.optString("countryName", null), property.optString("cityName", null),
                        property.has("starRating") ? (float) property.getDouble("starRating") : null,
                        property.has("numberOfReviews") ? property.getInt("numberOfReviews") : null,
                        property.has("guestRatingScore") ? property.getDouble("guestRatingScore") : null,
                        property.optString("guestRatingBadge", null), property.optString("imageUrl", null)));
            }
        } catch (JSONException e) {
            throw new IOException("Unreadable favourites answer", e);
        }
        return new OneApiFavoriteProperties(favorites);
    }

    /**
     * Removes the hotel from the user's saved hotels.
     */
    public void removeFavorite(long propertyId) throws IOException {
        // Sends the id as its decimal text in a single-entry map, e.g. 12345 as "12345".
        remoteService.post("/favorites/remove", Collections.singletonMap("propertyId", String.valueOf(propertyId)));
    }
}
