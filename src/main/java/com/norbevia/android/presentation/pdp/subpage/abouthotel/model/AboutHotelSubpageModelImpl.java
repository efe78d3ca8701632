/*
 * Supplies the about-hotel subpage with hotel details mapped from the first property detail event
 * that carries a response. The constructor wires a MediatorLiveData to the subpage data source,
 * and shouldLoadOnce lets exactly one such event through. mapDetails records that event's tracking
 * data before mapping it. Later events are ignored, so both the details and the tracking data stay
 * as first loaded.
 */
package com.norbevia.android.presentation.pdp.subpage.abouthotel.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.hotel.details.dto.HotelDetailsDto;
import com.norbevia.android.presentation.pdp.subpage.abouthotel.mapper.AboutHotelMapper;
import com.norbevia.android.presentation.pdp.subpage.base.model.PdpSubpageDataSource;

public class AboutHotelSubpageModelImpl extends BaseModel implements AboutHotelModel {

    @Nullable
    private PdpSubpageDataSource subpageModelSource;
    @Nullable
    private AboutHotelMapper aboutHotelMapper;
    @Nullable
    private LiveData<HotelDetailsDto> detailsLiveData;
    @Nullable
    private OmnitureData omnitureTracker;
    /**
     * Flipped by shouldLoadOnce and never reset, which limits this instance to a single mapping.
     */
    private boolean loaded;

    public AboutHotelSubpageModelImpl(@NonNull PdpSubpageDataSource subpageModelSource,
            @Nullable AboutHotelMapper aboutHotelMapper) {
        this.subpageModelSource = subpageModelSource;
        this.aboutHotelMapper = aboutHotelMapper;
        // Assigns detailsLiveData once, so every call to the getter returns the same instance.
        loadDetails();
    }

    private void loadDetails() {
        MediatorLiveData<HotelDetailsDto> details = new MediatorLiveData<>();
        details.addSource(subpageModelSource.getEventLiveData(), event -> {
            if (shouldLoadOnce(event)) {
                details.setValue(mapDetails(event));
            }
        });
        detailsLiveData = details;
    }

    private Boolean shouldLoadOnce(@NonNull PropertyDetailsEvent p) {
        boolean detailsAvailable = p.getResponse() != null && !loaded;
        if (detailsAvailable) {
            loaded=true;
        }
        return detailsAvailable;
    }

    private HotelDetailsDto mapDetails(@NonNull PropertyDetailsEvent p) {
        // Stored as a side effect of mapping, so getOmnitureTracker returns null until the first
        // response has arrived and been observed.
        omnitureTracker = p.getOmnitureData();
        return aboutHotelMapper.map(p);
    }

    @Nullable
    @Override
    public OmnitureData getOmnitureTracker() {
        return omnitureTracker;
    }

    @NonNull
    @Override
    public LiveData<HotelDetailsDto> getDetailsLiveData() {
        return detailsLiveData;
    }



}
