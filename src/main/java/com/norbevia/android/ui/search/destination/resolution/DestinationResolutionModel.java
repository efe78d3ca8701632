/*
 * Runs one autosuggest lookup at a time for a typed destination and publishes its outcome through
 * three LiveData: loading, the response and the error. resolve cancels any earlier run and sets
 * loading on the calling thread. It then fetches and parses on an io thread and posts the result
 * or error back. reset and cancel both drop the run in flight and clear loading.
 */
package com.norbevia.android.ui.search.destination.resolution;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.resolve.service.api.model.Entity;
import com.norbevia.android.logic.api.resolve.service.api.model.ResolveResponse;
import com.norbevia.android.logic.api.search.model.DisambiguationType;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Resolves the typed destination to the places it may mean: the cities, landmarks and hotels
 * whose names match it, as the autosuggest service lists them. The response (or the error) is
 * published once it arrives; loading is true while a resolution runs.
 */
public class DestinationResolutionModel {

    /**
     * GROUPS and TYPES are parallel arrays: the JSON array named at index i maps to the
     * disambiguation type at the same index. Both must keep the same order and length.
     */
    private static final String[] GROUPS = {"cities", "landmarks", "hotels"};
    private static final DisambiguationType[] TYPES = {DisambiguationType.CITY, DisambiguationType.LANDMARK, DisambiguationType.HOTEL};

    private final RemoteService remoteService;
    /**
     * Starts false, so observers see not-loading before any resolve.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<ResolveResponse> resolveResponse = new MutableLiveData<>();
    private final MutableLiveData<Throwable> resolveError = new MutableLiveData<>();
    private Disposable resolution;

    public DestinationResolutionModel(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean isLoading) {
        loading.setValue(isLoading);
    }

    public LiveData<ResolveResponse> getResolveResponse() {
        return resolveResponse;
    }

    public LiveData<Throwable> getResolveError() {
        return resolveError;
    }

    public void resolve(String destination) {
        // Disposing the earlier run first keeps its late result from being posted over this one's.
        cancel();
        // setValue must run on the main thread, so resolve and cancel must be called from it. The
        // io-thread callbacks below use postValue instead.
        loading.setValue(true);
        resolution = Single.fromCallable(() -> fetch(destination)).subscribeOn(Schedulers.io()).subscribe(response -> {
            loading.postValue(false);
            resolveResponse.postValue(response);
        }, error -> {
            loading.postValue(false);
            resolveError.postValue(error);
        });
    }

    /**
     * A new destination was chosen: the resolution that runs is dropped.
     */
    public void reset() {
        cancel();
    }

    /**
     * Stops a resolution that runs.
     */
    public void cancel() {
        if (resolution != null) {
            resolution.dispose();
        }
        // Loading is cleared even when no resolution was running.
        loading.setValue(false);
    }

    private ResolveResponse fetch(String destination) throws Exception {
        // Uri.encode escapes the destination, so a space or an ampersand in it stays inside the
        // query value.
        JSONObject answer = remoteService.get("/autosuggest?query=" + Uri.encode(destination));
        List<Entity> entities = new ArrayList<>();
        for (int group = 0; group < GROUPS.length; group++) {
            // getJSONArray throws when a group is missing, which fails the whole run and lands in
            // resolveError.
            JSONArray found = answer.getJSONArray(GROUPS[group]);
            for (int i = 0; i < found.length(); i++) {
                JSONObject item = found.getJSONObject(i);
                // destinationId and hotelId are optional, and an item without one gets null for
                // it. label is read with getString, so an item lacking it fails the run.
                entities.add(new Entity(item.getString("label"), item.has("destinationId") ? item.getLong("destinationId") : null,
                        item.has("hotelId") ? item.getLong("hotelId") : null, TYPES[group]));
            }
        }
        ResolveResponse response = new ResolveResponse();
        response.setEntities(entities);
        return response;
    }
}
