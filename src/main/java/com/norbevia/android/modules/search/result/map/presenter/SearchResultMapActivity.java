/*
 * Map screen for hotel search results. It reads the search model and result from the starting
 * intent, fits the map to the hotels, adds them as overlay items and writes the fitted bounds back
 * into the result. A listener shared with the view runs new searches, and setSearchResult replaces
 * the result and records an analytics page, which also happens on every resume. Returned results
 * either pass a changed hotel-details result straight on to this screen's caller or, when the
 * filters changed, clear the markers and search again. Back first closes an open popup before
 * leaving.
 */
package com.norbevia.android.modules.search.result.map.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.search.filter.presenter.SearchHotelFiltersActivity;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.android.modules.search.result.map.presenter.listener.HotelSelectedListener;
import com.norbevia.android.modules.search.result.map.presenter.listener.SearchResultMapListener;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.SearchResultMapItemHelper;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.SearchResultMapViewHelper;
import com.norbevia.android.modules.search.result.map.view.SearchResultMapView;
import com.norbevia.android.modules.search.result.presenter.builder.SearchResultSiteCatalystBuilder;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.model.details.local.HotelDetailsModifToResultListResultCode;
import com.norbevia.common.model.details.local.HotelDetailsRequestCode;
import com.norbevia.common.model.search.HotelSearchResult;

public class SearchResultMapActivity extends MapActivity {

	/**
	 * Public request code; it is not read in this class.
	 */
	public static final int SEARCH_RESULT_MAP_ACTIVITY_REQUEST_CODE = 20;

	private SearchModel searchParams;
    private HotelSearchResult searchResult;

	private SearchResultMapView view;
	/**
	 * Created before the view and handed to it, then given the view afterwards, so the two refer
	 * to each other.
	 */
	private SearchResultMapListener mapListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The feature request must precede setContentView; the title layout is set after it.
        getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);

        this.setContentView(R.layout.ser_res_p_searchresultmap);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);

        // setupModel runs first because setupView reads both searchParams and searchResult, and
        // the listeners need the view.
        setupModel(getIntent().getExtras());
        setupView();
        setupEventListeners();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {

		// A result without an intent or extras changes nothing.
		if(resultIntent != null && resultIntent.getExtras() != null) {
			Bundle extra = resultIntent.getExtras();

			// A hotel-details result that changed the search is forwarded unchanged to this
			// screen's caller, and the map closes.
			if(requestCode == HotelDetailsRequestCode.HOTEL_DETAILS_REQUEST_CODE.getCode()
					&& resultCode == HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_CHANGED.getCode()
					&& resultIntent.hasExtra("search_model")) {

				setResult(HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_CHANGED.getCode(), resultIntent);
				finish();
			} else if(extra.getBoolean("hotel_search_params_changed", false)) {
				// Old hotel markers are removed before the new model is loaded and handed to the
				// listener, which runs the new search.
				view.getSearchResultMapOverlay().removeAllItems();
				setupModel(extra);
				mapListener.setSearchParams(searchParams);
				mapListener.doSearch();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Location updates are off while paused and are turned back on in onResume.
		view.getMyLocationOverlay().disableMyLocation();
	}

	@Override
	protected void onResume() {
		super.onResume();
        view.getMyLocationOverlay().enableMyLocation();
        // Tracks the analytics page on every resume, using whatever result is current.
        onSearchResultUpdated();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			handled = true;
			// Back goes through onBackPressed so the popup check also applies to the key event.
			onBackPressed();
		}

		return handled;
	}

	@Override
	public void onBackPressed() {
		if (view.getSearchResultMapOverlay().isShowingPopup()) {
			view.getSearchResultMapOverlay().hidePopup();
		} else {
			finish();
		}
	}

	private void setupModel(Bundle extra) {

        // Bundle.get returns null for a missing key, which would leave searchParams null.
        searchParams = (SearchModel) extra.get("hotel_search_params");

        // searchResult is still null on the first call from onCreate, so the builder runs only
        // when a model is reloaded from an activity result, using the previous result's request
        // params.
        if (searchResult != null) {
            HotelSearchRequestBuilder.build(searchParams, searchResult.getHotelSearchRequestParams());
        }

        // When the extra holds no result, the previous result is kept.
        if (extra.containsKey("hotel_search_result")) {
            searchResult = (HotelSearchResult) extra.get("hotel_search_result");
        }
	}

    private void setupView() {
        // create controls
        mapListener = new SearchResultMapListener(this, searchParams);
        view = new SearchResultMapView(getWindow(), mapListener);

		final String headerText = SearchResultMapViewHelper.getLocationRoomDateInfoText(this, searchParams);
		SearchResultMapViewHelper.setLocationRoomDateInfoText(view, headerText);

		mapListener.setView(view);

		view.getSearchResultMapView().setBuiltInZoomControls(true);

        SearchResultMapViewHelper.setupMapView(view);

		// zoom out map to accommodate all hotel results
		final Geolocation[] coordinates = SearchResultMapViewHelper.setMapViewportToSearchResults(view, searchResult.getHotels());

		// Add hotels to map
		SearchResultMapItemHelper.addHotelsToMap(view, searchResult.getHotels(), searchParams);
		// Index 0 holds the minimum corner and index 1 the maximum.
		setupModelCoordinates(coordinates);
    }

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * The array must have at least two entries; fewer throws ArrayIndexOutOfBoundsException.
	 */
	private void setupModelCoordinates(Geolocation[] coordinates) {
		searchResult.setMinLat(coordinates[0].getLat());
		searchResult.setMinLon(coordinates[0].getLng());
		searchResult.setMaxLat(coordinates[1].getLat());
		searchResult.setMaxLon(coordinates[1].getLng());
	}

	private void setupEventListeners() {
		// handle 'Home' button click
		view.getHome().setOnClickListener(new GoHomeOnClickListener());
		// Tapping a hotel's information in the overlay is handled by HotelSelectedListener, which
		// gets this activity.
		view.getSearchResultMapOverlay().setOnHotelInformationSelectedListener(new HotelSelectedListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.ser_m_map_searchmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
		case R.id.filters_menu:
			Log.d("Search Menu", "filters");
			Intent intent = new Intent(this, SearchHotelFiltersActivity.class);
			intent.putExtra("hotel_search_params", searchParams);
			intent.putExtra("hotel_search_result", searchResult);
			// The map flag tells the filter screen it was opened from here. Its answer reaches the
			// params-changed branch of onActivityResult when it sets hotel_search_params_changed.
			intent.putExtra("hotel_search_map", true);
			startActivityForResult(intent,0);
			result = true;
			break;
		case R.id.location_menu:
			Log.d("Search Menu", "location");
			// getMyLocation gives null until a location fix exists, in which case the map stays
			// where it is.
			GeoPoint p = view.getMyLocationOverlay().getMyLocation();
	    
			// If we know the current device position, we can center the map to it.
			if(p != null){
				view.getSearchResultMapView().getController().animateTo(p );
			}
			result = true;
			break;
		case R.id.list_menu:
			Log.d("Search Menu", "list");
			// Finishing without setting a result returns to the screen that started this one.
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}


	public void setSearchResult(HotelSearchResult searchResult) {
		this.searchResult = searchResult;
		onSearchResultUpdated();
	}

    private void onSearchResultUpdated() {
        // Built from the current result; on a resume before any new search, this is the result
        // from the starting intent.
        SearchResultSiteCatalystBuilder.build(getApplication(), this.searchResult, null, SiteCatalystPagename.SEARCH_MAP).track();
    }
}
