/*
 * Exposes booking data for one property, derived from the shared property details stream. A
 * MediatorLiveData observes the data source's property details, and each event passes through
 * acceptResponse. The first event carrying a response is mapped together with the property key and
 * published. Later events are ignored, so the booking data is built at most once per model
 * instance.
 */
package com.norbevia.android.presentation.pdp.subpage.etp.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.subpage.base.model.PdpSubpageDataSource;
import com.norbevia.android.presentation.pdp.subpage.etp.data.HybridBookingData;
import com.norbevia.android.presentation.pdp.subpage.etp.mapper.HybridBookingMapper;

/**
 * Implementation for {@link HybridBookingModel}
 */
public class HybridBookingModelImpl extends BaseModel implements HybridBookingModel {

    private HybridBookingMapper mapper;
    private PdpSubpageDataSource pdpModel;
    private String propertyKey;
    /**
     * Latch set by acceptResponse once a response has been published; nothing resets it.
     */
    private boolean loaded;

    private LiveData<HybridBookingData> bookingData;

    /**
     * Construct a new instance of the booking model for the specified property.
     */
    public HybridBookingModelImpl(final PdpSubpageDataSource pdpModel,
                                  final HybridBookingMapper mapper,
                                  final String propertyKey) {

        this.pdpModel = pdpModel;
        this.mapper = mapper;
        this.propertyKey = propertyKey;

        setupBookingData();
    }

    private void setupBookingData() {
        MediatorLiveData<HybridBookingData> data = new MediatorLiveData<>();
        // As a MediatorLiveData source, this lambda only receives events while the booking data
        // has an active observer.
        data.addSource(pdpModel.getPropertyDetails(), event -> {
            if (acceptResponse(event)) {
                data.setValue(toBookingData(event));
            }
        });
        bookingData = data;
    }

    // Only the first event that carries a response is let through.
    private boolean acceptResponse(final PropertyDetailsEvent event) {
        // Example: an event with a null response leaves loaded false and is skipped. The next
        // event with a response returns true and sets the latch, and every event after it returns
        // false.
        boolean result = event.getResponse() != null && !loaded;
        if (result) loaded = true;
        return result;
    }

    private HybridBookingData toBookingData(final PropertyDetailsEvent event) {
        return mapper.map(event.getResponse(), propertyKey);
    }

    /**
     * {@inheritDoc}
     * @return booking data for the specified property.
     */
    @Override
    public LiveData<HybridBookingData> getBookingData() {
        return bookingData;
    }
}
