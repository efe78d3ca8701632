package com.norbevia.android.core.data.repository;

import com.norbevia.android.logic.api.hotelimage.model.HotelImageResult;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.presentation.reservation.details.retriever.view.DetailsRequest;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * A hotel's property details and images, fresh or from the cache, for a registered request.
 */
public interface DetailsRepository {

    void register(DetailsRequest request);

    Observable<PropertyDetailsResponse> getDetails(Long hotelId);

    Observable<HotelImageResult> getImages(Long hotelId);

    Single<PropertyDetailsResponse> getDetailsCached(Long hotelId);

    Observable<HotelImageResult> getImagesCached(Long hotelId);
}
