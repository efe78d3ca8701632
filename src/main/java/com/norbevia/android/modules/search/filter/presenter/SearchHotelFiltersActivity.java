/*
 * Shows a hotel filter form over an existing search, taking the search model and last result from
 * the intent extras. onCreate builds the view, reads the model, fills the content and only then
 * attaches listeners, which hold references to the model and result. Pressing back turns the view
 * and section filters into a changeset. In list mode, changes rerun the hotel search and return
 * its response through asyncTaskFinished and doFinish, while map mode returns at once. The
 * sub-screens and the name autosuggest feed their filters back through onActivityResult.
 */
package com.norbevia.android.modules.search.filter.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.norbevia.android.R;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.search.filter.model.SearchFilterChangeset;
import com.norbevia.android.modules.search.filter.model.SearchFilterType;
import com.norbevia.android.modules.search.filter.presenter.listener.DestinationTextViewOnClickListener;
import com.norbevia.android.modules.search.filter.presenter.listener.LandmarkFilterButtonListener;
import com.norbevia.android.modules.search.filter.presenter.listener.MoreFilterButtonListener;
import com.norbevia.android.modules.search.filter.presenter.listener.OnMaxPriceSeekChangeListener;
import com.norbevia.android.modules.search.filter.presenter.viewhelper.SearchFilterChangesetHelper;
import com.norbevia.android.modules.search.filter.presenter.viewhelper.SearchFilterContentHelper;
import com.norbevia.android.modules.search.filter.presenter.viewhelper.SearchFilterViewHelper;
import com.norbevia.android.modules.search.filter.view.SearchHotelFiltersView;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.android.modules.search.form.presenter.error.SearchFormErrorMessageBuilder;
import com.norbevia.android.modules.search.result.presenter.SearchResultListActivity;
import com.norbevia.android.modules.search.result.presenter.asynctask.HotelsSearchAsyncTask;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.Hotel;
import com.norbevia.common.model.search.HotelSearchErrors;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.model.search.SimpleFilterItem;
import com.norbevia.common.util.Validation;

/**
 * Allows to change filters and searching again. This activity can be opened either from the search list or the map.
 */
public class SearchHotelFiltersActivity extends Activity implements AsyncTaskObserver<HotelSearchResponse> {

    /**
     * These extra keys are shared with the screens that start and receive this activity.
     * SEARCH_FOR_MAP is only checked for presence, and its value is never read.
     */
    public static final String INTENT_EXTRA_SEARCH_PARAMS = "hotel_search_params";
    public static final String INTENT_EXTRA_SEARCH_RESULT = "hotel_search_result";
    public static final String INTENT_EXTRA_SEARCH_RESPONSE = "hotel_search_response";
    public static final String INTENT_EXTRA_SEARCH_FOR_MAP = "hotel_search_map";
    public static final String INTENT_EXTRA_SEARCH_PARAMS_CHANGED = "hotel_search_params_changed";
    public static final String INTENT_EXTRA_CHANGESET = "hotel_changeset";
    /**
     * onActivityResult compares request codes 1 and 2 as literals, so a new request code has to
     * avoid 1 to 3.
     */
    public static final int REQUEST_CODE_NAME_AUTOSUGGEST = 3;

    private static final String TAG = "SEARCH_FILTER_ACTIVITY";

    private SearchHotelFiltersView view;
    private SearchModel searchParams;
    private HotelSearchResult searchResult;
    private boolean searchForMap;
    /**
     * Assigned on each back press, then attached to the returned intent by doFinish.
     */
    private SearchFilterChangeset changeset;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first back event is handled, so holding the key does not start several
        // searches. Other keys, and repeats, return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            result = true;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "Back Pressed");
        // Builds the changeset for the filters edited directly on this screen from the view state,
        // the current filter params and the last result.
        changeset = SearchFilterViewHelper.setUpRequest(view, searchParams.getFilters(), this.searchResult);
        // Adds the landmark, neighbourhood and more-filter sections to the same changeset, so it
        // has to run before the hasChanges checks below.
        haveAdditionalFiltersChanged(changeset);

        if (!searchForMap) {
            // With no changes, the list gets a cancelled result whose intent carries no extras, so
            // it keeps its current results.
            if (!changeset.hasChanges()) {
                Intent intent = new Intent(this, SearchResultListActivity.class);
                setResult(RESULT_CANCELED, intent);
                finish();
            } else if (NetworkConnectionService.checkNetworkConnection(this)) {

                HotelSearchRequestParams param = new HotelSearchRequestParams();
                HotelSearchRequestBuilder.build(searchParams, param);
                // The activity is both the context and the observer here, so the outcome arrives
                // in asyncTaskFinished or asyncTaskCancelled.
                new HotelsSearchAsyncTask(this, this, true).execute(param);
            } else {
                // Without a network the activity stays open after showing the dialog, and the user
                // can press back again.
                DialogFactory.showNetworkSettingsAlertDialog(this);
            }
        } else {
            // Map mode never searches here; it returns the filters and reports whether anything
            // changed.
            doFinish(null, changeset.hasChanges());
        }
    }

    private void doFinish(HotelSearchResponse response, boolean paramsChanged) {
        Intent intent = new Intent();
        // The response is null in map mode, and this check keeps it out of the extras then.
        if (Validation.notEmpty(response)) {
            intent.putExtra(INTENT_EXTRA_SEARCH_RESPONSE, response);
        }
        if (changeset != null) {
            intent.putExtra(INTENT_EXTRA_CHANGESET, changeset);
        }
        intent.putExtra(INTENT_EXTRA_SEARCH_PARAMS, searchParams);
        intent.putExtra(INTENT_EXTRA_SEARCH_PARAMS_CHANGED, paramsChanged);

        // Even a successful search returns RESULT_CANCELED, so callers must read the extras rather
        // than the result code.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void asyncTaskFinished(HotelSearchResponse response) {
        if (response != null && !response.hasError()) {
            Log.d(TAG, "Results:");

            // A successful response with an empty result only logs and leaves the screen open,
            // without any dialog.
            if (Validation.notEmpty(response.getResult())) {
                if (Validation.notEmpty(response.getResult().getHotels())) {
                    for (Hotel h : response.getResult().getHotels()) {
                        Log.d(TAG, h.getHotelName() + " - " + h.getLocation());
                    }
                }
                doFinish(response, true);
            } else {
                Log.i(TAG, "empty result");
            }
        } else {
            if (response != null && response.getErrors() != null) {
                HotelSearchErrors errors = response.getErrors();

                // Server-side and search errors get the generic network dialog, and any other
                // error gets an alert built from the error object.
                if (Validation.notEmpty(errors.getInternalServerError()) || Validation.notEmpty(errors.getSearchError())) {
                    DialogFactory.showNetworkErrorDialog(this);
                } else {
                    String title = getString(R.string.common_alert_title);
                    DialogFactory.showAlertDialog(this, title, SearchFormErrorMessageBuilder.buildGlobalErrorText(errors));
                }
            } else {
                DialogFactory.showNetworkErrorDialog(this);
            }
            // Tracking runs on every failure path, after whichever dialog was shown.
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SEARCH_FORM_FAILURE);
        }
    }

    @Override
    public void asyncTaskCancelled() {
        // A cancelled search does nothing, which leaves the form open in its current state.
        return;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ser_fil_p_searchhotelfilters_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not checked, so every menu item resets the landmark, distance and
        // more-filter selections in the model. The directly edited filters are reset in the view,
        // the subtitles are refreshed and the screen stays open.
        searchParams.getFilters().setLandmark(null);
        searchParams.getFilters().setDistance(null);
        searchParams.getFilters().setNeighbourhoods(null);
        searchParams.getFilters().setAccomodationTypes(null);
        searchParams.getFilters().setAmenities(null);
        searchParams.getFilters().setThemesTypes(null);
        SearchFilterViewHelper.clearBaseFilters(this.view);
        SearchFilterContentHelper.updateLandmarksSubtitle(view, searchParams.getFilters());
        SearchFilterContentHelper.updateMoreFiltersSubtitle(view, searchParams.getFilters());

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, or Android throws. setFeatureInt can
        // only apply the custom title after the content is set.
        this.getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.ser_fil_p_searchresultfilter);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);

        setupView();

        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        // The extras must be present, since setUpModel dereferences them and the search model they
        // hold.
        setUpModel(extra);
        // The content is filled before setupListeners, because the initial price callback there
        // reads the view's current progress.
        SearchFilterContentHelper.fillContent(view, searchParams.getFilters(), this, searchResult);
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracking runs on every resume, with the page name chosen by how the screen was opened.
        if (searchForMap) {
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SEARCH_FILTERS_MAP);
        } else {
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SEARCH_FILTERS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1: more filters, 2: landmarks
        if (requestCode == 1) {
            // The sub-screen's whole filters object replaces the current one, but only that
            // section's subtitle is refreshed.
            SearchModel searchModel = (SearchModel) data.getSerializableExtra(INTENT_EXTRA_SEARCH_PARAMS);
            searchParams.setFilters(searchModel.getFilters());
            SearchFilterContentHelper.updateMoreFiltersSubtitle(view, searchParams.getFilters());

        } else if (requestCode == 2) {
            SearchModel searchModel = (SearchModel) data.getSerializableExtra(INTENT_EXTRA_SEARCH_PARAMS);
            searchParams.setFilters(searchModel.getFilters());
            SearchFilterContentHelper.updateLandmarksSubtitle(view, searchParams.getFilters());

        } else if (requestCode == REQUEST_CODE_NAME_AUTOSUGGEST) {
            // Hides the keyboard that the autosuggest screen may have left open over this window.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getSearchText().getWindowToken(), 0);

            if (data != null && data.getExtras() != null && data.getExtras().containsKey("searchParam")) {
                SearchModel newSearchModel = (SearchModel) data.getExtras().get("searchParam");
                // The test reads the current model's destination, not the returned one. With none,
                // the name field is cleared; otherwise it takes the returned hotel name and
                // autosuggest usage.
                if (searchParams.getDestinationData() == null) {
                    view.getSearchText().setText(null);
                } else {
                    view.getSearchText().setText(newSearchModel.getFilters().getHotelName());
                    searchParams.getFilters().setAutoSuggestUsage(newSearchModel.getFilters().getAutoSuggestUsage());
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Sets up various listeners for filter section buttons, etc. */
    private void setupListeners() {
        view.getHome().setOnClickListener(new GoHomeOnClickListener());
        // Both section listeners get the live searchParams, so each sub-screen starts from the
        // current selection.
        view.getMoreFilters().setOnClickListener(
                new MoreFilterButtonListener(this, searchParams, searchResult, searchForMap));
        view.getLandmarks().setOnClickListener(
                new LandmarkFilterButtonListener(this, searchParams, searchResult, searchForMap));

        // Both multipliers come from the last result and scale the seek bar's progress into a
        // price for the listener.
        Integer priceMultiplier = SearchFilterContentHelper.getPriceMultiplier(searchResult);
        Integer maxPriceMultiplier = SearchFilterContentHelper.getMaxPriceMultiplier(searchResult);
        OnMaxPriceSeekChangeListener maxPrice = new OnMaxPriceSeekChangeListener(this, view, priceMultiplier,
                maxPriceMultiplier);

        // Calling the listener once with fromUser false shows the label for the initial position
        // before the user touches the bar.
        maxPrice.onProgressChanged(view.getMaxPrice(), view.getMaxPrice().getProgress(), false);

        view.getMaxPrice().setOnSeekBarChangeListener(maxPrice);

        // The text field is not focusable, so a tap runs this listener instead of opening the
        // keyboard.
        view.getSearchText().setOnClickListener(new DestinationTextViewOnClickListener(searchParams, searchResult));

    }

    /**
     * Creates a {@link SearchHotelFiltersView} object from the current window and makes its search text
     * non-focusable.
     */
    private void setupView() {
        view = new SearchHotelFiltersView(this.getWindow());
        // Keeping the field from taking focus stops the keyboard from opening on it when the
        // screen opens.
        view.getSearchText().setFocusable(false);
    }

    private void setUpModel(Bundle extra) {
        this.searchParams = (SearchModel) extra.get(INTENT_EXTRA_SEARCH_PARAMS);
        this.searchResult = (HotelSearchResult) extra.get(INTENT_EXTRA_SEARCH_RESULT);
        // Map mode depends only on whether the key is present, so callers from the list must leave
        // it out.
        this.searchForMap = extra.containsKey(INTENT_EXTRA_SEARCH_FOR_MAP);

        // try to link passed landmark with those available from server
        FilterParams filters = searchParams.getFilters();

        // Replaces the passed landmark with the equal item from the result's list, so later
        // comparisons use the server's instance. There is no break, so if several items are equal,
        // the last one wins.
        if ((filters.getLandmark() != null) && (Validation.notEmpty(searchResult.getLandmarks()))) {
            for (SimpleFilterItem landmark : searchResult.getLandmarks()) {
                if (landmark.equals(filters.getLandmark())) {                    
                    filters.setLandmark(landmark);
                }
            }
        }
    }

    /**
     * Adds changes of the landmark and more filters sections to the changeset.
     * 
     * @param changeset
     *            changeset to add the changes to
     */
    private void haveAdditionalFiltersChanged(SearchFilterChangeset changeset) {
        // Each call passes the options from the last result with the current selection for one
        // section, so searchResult must be non-null here.
        FilterParams filters = searchParams.getFilters();

        // landmarks
        SearchFilterChangesetHelper.setFilterChanged(changeset, SearchFilterType.Landmark, searchResult.getLandmarks(),
                filters.getLandmark());
        SearchFilterChangesetHelper.setFilterListChanged(changeset, SearchFilterType.Neighbourhoods,
                searchResult.getNeighborhoods(), filters.getNeighbourhoods());

        // more filters
        SearchFilterChangesetHelper.setFilterListChanged(changeset, SearchFilterType.AccommodationType,
                searchResult.getAccommodations(), filters.getAccomodationTypes());
        SearchFilterChangesetHelper.setFilterListChanged(changeset, SearchFilterType.Amenities,
                searchResult.getAmenities(), filters.getAmenities());
        SearchFilterChangesetHelper.setFilterListChanged(changeset, SearchFilterType.Themes,
                searchResult.getThemes(), filters.getThemesTypes());
    }
}
