/*
 * Shows hotel search results as a paging list kept in step with the activity's SearchLoader. The
 * ListPresenter and ResultsAdapter are created in onActivityCreated, then reattached and refreshed
 * on every resume. Page-1 results rebuild the list and later pages are appended. Reaching the end
 * asks the loader for more, while the adapter's loading flag blocks duplicate requests. A search
 * requested before the fragment has an activity is held in pendingSearch and pendingSearchModel
 * and replayed once it does. Separately, hotel ids are fetched and handed to the adapter, and a
 * special-moment banner is shown or hidden from the form history and check-in date.
 */
package com.norbevia.android.modules.search.result.presenter.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.modules.chp.model.experience.ChpExperienceProvider;
import com.norbevia.android.modules.common.model.time.CurrentTimeProviderImpl;
import com.norbevia.android.modules.common.model.time.SpecialMoments;
import com.norbevia.android.modules.common.presenter.adapter.PagingListAdapter;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistoryUtils;
import com.norbevia.android.modules.search.model.HotelSearchErrors;
import com.norbevia.android.modules.search.model.HotelSearchResult;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.presenter.common.fragment.BaseSearchResultFragment;
import com.norbevia.android.modules.search.result.request.HotelIdsRequest;
import com.norbevia.android.modules.search.result.ui.list.ListViewHolder;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.storage.local.LocalMessageStore;
import com.norbevia.android.util.DateUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Arrays;
import java.util.Calendar;

public class SearchResultListFragment extends BaseSearchResultFragment implements PagingListAdapter.PagingListener {

    private ListViewHolder listViewHolder;
    private ResultsAdapter resultsAdapter;
    private ListPresenter listPresenter;

    /**
     * Set by applySearch when there is no activity yet; onActivityCreated replays
     * pendingSearchModel, and the next attached applySearch call clears the flag.
     */
    private boolean pendingSearch;
    private SearchModel pendingSearchModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ser_res_p_list_fragment_base_layout, container, false);
        // The holder wraps this inflated view, and onActivityCreated later builds the presenter
        // from that holder.
        listViewHolder = new ListViewHolder(view);
        return view;
    }

    @Override
    public void loadResults() {
        listPresenter.startLoading();
        // The container stays disabled while loading; updateListState enables it again once a
        // result model exists.
        listViewHolder.getListContainer().setEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resultsAdapter = new ResultsAdapter();
        listPresenter = new ListPresenter(getActivity(), listViewHolder, resultsAdapter);
        // Runs only after the adapter and presenter above exist, because attachAndRefresh uses
        // both.
        attachAndRefresh();
        if (pendingSearch) {
            // A search requested before the activity existed runs now, with the presenter and
            // adapter ready.
            applySearch(pendingSearchModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        attachAndRefresh();

        // If the presenter reports a pending page, the next page is requested again after
        // reattaching.
        if (listPresenter.isPending()) {
            onMoreResultsRequested(resultsAdapter);
        }

        // Every resume clears the filter-applied marker from the local message store.
        LocalMessageStore.getInstance().remove(LocalMessageStore.LocalMessageKey.FILTER_JUST_APPLIED, getActivity().getApplicationContext());
        requestHotelIds();
    }

    @Override
    public void onPause() {
        super.onPause();
        listPresenter.pause();
        // Clearing the loading flag on pause lets onMoreResultsRequested start a new page load
        // after the fragment resumes.
        resultsAdapter.setLoading(false);
    }

    @Override
    public void onMoreResultsRequested(PagingListAdapter<?> adapter) {
        // Each link in the chain (loader, result model, search result) is null-checked before
        // getMoreResultsAvailable is read.
        if (ObjectUtils.isNotNull(getSearchResultPresenter())
                && ObjectUtils.isNotNull(getSearchResultPresenter().getSearchResultModel())
                && ObjectUtils.isNotNull(getSearchResultPresenter().getSearchResultModel().getSearchResult())) {
            if (!resultsAdapter.isLoading() && getSearchResultPresenter().getSearchResultModel().getSearchResult().getMoreResultsAvailable()) {
                // The flag is set before loadMore. Further scroll callbacks then do nothing until
                // a result, error, completion or cancel callback clears it.
                resultsAdapter.setLoading(true);

                getSearchResultActivity().getSearchLoader().loadMore();
            }
        }
    }

    @Override
    public void onSearchResultsReceived(SearchResultModel searchResultModel, HotelSearchResult searchResult) {
        if (ObjectUtils.isNotNull(getSearchResultActivity())) {
            resultsAdapter.setLoading(false);
            // Page 1 means a new search: the list is rebuilt from the model, the banner is
            // rechecked and hotel ids are fetched. Any other page number is appended to the
            // existing items.
            if (searchResult.getPage().intValue() == 1) {
                updateListState();
                updateSpecialMomentVisibility();
                requestHotelIds();
            } else {
                resultsAdapter.addResults(searchResult);
            }
        }
    }

    @Override
    public void onSearchResultsUpdated(HotelSearchResult searchResult) {
        // nothing to do
    }

    @Override
    public void onSearchError(HotelSearchErrors errors) {
        resultsAdapter.setLoading(false);
    }

    @Override
    public void onLoadComplete() {
        resultsAdapter.setLoading(false);
    }

    @Override
    public void onLoadCancelled() {
        resultsAdapter.setLoading(false);
    }

    public void applySearch(SearchModel searchModel) {
        if (ObjectUtils.isNull(getActivity())) {
            pendingSearch = true;
            pendingSearchModel = searchModel;
            return;
        } else {
            this.pendingSearch = false;
        }
        // Old items are cleared at once, so the previous search is not shown while the new one
        // loads.
        resultsAdapter.getItems().clear();
        if (ObjectUtils.isNotNull(getSearchResultActivity())) {
            getSearchResultPresenter().search(searchModel);
        }
    }


    public void unregisterObserver() {
        if (listPresenter != null) {
            listPresenter.detach(this);
        }
    }

    private void requestHotelIds() {
        // Without a result model there are no search params, so no id request is sent; a failed id
        // request is ignored.
        if (getSearchResultModel() != null) {
            SearchModel searchModel = getSearchResultModel().getSearchParams();
            HotelIdsRequest request = new HotelIdsRequest(searchModel);
            getSpiceManager().execute(request, new HotelIdsCallback());
        }
    }

    private class HotelIdsCallback implements RequestListener<Long[]> {

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            // nothing to do
        }

        @Override
        public void onRequestSuccess(Long[] hotelIds) {
            onHotelIdsLoaded(hotelIds);
        }

        public void onHotelIdsLoaded(Long[] hotelIds) {
            // The ids reach the adapter as a fixed-size list backed by the received array.
            resultsAdapter.addHotelIds(Arrays.asList(hotelIds));
        }
    }

    private void attachAndRefresh() {
        listPresenter.attach(this);
        updateListState();
        listPresenter.refresh();
    }

    private void updateListState() {
        // Items are cleared first. With a model, the presenter shows its search result and the
        // list is enabled. Without one, the adapter and presenter go into loading state and the
        // list is disabled.
        resultsAdapter.getItems().clear();
        if (getSearchResultModel() != null) {
            listPresenter.showResults(getSearchResultModel().getSearchResult());
            listViewHolder.getListContainer().setEnabled(true);
        } else {
            resultsAdapter.setLoading(true);
            listPresenter.showLoading();
            listViewHolder.getListContainer().setEnabled(false);
        }
    }

    private void updateSpecialMomentVisibility() {
        SearchModel searchModel = getSearchResultModel().getSearchParams();
        // The banner is a candidate only when the form history's ChpExperience is a special-moment
        // experience and the result holds a non-null hotel list.
        boolean showTonightsRates = ChpExperienceProvider.isSpecialMomentExperience(SearchFormHistoryUtils.getChpExperience(getSearchResultModel().getSearchFormHistory()))
                                    && ObjectUtils.isNotNull(getSearchResultModel().getSearchResult().getHotels());

        if (showTonightsRates) {
            Calendar currentTime = Calendar.getInstance();

            SpecialMoments specialMoments = new SpecialMoments(new CurrentTimeProviderImpl());
            // Night is the span from today's 11 PM up to, but not including, tomorrow midnight;
            // Calendar.compareTo returns -1 when the current time is earlier.
            boolean isNight = currentTime.compareTo(specialMoments.getToday11PM()) >= 0
                              && currentTime.compareTo(specialMoments.getTomorrowMidnight()) == -1;
            // During that night span the banner needs compareToToday on the check-in time to
            // return 0; at any other time it needs -1.
            showTonightsRates = DateUtils.compareToToday(searchModel.getCheckInDate().getTime()) == (isNight ? 0 : -1);
        }

        listViewHolder.getSpecialMomentView().setVisibility(showTonightsRates ? View.VISIBLE : View.GONE);
    }
}
