/*
 * Shows a hotel's own guest reviews with paging, a rating header and a footer placeholder.
 * onActivityCreated adds a data-bound header, driven by HeaderPresenter and the review-scale
 * feature flag, plus a footer, before the base class sets an adapter. Each loaded result drops
 * TripAdvisor reviews, binds the overview and ratings into the header, gives the reviews to both
 * the adapter and a PagingPresenter that wraps it, and records whether a next page exists. When
 * the presenter reports a change, reset requests the next page, which comes back through
 * onReviewsLoaded. The page number is written into the tracking data and tracked above page one.
 */
package com.norbevia.android.presentation.trips.details.cards.guestreview.tabs.internalreviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.databinding.PdpPGuestReviewsHcomPageHeaderBinding;
import com.norbevia.android.di.components.GuestReviewsComponent;
import com.norbevia.android.logic.api.propertycontent.model.GuestReview;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewGroups;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewOverview;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewPagination;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;
import com.norbevia.android.logic.omniture.model.data.OmnitureData;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker3;
import com.norbevia.android.logic.permission.model.PermissionType;
import com.norbevia.android.presentation.common.presenter.paging.PagingPresenter;
import com.norbevia.android.presentation.hotel.details.model.HotelDetails;
import com.norbevia.android.presentation.trips.details.cards.guestreview.GuestReviewsListFragment;
import com.norbevia.android.presentation.trips.details.cards.guestreview.tabs.internalreviews.presenter.HeaderPresenter;
import com.norbevia.android.presentation.trips.details.cards.guestreview.tabs.internalreviews.viewholder.HeaderViewHolder;
import com.norbevia.android.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class InternalReviewsListFragment extends GuestReviewsListFragment implements PagingPresenter.Listener {

    /**
     * Only REVIEW_SCALE_TEST is read from this map; its value sets the mode of both the header
     * presenter and the reviews adapter.
     */
    @Inject
    Map<PermissionType, a.a_2<Boolean>> featureFlags;
    @Inject
    OmnitureTracker3 omnitureTracker;
    @Inject
   HeaderPresenter headerPresenter;

    /**
     * The adapter the list actually holds; it wraps reviewsAdapter. Null until the first non-empty
     * result, and null again after onDestroyView.
     */
    private PagingPresenter<Object> reviewsPresenter;
    private InternalReviewsAdapter reviewsAdapter;
    private HeaderViewHolder headerViewHolder;

    /**
     * Packs the hotel details and tracking data into the arguments as serializables, for the base
     * onCreate to read.
     */
    public static GuestReviewsListFragment newInstance(final HotelDetails hotelDetails, final OmnitureData omnitureData) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(com.norbevia.android.presentation.common.ExtraKey.VIEW_DTO.getKey(), hotelDetails);
        arguments.putSerializable(com.norbevia.android.presentation.common.ExtraKey.PDP_OMNITURE_DATA.getKey(), omnitureData);

        final GuestReviewsListFragment fragment = new InternalReviewsListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        GuestReviewsComponent.Initializer.init(this).inject(this);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the header's review scale from the same flag that createAdapter passes to the
        // adapter.
        final boolean reviewScaleTest = featureFlags.get(PermissionType.REVIEW_SCALE_TEST).get();
        headerPresenter.setReviewScaleTest(reviewScaleTest);
        final PdpPGuestReviewsHcomPageHeaderBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(savedInstanceState),R.layout.pdp_p_guest_reviews_hcom_page_header,null,true);
        headerBinding.setPresenter(headerPresenter);
        final View headerView = headerBinding.getRoot();
        headerViewHolder = new HeaderViewHolder(headerView);
        // The header is not selectable and takes list position 0 while attached, which is why click
        // positions are shifted by the header count. Header and footer are added here, before
        // onResume sets the adapter.
        getListView().addHeaderView(headerView, null, false);

        // The footer placeholder is added as a plain footer row below the reviews.
        View footer = getLayoutInflater(savedInstanceState).inflate(R.layout.pdp_review_footer_placeholder_layout, null, false);
        getListView().addFooterView(footer);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Presenter and adapter are built once per view; later calls return the same presenter,
        // which wraps the reviews adapter and adds a paging progress row.
        if (reviewsPresenter == null) {
            // The same flag that set the header's mode now picks the adapter's mode.
            final boolean reviewScaleTest = featureFlags.get(PermissionType.REVIEW_SCALE_TEST).get();

            reviewsAdapter = new InternalReviewsAdapter(getContext(), reviewScaleTest);

            // Adds the paging progress layout as an extra row; this fragment is told of data
            // changes through onDataChanged.
            reviewsPresenter = new PagingPresenter<>(getContext(), reviewsAdapter, R.layout.pdp_p_guest_reviews_paging_progress);
            reviewsPresenter.setListener(this);
        }
        return reviewsPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super has disposed the subscription, so the next view builds a new
        // presenter and adapter.
        reviewsPresenter = null;
        reviewsAdapter = null;
    }

    @Override
    public void onReviewsLoaded(final ReviewsResult reviews) {
        // This must run first, because it creates reviewsPresenter and reviewsAdapter through
        // createAdapter, and loadPagination uses both.
        super.handleReviews(reviews, false);
        final List<GuestReview> guestReviews = filterReviews(reviews, false);
        if (ValidationUtils.isValid(getActivity()) && ValidationUtils.isValid(guestReviews)) {
            loadPagination(reviews);
        }
        // Tracking runs even when the result was empty.
        trackReviewPage();
    }

    @Override
    public void onDataChanged(final PagingPresenter<?> presenter) {
        // Every data change reported by the paging presenter requests the next page.
        reset();
    }

    @Override
    public void onReviewClicked(ListView parent, View view, int position, long id) {
        final Object item = parent.getItemAtPosition(position);
        // Position is shifted by the list header rows still attached.
        reviewsAdapter.onItemClick(position - parent.getHeaderViewsCount(), item);
        // Refreshes the list through the presenter, since that is the adapter the list holds.
        reviewsPresenter.notifyDataSetChanged();
    }

    @Override
    protected String getEmptyMessage() {
        // Fills the brand name into the no-review message.
        return String.format(getString(R.string.pdp_hero_card_no_guest_reviews, getString(R.string.brand_name)));
    }

    /**
     * Example: on page 1 nothing is sent; on page 3 the review page is set to 3 and a guest
     * reviews page event is tracked.
     */
    public void trackReviewPage() {
        if (getActivity() != null) {
            final int reviewCount = getReviewCount();
            if (reviewCount > 1) {
                getOmnitureData().setReviewPage(reviewCount);
                omnitureTracker.trackGuestReviewsPage(getOmnitureData());
            }
        }
    }

    @Override
    public int getReviewCount() {
        // Before the presenter exists the page counts as 1, which trackReviewPage skips.
        return reviewsPresenter == null ? 1 : reviewsPresenter.getCurrentPage();
    }

    /**
     * Binding happens only when the result carries pagination data; without it neither the header
     * nor the reviews are bound.
     */
    private void loadPagination(final ReviewsResult reviews) {
        GuestReviewGroups guestReviewGroups = reviews.getReviewData().getGuestReviewGroups();
        if (ValidationUtils.isValid(guestReviewGroups.getGuestReviewPagination())) {
            GuestReviewPagination pagination = guestReviewGroups.getGuestReviewPagination();
            final int page = pagination.getPage();
            final boolean hasNext = pagination.getNextPage();
            bindGroups(guestReviewGroups, page);
            reviewsPresenter.setHasNextPage(hasNext);
        }
    }

    private void bindGroups(final GuestReviewGroups reviewGroups, final int page) {
        // trackReviewPage later replaces this with the presenter's current page when that page is
        // above 1.
        getOmnitureData().setReviewPage(page);
        if (ValidationUtils.isValid(reviewGroups.getGuestReviewOverview())) {
            GuestReviewOverview guestReviewOverview = reviewGroups.getGuestReviewOverview();
            bindOverview(guestReviewOverview);
            com.norbevia.android.presentation.trips.details.cards.guestreview.overview.util.GuestReviewOverviewUtil.bindRatings(getActivity(), guestReviewOverview, headerViewHolder.getRatingsContainer());
        } else {
            // Without an overview the header row leaves the list, which is why click positions
            // subtract getHeaderViewsCount and not a fixed count.
            getListView().removeHeaderView(headerViewHolder.getHeaderView());
        }
        if (ValidationUtils.isValid(reviewGroups.getGuestReviews())) {
            List<GuestReview> listReviews = reviewGroups.getGuestReviews();
            // The adapter gets this page's reviews, and the presenter gets its own copy of the
            // list as its items.
            reviewsAdapter.setReviews(listReviews);
            reviewsPresenter.addItems(new ArrayList<>(listReviews));
        }
    }

    private void bindOverview(final GuestReviewOverview overview) {
        final int reviewCount = overview.getTotalCount();
        // Example: a badge text of "Excellent" and an overall of 8.6 give "Excellent 8.6 ".
        final String text = overview.getQualitativeBadgeText() + " " + overview.getOverall() + " ";
        headerViewHolder.getOverallRatingText().setText(text);
        headerPresenter.setReviewCount(reviewCount);
        // The plural form is chosen by the total review count.
        headerPresenter.setReviewCountText(String.format(getResources().getQuantityString(R.plurals.pdp_verified_guest_review_text, reviewCount)));
    }
}
