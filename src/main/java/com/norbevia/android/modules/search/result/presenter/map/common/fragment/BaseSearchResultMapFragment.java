/*
 * Shared base for the map view of search results. Each result from the loader installs a map
 * options menu on the activity, hides the progress bar, reports the result to the experiment
 * reporter, and then draws either individual hotels or hotel groups. refreshMap shows the progress
 * bar and runs a new search built by createSearchModel. Errors, completion and cancellation hide
 * the bar and clear markers through the MarkerController. Subclasses provide map setup, the
 * current-location click handler, the result provider and the marker controller; initMapAdapter
 * reads markers from the provider, so the provider must be set first.
 */
package com.norbevia.android.modules.search.result.presenter.map.common.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.search.model.HotelSearchErrors;
import com.norbevia.android.modules.search.model.HotelSearchResult;
import com.norbevia.android.modules.search.result.experiment.ApptimizeExperiments;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.presenter.common.fragment.BaseSearchResultFragment;
import com.norbevia.android.modules.search.result.presenter.map.common.adapter.MapPresenter;
import com.norbevia.android.modules.search.result.presenter.map.common.adapter.PrimaryMapPresenter;
import com.norbevia.android.modules.search.result.presenter.map.common.adapter.SecondaryMapPresenter;
import com.norbevia.android.modules.search.result.presenter.map.common.controller.MarkerController;
import com.norbevia.android.modules.search.result.presenter.map.common.controller.menu.MapOptionsMenuPresenter;
import com.norbevia.android.modules.search.result.presenter.map.common.listener.MapResultListener;
import com.norbevia.android.modules.search.result.presenter.map.common.listener.MapResultObserver;
import com.norbevia.android.modules.search.result.ui.map.SearchResultMapPresenter;
import com.norbevia.android.storage.local.LocalMessageStore;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.Arrays;
import java.util.List;

public abstract class BaseSearchResultMapFragment extends BaseSearchResultFragment implements MapResultListener, MapResultObserver {

    private SearchResultMapPresenter searchResultProvider;
    private MapPresenter mapAdapter;
    private MarkerController markerController;
    private FloatingActionButton currentLocationButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void loadResults() {
    }

    @Override
    public void onSearchResultsReceived(SearchResultModel searchResultModel, HotelSearchResult searchResult) {
        // New results and updates share one path, so the map is redrawn from the newest result
        // each time.
        onSearchResultsUpdated(searchResult);
    }

    @Override
    public void onSearchResultsUpdated(HotelSearchResult searchResult) {
        if (ObjectUtils.isNotNull(getSearchResultActivity())) {
            // A new map options menu presenter is installed, and the menu is invalidated so the
            // activity rebuilds it for this result.
            getSearchResultActivity().setOptionsMenuPresenter(new MapOptionsMenuPresenter(getSearchResultActivity()));
            getSearchResultActivity().invalidateOptionsMenu();
            getSearchResultActivity().hideProgressBar();
            getSearchResultActivity().updateOptionsForResult(searchResult);
            reportSearchResults(searchResult);

            // Hotels take precedence. Hotel groups are drawn only when the hotel list is null, and
            // a result with neither draws nothing.
            if (searchResult.getHotels() != null) {
                showHotels(searchResult.getHotels());
            } else
            if (searchResult.getHotelGroups() != null) {
                showHotelGroups(searchResult.getHotelGroups());
            }
        } 
    }


    public void refreshMap() {
        if (ObjectUtils.isNotNull(getSearchResultActivity())) {
            // The progress bar shown here is hidden again by the next result, error, completion or
            // cancel callback.
            getSearchResultActivity().showProgressBar();
            getSearchResultPresenter().search(createSearchModel());
        }
    }

    @Override
    public void onSearchError(HotelSearchErrors errors) {
        // Errors, completion and cancellation all end the same way: the progress bar is hidden and
        // the markers are cleared.
        getSearchResultActivity().hideProgressBar();
        markerController.clearMarkers();
    }

    @Override
    public void onLoadComplete() {
        getSearchResultActivity().hideProgressBar();
        markerController.clearMarkers();
    }

    @Override
    public void onLoadCancelled() {
        getSearchResultActivity().hideProgressBar();
        markerController.clearMarkers();
    }

    /*
     * Adapter instance generation
     */
    protected void initMapAdapter() {
        // Built once per fragment, and later calls keep the first presenter. Tablets get a
        // PrimaryMapPresenter, which takes the application context and this fragment twice. Other
        // devices get a SecondaryMapPresenter, which also receives the provider's map bounds.
        if (mapAdapter == null) {
            if (DeviceUtils.isTablet(getActivity())) {
                mapAdapter = new PrimaryMapPresenter(getActivity().getApplicationContext(), this, getActivity().getLayoutInflater(),
                        getSearchResultProvider().getHotelMarkers(), this);
            } else {
                mapAdapter = new SecondaryMapPresenter(getActivity().getLayoutInflater(), getSearchResultProvider().getHotelMarkers(),
                        getSearchResultProvider().getMapBounds(), this);
            }
        }
    }

    /*
     * Generic setup
     */
    protected abstract void setupMap();

    protected void setupCurrentLocationButton(View parentView) {
        currentLocationButton = (FloatingActionButton) parentView.findViewById(R.id.ser_res_p_map_fragment_current_location_button);
        currentLocationButton.setOnClickListener(getCurrentLocationClickListener());
        // Starts invisible but still laid out; showCurrentLocationButton later reveals it with the
        // scale-and-fade animation.
        currentLocationButton.setVisibility(View.INVISIBLE);
    }

    protected void showCurrentLocationButton() {
        // Uses the button stored by setupCurrentLocationButton, so that setup must have run first.
        Animation scaleAndFadeInAnim = AnimationUtils.loadAnimation(getSearchResultActivity(), R.anim.scale_and_fade_in);
        currentLocationButton.setAnimation(scaleAndFadeInAnim);
        currentLocationButton.setVisibility(View.VISIBLE);
    }

    private void reportSearchResults(HotelSearchResult searchResult) {
        SearchResultModel model = buildSearchResultModel(searchResult);
        ApptimizeExperiments.getInstance().withReporter(getSearchResultActivity().getApptimizeReporter()).report(model);
    }

    private SearchResultModel buildSearchResultModel(HotelSearchResult searchResult) {
        List<SiteCatalystEvent> siteCatalystEvents = null;
        // When the filter-applied marker is set, the report carries SEARCH_FILTER_APPLIED and the
        // marker is removed, so only the first report after filtering is tagged. Otherwise the
        // event list stays null.
        if (isFilterJustApplied()) {
            siteCatalystEvents = Arrays.asList(SiteCatalystEvent.SEARCH_FILTER_APPLIED);
            LocalMessageStore.getInstance().remove(LocalMessageStore.LocalMessageKey.FILTER_JUST_APPLIED, getActivity().getApplicationContext());
        }
        // A separate model holding only this result and its events is built for reporting; the
        // loader's own result model is left unchanged.
        SearchResultModel model = new SearchResultModel();
        model.setSearchResult(searchResult);
        model.setSiteCatalystEvents(siteCatalystEvents);
        return model;
    }
    protected abstract View.OnClickListener getCurrentLocationClickListener();

    protected Boolean isFilterJustApplied() {
        // Returns false when no filter-applied marker is stored.
        return LocalMessageStore.getInstance().get(LocalMessageStore.LocalMessageKey.FILTER_JUST_APPLIED, getActivity().getApplicationContext(), false);
    }

    public SearchResultMapPresenter getSearchResultProvider() {
        return searchResultProvider;
    }

    public void setSearchResultProvider(SearchResultMapPresenter mMapListener) {
        this.searchResultProvider = mMapListener;
    }

    public MapPresenter getMapAdapter() {
        return mapAdapter;
    }

    public MarkerController getMarkerController() {
        return markerController;
    }

    public void setMarkerController(MarkerController markerController) {
        this.markerController = markerController;
    }

}
