package com.norbevia.android.features.pdp.main.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.features.pdp.main.tracking.analytics.PdpTracker;
import com.norbevia.android.logic.pdp.HotelDetailsResponse;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModel;

/**
 * The property details page's details and load errors, as the page's model loads them for the
 * page's params; page views are tracked with the details shown.
 */
public class PropertyDetailsRepository {

    private final PDPModel model;
    private final PdpTracker tracker;
    private final MutableLiveData<HotelDetailsResponse> propertyDetails = new MutableLiveData<>();
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();

    public PropertyDetailsRepository(PDPModel model, PdpTracker tracker) {
        this.model = model;
        this.tracker = tracker;
        model.getResults().observeForever(event ->
                propertyDetails.setValue(new HotelDetailsResponse(event.getResponse(), null)));
        model.getErrors().observeForever(error::setValue);
    }

    public LiveData<HotelDetailsResponse> getPropertyDetails() {
        return propertyDetails;
    }

    public LiveData<Throwable> getError() {
        return error;
    }

    public void loadPropertyDetails(PropertyDetailsPageParams params) {
        model.load(params);
    }

    /**
     * Details not loaded yet (null) track no page view.
     */
    public void trackPageView(HotelDetailsResponse propertyDetails) {
        if (propertyDetails != null && propertyDetails.getResponse() != null) {
            tracker.trackPageView(propertyDetails.getResponse());
        }
    }
}
