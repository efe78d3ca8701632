/*
 * Supplies the neighborhood card for the activity-hosted subpage from the shared property details
 * stream. A MediatorLiveData listens to the data source. The first event that carries a response
 * is handed whole to the neighborhood mapper, and the resulting card model is published through
 * getCardLiveData. Any later events are ignored.
 */
package com.norbevia.android.presentation.pdp.subpage.neighborhood.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.main.neighborhood.mapper.NeighborhoodMapper;
import com.norbevia.android.presentation.pdp.main.neighborhood.model.NeighborhoodModel;
import com.norbevia.android.presentation.pdp.main.neighborhood.uimodel.NeighborhoodCardUiModel;
import com.norbevia.android.presentation.pdp.subpage.base.model.PdpSubpageDataSource;

/**
 * Implementation of {@link NeighborhoodModel} to be used in the activity
 */
public class NeighborhoodActivityModel extends BaseModel implements NeighborhoodModel {

    private NeighborhoodMapper mapper;
    private PdpSubpageDataSource pdpModel;

    /**
     * One-time latch flipped by acceptResponse; it keeps the card from being rebuilt when the
     * property details stream emits again.
     */
    private boolean loaded;

    private LiveData<NeighborhoodCardUiModel> neighborhoodData;

    /**
     * Construct a new instance of the model for the specified property's neighborhood data
     */
    public NeighborhoodActivityModel(final PdpSubpageDataSource pdpModel,
                                     final NeighborhoodMapper mapper) {

        this.pdpModel = pdpModel;
        this.mapper = mapper;

        setupData();
    }

    private void setupData() {
        MediatorLiveData<NeighborhoodCardUiModel> neighborhood = new MediatorLiveData<>();
        neighborhood.addSource(pdpModel.getPropertyDetails(), event -> {
            if (acceptResponse(event)) {
                neighborhood.setValue(toNeighborhood(event));
            }
        });
        neighborhoodData = neighborhood;
    }

    private NeighborhoodCardUiModel toNeighborhood(final PropertyDetailsEvent event) {
        // The mapper receives the whole event, not just its response, unlike the booking and
        // room-info models.
        return mapper.map(event);
    }

    // Only the first event that carries a response is let through.
    private Boolean acceptResponse(final PropertyDetailsEvent event) {
        // The response is checked before the latch is set, so events without a response leave the
        // latch open for a later one.
        boolean result = event.getResponse() != null && !loaded;
        if (result) loaded = true;
        return result;
    }

    @Override
    public LiveData<NeighborhoodCardUiModel> getCardLiveData() {
        return neighborhoodData;
    }
}
