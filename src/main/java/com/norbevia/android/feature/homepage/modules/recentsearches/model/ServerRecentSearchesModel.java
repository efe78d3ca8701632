package com.norbevia.android.feature.homepage.modules.recentsearches.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.search.recent.RecentSearch;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Asks the server for the session user's latest searches (at most {@code count}); a failed request
 * publishes an empty list.
 */
public class ServerRecentSearchesModel implements RecentSearchesModel {

    private final RemoteService remoteService;
    private final int count;
    private final MutableLiveData<List<RecentSearch>> recentSearches = new MutableLiveData<>();

    public ServerRecentSearchesModel(RemoteService remoteService, int count) {
        this.remoteService = remoteService;
        this.count = count;
    }

    @Override
    public LiveData<List<RecentSearch>> getRecentSearches() {
        return recentSearches;
    }

    @Override
    public void refreshRecentSearches() {
        Single.fromCallable(this::fetch).subscribeOn(Schedulers.io()).subscribe(recentSearches::postValue, error -> {
            Timber.w(error, "Recent searches failed");
            recentSearches.postValue(Collections.emptyList());
        });
    }

    private List<RecentSearch> fetch() throws Exception {
        JSONArray items = remoteService.get("/recentsearches?count=" + count).getJSONArray("searches");
        List<RecentSearch> searches = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            searches.add(new RecentSearch(item.getString("destination"), item.getString("checkIn"),
                    item.getString("checkOut"), item.getInt("adults")));
        }
        return searches;
    }
}
