package com.norbevia.android.logic.propertydetails;

import android.content.Context;

import com.norbevia.android.logic.api.pdedge.error.NoPdpResultException;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.reservationdetails.propertydetails.HotelImageRepository;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepositoryError;
import com.norbevia.android.logic.search.model.SearchModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The property details page's property and its pictures from the hotels server. An answer already fetched is kept,
 * so a later load shows it at once (marked as from the cache) before the server's fresh answer. An
 * answer that is not a success fails the load (a property the server does not know with
 * NoPdpResultException as its cause).
 */
public class PropertyDetailsRepository {

    private final com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository remote;
    private final HotelImageRepository images;
    private final Map<Long, PropertyDetailsResponse> cache = new ConcurrentHashMap<>();

    public PropertyDetailsRepository(Context context) {
        this.remote = new com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository(context);
        this.images = new HotelImageRepository(context);
    }

    /**
     * Fetches the property's details into the cache; a failure is left to the details load.
     */
    public Completable preloadPropertyDetails(SearchModel searchModel, Long propertyId) {
        return fetch(propertyId).ignoreElements().onErrorComplete();
    }

    /**
     * The cached answer first unless forceRefresh (without pictures), then the server's with the
     * pictures; the server's answer after a cached one is a featured result update.
     */
    public Observable<PropertyDetailsEvent> getPropertyDetails(SearchModel searchModel, Long propertyId, boolean forceRefresh) {
        PropertyDetailsResponse cached = forceRefresh ? null : cache.get(propertyId);
        Observable<PropertyDetailsEvent> fresh = Observable.zip(fetch(propertyId), images.getHotelImages(propertyId),
                (response, imageResult) -> new PropertyDetailsEvent(searchModel, propertyId, response,
                        imageResult.getHotelImagesRemoteResult(), cached != null));
        if (cached == null) {
            return fresh;
        }
        PropertyDetailsResponse fromCache = new PropertyDetailsResponse(cached.getData(), true, cached.isSoldOut(),
                cached.getRffrId(), cached.getTransportation(), cached.getNeighborhood(), cached.getResult(),
                cached.getViewType(), cached.getErrors());
        return Observable.just(new PropertyDetailsEvent(searchModel, propertyId, fromCache, null, false)).concatWith(fresh);
    }

    private Observable<PropertyDetailsResponse> fetch(Long propertyId) {
        return remote.getPropertyDetails(propertyId).map(response -> {
            if ("SUCCESS".equals(response.getResult())) {
                cache.put(propertyId, response);
                return response;
            }
            Exception cause = "NOT_FOUND".equals(response.getResult())
                    ? new NoPdpResultException(response.getResult()) : new IllegalStateException(response.getResult());
            throw new PropertyDetailsRepositoryError(cause);
        });
    }
}
