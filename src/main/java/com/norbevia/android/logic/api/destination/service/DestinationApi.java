/*
 * Fetches the recommended destinations as a JSON array, maps each element to a
 * LocalRecommendedDestination in answer order, wraps the list in a
 * LocalRecommendedDestinationResult and emits what RecommendedDestinationTransformer makes of it.
 */
package com.norbevia.android.logic.api.destination.service;

import com.norbevia.android.logic.api.destination.model.recommendation.LocalRecommendedDestination;
import com.norbevia.android.logic.api.destination.model.recommendation.LocalRecommendedDestinationResult;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestinationsResult;
import com.norbevia.android.logic.api.destination.model.recommendation.transformer.RecommendedDestinationTransformer;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The destination server: the destinations it recommends. Each call is made when it is
 * subscribed to.
 */
public class DestinationApi {

    private final RemoteService remoteService;

    public DestinationApi(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public Observable<RecommendedDestinationsResult> getRecommendedDestinations() {
        // fromCallable defers the request until subscription and repeats it for each subscriber;
        // any exception thrown inside reaches the subscriber as onError.
        return Observable.fromCallable(() -> {
            // getJSONArray throws when the key is missing or is not an array, failing the whole
            // call.
            JSONArray answer = remoteService.get("/destinations/recommended").getJSONArray("recommendedDestinations");
            List<LocalRecommendedDestination> destinations = new ArrayList<>();
            for (int i = 0; i < answer.length(); i++) {
                JSONObject item = answer.getJSONObject(i);
                LocalRecommendedDestination destination = new LocalRecommendedDestination();
                // getLong throws if an element has no usable destinationId, so one bad element
                // fails the whole list; name and image fall back to null when absent.
                destination.setDestinationId(item.getLong("destinationId"));
                destination.setDestinationName(item.optString("destinationName", null));
                destination.setImage(item.optString("image", null));
                destinations.add(destination);
            }
            LocalRecommendedDestinationResult result = new LocalRecommendedDestinationResult();
            result.setRecommendedDestinations(destinations);
            return RecommendedDestinationTransformer.transformResult(result);
        });
    }
}
