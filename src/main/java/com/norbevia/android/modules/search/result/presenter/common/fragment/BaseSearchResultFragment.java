/*
 * Shared base for the search-result screens hosted by a SearchResultActivity. It registers itself
 * with the activity's SearchLoader between onActivityCreated and onDestroy, so loader callbacks
 * reach it only while it is alive. A hotel tap becomes property-details navigation built from the
 * current result model's search params and form history. A filter change rebuilds the current
 * SearchModel with new FilterParams and asks the same loader to search again. Every accessor goes
 * through the activity cast, so the host must be a SearchResultActivity.
 */
package com.norbevia.android.modules.search.result.presenter.common.fragment;

import android.os.Bundle;

import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder2;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.hotel.details.presenter.model.PropertyDetailsPageParams;
import com.norbevia.android.modules.search.model.FilterParams;
import com.norbevia.android.modules.search.model.Hotel;
import com.norbevia.android.modules.search.result.filter.manager.FilterManager;
import com.norbevia.android.modules.search.result.loader.SearchLoader;
import com.norbevia.android.modules.search.result.loader.listener.SearchResultFragmentListener;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.presenter.SearchResultActivity;
import com.norbevia.android.modules.search.result.presenter.common.SearchResultView;
import com.norbevia.android.modules.search.result.presenter.common.observer.SearchResultObserver;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.modules.search.searchmodel.model.SearchModelBuilder;
import com.norbevia.android.common.util.ObjectUtils;

public abstract class BaseSearchResultFragment extends HcomBaseFragment implements SearchResultFragmentListener, SearchResultObserver {

    @Override
    public HcomBaseActivity getBaseActivity() {
        // Calls getSearchResultActivity, which in turn calls the superclass version, so this
        // override narrows the return type without recursing into itself.
        return getSearchResultActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails at creation if the host is not a SearchResultView, before any later code casts the
        // activity and reaches for its loader.
        if (!(getActivity() instanceof SearchResultView)) {
            throw new IllegalStateException("Activity is not implementing SearchResultObserver!");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observer is added here, once the activity is created, and removed in onDestroy, so
        // the loader holds no reference to a destroyed fragment.
        getSearchResultActivity().getSearchLoader().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSearchResultActivity().getSearchLoader().removeObserver(this);
    }

    public SearchResultActivity getSearchResultActivity() {
        return (SearchResultActivity) super.getBaseActivity();
    }

    @Override
    public void openHotelDetails(Hotel hotel, int position) {
        // Nothing happens for an unavailable hotel, or when no result model or search params exist
        // yet.
        if (hotel.isUnavailable() || ObjectUtils.isNull(getSearchResultModel()) || ObjectUtils.isNull(getSearchResultModel().getSearchParams())) {
            return;
        }
        PropertyDetailsPageParams pageParams = new PropertyDetailsPageParams.Builder()
                .setSearchModel(getSearchResultModel().getSearchParams())
                .setSearchFormHistory(getSearchResultModel().getSearchFormHistory())
                .setHotelId(hotel.getHotelId().longValue())
                .setPosition(position)
                .build();

        // The details page receives both the params built from the result model and the loader's
        // own current SearchModel.
        new NavigationBuilder2()
                .prepare(getActivity(), pageParams, getSearchResultPresenter().getSearchModel(), hotel)
                .start();
    }

    @Override
    public void clearFilters() {
        // Marks a reload on the activity, then searches with an empty FilterParams, so the rebuilt
        // search carries no filters.
        getSearchResultActivity().markReloadPending();
        applyFilters(new FilterParams());
    }

    @Override
    public void onFilterApplied() {
        // The filter manager is reset before its filters are snapshotted, and that snapshot
        // becomes the filter set of the next search.
        FilterManager.getInstance().reset();
        applyFilters(FilterManager.getInstance().getFilters().getSnapshot());
    }

    private void applyFilters(FilterParams filterParams) {
        // With no result model there are no search params to copy, so the filter change is dropped
        // and no search starts.
        if (getSearchResultModel() != null) {
            SearchModel newSearchModel = new SearchModelBuilder(getSearchResultModel().getSearchParams()).setFilters(filterParams).build();
            getSearchResultPresenter().search(newSearchModel);
        }
    }

    public abstract void loadResults();

    /**
     * Returns the activity's SearchLoader, the same object this fragment is registered with as an
     * observer.
     */
    public SearchLoader getSearchResultPresenter() {
        return getSearchResultActivity().getSearchLoader();
    }

    public SearchResultModel getSearchResultModel() {
        return getSearchResultPresenter().getSearchResultModel();
    }
}
