/*
 * Shows the results of a hotel search as a list, or, when the search response carries
 * disambiguation locations instead of hotels, a list of candidate locations to choose from. Input
 * arrives through intent extras or through a deep-link URI. A deep-link URI is parsed into its own
 * search model and searched once application init is done. setUpModel turns the input into a
 * SearchResultModel, and setAdapter picks the list adapter from that model and the latest
 * response. List clicks open hotel details, remove the last filter or all filters, or resend the
 * search with a chosen location. Each new search runs in HotelsSearchAsyncTask with this activity
 * as observer, and changesets are snapshotted before a filter removal so a failed or cancelled
 * search can restore them.
 */
package com.norbevia.android.modules.search.result.presenter;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.util.CacheUtil;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.hotel.tabs.presenter.launcher.HotelDetailsLauncher;
import com.norbevia.android.modules.init.util.ApplicationInitHandler;
import com.norbevia.android.modules.search.filter.model.SearchFilterChangeset;
import com.norbevia.android.modules.search.filter.presenter.viewhelper.SearchFilterChangesetHelper;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.model.SearchResultSitecatalysEvent;
import com.norbevia.android.modules.search.result.presenter.adapter.SearchDisambiguationAdapter;
import com.norbevia.android.modules.search.result.presenter.adapter.SearchResultListAdapter;
import com.norbevia.android.modules.search.result.presenter.asynctask.HotelsSearchAsyncTask;
import com.norbevia.android.modules.search.result.presenter.builder.DeeplinkSearchModelBuilder;
import com.norbevia.android.modules.search.result.presenter.listener.BackToSearchOnClickListener;
import com.norbevia.android.modules.search.result.presenter.listener.SearchResultListListener;
import com.norbevia.android.modules.search.result.presenter.viewhelper.HotelSearchRequestFilterUtil;
import com.norbevia.android.modules.search.result.presenter.viewhelper.SearchResultListViewHelper;
import com.norbevia.android.modules.search.result.view.SearchResultListView;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.common.deeplink.DeeplinkModel;
import com.norbevia.common.model.details.local.HotelDetailsModifToResultListResultCode;
import com.norbevia.common.model.details.local.HotelDetailsRequestCode;
import com.norbevia.common.model.details.local.HotelSearchResultListBackResultCode;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.Hotel;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.util.DeeplinkParser;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Hotel search result list
 */
public class SearchResultListActivity extends ListActivity implements AsyncTaskObserver<Object> {

    /**
     * Extra keys that setUpModel and handleDeeplinkUri read from the launching intent, and that
     * onActivityResult and onKeyDown write back.
     */
    public static final String INTENT_EXTRA_SEARCH_RESPONSE = "hotel_search_response";
    public static final String INTENT_EXTRA_SEARCH_PARAMS = "hotel_search_params";
    public static final String INTENT_EXTRA_SEARCH_FROM_LOCAL_DEALS = "hotel_search_local_deals";
    public static final String INTENT_EXTRA_DEEP_LINK_PARAMETER = "hotel_deeplink_search";
    public static final String INTENT_EXTRA_SEARCH_RESULT = "hotel_search_result";

    private SearchResultListView view;
    private SearchResultModel searchResultModel;
    /**
     * Filter changes in the order they were applied; the last entry is the one "remove last
     * filter" undoes and whose name the result adapter shows. The list survives setUpModel calls,
     * and removeAllFilters sets it to null.
     */
    private List<SearchFilterChangeset> changesets;
    /**
     * Image cache directory, created once in onCreate and handed to every SearchResultListAdapter.
     */
    private File cacheDir;
    static final String TAG = "SearchResultList";
    /**
     * Latest response. It is only replaced when a new response arrives, so an earlier one, with
     * its disambiguation locations, can outlive a rebuilt model.
     */
    private HotelSearchResponse searchResponse;
    /**
     * Snapshot of changesets taken before a filter-removal search. revertToOldChangeset restores
     * it on error, cancel or empty result, and a successful search clears it.
     */
    private List<SearchFilterChangeset> oldChangesets;

    /**
     * Created only when a search result exists; both filter-removal paths call cancelCurrentSearch
     * on it before starting a new search.
     */
    private SearchResultListListener listScrollListener;

    private boolean isFromLocalDeals;
    /**
     * When set, it takes precedence over the intent's search params in every setUpModel call.
     */
    private SearchModel deepLinkSearchModel;
    
    /** Specifies whether activity was invoked from deep link URI or not */
    private boolean invokedFromDeepLink;
    
    /** Shows whether the omniture tacking was postponed. */
    private boolean omnitureTrackingPostponed;
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getExtras();

        // Must run before setUpModel, which reads deepLinkSearchModel. It also sets
        // omnitureTrackingPostponed before the first onResume.
        handleDeeplinkUri();

        // Android requires requestFeature before setContentView and setFeatureInt after it, so
        // these three calls must keep this order.
        getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.ser_res_p_searchresultlist);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);
        cacheDir = CacheUtil.setupCacheDir(this, "search_list");
        // Model first, then the view, then the adapter, which writes header text into the view,
        // then the listeners, which need both the view buttons and the model's search params.
        setUpModel(extra);
        setupView();
        setAdapter();
        setupListeners();
        setupLocationRoomDateInfoVisibility();
        // Passes false for a deep-link launch that built a search model, because its results only
        // arrive later through asyncTaskFinished.
        SearchResultListViewHelper.showNoHotelAvailablePanelIfApplicable(
        		view, !invokedFromDeepLink || deepLinkSearchModel == null);
    }
    
    /**
     * Shows the location, room and date header when there are hotels to list or disambiguation
     * locations to choose from, and hides it otherwise.
     */
    private void setupLocationRoomDateInfoVisibility() {
        if ((!Validation.empty(searchResultModel.getSearchResult())
                && !Validation.empty(searchResultModel.getSearchResult().getHotels()))
                || (Validation.notEmpty(searchResponse)
                        && Validation.notEmpty(searchResponse.getDisambiguationLocations()))) {
            view.getLocationRoomDateInfo().setVisibility(View.VISIBLE);
        }
        else {
            view.getLocationRoomDateInfo().setVisibility(View.GONE);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the model from the new extras but keeps the view, the button listeners and the
        // existing changesets, which setUpChangesets adds to.
        setUpModel(intent.getExtras());
        setAdapter();
        setupLocationRoomDateInfoVisibility();
        SearchResultListViewHelper.showNoHotelAvailablePanelIfApplicable(view, true);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Handles three cases: a changed search returned from details, other results that carry
        // extras, and a details screen that returned no intent.
        Log.i(TAG, "onActivityResult");

        if (resultIntent != null) {
            Bundle extra = resultIntent.getExtras();

            // Request code 20 is handled exactly like the hotel details request code in every
            // branch of this method.
            if (((requestCode == HotelDetailsRequestCode.HOTEL_DETAILS_REQUEST_CODE.getCode())
                    || (requestCode == 20))

                    && (resultCode == HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_CHANGED.getCode())

                    && (resultIntent.hasExtra("search_model"))) {
            	
                final SearchModel newSearchModel = (SearchModel) resultIntent.getExtras().get("search_model");
                
                // Stores the returned model in this activity's intent as well as in the model,
                // then searches again; the response is handled in asyncTaskFinished.
                getIntent().putExtra(INTENT_EXTRA_SEARCH_PARAMS, newSearchModel);
                searchResultModel.setSearchParams(newSearchModel);
                HotelSearchRequestParams requestParams = new HotelSearchRequestParams();
                HotelSearchRequestBuilder.build(searchResultModel.getSearchParams(), requestParams);
                new HotelsSearchAsyncTask(this, this, true).execute(requestParams);
            } 
            else if ((requestCode != HotelDetailsRequestCode.HOTEL_DETAILS_REQUEST_CODE.getCode()) && 
            		(requestCode != 20) && (extra != null)) {
                
                // setUpModel replaces searchResultModel, so the adapter and scroll listener are
                // rebuilt to point at the new model instead of the old one.
                setUpModel(extra);
                searchResultModel.setSitecatalysEvents(Arrays.asList(SearchResultSitecatalysEvent.SEARCH_FILTER_APPLIED));
                setSearchResultListAdapter();
                setupSearchResultListListener();
            }
        }
        else {
            if ((requestCode == HotelDetailsRequestCode.HOTEL_DETAILS_REQUEST_CODE.getCode()) 
            		|| (requestCode == 20)) {
            	
                // No data came back from details, so the adapter and scroll listener are rebuilt
                // from the current model.
                setSearchResultListAdapter();
                setupSearchResultListListener();
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	// Skipped while a deep-link search is pending; the tracking then happens in the async
    	// result handlers or in asyncTaskCancelled.
    	if (!omnitureTrackingPostponed) {
    		SearchResultListViewHelper.doCatalystTracking(
    				searchResultModel, getApplication(), isFromLocalDeals, searchResponse);
    	}
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// The menu exists when the response has hotels, or when it has a result with no hotels but
    	// changesets exist, so filters can still be removed from an empty result.
    	boolean result = false;
    	
        if ((searchResponse != null) 
        		&& (searchResponse.getResult() != null) 
        		&& (Validation.notEmpty(searchResponse.getResult().getHotels())
        				|| Validation.notEmpty(changesets))) {
        	
            getMenuInflater().inflate(R.menu.ser_m_searchmenu, menu);
            result = true;
        }

        return result;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Indexes items 0 to 2 of the menu inflated from ser_m_searchmenu. Without hotels only
        // item 1 can be enabled, and only when changesets exist.
        super.onPrepareOptionsMenu(menu);
        if ((searchResponse != null) 
        		&& (searchResponse.getResult() != null) 
        		&& Validation.notEmpty(searchResponse.getResult().getHotels())) {
        	
            menu.getItem(0).setEnabled(true);
            menu.getItem(1).setEnabled(true);
            menu.getItem(2).setEnabled(true);
        }
        else {
            menu.getItem(0).setEnabled(false);
            menu.getItem(1).setEnabled(Validation.notEmpty(changesets));
            menu.getItem(2).setEnabled(false);
        }

        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return SearchResultListViewHelper.onOptionsItemSelected(this, searchResultModel, item);
    }
    
    /** Initializes {@link SearchResultListView} */
    private void setupView() {
        view = new SearchResultListView(getWindow());
    }
    
    private void setAdapter() {
        // Hotels win over disambiguation. For example, a response with zero hotels and two
        // disambiguation locations gets the disambiguation adapter and its header string, and a
        // response with neither clears the list.
        if (Validation.notEmpty(searchResultModel.getSearchResult()) 
                && Validation.notEmpty(searchResultModel.getSearchResult().getHotels())) {
            
            setSearchResultListAdapter();
            String headerText = SearchResultListViewHelper.getLocationRoomDateInfoText(this, searchResultModel);
            SearchResultListViewHelper.setLocationRoomDateInfoText(view, headerText);
            SearchResultListViewHelper.setDistanceInfoText(view, searchResultModel.getSearchResult().getBaseLandmark());
        } 
        else if (Validation.notEmpty(searchResponse)
                && Validation.notEmpty(searchResponse.getDisambiguationLocations())) {

            Log.i(TAG, "vis: " + view.getLocationRoomDateInfo().getVisibility());
            SearchDisambiguationAdapter disambiguationAdapter = new SearchDisambiguationAdapter(
                    searchResponse.getDisambiguationLocations(), this);
            setListAdapter(disambiguationAdapter);
            SearchResultListViewHelper.setLocationRoomDateInfoText(view, 
            		getResources().getString(R.string.ser_res_p_disambiguation_disambiguations_list_header));
        }
        else {
            setListAdapter(null);
        }
    }

    /**
     * The guard only decides whether the clicked entry's resolved location is copied into the
     * destination data. The new search is sent either way, with the params as they then stand.
     */
    private void searchUsingdisambiguation(int position) {
        // send a new search request with the selected disambiguation
        if (Validation.notEmpty(searchResultModel)
                && Validation.notEmpty(searchResultModel.getSearchParams())
                && Validation.notEmpty(searchResultModel.getSearchParams().getDestinationData())
                && Validation.notEmpty(searchResponse) 
                && searchResponse.hasDisambiguationAtIndex(position)) {
            
            searchResultModel.getSearchParams()
                .getDestinationData()
                .setResolvedLocation(
	                    searchResponse.getDisambiguationLocations().get(position).getResolvedLocation());
        }
        
        HotelSearchRequestParams requestParams = new HotelSearchRequestParams();
        HotelSearchRequestBuilder.build(searchResultModel.getSearchParams(), requestParams);
        final HotelsSearchAsyncTask hsat = new HotelsSearchAsyncTask(this, this, true);
        hsat.execute(requestParams);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Without a search result the list holds disambiguation locations, so position indexes
        // those.
        if (Validation.empty(searchResultModel) || 
                Validation.empty(searchResultModel.getSearchResult())) {
        	
            searchUsingdisambiguation(position);
        }
        else {
            List<Hotel> hotels = searchResultModel.getSearchResult().getHotels();
            int numHotels;
            if (Validation.empty(hotels)) {
                numHotels = 0;
            }
            else {
                numHotels = hotels.size();
            }

            // Rows 0 to numHotels-1 are hotels, numHotels+2 removes the last filter and
            // numHotels+3 removes all of them. With 10 hotels, positions 0–9 open details, 12 and
            // 13 act on filters, and 10 and 11 do nothing here.
            if (numHotels >= (position + 1)) {
	        	final Hotel selectedHotel = hotels.get(position);
	        	
	        	// Clicks on unavailable hotels are ignored.
	        	if (!selectedHotel.isUnavailable() 
	        			&& !Validation.empty(searchResultModel) 
	        			&& !Validation.empty(searchResultModel.getSearchParams())) {
	        		
	        		// With no connection, a dialog pointing to network settings is shown instead
	        		// of the details screen.
	        		if (NetworkConnectionService.checkNetworkConnection(this)) {
                        new HotelDetailsLauncher(searchResultModel.getSearchParams(), 
                        							selectedHotel.getHotelId(), position, this).launch();
	            	}
	            	else {
	            		DialogFactory.showNetworkSettingsAlertDialog(this);
	            	}
	        	}
            }
            else if (position == numHotels + 2) {
                removeLastFilter();
            }
            else if (position == numHotels + 3) {
                removeAllFilters();
            }
        }
    }

    /**
     * Does nothing when there are no changesets. It copies the list before removing its tail so a
     * failed search can restore the old list, and strips that change's values from the model's
     * filters in place.
     */
    private void removeLastFilter() {
        if (Validation.notEmpty(changesets)) {
            listScrollListener.cancelCurrentSearch();
            oldChangesets = new LinkedList<SearchFilterChangeset>(changesets);

            SearchFilterChangeset lastChangeset = changesets.remove(changesets.size() - 1);
            SearchModel searchModel = searchResultModel.getSearchParams();

            HotelSearchRequestFilterUtil.removeFilters(searchModel.getFilters(), lastChangeset);
            redoSearch(searchModel);
        }
    }

    private void removeAllFilters() {
        // Keeps the old list itself as the snapshot, since changesets becomes null, and replaces
        // the filters with a fresh FilterParams.
        listScrollListener.cancelCurrentSearch();
        SearchModel searchModel = searchResultModel.getSearchParams();
        searchModel.setFilters(new FilterParams());
        oldChangesets = changesets;
        changesets = null;
        redoSearch(searchModel);
    }

    /**
     * Sends a new search built from searchModel; its outcome returns through asyncTaskFinished or
     * asyncTaskCancelled.
     */
    private void redoSearch(SearchModel searchModel) {
        HotelSearchRequestParams requestParams = new HotelSearchRequestParams();
        HotelSearchRequestBuilder.build(searchModel, requestParams);
        new HotelsSearchAsyncTask(this, this, true).execute(requestParams);
    }

    /**
     * Always starts a fresh SearchResultModel and reads the bundle directly, so callers pass a
     * non-null bundle.
     */
    private void setUpModel(Bundle intentExtra) {
        searchResultModel = new SearchResultModel();
        searchResultModel.setSearchParams(deepLinkSearchModel != null
                ? deepLinkSearchModel : (SearchModel) intentExtra.get(INTENT_EXTRA_SEARCH_PARAMS));
        
        // Runs after setSearchParams because, without a changeset extra, it rebuilds changesets
        // from the search params' filters.
        setUpChangesets(intentExtra);
        final Object searchRespObj = intentExtra.get(INTENT_EXTRA_SEARCH_RESPONSE);

        // Only a HotelSearchResponse replaces searchResponse; with any other extra the new model
        // simply has no search result.
        if (searchRespObj != null && searchRespObj instanceof HotelSearchResponse) {
            searchResponse = (HotelSearchResponse) searchRespObj;
            searchResultModel.setSearchResult(searchResponse.getResult());
        }
        // Reset on each call, so a bundle without the key counts as not from local deals.
        isFromLocalDeals = false;
        
        if (intentExtra.containsKey(INTENT_EXTRA_SEARCH_FROM_LOCAL_DEALS)) {
            isFromLocalDeals = intentExtra.getBoolean(INTENT_EXTRA_SEARCH_FROM_LOCAL_DEALS);
        }
        // Params coming back from hotel details add the unavailable-hotel analytics event.
        // handleSuccessSearcAsyncTaskResult clears that flag after the next successful search.
        if (searchResultModel.getSearchParams().isFromHotelDetails()) {
            searchResultModel.setSitecatalysEvents(Arrays.asList(SearchResultSitecatalysEvent.UNAVAILABLE_HOTEL));
        }
    }
    
    /**
     * Creates the list only when it does not yet exist. A changeset extra is added to it through
     * addChangeset, and otherwise entries are filled from the model's filter params.
     */
    private void setUpChangesets(Bundle intentExtra) {
        if (changesets == null) {
            changesets = new LinkedList<SearchFilterChangeset>();
        }

        if (Validation.notEmpty(intentExtra) && intentExtra.containsKey("hotel_changeset")) {
            SearchFilterChangeset changeset = (SearchFilterChangeset) intentExtra.get("hotel_changeset");

            if (Validation.notEmpty(changeset)) {
                HotelSearchRequestFilterUtil.addChangeset(changesets, changeset);
            }
        }
        else if (searchResultModel.getSearchParams().getFilters() != null) {
            SearchFilterChangesetHelper.fillChangesetsByFilterParams(changesets,
                    searchResultModel.getSearchParams().getFilters());
        }
    }

    private void setupListeners() {
        view.getHomeButton().setOnClickListener(new GoHomeOnClickListener());
        setupSearchResultListListener();
        view.getSearchFormButton().setOnClickListener(new BackToSearchOnClickListener(
                this, searchResultModel.getSearchParams()));
    }

    /**
     * When there is no search result, no new listener is made and any earlier one stays attached.
     */
    private void setupSearchResultListListener() {
    	if (Validation.notEmpty(searchResultModel) && Validation.notEmpty(searchResultModel.getSearchResult())) {
    		listScrollListener = new SearchResultListListener(searchResultModel, getListView(), getApplication());
            getListView().setOnScrollListener(listScrollListener);
    	}
    }

    /**
     * Receives results both from searches and from application init. Any result other than
     * SignInResult means the deep-link search has answered, so the postponed flag is cleared here.
     */
    @Override
    public void asyncTaskFinished(final Object result) {
        Log.i(TAG, "asyncTaskFinished");
        if (!(result instanceof SignInResult)) {
            omnitureTrackingPostponed = false;
        }
        
        // A null or empty result is treated as a network failure.
        if (Validation.empty(result)) {
            displayHotelSearchAsyncTaskError(null);
            SearchResultListViewHelper.showNoHotelAvailablePanelIfApplicable(view, true);
        }
        else if (result instanceof HotelSearchResponse) {
            Log.i(TAG, "asyncTaskFinished with HotelSearchResponse");
            final HotelSearchResponse response = (HotelSearchResponse) result;
            
            // Disambiguation locations are checked before the error flag, so a response carrying
            // both is shown as a choice list.
            if (Validation.notEmpty(response.getDisambiguationLocations())) {
                handleDisambiguationAsyncTaskResult(response);
            }
            else if (response.hasError()) {
                displayHotelSearchAsyncTaskError(response);
            }
            else {
                handleSuccessSearcAsyncTaskResult(response);
            }
            SearchResultListViewHelper.showNoHotelAvailablePanelIfApplicable(view, true);
        }
        else if (result instanceof SignInResult) {
        	Log.i(TAG, "asyncTaskFinished with SignInResult");
            // Init has finished, so the deferred deep-link search starts now and tracking stays
            // postponed until its result arrives.
            startDeepLinkSearch();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void asyncTaskCancelled() {
    	// Runs the postponed tracking exactly once, then restores any changeset snapshot.
    	if (omnitureTrackingPostponed) {
    		omnitureTrackingPostponed = false;
            SearchResultListViewHelper.doCatalystTracking(
                searchResultModel, getApplication(), isFromLocalDeals, searchResponse);
    	}
        revertToOldChangeset();
    }

    /**
     * The network error dialog appears only when there is no response or it has no error list.
     * Failure tracking happens in both cases.
     */
    private void displayHotelSearchAsyncTaskError(HotelSearchResponse response) {
        revertToOldChangeset();

        if ((response == null) || (response.getErrors() == null)) {
            DialogFactory.showNetworkErrorDialog(this);
        }

        SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SEARCH_FORM_FAILURE);
    }

    /**
     * Clears the snapshot after restoring it, so a second call changes nothing.
     */
    private void revertToOldChangeset() {
        if (oldChangesets != null) {
            changesets = oldChangesets;
            oldChangesets = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returns the current search params with the back result code so the caller can
                // reuse the edited search. Other keys return false here.
                Intent intent = new Intent();
                intent.putExtra(INTENT_EXTRA_SEARCH_PARAMS, searchResultModel.getSearchParams());
                setResult(HotelSearchResultListBackResultCode.HOTEL_SEARCH_RESULT_LIST_BACK_RESULT_CODE.getCode(), intent);
                finish();
                result = true;
                break;
        }

        return result;
    }

    /**
     * Needs search params with destination data. The adapter gets the last changeset's filter name
     * only when changesets is non-empty.
     */
    private void setSearchResultListAdapter() {
        SearchResultListAdapter searchResultListAdapter = new SearchResultListAdapter(searchResultModel, this, cacheDir);
        searchResultListAdapter.setCurrentLocation(searchResultModel.getSearchParams().getDestinationData().getLocation());

        if (Validation.notEmpty(changesets)) {
            SearchFilterChangeset lastChangeset = changesets.get(changesets.size() - 1);
            String lastFilterName = lastChangeset.getFilterName(this);
            searchResultListAdapter.setLastFilterName(lastFilterName);
        }
        setListAdapter(searchResultListAdapter);
    }

    /**
     * Stores the link's referrer id as a preference and builds deepLinkSearchModel from the parsed
     * link. A true return from init is treated as a started task whose SignInResult later triggers
     * the search; on false the search starts right away.
     */
    private void handleDeeplinkUri() {
        Uri deeplinkUri = getIntent().getParcelableExtra(INTENT_EXTRA_DEEP_LINK_PARAMETER);

        if (Validation.notEmpty(deeplinkUri)) {
        	invokedFromDeepLink = true;
        	omnitureTrackingPostponed = true;
            DeeplinkModel deeplinkModel = DeeplinkParser.parse(deeplinkUri.toString());
            PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.DEEPLINK_REFERRER_ID,
                    deeplinkModel.getRffrid(), this);
            deepLinkSearchModel = DeeplinkSearchModelBuilder.build(deeplinkModel);
            boolean isAsyncTaskStarted = new ApplicationInitHandler().init(this, this);

            if (!isAsyncTaskStarted) {
                startDeepLinkSearch();

            }
        }
    }

    private void startDeepLinkSearch() {
        HotelSearchRequestParams requestParams = new HotelSearchRequestParams();
        // Builds from deepLinkSearchModel, not from searchResultModel's params.
        HotelSearchRequestBuilder.build(deepLinkSearchModel, requestParams);
        new HotelsSearchAsyncTask(this, this, true).execute(requestParams);
    }
    
    /**
     * Stores the result, which may hold no hotels, so setAdapter usually lands on the
     * disambiguation adapter. Tracking runs right away, even if it was postponed.
     */
    private void handleDisambiguationAsyncTaskResult(HotelSearchResponse response) {
        searchResponse = response;
        searchResultModel.setSearchResult(response.getResult());
        setAdapter();
        setupLocationRoomDateInfoVisibility();
        SearchResultListViewHelper.doCatalystTracking(
            searchResultModel, getApplication(), isFromLocalDeals, searchResponse);
    }
    
    /**
     * An empty result restores the changeset snapshot and leaves the list and header unchanged.
     */
    private void handleSuccessSearcAsyncTaskResult(HotelSearchResponse response) {
        Log.d(TAG, "Results:");
        searchResponse = response;

        if (Validation.notEmpty(response.getResult())) {
        	searchResultModel.setSearchResult(response.getResult());
        	if (Validation.notEmpty(response.getResult().getResolvedLocation())) {
        		searchResultModel.getSearchResult().setResolvedLocation(
        				response.getResult().getResolvedLocation());
        	}
            // After a successful search, clears the from-details flag and the unavailable hotel id
            // on the current params before tracking.
            searchResultModel.getSearchParams().setFromHotelDetails(false);
            searchResultModel.getSearchParams().setUnavailableHotelId(null);
            SearchResultListViewHelper.doCatalystTracking(
                    searchResultModel, getApplication(), isFromLocalDeals, searchResponse);
            
            // Clearing the snapshot makes a filter removal final, so a later cancel or error
            // cannot bring back the old changesets.
            oldChangesets = null;
            setAdapter();
            setupLocationRoomDateInfoVisibility();
            setupSearchResultListListener();
        } 
        else {
            revertToOldChangeset();
            Log.i(TAG, "empty result");
        }
    }
}
