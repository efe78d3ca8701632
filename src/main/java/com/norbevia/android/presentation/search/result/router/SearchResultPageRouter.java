package com.norbevia.android.presentation.search.result.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.norbevia.android.R;
import com.norbevia.android.aspect.srp.SearchResultPageHaitpAspect;
import com.norbevia.android.aspect.srp.SearchResultPageSpeedTrackingAspect;
import com.norbevia.android.databinding.SearchResultPageBinding;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.search.form.history.IntlidPage;
import com.norbevia.android.logic.search.sortandfilter.model.SRPKeyFilterTag;
import com.norbevia.android.presentation.search.result.model.SRPKeyFilterModel;
import com.norbevia.android.presentation.search.result.adapter.SearchResultCardAdapter;
import com.norbevia.android.presentation.search.result.viewmodel.cards.HotelCardViewModel;
import com.norbevia.android.ui.search.result.page.SearchResultPageViewModel;

import java.util.Collections;

/**
 * Shows the results page's state on its layout (the key filters, the progress while searching, a
 * card a hotel found, or why there are none) and leads away from the page.
 */
public class SearchResultPageRouter {

    private final AppCompatActivity activity;
    private SearchResultPageViewModel viewModel;

    public SearchResultPageRouter(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void bind(SearchResultPageBinding binding, SearchResultPageViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setViewModel(viewModel);
        SearchResultCardAdapter adapter = new SearchResultCardAdapter(() -> viewModel.getSrpComponent().createCard(this));
        binding.searchResultList.setAdapter(adapter);
        binding.searchResultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The cards shown, by their positions, and the sum of the first and last position
                // (which tells the way the list moved).
                if (visibleItemCount > 0) {
                    int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
                    SearchResultPageHaitpAspect.aspectOf().reportScrollImpression(firstVisibleItem, lastVisibleItem,
                            firstVisibleItem + lastVisibleItem, false);
                }
            }
        });
        bindKeyFilters(binding.searchResultKeyFilters, viewModel.getSrpComponent().getKeyFilterModel());
        viewModel.getLoading().observe(activity, loading ->
                binding.searchResultProgress.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
        viewModel.getHotels().observe(activity, hotels -> {
            SearchResultPageSpeedTrackingAspect.aspectOf().reportSpeedTrackingOnListRetrieved();
            com.norbevia.android.logic.aspect.SearchResultPageSpeedTrackingAspect.aspectOf().reportOnFirstPage(true);
            if (hotels.isEmpty()) {
                SearchResultPageSpeedTrackingAspect.aspectOf().reportSpeedTrackingOnNoHotelsInPageSearch();
            }
            SearchResultPageSpeedTrackingAspect.aspectOf().reportSpeedTrackingInGetSearchResultViewModels();
            adapter.setHotels(hotels);
            showMessage(binding, hotels.isEmpty() ? R.string.srp_no_results : 0);
        });
        viewModel.getError().observe(activity, error -> {
            if (error != null) {
                SearchResultPageSpeedTrackingAspect.aspectOf().reportSpeedTrackingOnSrpSearchFailed();
                adapter.setHotels(Collections.emptyList());
                showMessage(binding, R.string.srp_search_failed);
            }
        });
    }

    /**
     * Shows the key filter tags, a toggle button each (checked when selected); a tap selects or
     * unselects its tag.
     */
    private void bindKeyFilters(LinearLayout row, SRPKeyFilterModel model) {
        model.getKeyFilterTags().observe(activity, tags -> {
            row.removeAllViews();
            for (SRPKeyFilterTag tag : tags) {
                ToggleButton button = new ToggleButton(activity);
                button.setTextOn(tag.getLabel());
                button.setTextOff(tag.getLabel());
                button.setChecked(tag.isSelected());
                button.setOnClickListener(view -> {
                    tag.setSelected(button.isChecked());
                    model.onKeyFilterTagClicked(tag);
                });
                row.addView(button);
            }
        });
    }

    private void showMessage(SearchResultPageBinding binding, int messageRes) {
        binding.searchResultMessage.setVisibility(messageRes == 0 ? View.GONE : View.VISIBLE);
        if (messageRes != 0) {
            binding.searchResultMessage.setText(messageRes);
        }
    }

    public void setUpNavigation(boolean upEnabled) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(upEnabled);
        }
    }

    /**
     * Once the location may be read, the page's search runs again.
     */
    public void requestLocation(IntlidPage page) {
        if (viewModel != null && viewModel.getSearchModel() != null) {
            viewModel.search(viewModel.getSearchModel());
        }
    }

    public void navigateBack() {
        activity.finish();
    }

    public Context getContext() {
        return activity;
    }

    public Lifecycle getLifecycle() {
        return activity.getLifecycle();
    }

    /**
     * Shows a hotel being saved to the shortlist. No animation is run, so the save is reported at
     * once, as at an animation's end.
     */
    public void animateShortlist(View view, String imageUrl, HotelCardViewModel card) {
        card.reportPendingShortlist(activity);
    }

    /**
     * Opens the hotel's details page (the pdp, by class name) for the card's details; the page reads
     * the hotel and the search from its PDP_INPUT_PARAMS.
     */
    public void openHotelDetails(Hotel hotel, Bundle detailsParams) {
        Intent intent = new Intent().setClassName(activity, "com.norbevia.android.presentation.pdp.main.base.router.PDPActivity")
                .putExtra("hotelId", hotel.getHotelId())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(hotel.getHotelId())
                        .setSearchModel(viewModel.getSearchModel()).build())
                .putExtras(detailsParams);
        activity.startActivity(intent);
    }

    public void showOfflineMessage() {
        Toast.makeText(activity, R.string.network_offline_description_dialog, Toast.LENGTH_SHORT).show();
    }
}
