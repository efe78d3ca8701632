/*
 * Turns a search and its filters into a GET query, sends it through the remote service and maps
 * the JSON answer to Hotel objects. query builds the parameter string, and search wraps the
 * request, the error check and the parsing in one deferred callable, so any exception on the way
 * reaches the subscriber as an error.
 */
package com.norbevia.android.logic.api.search;

import android.text.TextUtils;

import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.sortandfilter.model.FilterData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * The hotel search server: the hotels of a search's destination (by id, else by name; all when it
 * has none) that are free for its dates and adults, within the filter data's price, stars and guest
 * rating (when it has them). Each call is made when it is subscribed to; a search the server
 * rejects fails with its error codes.
 */
public class SearchApi {

    private final RemoteService remoteService;

    public SearchApi(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public Observable<List<Hotel>> search(SearchModel searchModel, FilterData filterData) {
        return Observable.fromCallable(() -> {
            JSONObject answer = remoteService.get("/search?" + query(searchModel, filterData));
            JSONArray errors = answer.optJSONArray("errors");
            // Errors are checked before hotels is read, so a rejected search fails with its codes
            // rather than with a missing-field error; an absent or empty errors array lets parsing
            // go on.
            if (errors != null && errors.length() > 0) {
                throw new IOException("Search failed: " + errors.join(","));
            }
            // getJSONArray throws when hotels is absent; an empty array yields an empty list.
            JSONArray items = answer.getJSONArray("hotels");
            List<Hotel> hotels = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Hotel hotel = new Hotel();
                // hotelId, name, starRating, guestRating and price must be present, and new
                // BigDecimal throws unless a rating is a decimal string such as "4.5"; locality
                // and priceSummary fall back to null when missing.
                hotel.setHotelId(item.getLong("hotelId"));
                hotel.setHotelName(item.getString("name"));
                hotel.setLocality(item.optString("locality", null));
                hotel.setStarRating(new BigDecimal(item.getString("starRating")));
                hotel.setGuestReviewRating(new BigDecimal(item.getString("guestRating")));
                hotel.setLowRatePrice(item.getString("price"));
                hotel.setPriceSummary(item.optString("priceSummary", null));
                hotels.add(hotel);
            }
            return hotels;
        });
    }

    static String query(SearchModel searchModel, FilterData filterData) {
        // A new formatter is made per call, since SimpleDateFormat keeps mutable state; the
        // default time zone decides which day a timestamp falls on.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        StringBuilder query = new StringBuilder()
                .append("checkIn=").append(day.format(searchModel.getCheckInDate()))
                .append("&checkOut=").append(day.format(searchModel.getCheckOutDate()))
                .append("&adults=").append(searchModel.getAdultCount());
        DestinationParams destination = searchModel.getDestinationData();
        // An id wins over a name, so with both set only destinationId is sent; the name is
        // URL-encoded, with a space becoming +.
        if (destination != null && destination.getDestinationId() != null) {
            query.append("&destinationId=").append(destination.getDestinationId());
        } else if (destination != null && destination.getDestinationName() != null) {
            query.append("&destinationName=").append(URLEncoder.encode(destination.getDestinationName(), StandardCharsets.UTF_8));
        }
        if (filterData != null && filterData.getPriceRange() != null) {
            query.append("&maxPrice=").append(filterData.getPriceRange().getPriceMax());
        }
        if (filterData != null && filterData.getStarRating() != null) {
            // Stars are joined by commas: 3 and 4 give &stars=3,4.
            query.append("&stars=").append(TextUtils.join(",", filterData.getStarRating()));
        }
        if (filterData != null && filterData.getMinGuestRating() != null) {
            query.append("&minGuestRating=").append(filterData.getMinGuestRating());
        }
        return query.toString();
    }
}
