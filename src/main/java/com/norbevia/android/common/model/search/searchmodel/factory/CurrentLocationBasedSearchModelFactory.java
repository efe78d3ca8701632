package com.norbevia.android.common.model.search.searchmodel.factory;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;

/**
 * Base class for SearchModel factories which should return SearchModel which can be used with current location.
 */
public abstract class CurrentLocationBasedSearchModelFactory extends SearchModelFactory {

    /**
     * May be null. It is then left off the destination.
     */
    private final Geolocation geoLocation;

    /**
     * May be null. It is then left off the destination.
     */
    private final Long destinationId;

    public CurrentLocationBasedSearchModelFactory(Geolocation geoLocation, Long destinationId) {
        this.geoLocation = geoLocation;
        this.destinationId = destinationId;
    }

    /**
     * Get the constructed SearchModel.
     * 
     * @return the SearchModel.
     */
    @Override
    public SearchModel getModel() {
        // Each call runs createModel again, so every call returns a freshly built model.
        return createModel();
    }

    /**
     * @see com.norbevia.android.common.model.search.searchmodel.factory.SearchModelFactory#getModelForTablet()
     */
    @Override
    public SearchModel getModelForTablet() {
        // no tablet-specific defaults here, so this builds the plain model
        return getModel();
    }

    /**
     * Always marks the destination as the current location. The location and destination id are
     * added on top of that only when they were given.
     */
    protected final DestinationParams buildDestinationParams() {
        DestinationParams destinationParams = DestinationParams.Builder.create()
                .withCurrentLocation()
                .build();

        // also set location if exists
        if (ObjectUtils.isNotNull(geoLocation)) {
            destinationParams.setLocation(geoLocation);
        }

        if (ObjectUtils.isNotNull(destinationId)) {
            destinationParams.setDestinationId(destinationId);
        }

        return destinationParams;
    }

    /**
     * Builds the model for a current-location search. Subclasses should call
     * buildDestinationParams to get the destination.
     */
    protected abstract SearchModel createModel();
}
