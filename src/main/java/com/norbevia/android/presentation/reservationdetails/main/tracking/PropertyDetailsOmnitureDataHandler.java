/*
 * Builds tracking data for one property by starting two separate requests, both keyed by the same
 * hotel id: one for property details and one for hotel images. Each request runs on the io
 * scheduler and delivers on the main thread. There its result is merged into one shared data
 * object through the updater's static methods. Callers can read that object through
 * getOmnitureData at any time, so it may hold neither, one or both results, depending on which
 * requests have finished. Errors are dropped without trace, and both subscriptions are disposed
 * when the owning lifecycle is destroyed.
 */
package com.norbevia.android.presentation.reservationdetails.main.tracking;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.logic.api.hotelimage.model.HotelImageResult;
import com.norbevia.android.logic.api.hotelimage.model.HotelImagesData;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.reservationdetails.propertydetails.HotelImageRepository;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.tracking.omniture.data.PropertyDetailsOmnitureData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class PropertyDetailsOmnitureDataHandler implements LifecycleObserver {
    /**
     * Both callbacks change this object in place, and getOmnitureData returns this same instance.
     */
    private PropertyDetailsOmnitureData omnitureData = new PropertyDetailsOmnitureData();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PropertyDetailsOmnitureDataHandler(Long currentHotelId, PropertyDetailsRepository propertyDetailsRepository, HotelImageRepository hotelImageRepository) {

        // The requests start in the constructor. The empty error handlers keep a failed request
        // from reaching RxJava's global error handler, and the data simply lacks that part.
        disposables.add(propertyDetailsRepository
                .getPropertyDetails(currentHotelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailsResponse, throwable -> { }));

        disposables.add(hotelImageRepository
                .getHotelImages(currentHotelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHotelImages, throwable -> { }));
    }

    private void onDetailsResponse(PropertyDetailsResponse response) {
        PropertyDetailsOmnitureDataUpdater.updateWithPropertyDetails(omnitureData, response);
    }

    private void onHotelImages(HotelImageResult result) {
        // Only the hotel part of the image result is passed to the updater.
        final HotelImagesData hotel = result.getHotelImagesRemoteResult().getHotel();
        PropertyDetailsOmnitureDataUpdater.updateWithHotelImages(omnitureData, hotel);
    }

    public PropertyDetailsOmnitureData getOmnitureData() {
        return omnitureData;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destruct() {
        // Disposing cancels any pending request, so the callbacks stop changing omnitureData after
        // destroy. A disposed CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
    }
}
