/*
 * Shows the TripAdvisor reviews tab as a single unpaged list under a header with a review count
 * and a rating bar. prepareRequest flags the shared request as a TripAdvisor request. showReviews
 * looks through the returned groups for the TripAdvisor group and hands its reviews to the adapter
 * and the header. If no such group is found, the no-reviews message is shown. A non-selectable
 * header is added in onActivityCreated, and click positions are offset by it.
 */
package com.norbevia.android.modules.hotel.details.card.guestreview.tabs.tripadvisorreviews;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.utils.ObjectUtils;
import com.norbevia.android.modules.hotel.details.card.guestreview.GuestReviewsListFragment;
import com.norbevia.android.modules.hotel.details.card.guestreview.tabs.tripadvisorreviews.view.TripAdvisorHeaderHolder;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.review.model.GuestReviewGroup;
import com.norbevia.android.modules.review.model.GuestReviewGroupId;
import com.norbevia.android.modules.review.model.GuestReviewParams;
import com.norbevia.android.modules.review.model.GuestReviewResult;

public class TripAdvisorReviewsListFragment extends GuestReviewsListFragment {

    /**
     * A plain adapter without a paging wrapper, so only one page of reviews is ever shown.
     */
    private TripAdvisorAdapter adapter;
    private TripAdvisorHeaderHolder headerHolder;

    @Override
    public void onRequestSuccess(Object result) {
        showReviews((GuestReviewResult) result);
    }

    public static TripAdvisorReviewsListFragment newInstance(HotelDetailsContext hotelDetailsContext) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(".extraHotelDetailsContext", hotelDetailsContext);

        TripAdvisorReviewsListFragment guestReviewsListFragment = new TripAdvisorReviewsListFragment();
        guestReviewsListFragment.setArguments(bundle);

        return guestReviewsListFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_p_guest_reviews_tripadavisor_page_header, null);
        headerHolder = new TripAdvisorHeaderHolder(view);

        getListView().addHeaderView(view, null, false);
    }

    @Override
    protected BaseAdapter createAdapter() {
        adapter = new TripAdvisorAdapter(getActivity());

        return adapter;
    }

    @Override
    protected void prepareRequest(GuestReviewParams guestReviewParams) {
        // Only adds the TripAdvisor flag to the parameters the base class builds.
        guestReviewParams.setTripadvisor(true);
    }

    @Override
    public void showReviews(GuestReviewResult result) {
        super.showReviews(result);

        // Stays false when the activity, the result or any nested part is null, or when no group
        // matches.
        boolean tripAdvisorFound = false;

        if (ObjectUtils.isNotNull(getActivity()) && ObjectUtils.isNotNull(result) &&
                ObjectUtils.isNotNull(result.getResult()) &&
                ObjectUtils.isNotNull(result.getResult().getGuestReviewGroups())
                && ObjectUtils.isNotNull(result.getResult().getGuestReviewGroups().getGuestReviews())) {

            for (GuestReviewGroup reviewGroup : result.getResult().getGuestReviewGroups().getGuestReviews()) {
                // If several groups match, each one overwrites the adapter's reviews and the
                // header, so the last one wins.
                if (reviewGroup.getId() == GuestReviewGroupId.TRIP_ADVISOR) {
                    tripAdvisorFound = true;
                    adapter.setReviews(reviewGroup.getReviews());
                    bindTripAdvisorGroup(reviewGroup);
                }
            }
        }

        if (!tripAdvisorFound) {
            showNoReviewMessage();
        }
    }

    private void bindTripAdvisorGroup(GuestReviewGroup reviewGroup) {

        Resources resources = getResources();

        // Example: a total of 15 gives "(15 ", then the plural form for 15, with 15 also passed as
        // its format argument, then ")".
        String totalCount = "(" + reviewGroup.getTotalCount() + " " + resources.
                getQuantityString(R.plurals.trip_advisor_reviews_text, reviewGroup.getTotalCount(), reviewGroup.getTotalCount()) + ")";

        headerHolder.getReviewCountView().setText(totalCount);

        // The group's overall score is shown directly as the rating.
        headerHolder.getRatingBar().setRating(reviewGroup.getOverall());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Subtracts one for the single header added in onActivityCreated, so the first review maps
        // to index 0.
        adapter.selectReview(position - 1);
    }

    @Override
    protected String getNoReviewText() {
        return getString(R.string.pdp_hero_card_no_trip_advisor_reviews);
    }

    @Override
    public int getListLayoutId() {
        // Fixed at 1 because this tab never loads further pages.
        return 1;
    }
}
