package com.norbevia.android.logic.recentsearch.service;

import com.norbevia.android.logic.recentsearch.model.SuggestionItem;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the session user's latest searches from the server (newest first, at most the count
 * asked), off the main thread, each time it is subscribed to; the searches arrive on the main
 * thread.
 */
public class SessionReloader {

    private final RemoteService remoteService;

    public SessionReloader(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public Observable<List<SuggestionItem>> getRecentSearches(int count) {
        return Observable.fromCallable(() -> fetch(count)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The recent searches that the search form suggests.
     */
    public Observable<List<SuggestionItem>> loadSuggestions(int count) {
        return getRecentSearches(count);
    }

    private List<SuggestionItem> fetch(int count) throws Exception {
        JSONArray items = remoteService.get("/recentsearches?count=" + count).getJSONArray("searches");
        List<SuggestionItem> searches = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            searches.add(new SuggestionItem(item.getString("destination"), item.getString("checkIn"),
                    item.getString("checkOut"), item.getInt("adults")));
        }
        return searches;
    }
}
