/*
 * Keeps the trip planner's list of recent-search item view models and a loading flag, both exposed
 * to data binding through notifyPropertyChanged. Each ON_RESUME sets loading and asks the
 * repository for the short list. The constructor passes the view and onTripsLoaded to the
 * repository's recent-searches object. onTripsLoaded clears the flag and rebuilds the list through
 * a mapper from the provider. Selection, insertion, destination search and refresh are passed
 * straight to the repository.
 */
package com.norbevia.android.presentation.planner.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e_2;

import com.norbevia.android.logic.search.model.RecentSearch;
import com.norbevia.android.presentation.common.widget.listitem.SearchItemViewModel;
import com.norbevia.android.presentation.planner.router.TripPlannerView;
import com.norbevia.android.presentation.planner.viewmodel.item.PlannerSearchItemViewModel;
import com.norbevia.android.ui.planner.list.TripPlannerListItemOwner;
import com.norbevia.android.ui.planner.list.TripPlannerListItemViewModel;
import com.norbevia.android.ui.planner.model.TripPlannerMappingParams;
import com.norbevia.android.ui.planner.repository.TripPlannerRepository;
import com.norbevia.android.ui.search.results.list.item.mapper.ResultsMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class TripPlannerViewModelImpl extends BaseObservable implements TripPlannerViewModel, TripPlannerListItemOwner {
    /**
     * The same list instance is kept for the object's lifetime and is cleared and refilled in
     * place, so a reference returned by getItems sees later loads.
     */
    private List<SearchItemViewModel> items;
    private boolean loading;
    /**
     * A mapper is fetched from this provider on every load rather than held in a field.
     */
    private final Provider<ResultsMapper<RecentSearch, TripPlannerMappingParams>> resultsProvider;
    private final TripPlannerRepository tripPlannerRepository;

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    public TripPlannerViewModelImpl(TripPlannerView tripPlannerView, TripPlannerRepository tripPlannerRepository, Provider<ResultsMapper<RecentSearch, TripPlannerMappingParams>> provider) {
        this.tripPlannerRepository = tripPlannerRepository;
        this.resultsProvider = provider;
        this.items = new ArrayList<>();
        tripPlannerRepository.getRecentSearches().h(tripPlannerView, this::onTripsLoaded);
    }

    @Override
    public void onItemSelected(RecentSearch recentSearch) {
        this.tripPlannerRepository.selectSearch(recentSearch);
    }

    @Override
    public List<SearchItemViewModel> getItems() {
        return this.items;
    }

    @Override
    public void onItemClick(int position) {
        ((PlannerSearchItemViewModel) this.items.get(position)).onClick();
    }

    @Override
    public void searchDestination(String str) {
        this.tripPlannerRepository.searchDestination(str);
    }

    @Override
    public void onItemInserted(RecentSearch recentSearch, int position) {
        this.tripPlannerRepository.insertSearch(recentSearch, position);
    }

    @Override
    public TripPlannerListItemViewModel getAdapterViewModel() {
        // Each call builds a new adapter view model with this object as its owner.
        return new TripPlannerListItemViewModel(this);
    }

    @Override
    public void refresh() {
        this.tripPlannerRepository.refresh();
    }

    /**
     * The loading flag is cleared and announced before the list changes, and the list change is
     * announced under a second property id; an empty result leaves items empty.
     */
    protected void onTripsLoaded(List<RecentSearch> list) {
        this.loading = false;
        notifyPropertyChanged(370);
        this.items.clear();
        this.items.addAll(this.resultsProvider.get().map(list));
        notifyPropertyChanged(557);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void loadShortList() {
        this.loading = true;
        notifyPropertyChanged(370);
        this.tripPlannerRepository.loadShortList();
    }

    @Override
    public RecyclerView.l_2 getItemDecoration() {
        return new e_2();
    }
}
