/*
 * Turns a hotel search result into an analytics AppMeasurement by copying search facts
 * (destination, guests, dates, filters, sort, paging, resolved location) into numbered prop and
 * eVar fields. The main build method creates the measurement through AppMeasurementFactory and
 * then runs a fixed series of setup methods, each writing its own fields; most of them read the
 * request parameters carried by the result. Filter summaries are made by retrieve helpers that
 * each return a fragment such as "Label - a,b;" or an empty string, and these fragments are joined
 * into one value. The two CV33 steps run last, and the autosuggest tag is appended before the
 * name-search suffix.
 */
package com.norbevia.android.modules.search.result.presenter.builder;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.factory.AppMeasurementFactory;
import com.norbevia.android.modules.common.analytics.model.OmnitureSearchDestinationType;
import com.norbevia.android.modules.common.analytics.model.OmnitureSearchResolutionType;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.result.model.SearchResultSitecatalysEvent;
import com.norbevia.common.model.search.AutoSuggestUsages;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.model.search.HotelSearchRoomsParam;
import com.norbevia.common.model.search.Neighborhood;
import com.norbevia.common.model.search.SimpleFilterItem;
import com.norbevia.common.model.search.SortOrder;
import com.norbevia.common.model.search.ThemeFilterItem;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.DateUtil;
import com.norbevia.common.util.Validation;
import com.omniture.AppMeasurement;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class SearchResultSiteCatalystBuilder {

    /**
     * Defaults for the guest-rating range when the filter has no lower or upper bound.
     */
    private static final int MIN_GUEST_RATING = 0;

    private static final int MAX_GUEST_RATING = 5;

    private static final String SPECIAL_DEALS_OMNITURE_TAG_VALUE = "SpecialDeals - on";

    private static final String NEIGHBORHOOD_OMNITURE_TAG_VALUE = "Neighborhood - ";

    private static final String FACILITIES_SIMPLE_FILTER_ITEM_TYPE = "Facilities - ";

    private static final String LANDMARK_SIMPLE_FILTER_ITEM_TYPE = "Landmark - ";

    /**
     * The leading space is removed by trim() in retrieveStarRatingFromResponse, so the fragment
     * begins with "Star rating - ".
     */
    private static final String STAR_RATING_SIMPLE_FILTER_ITEM_TYPE = " Star rating - ";

    private static final String PRICE_FILTER_ITEM_TYPE = "Price - ";

    private static final String GUEST_RATING_FILTER_ITEM_TYPE = "GuestRating - ";

    private static final String THEMES_TYPES_FILTER_ITEM_TYPE = "Hotel Theme / Types - ";

    private static final String ACCOMMODATION_SIMPLE_FILTER_ITEM_TYPE = "Property Type - ";

    /**
     * Check-in and check-out dates are written as year, month and day digits into the last two
     * parts of prop29 and eVar42.
     */
    private static final String DATEFUL_PROP_29_DATE_FORMAT_PATTERN = "yyyyMMdd";
    private static final String DATEFUL_PROP_29_STUB = "%s|%s|%s|%s";
    private static final Format DATEFUL_PROP_29_DATE_FORMAT = new SimpleDateFormat(DATEFUL_PROP_29_DATE_FORMAT_PATTERN);

    /**
     * A resolved location is split on ":" and must give exactly RL_TOKEN_COUNT (4) tokens; token 1
     * is never read.
     */
    private static final String RL_TOKEN_SEPARATOR = ":";
    private static final int RL_TOKEN_INDEX_DESTINATION = 0;
    private static final int RL_TOKEN_INDEX_RESOLUTION = 2;
    private static final int RL_TOKEN_INDEX_CONFIDENCE = 3;

    private static final int RL_TOKEN_COUNT = RL_TOKEN_INDEX_CONFIDENCE + 1;

    private static final String SEARCH_TYPE_SEPARATOR = "|";
    private static final String OMNITURE_TAG_VALUE_SEPARATOR = ",";
    private static final String OMNITURE_TAG_FRAGMENT_SEPARATOR = ";";

    private static final String FROM_TO_STUB = "%s-%s";

    private static final String THEME_PREFIX = "theme";

    private static final String TYPE_PREFIX = "type";
    /**
     * Fixed page size used to turn the loaded page count into a result range for prop4.
     */
    private static final int DEFAULT_NUMBER_OF_RESULT_PER_PAGE = 25;
    private static final String PROP4_STUB = "1|%s-%s";
    private static final String EVAR3_STUB = "%s|%s";

    /**
     * Written to prop63 only when the search was opened from the local deals button.
     */
    private static final String FROM_LOCAL_DEALS = "Local Deals Button :: Home Screen :: aApp";

    private static final String C33_NAME_SEARCH_AUTOSUGGEST = " :: NameSearch :: SearchResultPage :: Autosuggest";
    private static final String C33_NAME_SEARCH_NO_AUTOSUGGEST = " :: NameSearch :: SearchResultPage :: NoSuggest";

    private static final String C33_TOKEN_SEPARATOR = "::";

    private SearchResultSiteCatalystBuilder() {
        // static usage
    }

    /**
     * Same as the five-argument build with isFromLocalDeals set to false.
     */
    public static AppMeasurement build(Application application, HotelSearchResult searchResultResponse, List<SearchResultSitecatalysEvent> list,
            SiteCatalystPagename pageName) {
        return build(application, searchResultResponse, list, pageName, false);
    }

    /**
     * Lighter variant for a search form model: it only fills prop3 and eVar2 with the destination,
     * and only when the model, its destination data and the destination are all non-empty.
     */
    public static AppMeasurement build(Application application, SiteCatalystPagename pageName, SearchModel params) {
        AppMeasurement measurement = AppMeasurementFactory.create(application, pageName, null, null);

        if (Validation.notEmpty(params) && Validation.notEmpty(params.getDestinationData())
                && Validation.notEmpty(params.getDestinationData().getDestination())) {

            measurement.prop3 = params.getDestinationData().getDestination();
            measurement.eVar2 = params.getDestinationData().getDestination();
        }
        return measurement;
    };

    /**
     * Fails fast when the request parameters are missing, because most setup steps read them
     * without a null check. The steps then write fields one after another onto the same
     * measurement; the two CV33 steps must stay after creation and in this order, since they
     * append to prop33 and eVar33 rather than replace them.
     */
    public static AppMeasurement build(Application application, HotelSearchResult searchResultResponse, List<SearchResultSitecatalysEvent> list,
            SiteCatalystPagename pageName, boolean isFromLocalDeals) {
        if (searchResultResponse.getHotelSearchRequestParams() == null) {
            throw new IllegalArgumentException("Search request parameters must not be null.");
        }
        AppMeasurement measurement = AppMeasurementFactory.create(application, pageName, null, null);

        setupUserEnteredDestination(searchResultResponse, measurement);
        setupNumberOfAdults(searchResultResponse, measurement);
        setupNumberOfChildren(searchResultResponse, measurement);
        setupNumberOfRooms(searchResultResponse, measurement);
        setupResolvedDestinationId(searchResultResponse, measurement, pageName);
        setupDaysUntilStay(searchResultResponse, measurement);
        setupDurationOfStay(searchResultResponse, measurement);
        setupSortOrder(searchResultResponse, measurement);
        setupHotelAttributes(searchResultResponse, measurement);
        setupLandmarkAndNeighborhood(searchResultResponse, measurement, pageName);
        setupPageNumber(searchResultResponse, measurement, pageName);
        setupProp29AndEVar42(searchResultResponse, measurement);
        setupSearchTypes(searchResultResponse, measurement);
        setupHotelNameFilter(searchResultResponse, measurement);
        setupEvents(list, measurement);
        setupAutoSuggestOnCV33(searchResultResponse, measurement);
        setupHotelNameFilterAutoSuggestOnCV33(searchResultResponse, measurement);

        // prop63 is left as the factory set it unless the search came from local deals.
        if (isFromLocalDeals) {
            measurement.prop63 = FROM_LOCAL_DEALS;
        }

        return measurement;
    }

    /**
     * The hotel name is copied as is, so a result without one sets both fields to null.
     */
    private static void setupHotelNameFilter(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        measurement.prop24 = searchResultResponse.getHotelName();
        measurement.eVar12 = searchResultResponse.getHotelName();
    }

    /**
     * Joins each event's Omniture value with commas, e.g. two events with values "a" and "b" give
     * "a,b". A null list leaves events untouched, while an empty list sets it to an empty string.
     */
    private static void setupEvents(List<SearchResultSitecatalysEvent> list, AppMeasurement measurement) {
        if (list != null) {
            StringBuilder omnitureEvents = new StringBuilder();
            Iterator<SearchResultSitecatalysEvent> iterator = list.iterator();
            while (iterator.hasNext()) {
                omnitureEvents.append(iterator.next().getOmnitureValue());
                if (iterator.hasNext()) {
                    omnitureEvents.append(OMNITURE_TAG_VALUE_SEPARATOR);
                }
            }
            measurement.events = omnitureEvents.toString();
        }
    }

    /**
     * The landmark fragment always ends with ";" when present, and the neighborhood part may end
     * with ","; a trailing comma is swapped for ";" so the value ends in the same way in both
     * cases. Example for the map page: "Landmark - 3;" plus "Neighborhood - Soho,Downtown,"
     * becomes "Landmark - 3;Neighborhood - Soho,Downtown;". Unlike prop22, prop23 keeps its final
     * ";".
     */
    private static void setupLandmarkAndNeighborhood(HotelSearchResult searchResultResponse, AppMeasurement measurement, SiteCatalystPagename pageName) {
        StringBuilder landmarkOmnitureBuilder = new StringBuilder();

        landmarkOmnitureBuilder.append(retrieveLandmarkFromResponse(searchResultResponse));
        landmarkOmnitureBuilder.append(retrieveNeighborhoodFromResponse(searchResultResponse, pageName));

        // Replace last separator with ;
        if (landmarkOmnitureBuilder.toString().endsWith(OMNITURE_TAG_VALUE_SEPARATOR)) {
            // Since the text ends with a comma, this deletes only that last character.
            landmarkOmnitureBuilder.delete(landmarkOmnitureBuilder.lastIndexOf(OMNITURE_TAG_VALUE_SEPARATOR), landmarkOmnitureBuilder.length());
            landmarkOmnitureBuilder.append(OMNITURE_TAG_FRAGMENT_SEPARATOR);
        }
        // Fields stay unset when neither landmarks nor neighborhoods produced text.
        if (landmarkOmnitureBuilder.length() > 0) {
            measurement.prop23 = landmarkOmnitureBuilder.toString();
            measurement.eVar11 = landmarkOmnitureBuilder.toString();
        }
    }

    private static String retrieveLandmarkFromResponse(HotelSearchResult searchResultResponse) {
        return retrieveSimpleFilterItemsFromResponse(LANDMARK_SIMPLE_FILTER_ITEM_TYPE, searchResultResponse.getLandmarks());
    }

    /**
     * On the map page, every hotel group is listed by name, whether or not it is checked; on other
     * pages, only checked neighborhoods are listed, by id, through the shared simple-filter
     * helper.
     */
    private static String retrieveNeighborhoodFromResponse(HotelSearchResult searchResultResponse, SiteCatalystPagename pageName) {

        StringBuilder neighborhoodOmnitureBuilder = new StringBuilder();

        // In the maps view, every neighborhood group is sent in prop23
        if (SiteCatalystPagename.SEARCH_MAP.equals(pageName)) {
            if (searchResultResponse.getHotelGroups() != null) {
                for (Neighborhood item : searchResultResponse.getHotelGroups()) {

                    // The label is written once, before the first name.
                    if (neighborhoodOmnitureBuilder.length() == 0) {
                        neighborhoodOmnitureBuilder.append(NEIGHBORHOOD_OMNITURE_TAG_VALUE);
                    }
                    neighborhoodOmnitureBuilder.append(item.getName());
                    neighborhoodOmnitureBuilder.append(OMNITURE_TAG_VALUE_SEPARATOR);
                }

                if (neighborhoodOmnitureBuilder.toString().endsWith(OMNITURE_TAG_FRAGMENT_SEPARATOR)) {
                    neighborhoodOmnitureBuilder.deleteCharAt(neighborhoodOmnitureBuilder.lastIndexOf(OMNITURE_TAG_FRAGMENT_SEPARATOR));
                }
            }
        } else {
            neighborhoodOmnitureBuilder.append(retrieveSimpleFilterItemsFromResponse(NEIGHBORHOOD_OMNITURE_TAG_VALUE,
                    searchResultResponse.getNeighborhoods()));
        }
        return neighborhoodOmnitureBuilder.toString();
    }

    /**
     * Fragments are concatenated in a fixed order, each already ending with ";", and the final ";"
     * is then dropped. Example: deals on, facilities 12 and 7, and max price 200 give
     * "SpecialDeals - on;Facilities - 12,7;Price - 0-200".
     */
    private static void setupHotelAttributes(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        StringBuilder omnitureBuilder = new StringBuilder();

        omnitureBuilder.append(retrieveSpecialDealsFromRequest(searchResultResponse));
        omnitureBuilder.append(retrieveAmenitiesFromResponse(searchResultResponse));
        omnitureBuilder.append(retrieveStarRatingFromResponse(searchResultResponse));
        omnitureBuilder.append(retrievePriceFilterFromResponse(searchResultResponse));
        omnitureBuilder.append(retrieveGuestRatingFilterFromResponse(searchResultResponse));
        omnitureBuilder.append(retrieveThemsAndTypesFromResponse(searchResultResponse));
        omnitureBuilder.append(retrieveAccommodationFromResponse(searchResultResponse));

        // Remove last ;
        if (omnitureBuilder.toString().endsWith(OMNITURE_TAG_FRAGMENT_SEPARATOR)) {
            omnitureBuilder.deleteCharAt(omnitureBuilder.lastIndexOf(OMNITURE_TAG_FRAGMENT_SEPARATOR));
        }

        // With no active filter the builder is empty and prop22 and eVar10 are not set.
        if (omnitureBuilder.length() > 0) {
            measurement.prop22 = omnitureBuilder.toString();
            measurement.eVar10 = omnitureBuilder.toString();
        }
    }

    private static String retrieveSpecialDealsFromRequest(HotelSearchResult searchResultResponse) {

        String dealsFilterOmnitureFragment = "";
        FilterParams filters = searchResultResponse.getHotelSearchRequestParams().getFilters();
        // The deals flag is a boxed Boolean, so it is checked for null before it is unboxed.
        if (filters != null && filters.getDealsOnly() != null && filters.getDealsOnly()) {
            dealsFilterOmnitureFragment = SPECIAL_DEALS_OMNITURE_TAG_VALUE + OMNITURE_TAG_FRAGMENT_SEPARATOR;
        }
        return dealsFilterOmnitureFragment;
    }

    /**
     * A fragment is only produced when at least one bound is set; a missing minimum becomes 0 and
     * a missing maximum comes from the MAX_PRICE_VALUE configuration, parsed as an int. Example:
     * no minimum and a maximum of 200 give "Price - 0-200;".
     */
    private static String retrievePriceFilterFromResponse(HotelSearchResult searchResultResponse) {

        String priceFilterOmnitureFragment = "";
        if (searchResultResponse.getPriceFilter() != null
                && (searchResultResponse.getPriceFilter().getMinPrice() != null || searchResultResponse.getPriceFilter().getMaxPrice() != null)) {
            Integer min = searchResultResponse.getPriceFilter().getMinPrice() == null ? 0 : searchResultResponse.getPriceFilter().getMinPrice();
            Integer max = searchResultResponse.getPriceFilter().getMaxPrice() == null ? Integer.parseInt(ConfigurationProvider
                    .getConfigValue(ConfigurationKey.MAX_PRICE_VALUE)) : searchResultResponse.getPriceFilter().getMaxPrice();
            priceFilterOmnitureFragment = retrieveFromToFilterItemFromResponse(PRICE_FILTER_ITEM_TYPE, min, max);
        }
        return priceFilterOmnitureFragment;
    }

    /**
     * Any guest-rating filter object yields a fragment, even with both bounds null, in which case
     * it reads "GuestRating - 0-5;".
     */
    private static String retrieveGuestRatingFilterFromResponse(HotelSearchResult searchResultResponse) {

        String guestRatingFilterOmnitureFragment = "";
        if (searchResultResponse.getGuestRatingFilter() != null) {
            Integer min = searchResultResponse.getGuestRatingFilter().getMinGuestRating() == null ? MIN_GUEST_RATING : searchResultResponse
                    .getGuestRatingFilter().getMinGuestRating();
            Integer max = searchResultResponse.getGuestRatingFilter().getMaxGuestRating() == null ? MAX_GUEST_RATING : searchResultResponse
                    .getGuestRatingFilter().getMaxGuestRating();
            guestRatingFilterOmnitureFragment = retrieveFromToFilterItemFromResponse(GUEST_RATING_FILTER_ITEM_TYPE, min, max);
        }
        return guestRatingFilterOmnitureFragment;
    }

    /**
     * Formats "label min-max;" and returns an empty string if either bound is null; the callers
     * above always pass non-null bounds.
     */
    private static String retrieveFromToFilterItemFromResponse(String filterTypeItem, Object min, Object max) {

        StringBuilder omnitureFragmentBuilder = new StringBuilder();
        if (min != null && max != null) {
            omnitureFragmentBuilder.append(filterTypeItem);
            omnitureFragmentBuilder.append(String.format(FROM_TO_STUB, min.toString(), max.toString()));
            omnitureFragmentBuilder.append(OMNITURE_TAG_FRAGMENT_SEPARATOR);
        }
        return omnitureFragmentBuilder.toString().trim();
    }

    private static String retrieveAmenitiesFromResponse(HotelSearchResult searchResultResponse) {
        return retrieveSimpleFilterItemsFromResponse(FACILITIES_SIMPLE_FILTER_ITEM_TYPE, searchResultResponse.getAmenities());
    }

    private static String retrieveAccommodationFromResponse(HotelSearchResult searchResultResponse) {
        return retrieveSimpleFilterItemsFromResponse(ACCOMMODATION_SIMPLE_FILTER_ITEM_TYPE, searchResultResponse.getAccommodations());
    }

    /**
     * Lists every star value in the filter, not only checked ones, e.g. stars 3 and 4 give "Star
     * rating - 3,4;" once trim() removes the leading space of the label.
     */
    private static String retrieveStarRatingFromResponse(HotelSearchResult searchResultResponse) {
        StringBuilder omnitureFragmentBuilder = new StringBuilder();

        if (searchResultResponse.getStarsFilter() != null && !searchResultResponse.getStarsFilter().isEmpty()) {
            omnitureFragmentBuilder.append(STAR_RATING_SIMPLE_FILTER_ITEM_TYPE);
            for (Integer star : searchResultResponse.getStarsFilter()) {
                omnitureFragmentBuilder.append(star);
                omnitureFragmentBuilder.append(OMNITURE_TAG_VALUE_SEPARATOR);
            }

            // Replace last separator with ;
            if (omnitureFragmentBuilder.toString().endsWith(OMNITURE_TAG_VALUE_SEPARATOR)) {
                // Cuts from the last comma to the end and puts the fragment separator in its
                // place.
                omnitureFragmentBuilder.delete(omnitureFragmentBuilder.lastIndexOf(OMNITURE_TAG_VALUE_SEPARATOR), omnitureFragmentBuilder.length());
                omnitureFragmentBuilder.append(OMNITURE_TAG_FRAGMENT_SEPARATOR);
            }
        }

        return omnitureFragmentBuilder.toString().trim();
    }

    /**
     * Shared by landmarks, neighborhoods, facilities and property types: only items whose checked
     * flag is exactly Boolean.TRUE are listed by id, so null counts as unchecked. Example: checked
     * items with ids 12 and 7 under "Landmark - " give "Landmark - 12,7;"; with no checked item
     * the result is empty.
     */
    private static String retrieveSimpleFilterItemsFromResponse(String typeItem, List<SimpleFilterItem> filterItems) {

        StringBuilder omnitureFragmentBuilder = new StringBuilder();

        if (filterItems != null) {
            for (SimpleFilterItem item : filterItems) {
                if (Boolean.TRUE.equals(item.getChecked())) {
                    if (omnitureFragmentBuilder.length() == 0) {
                        omnitureFragmentBuilder.append(typeItem);
                    }
                    omnitureFragmentBuilder.append(item.getId());
                    omnitureFragmentBuilder.append(OMNITURE_TAG_VALUE_SEPARATOR);
                }
            }

            // Replace last separator with ;
            if (omnitureFragmentBuilder.toString().endsWith(OMNITURE_TAG_VALUE_SEPARATOR)) {
                omnitureFragmentBuilder.delete(omnitureFragmentBuilder.lastIndexOf(OMNITURE_TAG_VALUE_SEPARATOR), omnitureFragmentBuilder.length());
                omnitureFragmentBuilder.append(OMNITURE_TAG_FRAGMENT_SEPARATOR);
            }
        }
        return omnitureFragmentBuilder.toString().trim();
    }

    /**
     * Checked items are tagged as a theme or a type before their id, e.g. a checked theme 4 and a
     * checked type 9 give "Hotel Theme / Types - theme 4,type 9;".
     */
    private static String retrieveThemsAndTypesFromResponse(HotelSearchResult searchResultResponse) {
        StringBuilder omnitureFragmentBuilder = new StringBuilder();

        if (searchResultResponse.getThemes() != null) {
            for (ThemeFilterItem themeItem : searchResultResponse.getThemes()) {
                if (Boolean.TRUE.equals(themeItem.getChecked())) {
                    if (omnitureFragmentBuilder.length() == 0) {
                        omnitureFragmentBuilder.append(THEMES_TYPES_FILTER_ITEM_TYPE);
                    }

                    if (themeItem.getTheme()) {
                        omnitureFragmentBuilder.append(THEME_PREFIX);
                    } else {
                        omnitureFragmentBuilder.append(TYPE_PREFIX);
                    }

                    omnitureFragmentBuilder.append(" ");
                    omnitureFragmentBuilder.append(themeItem.getId());
                    omnitureFragmentBuilder.append(OMNITURE_TAG_VALUE_SEPARATOR);
                }
            }
            // Replace last separator with ;
            if (omnitureFragmentBuilder.toString().endsWith(OMNITURE_TAG_VALUE_SEPARATOR)) {
                omnitureFragmentBuilder.delete(omnitureFragmentBuilder.lastIndexOf(OMNITURE_TAG_VALUE_SEPARATOR), omnitureFragmentBuilder.length());
                omnitureFragmentBuilder.append(OMNITURE_TAG_FRAGMENT_SEPARATOR);

            }
        }

        return omnitureFragmentBuilder.toString().trim();
    }

    /**
     * Builds "destination|resolution|confidence|autosuggest tag" from the resolved location.
     * Example: a location split into four tokens D, x, R and HIGH gives the Omniture values of D
     * and R, then "high", then the tag. Any other token count leaves the string empty, and because
     * String.split drops trailing empty tokens, a value ending in ":" also fails the check.
     */
    private static void setupSearchTypes(HotelSearchResult searchResultResponse, AppMeasurement measurement) {

        StringBuilder omnitureSearchType = new StringBuilder();
        if (Validation.notEmpty(searchResultResponse.getResolvedLocation())) {

            String[] rlTokens = searchResultResponse.getResolvedLocation().split(RL_TOKEN_SEPARATOR);

            if (rlTokens.length == RL_TOKEN_COUNT) {
                omnitureSearchType.append(OmnitureSearchDestinationType.fromName(rlTokens[RL_TOKEN_INDEX_DESTINATION]).getOmnitureValue());
                omnitureSearchType.append(SEARCH_TYPE_SEPARATOR).append(
                        OmnitureSearchResolutionType.fromName(rlTokens[RL_TOKEN_INDEX_RESOLUTION]).getOmnitureValue());
                omnitureSearchType.append(SEARCH_TYPE_SEPARATOR).append(rlTokens[RL_TOKEN_INDEX_CONFIDENCE].toLowerCase());
                omnitureSearchType.append(SEARCH_TYPE_SEPARATOR).append(searchResultResponse.getHotelSearchRequestParams().getDestinationParams()
                        .getAutoSuggestUsage().getOmnitureTag());
            }
        }

        // prop30 and eVar1 are always assigned, so a missing or unusable location writes an empty
        // string.
        String omnitureString = omnitureSearchType.toString();
        measurement.prop30 = omnitureString;
        measurement.eVar1 = omnitureString;
    }

    /**
     * Writes "days until stay|nights|check-in|check-out" with both dates in yyyyMMdd form. The two
     * counts come from the same helpers used by setupDaysUntilStay and setupDurationOfStay, so
     * they match prop14 and prop15.
     */
    private static void setupProp29AndEVar42(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        Date checkInDate = searchResultResponse.getHotelSearchRequestParams().getDateParams().getCheckInDate();
        Date checkOutDate = searchResultResponse.getHotelSearchRequestParams().getDateParams().getCheckOutDate();
        Long daysUntilStay = createDaysUntilStay(searchResultResponse.getHotelSearchRequestParams());
        Long durationOfStay = createDurationOfStay(searchResultResponse.getHotelSearchRequestParams());

        String datefulProp29 = String.format(DATEFUL_PROP_29_STUB, daysUntilStay, durationOfStay,
                DATEFUL_PROP_29_DATE_FORMAT.format(checkInDate), DATEFUL_PROP_29_DATE_FORMAT.format(checkOutDate));

        measurement.eVar42 = datefulProp29;
        measurement.prop29 = datefulProp29;
    }

    /**
     * The map page has no paging, so prop4 is left unset there. Otherwise the value covers the
     * last loaded page, e.g. 3 pages loaded give start 2*25+1 = 51 and end 75, so "1|51-75".
     */
    private static void setupPageNumber(HotelSearchResult searchResultResponse, AppMeasurement measurement, SiteCatalystPagename pageName) {
        if (SiteCatalystPagename.SEARCH_MAP.equals(pageName)) {
            return;
        }

        int nPages = searchResultResponse.getPagesLoaded();
        int start = (nPages - 1) * DEFAULT_NUMBER_OF_RESULT_PER_PAGE + 1;
        int end = nPages * DEFAULT_NUMBER_OF_RESULT_PER_PAGE;
        String pageNumber = String.format(PROP4_STUB, start, end);
        measurement.prop4 = pageNumber;
    }

    private static Long createDaysUntilStay(HotelSearchRequestParams params) {
        // Counts days from the check-in timestamp through DateUtil.computeDaysLeft.
        return DateUtil.computeDaysLeft(params.getDateParams().getCheckInDate().getTime());
    }

    private static Long createDurationOfStay(HotelSearchRequestParams params) {
        Date checkoutDate = params.getDateParams().getCheckOutDate();
        Date checkinDate = params.getDateParams().getCheckInDate();
        // Passes check-out before check-in to DateUtil.computeDaysBetween.
        return DateUtil.computeDaysBetween(checkoutDate.getTime(), checkinDate.getTime());
    }

    /**
     * Both the sort order and its mapped Omniture value must be non-empty; otherwise prop2 and
     * eVar9 keep their earlier values.
     */
    private static void setupSortOrder(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        if (Validation.notEmpty(searchResultResponse.getSortOrder())) {
            String omnitureValue = SortOrder.safeValueOf(searchResultResponse.getSortOrder()).getOmnitureValue();
            if (Validation.notEmpty(omnitureValue)) {
                measurement.prop2 = omnitureValue;
                measurement.eVar9 = omnitureValue;
            }
        }
    }

    private static void setupDurationOfStay(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        Long durationOfStay = createDurationOfStay(searchResultResponse.getHotelSearchRequestParams());
        measurement.prop15 = durationOfStay.toString();
        measurement.eVar8 = durationOfStay.toString();
    }

    private static void setupDaysUntilStay(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        Long daysUntilStay = createDaysUntilStay(searchResultResponse.getHotelSearchRequestParams());
        measurement.prop14 = daysUntilStay.toString();
        measurement.eVar7 = daysUntilStay.toString();
    }

    /**
     * On the map page, the destination is the visible box, written as
     * "map|minLat|minLon|maxLat|maxLon" with six decimals each. Other pages use the destination id
     * when there is one and otherwise leave prop18 and eVar6 unset.
     */
    private static void setupResolvedDestinationId(HotelSearchResult searchResultResponse, AppMeasurement measurement, SiteCatalystPagename pageName) {
        if (SiteCatalystPagename.SEARCH_MAP.equals(pageName)) {
            String mapDestinationId = String.format("map|%1$.6f|%2$.6f|%3$.6f|%4$.6f", searchResultResponse.getMinLat(),
                    searchResultResponse.getMinLon(), searchResultResponse.getMaxLat(), searchResultResponse.getMaxLon());
            measurement.prop18 = mapDestinationId;
            measurement.eVar6 = mapDestinationId;
        } else if (searchResultResponse.getDestinationId() != null) {
            measurement.prop18 = searchResultResponse.getDestinationId().toString();
            measurement.eVar6 = searchResultResponse.getDestinationId().toString();
        }
        ;
    }

    /**
     * The room count is the number of entries in the room list.
     */
    private static void setupNumberOfRooms(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        Integer numberOfRoom = searchResultResponse.getHotelSearchRequestParams().getR().size();
        measurement.prop19 = numberOfRoom.toString();
        measurement.eVar5 = numberOfRoom.toString();
    }

    /**
     * Adds up the lengths of each room's child-age list; rooms with a null list count as zero
     * children.
     */
    private static void setupNumberOfChildren(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        Integer noOfChildren = 0;
        for (HotelSearchRoomsParam param : searchResultResponse.getHotelSearchRequestParams().getR()) {
            if (param.getChildrenAges() != null) {
                noOfChildren += param.getChildrenAges().size();
            }
        }
        measurement.prop21 = noOfChildren.toString();
    }

    /**
     * Counts children again on its own so that eVar3 can hold "adults|children". Example: rooms
     * with 2 adults and one child, and 1 adult with no children, give prop20 "3" and eVar3 "3|1".
     */
    private static void setupNumberOfAdults(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        Integer numberOfAdults = 0;
        Integer noOfChildren = 0;
        for (HotelSearchRoomsParam param : searchResultResponse.getHotelSearchRequestParams().getR()) {
            numberOfAdults += param.getNumberOfAdults();
            if (param.getChildrenAges() != null) {
                noOfChildren += param.getChildrenAges().size();
            }
        }
        measurement.prop20 = numberOfAdults.toString();
        String evar3 = String.format(EVAR3_STUB, numberOfAdults, noOfChildren);
        measurement.eVar3 = evar3;
    }

    private static void setupUserEnteredDestination(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        measurement.prop3 = searchResultResponse.getHotelSearchRequestParams().getDestinationParams().getDestination();
        measurement.eVar2 = searchResultResponse.getHotelSearchRequestParams().getDestinationParams().getDestination();
    }

    /**
     * Appends "::" and the destination autosuggest tag to whatever prop33 and eVar33 held; it runs
     * before the name-search step, so the tag comes first.
     */
    private static void setupAutoSuggestOnCV33(HotelSearchResult searchResultResponse, AppMeasurement measurement) {
        String customVarToAppend = C33_TOKEN_SEPARATOR
                + searchResultResponse.getHotelSearchRequestParams().getDestinationParams().getAutoSuggestUsage().getOmnitureTag();

        measurement.prop33 = measurement.prop33 + customVarToAppend;
        measurement.eVar33 = measurement.eVar33 + customVarToAppend;

    }

    /**
     * A filter autosuggest usage other than NO_AUTOSUGGEST (null included, as the check is a
     * reference comparison) adds the Autosuggest suffix. With NO_AUTOSUGGEST, a non-empty hotel
     * name adds the NoSuggest suffix, and with neither nothing is appended.
     */
    private static void setupHotelNameFilterAutoSuggestOnCV33(HotelSearchResult searchResultResponse, AppMeasurement measurement) {

        String customVarToAppend = null;

        if (searchResultResponse.getHotelSearchRequestParams().getFilters().getAutoSuggestUsage() != AutoSuggestUsages.NO_AUTOSUGGEST) {
            customVarToAppend = C33_NAME_SEARCH_AUTOSUGGEST;

        } else if (Validation.notEmpty(searchResultResponse.getHotelSearchRequestParams().getFilters().getHotelName())) {
            customVarToAppend = C33_NAME_SEARCH_NO_AUTOSUGGEST;
        }

        if (customVarToAppend != null) {
            measurement.prop33 = measurement.prop33 + customVarToAppend;
            measurement.eVar33 = measurement.eVar33 + customVarToAppend;
        }

    }

}
