/*
 * Static helpers for the search-result list screen: they fill its header texts, show or hide the
 * no-hotels panel, send one analytics page view, and handle options menu choices. The location,
 * rooms and dates summary is built in two steps: a caller gets the text from the model's search
 * params and then passes it to a setter that writes it into the SearchResultListView wrapper.
 * Tracking picks one of three page names, depending on whether hotels were found, disambiguation
 * locations came back, or neither. A menu choice opens the filters or map screen with the current
 * result and params, opens a sort dialog, or is handed back to the activity.
 */
package com.norbevia.android.modules.search.result.presenter.viewhelper;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.search.filter.presenter.SearchHotelFiltersActivity;
import com.norbevia.android.modules.search.result.map.presenter.SearchResultMapActivity;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.SearchResultMapViewHelper;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.model.SearchResultSitecatalysEvent;
import com.norbevia.android.modules.search.result.presenter.SearchResultListActivity;
import com.norbevia.android.modules.search.result.presenter.builder.SearchResultSiteCatalystBuilder;
import com.norbevia.android.modules.search.result.presenter.listener.SortOrderOnClickListener;
import com.norbevia.android.modules.search.result.view.SearchResultListView;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.model.search.SortOption;
import com.norbevia.common.util.Validation;
import com.omniture.AppMeasurement;

import java.util.List;

/**
 * Holds no state, and every method works only on the arguments passed in.
 */
public final class SearchResultListViewHelper {

    /**
     * A private constructor stops instances from being created, since every member is static.
     */
    private SearchResultListViewHelper() {
        // do not instantiate
    }

    /**
     * Sets a new distance info text.
     * @param distanceInfoText text to set
     */
    public static void setDistanceInfoText(SearchResultListView view, String distanceInfoText) {
        // The distance TextView is used without a null check, unlike the no-hotels container, so
        // the window's layout must contain it.
        view.getDistanceInfo().setText(distanceInfoText);
    }

    /**
     * Returns an easily displayable formatted text summarizing the location, rooms and date
     * desired for the hotels.
     */
    public static String getLocationRoomDateInfoText(Context activity, SearchResultModel searchResultModel) {
        // Formatting is delegated to the map screen's helper and fed only the model's search
        // params, so the list and the map produce the same summary text for the same params.
        return SearchResultMapViewHelper.getLocationRoomDateInfoText(activity,
                searchResultModel.getSearchParams());
    }

    /**
     * Sets text describing location, rooms and date desired for the hotels.
     * @param locationRoomDateInfoText text to set.
     */
    public static void setLocationRoomDateInfoText(SearchResultListView view, String locationRoomDateInfoText) {
        view.getLocationRoomDateInfo().setText(locationRoomDateInfoText);
    }

    /**
     * Executes the catalyst tracking.
     * @param searchResultModel the search result model
     * @param application the Application object for accessing the catalyst field
     */
    public static void doCatalystTracking(SearchResultModel searchResultModel, Application application,
            boolean isFromLocalDeals) {
        // Passes null for both the explicit event list and the response, so the full overload
        // decides which events to use and which page to track.
        doCatalystTracking(searchResultModel, application, null, isFromLocalDeals, null);
    }

    /**
     * Executes the catalyst tracking.
     *
     * @param searchResultModel
     *            the search result model
     * @param application
     *            the Application object for accessing the catalyst field
     */
    public static void doCatalystTracking(SearchResultModel searchResultModel, Application application,
            boolean isFromLocalDeals, HotelSearchResponse searchResponse) {
        // Forwards the response, so when no hotels were found, disambiguation locations in the
        // response can select the disambiguation page.
        doCatalystTracking(searchResultModel, application, null, isFromLocalDeals, searchResponse);
    }

    /**
     * Executes the catalyst tracking.
     *
     * @param searchResultModel
     *            the search result model
     * @param application
     *            the Application object for accessing the catalyst field
     */
    public static void doCatalystTracking(SearchResultModel searchResultModel, Application application,
            List<SearchResultSitecatalysEvent> events, boolean isFromLocalDeals, HotelSearchResponse searchResponse) {

        // tracking
        boolean searchResultsPresent = !Validation.empty(searchResultModel.getSearchResult())
                && !Validation.empty(searchResultModel
                        .getSearchResult().getHotels());
        // Branch order matters: found hotels win even if the response also lists disambiguation
        // locations, and the no-hotel page is tracked only when neither condition holds.
        if (searchResultsPresent) {
            // A non-empty explicit event list replaces the events stored in the model; otherwise
            // the stored events are sent with this page view.
            AppMeasurement appMeasurement = SearchResultSiteCatalystBuilder.build(application,
                    searchResultModel.getSearchResult(),
                    Validation.notEmpty(events) ? events : searchResultModel.getSitecatalysEvents(),
                    SiteCatalystPagename.SEARCH_RESULT_WITH_DATES, isFromLocalDeals);
            appMeasurement.track();
            // Clears the stored events after they are sent so the next call does not report them
            // again; this is done only in this branch.
            searchResultModel.setSitecatalysEvents(null);
            return;
        } else if (Validation.notEmpty(searchResponse)
                && Validation.notEmpty(searchResponse.getDisambiguationLocations())
                && Validation.notEmpty(searchResultModel)
                && Validation.notEmpty(searchResultModel.getSearchParams())) {

            // The disambiguation page is built from the search params alone, because there is no
            // hotel result to describe.
            SearchResultSiteCatalystBuilder.build(application,
                    SiteCatalystPagename.SEARCH_DISAMBIGUATION_LIST, searchResultModel
                            .getSearchParams()).track();
            return;
        } else {
            // Reached when no hotels are present and the disambiguation conditions fail, including
            // when the response is null.
            SiteCatalystUtil.track(application, SiteCatalystPagename.SEARCH_RESULT_NO_HOTEL_AVAILABLE);
            return;
        }

    }

    /** Called whenever an item in the options menu is selected. */
    public static boolean onOptionsItemSelected(SearchResultListActivity activity, SearchResultModel searchResultModel,
            MenuItem item) {
        // Holds the "handled" flag; the three menu items handled here always set it to true.
        boolean result;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.filters_menu:
                Intent intent = new Intent(activity, SearchHotelFiltersActivity.class);
                // The result and params travel as extras under plain string keys, so these keys
                // must match wherever the extras are read.
                intent.putExtra("hotel_search_result", searchResultModel.getSearchResult());
                intent.putExtra("hotel_search_params", searchResultModel.getSearchParams());

                // Request code 0 here and 20 for the map let the activity's result callback tell
                // the two screens apart.
                activity.startActivityForResult(intent, 0);
                result = true;
                break;
            case R.id.sort_menu:

                // Assumes a search result is loaded, because getSortOptions is called on it
                // without a null check.
                HotelSearchResult hsr = searchResultModel.getSearchResult();

                List<SortOption> sortOptions = hsr.getSortOptions();
                if (Validation.notEmpty(sortOptions)) {
                    CharSequence[] optionItems = new CharSequence[sortOptions.size()];
                    // -1 leaves no item checked in the dialog; if several options are marked
                    // selected, the last one wins, e.g. [Price, Distance, Rating] with only
                    // Distance selected gives index 1.
                    int selectedIndex = -1;
                    for (int i = 0; i < sortOptions.size(); i++) {
                        SortOption so = sortOptions.get(i);
                        Log.i("SortOption", so.getTitle());
                        optionItems[i] = so.getTitle();
                        if (so.getSelected()) {
                            selectedIndex = i;
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.ser_res_p_searchresultlist_sort_dialog_title_text);
                    // The listener gets the same list as the dialog, so the clicked index maps
                    // straight back to its SortOption.
                    builder.setSingleChoiceItems(optionItems, selectedIndex, new SortOrderOnClickListener(activity,
                            sortOptions, searchResultModel));
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                // The press is consumed even when there are no sort options and no dialog is
                // shown.
                result = true;
                break;
            case R.id.map_menu:
                Intent mapIntent = new Intent(activity, SearchResultMapActivity.class);
                mapIntent.putExtra("hotel_search_result", searchResultModel.getSearchResult());
                mapIntent.putExtra("hotel_search_params", searchResultModel.getSearchParams());

                activity.startActivityForResult(mapIntent, 20);
                result = true;
                break;
            default:
                // Any other item id is left to the activity's own handling, and its result is
                // returned.
                result = activity.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Either shows or hides the no hotels found panel.
     * @param show a boolean value to indicate whether the no hotels found panel shall be shown or no.
     */
    public static void showNoHotelAvailablePanelIfApplicable(SearchResultListView view, boolean show) {
        // When the window's layout has no such container, findViewById returned null and this call
        // does nothing.
        if (view.getNoHotelsAvailableContainer() != null) {
            view.getNoHotelsAvailableContainer().setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
