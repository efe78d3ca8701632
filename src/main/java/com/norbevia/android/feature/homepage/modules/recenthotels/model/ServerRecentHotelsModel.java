/*
 * Fetches the session user's recent hotels from the remote service on an io thread and publishes
 * them, or whatever was thrown, through two LiveData streams that callers observe. Each
 * refreshRecentHotels call starts its own independent request, so overlapping refreshes can post
 * in either order and observers keep the last one posted. fetch turns each item of the response's
 * hotels array into a LastViewedHotelBean.
 */
package com.norbevia.android.feature.homepage.modules.recenthotels.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for the hotels the session's user viewed last (at most {@code count}), each with
 * the stay it was viewed for; a failed request publishes its error.
 */
public class ServerRecentHotelsModel implements RecentHotelsModel {

    private final RemoteService remoteService;
    private final int count;
    private final MutableLiveData<List<LastViewedHotelBean>> lastViewedHotels = new MutableLiveData<>();
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();

    public ServerRecentHotelsModel(RemoteService remoteService, int count) {
        this.remoteService = remoteService;
        this.count = count;
    }

    @Override
    public LiveData<List<LastViewedHotelBean>> getLastViewedHotels() {
        return lastViewedHotels;
    }

    @Override
    public LiveData<Throwable> getError() {
        return error;
    }

    @Override
    public void refreshRecentHotels() {
        // Both callbacks run off the main thread, hence postValue rather than setValue. An
        // exception from fetch, such as a failed request or a missing field, goes to error, and
        // lastViewedHotels keeps its previous value.
        Single.fromCallable(this::fetch).subscribeOn(Schedulers.io()).subscribe(lastViewedHotels::postValue, error::postValue);
    }

    private List<LastViewedHotelBean> fetch() throws Exception {
        // count goes into the query unchanged, and a response without a hotels array throws
        // JSONException, which reaches error.
        JSONArray items = remoteService.get("/recenthotels?count=" + count).getJSONArray("hotels");
        // A new formatter per fetch means concurrent refreshes share no SimpleDateFormat. With UTC
        // set, a day string maps to that day's midnight in UTC whatever the device's zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<LastViewedHotelBean> hotels = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // One missing or mistyped field throws and fails the whole list, not just this item.
            // viewedDate fills two arguments.
            hotels.add(new LastViewedHotelBean(day.parse(item.getString("checkIn")), day.parse(item.getString("checkOut")),
                    item.getLong("destinationId"), item.getString("guestRatingBadge"), item.getString("guestRatingScore"),
                    item.getLong("hotelId"), item.getString("hotelName"), null, null, item.getLong("viewedDate"),
                    item.getLong("viewedDate"), item.getString("starRating"), item.getInt("reviewsTotalCount"),
                    new ArrayList<>(), item.getString("countryName"), item.getString("locality")));
        }
        // An empty hotels array posts an empty list, not an error.
        return hotels;
    }
}
