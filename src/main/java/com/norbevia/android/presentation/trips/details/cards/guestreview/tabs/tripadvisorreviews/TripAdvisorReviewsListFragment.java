/*
 * Shows the TripAdvisor reviews for a hotel in one page under a header with a count and a rating
 * bar. onActivityCreated adds the header, the base class loads the reviews, and onReviewsLoaded
 * keeps only the TripAdvisor entries. The first entry holds the nested review list that fills the
 * adapter and supplies the total count for the header. If that entry or its nested list is
 * missing, the empty message shows.
 */
package com.norbevia.android.presentation.trips.details.cards.guestreview.tabs.tripadvisorreviews;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.di.components.GuestReviewsComponent;
import com.norbevia.android.logic.api.propertycontent.model.GuestReview;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;
import com.norbevia.android.presentation.trips.details.cards.guestreview.GuestReviewsListFragment;
import com.norbevia.android.presentation.trips.details.cards.guestreview.tabs.tripadvisorreviews.viewholder.HeaderViewHolder;
import com.norbevia.android.util.ValidationUtils;

import java.util.List;

import app.core.base.presentation.pdp.common.model.PdpViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;

public class TripAdvisorReviewsListFragment extends GuestReviewsListFragment {

    /**
     * Created by createAdapter, which handleReviews calls before onReviewsLoaded gives it the
     * reviews.
     */
    private TripAdvisorReviewsAdapter reviewsAdapter;
    private HeaderViewHolder headerViewHolder;

    public static TripAdvisorReviewsListFragment newInstance(final PdpViewDto hotelDetails, final AboutHotelData omnitureData) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ExtraKey.VIEW_DTO.getKey(), hotelDetails);
        arguments.putSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey(), omnitureData);

        TripAdvisorReviewsListFragment fragment = new TripAdvisorReviewsListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void injectDependencies() {
        // Builds the component and injects this fragment, which includes the interactor the base
        // class reads.
        GuestReviewsComponent.Initializer.init(this).inject(this);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_p_guest_reviews_tripadavisor_page_header, null);
        headerViewHolder = new HeaderViewHolder(headerView);
        // The header is not selectable and takes position 0, which onReviewClicked subtracts.
        getListView().addHeaderView(headerView, null, false);
    }

    @Override
    protected BaseAdapter createAdapter() {
        reviewsAdapter = new TripAdvisorReviewsAdapter(getActivity());
        return reviewsAdapter;
    }

    @Override
    public void onReviewsLoaded(final ReviewsResult reviews) {
        // Runs first so that the adapter exists before reviews are set on it.
        super.handleReviews(reviews, isTripAdvisorSource());
        final GuestReview guestReview = getFirstReview(reviews);
        if (ValidationUtils.isValid(getActivity()) && ValidationUtils.isValid(guestReview) && ValidationUtils.isValid(guestReview.getReviews())) {
            reviewsAdapter.setReviews(guestReview.getReviews());
            bindHeader(guestReview);
        } else {
            showNoReviewText();
        }
    }

    /**
     * The first TripAdvisor entry holds the nested reviews and their total; null when the filter
     * leaves nothing.
     */
    private GuestReview getFirstReview(final ReviewsResult reviews) {
        final List<GuestReview> guestReviews = filterReviews(reviews, isTripAdvisorSource());
        return ValidationUtils.isValid(guestReviews) ? guestReviews.get(0) : null;
    }

    private void bindHeader(final GuestReview guestReview) {
        final Resources resources = getResources();
        final int reviewCount = guestReview.getTotalCount();
        // Example: a total of 12 gives "(12 " plus the plural text for 12, then ")".
        final String text = "(" + reviewCount + " " + resources.getQuantityString(R.plurals.trip_advisor_reviews_subpage_text, reviewCount) + ")";
        headerViewHolder.getReviewCountText().setText(text);
        // The rating bar is only set when the hotel details carry a valid TripAdvisor rating.
        if (ValidationUtils.isValid(getHotelDetails().getTripAdvisorRating())) {
            headerViewHolder.getRatingBar().setRating( getHotelDetails().getTripAdvisorRating());
        }
    }

    @Override
    public void onReviewClicked(ListView parent, View view, int position, long id) {
        final Object item = parent.getItemAtPosition(position);
        // Position is shifted by one because of the list header.
        reviewsAdapter.onItemClick(position - 1, item);
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.pdp_hero_card_no_trip_advisor_reviews);
    }

    @Override
    public boolean isTripAdvisorSource() {
        return true;
    }

    @Override
    public int getReviewCount() {
        // With no paging here, the count stays fixed at 1.
        return 1;
    }
}
