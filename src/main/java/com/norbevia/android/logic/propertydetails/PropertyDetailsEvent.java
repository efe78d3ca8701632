package com.norbevia.android.logic.propertydetails;

import com.norbevia.android.logic.api.hotelimage.model.HotelImagesRemoteResult;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.logic.search.model.SearchModel;

/**
 * One step of a property's details load: the search and property asked for and, once the server
 * answered, its details and pictures (a load still running has none).
 */
public class PropertyDetailsEvent {

    private final SearchModel searchModel;
    private final Long propertyId;
    private final PropertyDetailsResponse response;
    private final HotelImagesRemoteResult images;
    private final boolean featuredResultUpdated;

    public PropertyDetailsEvent(SearchModel searchModel, Long propertyId) {
        this(searchModel, propertyId, null, null, false);
    }

    public PropertyDetailsEvent(SearchModel searchModel, Long propertyId, PropertyDetailsResponse response,
                                HotelImagesRemoteResult images, boolean featuredResultUpdated) {
        this.searchModel = searchModel;
        this.propertyId = propertyId;
        this.response = response;
        this.images = images;
        this.featuredResultUpdated = featuredResultUpdated;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public Long getPropertyId() {
        return propertyId;
    }

    public PropertyDetailsResponse getResponse() {
        return response;
    }

    public HotelImagesRemoteResult getImages() {
        return images;
    }

    /**
     * Whether this answer replaced an earlier one (a cached copy) for the same property.
     */
    public boolean isFeaturedResultUpdated() {
        return featuredResultUpdated;
    }

    public boolean isLoaded() {
        return response != null;
    }

    /**
     * The page-load tracking data of this property: its id and, once loaded, its name.
     */
    public OmnitureData getOmnitureData() {
        PropertyDescription description = response == null || response.getData() == null
                || response.getData().getBody() == null ? null : response.getData().getBody().getPropertyDescription();
        return new OmnitureData(propertyId, description == null ? null : description.getName());
    }
}
