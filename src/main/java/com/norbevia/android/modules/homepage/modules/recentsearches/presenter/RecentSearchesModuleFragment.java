/*
 * Shows up to two of the user's recent searches on the home page, each in an indicator view with a
 * destination image. updateModule asks RecentSearchesPresenter to load. onRecentSearchesLoaded
 * then binds the first two searches, starts image loads for every destination, and requests
 * destination data from a new DestinationsPresenter. onDestinationsLoaded stores that data by id
 * and gives each indicator the first image URL found. The recentSearches and destinationsById
 * fields let both callbacks skip work when the new data equals what is already shown, and onPause
 * clears the search list so the next load rebinds.
 */
package com.norbevia.android.modules.homepage.modules.recentsearches.presenter;

import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.widget.searchcriteriaindicator.homepage.HomePageSearchIndicatorView;
import com.norbevia.android.modules.destination.model.common.Image;
import com.norbevia.android.modules.destination.model.search.DestinationSearchResult;
import com.norbevia.android.modules.homepage.reporting.HomePageModule;
import com.norbevia.android.modules.homepage.modules.common.presenter.HomePageModuleFragment;
import com.norbevia.android.modules.homepage.modules.recentsearches.view.RecentSearchesViewHolder;
import com.norbevia.android.modules.homepage.modules.recentsearches.presenter.view.DestinationsView;
import com.norbevia.android.modules.homepage.modules.recentsearches.presenter.view.RecentSearchesView;
import com.norbevia.android.modules.homepage.modules.recentsearches.presenter.listener.RecentSearchClickListener;
import com.norbevia.android.modules.homepage.modules.recentsearches.presenter.loader.DestinationsPresenter;
import com.norbevia.android.modules.homepage.modules.recentsearches.presenter.loader.RecentSearchesPresenter;
import com.norbevia.android.modules.recentsearches.model.RecentSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecentSearchesModuleFragment extends HomePageModuleFragment implements RecentSearchesView, DestinationsView {

    private RecentSearchesViewHolder viewHolder;
    private List<RecentSearch> recentSearches;
    private Map<Long, DestinationSearchResult> destinationsById;
    /**
     * The fragment is passed for all three constructor arguments; the presenter is created with
     * the field so it exists before updateModule runs.
     */
    private RecentSearchesPresenter searchPresenter = new RecentSearchesPresenter(this, this, this);

    public static RecentSearchesModuleFragment createInstance() {
        return new RecentSearchesModuleFragment();
    }

    @Override
    public void onPause() {
        // Emptying the held list makes the equality check in onRecentSearchesLoaded fail after
        // resuming, so the indicators are bound again.
        if (ObjectUtils.isNotEmpty(recentSearches)) {
            recentSearches.clear();
        }
        super.onPause();
    }

    @Override
    public void updateModule() {
        searchPresenter.load();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.hp_recent_searches_module;
    }

    @Override
    protected HomePageModule getModuleType() {
        return HomePageModule.RECENT_SEARCHES;
    }

    @Override
    protected void bindViews(View nestedView) {
        viewHolder = new RecentSearchesViewHolder(nestedView);
    }

    @Override
    public void onRecentSearchesLoaded(List<RecentSearch> recentSearches) {
        // An empty result hides the card before any other check, even when the fragment is not
        // attached.
        if (ObjectUtils.isEmpty(recentSearches)) {
            hideModule();
            return;
        }

        // When the searches equal those already bound, the views and destination requests are left
        // untouched.
        if (recentSearches.equals(this.recentSearches)) {
            return;
        }

        // Stops before touching views or the activity when the fragment is not attached.
        if (!isAdded()) {
            return;
        }

        showModule();
        this.recentSearches = recentSearches;

        // Clearing the old destinations makes isSameDestinations return false, so the next
        // destination result is always applied.
        if (ObjectUtils.isNotEmpty(destinationsById)) {
            destinationsById.clear();
        }

        bindIndicators();

        // Ids are collected for every search, not only the two shown, and an image load is started
        // for each one.
        List<Long> destinationIds = new ArrayList<Long>();
        for (RecentSearch search : recentSearches) {
            destinationIds.add(search.getDestinationId());
            getHomePageActivity().loadDestinationImage(search.getDestinationId());
        }

        new DestinationsPresenter(this, this, destinationIds).load();
    }

    private void bindIndicators() {
        // Index 0 is safe because the empty case returned earlier; with exactly one search the
        // second indicator is hidden, and with two or more it shows entry 1.
        bindIndicator(viewHolder.getFirstIndicator(), recentSearches.get(0));

        if (recentSearches.size() != 1) {
            bindIndicator(viewHolder.getSecondIndicator(), recentSearches.get(1));
        } else {
            viewHolder.getSecondIndicator().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestinationsLoaded(Map<Long, DestinationSearchResult> destinations) {
        if (isSameDestinations(destinations)) {
            return;
        }

        destinationsById = destinations;

        if (ObjectUtils.isNotEmpty(recentSearches)) {
            long destinationId1 = recentSearches.get(0).getDestinationId();
            // With a single search the second id falls back to 0, and the already hidden second
            // indicator is still asked to load with it.
            long destinationId2 = recentSearches.size() > 1 ? recentSearches.get(1).getDestinationId() : 0l;

            viewHolder.getFirstIndicator().loadImage(getHomePageActivity(), getImageUrl(destinationId1), destinationId1);
            viewHolder.getSecondIndicator().loadImage(getHomePageActivity(), getImageUrl(destinationId2), destinationId2);
        }
    }

    private void bindIndicator(HomePageSearchIndicatorView indicatorView, RecentSearch recentSearch) {
        indicatorView.setVisibility(View.VISIBLE);
        indicatorView.setRecentSearch(recentSearch);
        indicatorView.setOnClickListener(new RecentSearchClickListener(getHomePageActivity(), recentSearch));
        indicatorView.clearImage();
    }

    /**
     * Returns the URL of the destination's first image, or null when the id is absent or has no
     * images; it relies on destinationsById having been set by onDestinationsLoaded.
     */
    private String getImageUrl(long destinationId) {
        if (destinationsById.containsKey(destinationId)) {
            List<Image> images = destinationsById.get(destinationId).getImages();
            if (ObjectUtils.isNotEmpty(images)) {
                return images.get(0).getUrl();
            }
        }

        return null;
    }

    /**
     * True only when both maps are non-empty, have the same size, and every stored entry equals
     * the new entry under the same id. For example, stored {5: A} and new {5: A} give true, while
     * new {7: A} gives false because A is compared with the missing entry for 5.
     */
    private boolean isSameDestinations(Map<Long, DestinationSearchResult> destinations) {
        if (!ObjectUtils.isNotEmpty(destinationsById)
                || !ObjectUtils.isNotEmpty(destinations)
                || destinationsById.size() != destinations.size()) {
            return false;
        }
        for (Long destinationId : destinationsById.keySet()) {
            if (!destinationsById.get(destinationId).equals(destinations.get(destinationId))) {
                return false;
            }
        }

        return true;
    }
}
