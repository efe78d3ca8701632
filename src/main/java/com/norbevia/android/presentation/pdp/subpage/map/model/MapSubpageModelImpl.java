/*
 * Publishes the map location of a property and makes a single map-view tracking call. The
 * constructor subscribes a MediatorLiveData to the data source's property details, and every event
 * whose nested coordinates are all present is converted into a GeoPoint and published. Unlike the
 * other subpage models there is no latch on the location, so a later event with coordinates
 * replaces the earlier point. mapViewTracked limits tracking to the first conversion.
 */
package com.norbevia.android.presentation.pdp.subpage.map.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.annimon.stream.Optional;
import com.norbevia.android.logic.api.pdedge.model.Body;
import com.norbevia.android.logic.api.pdedge.model.Coordinates;
import com.norbevia.android.logic.api.pdedge.model.Data;
import com.norbevia.android.logic.api.pdedge.model.HotelLocation;
import com.norbevia.android.logic.api.pdedge.model.PdpHeader;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.geolocation.GeoPoint;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.subpage.base.model.PdpSubpageDataSource;

/**
 * Implementation of {@link MapSubpageModel}
 */
public class MapSubpageModelImpl extends BaseModel implements MapSubpageModel {

    private final LiveData<GeoPoint> locationData;
    private final OmnitureTracker3 omnitureTracker;
    /**
     * Set on the first conversion to a GeoPoint and never cleared.
     */
    private boolean mapViewTracked;

    @Override
    public LiveData<GeoPoint> getLocation() {
        return locationData;
    }

    /**
     * Construct a new map model for the specified property.
     */
    public MapSubpageModelImpl(final PdpSubpageDataSource dataSource, final OmnitureTracker3 omnitureTracker) {
        MediatorLiveData<GeoPoint> location = new MediatorLiveData<>();
        location.addSource(dataSource.getPropertyDetails(), event -> {
            // An event missing any link between the response and the coordinates is dropped, so
            // the location keeps its previous value, or stays without one.
            if (hasCoordinates(event)) {
                location.setValue(toMapLocation(event));
            }
        });
        locationData = location;

        this.omnitureTracker = omnitureTracker;
    }

    private GeoPoint toMapLocation(final PropertyDetailsEvent event) {
        // Only the first call records a map view; the flag guards against repeats.
        if (!mapViewTracked) {
            mapViewTracked = true;
            omnitureTracker.trackMapView(event.getOmnitureData());
        }
        // This runs only after hasCoordinates returned true, so the null fallback is not reached
        // from the source lambda.
        return extractCoordinates(event).map(MapSubpageModelImpl::toLocation).orElse(null);
    }

    private static GeoPoint toLocation(final Coordinates coordinates) {
        return new GeoPoint(coordinates.getLatitude(), coordinates.getLongitude());
    }

    private Boolean hasCoordinates(final PropertyDetailsEvent event) {
        return extractCoordinates(event).isPresent();
    }

    private Optional<Coordinates> extractCoordinates(final PropertyDetailsEvent event) {
        // Each map step yields an empty Optional when its getter returns null, so a null event or
        // any missing level ends the chain without an exception.
        return Optional.ofNullable(event)
                .map(PropertyDetailsEvent::getResponse)
                .map(PropertyDetailsResponse::getData)
                .map(Data::getBody)
                .map(Body::getPdpHeader)
                .map(PdpHeader::getHotelLocation)
                .map(HotelLocation::getCoordinates);
    }
}
