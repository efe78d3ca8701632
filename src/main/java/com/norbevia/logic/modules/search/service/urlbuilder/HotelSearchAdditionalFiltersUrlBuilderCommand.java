/*
 * Appends the optional search filters to a query string in a fixed order: landmark,
 * neighbourhoods, distance, accommodation types, amenities, and then themes or types. Each helper
 * writes name=value pairs into the shared builder. A helper prefixes & only when the builder
 * already holds text, so an empty uri gives no leading separator. List filters repeat the same
 * parameter once per item; for example, neighbourhoods with ids 4 and 9 give nids=4&nids=9.
 */
package com.norbevia.logic.modules.search.service.urlbuilder;

import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.LandmarkDistanceFilterItem;
import com.norbevia.common.model.search.SimpleFilterItem;
import com.norbevia.common.model.search.ThemeFilterItem;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import java.util.List;

import static com.norbevia.common.util.Validation.empty;
import static com.norbevia.common.util.Validation.notEmpty;

public class HotelSearchAdditionalFiltersUrlBuilderCommand implements UrlBuilderCommand<HotelSearchRequestParams> {

    private static final String PARAMETER_SEPARATOR = "&";
    private static final String PARAMETER_LANDMARK = "lids=";
    private static final String PARAMETER_NEIGHBOURHOOD = "nids=";
    private static final String PARAMETER_DISTANCE = "dst=";
    private static final String EMPTY_STRING = "";

    private static final String PARAMETER_ACCOMMODATION_TYPE = "ptid=";
    private static final String PARAMETER_AMENITY = "aid=";
    private static final String PARAMETER_TYPE = "tid=";
    private static final String PARAMETER_THEME = "ted=";


    /* (non-Javadoc)
     * @see com.norbevia.logic.modules.common.url.UrlBuilderCommand#execute(java.lang.String, java.lang.Object)
     */
    @Override
    public String execute(String uri, HotelSearchRequestParams model) {

        StringBuilder sb = new StringBuilder();

        if (!empty(uri)) {
            sb.append(uri);
        }

        // The model must carry a non-null filters object, because getFilters() is read here
        // without a null check.
        if (model != null) {
            buildLandmarksURLFragment(sb, model.getFilters().getLandmark());
            buildNeighbourhoodsURLFragment(sb, model.getFilters().getNeighbourhoods());
            buildDistanceURLFragment(sb, model.getFilters().getDistance());
            buildAccommodationTypesURLFragment(sb, model.getFilters().getAccomodationTypes());
            buildAmenitiesURLFragment(sb, model.getFilters().getAmenities());
            buildThemesTypesURLFragment(sb, model.getFilters().getThemesTypes());
        }

        return sb.toString();
    }

    private void buildDistanceURLFragment(StringBuilder sb, LandmarkDistanceFilterItem distance) {

        // The presence test applies to the distance item itself; the text written is its
        // getValue().
        if (notEmpty(distance)) {
            sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING)
                    .append(PARAMETER_DISTANCE)
                    .append(distance.getValue());
        }
    }

    private void buildNeighbourhoodsURLFragment(StringBuilder sb, List<SimpleFilterItem> neighbourhoods) {

        if (notEmpty(neighbourhoods)) {
            for (SimpleFilterItem filter : neighbourhoods) {
                sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING)
                        .append(PARAMETER_NEIGHBOURHOOD)
                        .append(filter.getId());
            }
        }
    }

    private void buildLandmarksURLFragment(StringBuilder sb, SimpleFilterItem landmark) {

        // Only a single landmark is sent, and it is skipped only when null.
        if (landmark != null) {
            sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING)
                    .append(PARAMETER_LANDMARK)
                    .append(landmark.getId());
        }
    }

    private void buildAccommodationTypesURLFragment(StringBuilder sb, List<SimpleFilterItem> accommodationTypes) {

        if (notEmpty(accommodationTypes)) {
            for (SimpleFilterItem filter : accommodationTypes) {
                sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING)
                        .append(PARAMETER_ACCOMMODATION_TYPE)
                        .append(filter.getId());
            }
        }
    }

    private void buildAmenitiesURLFragment(StringBuilder sb, List<SimpleFilterItem> amenities) {

        if (notEmpty(amenities)) {
            for (SimpleFilterItem filter : amenities) {
                sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING)
                        .append(PARAMETER_AMENITY)
                        .append(filter.getId());
            }
        }
    }

    private void buildThemesTypesURLFragment(StringBuilder sb, List<ThemeFilterItem> themesTypes) {

        if (notEmpty(themesTypes)) {
            for (ThemeFilterItem filter : themesTypes) {
                // A theme flag equal to Boolean.TRUE writes ted=, and false or null writes tid=.
                // For example, a theme with id 3 followed by a type with id 5 gives ted=3&tid=5.
                sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING)
                        .append(Boolean.TRUE.equals(filter.getTheme()) ? PARAMETER_THEME : PARAMETER_TYPE)
                        .append(filter.getId());
            }
        }
    }
}
