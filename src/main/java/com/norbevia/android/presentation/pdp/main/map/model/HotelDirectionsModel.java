/*
 * Turns property detail events into directions UI data, and runs a background directions check
 * when asked. A MediatorLiveData, built once in the constructor, listens to the provider's event
 * stream. It maps each event that carries a response through the directions mapper, and events
 * without a response leave the last value in place. loadDirections works separately: it calls the
 * geocoding service off the main thread and reports a Boolean or an error back on the Android main
 * thread.
 */
package com.norbevia.android.presentation.pdp.main.map.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norbevia.android.logic.geolocation.GeoPoint;
import com.norbevia.android.logic.geolocation.geocoding.GeocodingService;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.main.PdpDataProvider;
import com.norbevia.android.presentation.pdp.main.map.mapper.HotelDirectionsMapper;
import com.norbevia.android.presentation.pdp.main.map.uimodel.DirectionsUiModel;

import io.reactivex.functions.Consumer;

public class HotelDirectionsModel extends BaseModel {

    @Nullable
    private final HotelDirectionsMapper directionsMapper;
    @Nullable
    private final GeocodingService geocodingService;

    @NonNull
    private final LiveData<DirectionsUiModel> directionsLiveData;

    public HotelDirectionsModel(@NonNull PdpDataProvider pdpDataProvider,
            @Nullable HotelDirectionsMapper directionsMapper,
            @Nullable GeocodingService geocodingService) {
        this.directionsMapper = directionsMapper;
        this.geocodingService = geocodingService;
        // The source callback calls mapDirections, which reads directionsMapper, so the mapper
        // field is assigned before the LiveData is wired.
        this.directionsLiveData = createDirectionsLiveData(pdpDataProvider);
    }

    private LiveData<DirectionsUiModel> createDirectionsLiveData(@NonNull PdpDataProvider pdpDataProvider) {
        MediatorLiveData<DirectionsUiModel> directions = new MediatorLiveData<>();
        // MediatorLiveData only observes this source while the returned LiveData has an active
        // observer, so mapping happens lazily and on the main thread.
        directions.addSource(pdpDataProvider.getEventLiveData(), event -> {
            if (hasDetails(event)) {
                directions.setValue(mapDirections(event));
            }
        });
        return directions;
    }

    private boolean hasDetails(@NonNull PropertyDetailsEvent p) {
        return p.getResponse() != null;
    }

    /**
     * There is no equality check here, so every event with a response is mapped again, even when
     * it is equal to the previous one.
     */
    private DirectionsUiModel mapDirections(@NonNull PropertyDetailsEvent p) {
        return directionsMapper.map(p.getResponse());
    }

    public void loadDirections(@NonNull GeoPoint hotelPoint, @Nullable GeoPoint parkingPoint,
            @NonNull Consumer<Boolean> onSuccess,
            @NonNull Consumer<Throwable> onError) {
        // checkDirections is subscribed on the io scheduler and observed on the main thread, so
        // onSuccess and onError may touch views. The resulting subscription is handed to
        // addDisposables in the base model.
        addDisposables(
                geocodingService.checkDirections(hotelPoint, parkingPoint)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(onSuccess, onError)
        );
    }

    public LiveData<DirectionsUiModel> getDirectionsLiveData() {
        return directionsLiveData;
    }



}
