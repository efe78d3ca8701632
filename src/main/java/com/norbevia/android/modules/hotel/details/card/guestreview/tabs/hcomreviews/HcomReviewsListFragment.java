/*
 * Shows guest reviews page by page below a rating header. createAdapter wraps a ReviewsAdapter in
 * a PagingAdapter, which is the adapter the list gets, and registers this fragment as its
 * listener. onLoadMore asks for the page after the paging adapter's current one, and onResult
 * passes each reply to showReviews. showReviews merges the received groups into the existing ones
 * by id, rebuilds the flat list of titles and reviews, updates the paging state and fills in the
 * header or removes it. Pages after the first are tracked as archive pages. Because the header
 * occupies list rows while attached, onListItemClick shifts click positions.
 */
package com.norbevia.android.modules.hotel.details.card.guestreview.tabs.hcomreviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.common.util.CollectionUtils;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.review.GuestReviewGroup;
import com.norbevia.android.common.model.review.GuestReviewGroupId;
import com.norbevia.android.common.model.review.GuestReviewResult;
import com.norbevia.android.logic.device.LoginChecker;
import com.norbevia.android.modules.common.presenter.paging.PagingAdapter;
import com.norbevia.android.modules.common.presenter.paging.ResultListener;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.hotel.details.tracking.HotelDetailsPage;
import com.norbevia.android.modules.hotel.details.tracking.HotelDetailsTracker;
import com.norbevia.android.modules.hotel.details.card.guestreview.GuestReviewsListFragment;
import com.norbevia.android.modules.hotel.details.card.guestreview.tablet.binder.GuestReviewTabletBinder;
import com.norbevia.android.modules.hotel.details.card.guestreview.tabs.hcomreviews.view.HeaderViewHolder;

import java.util.ArrayList;

public class HcomReviewsListFragment extends GuestReviewsListFragment implements ResultListener {

    private PagingAdapter<Object> pagingAdapter;
    private ReviewsAdapter reviewsAdapter;
    private HotelDetailsTracker tracker;
    private HeaderViewHolder headerViews;

    /**
     * The context is passed through fragment arguments, which the framework keeps when it
     * re-creates the fragment, so HotelDetailsContext must be Serializable.
     */
    public static GuestReviewsListFragment newInstance(HotelDetailsContext hotelDetailsContext) {

        Bundle args = new Bundle();
        args.putSerializable(".extraHotelDetailsContext", hotelDetailsContext);

        GuestReviewsListFragment fragment = new HcomReviewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The header is added as non-selectable and takes list position 0 while attached, which is
        // why onListItemClick subtracts the header count.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_p_guest_reviews_hcom_page_header, null);
        headerViews = new HeaderViewHolder(header);
        getReviewsListView().addHeaderView(header, null, false);
        // The host activity is cast to HcomBaseActivity, and any other host throws
        // ClassCastException here.
        tracker = new HotelDetailsTracker(((HcomBaseActivity) getActivity()).activityData.trackingData);
    }

    @Override
    protected final BaseAdapter createAdapter() {
        // reviewsAdapter keeps the groups and the flat items list. pagingAdapter wraps it, shows
        // the paging progress row and holds currentPage.
        reviewsAdapter = new ReviewsAdapter(getActivity());
        pagingAdapter = new PagingAdapter<>(getActivity(), reviewsAdapter, R.layout.pdp_p_guest_reviews_paging_progress);
        pagingAdapter.listener = this;
        return pagingAdapter;
    }

    @Override
    public final void showReviews(GuestReviewResult guestReviewResult) {
        super.showReviews(guestReviewResult);
        // These defaults stay in effect when the reply has no pagination block: page 1 and no next
        // page.
        boolean nextPage = false;
        int pageNumber = 1;

        // The whole update is skipped when the activity is gone or the reply holds no reviews, but
        // the page tracking further down still runs.
        if (CollectionUtils.isNotEmpty(getActivity()) && CollectionUtils.isNotEmpty(guestReviewResult)
                && CollectionUtils.isNotNull(guestReviewResult.getResult())
                && CollectionUtils.isNotNull(guestReviewResult.getResult().getGuestReviewGroups())
                && CollectionUtils.isNotEmpty(guestReviewResult.getResult().getGuestReviewGroups().getGuestReviews())) {

            if (CollectionUtils.isNotNull(guestReviewResult.getResult().getGuestReviewGroups().getGuestReviewPagination())) {
                pageNumber = guestReviewResult.getResult().getGuestReviewGroups().getGuestReviewPagination().getPage();
                nextPage = guestReviewResult.getResult().getGuestReviewGroups().getGuestReviewPagination().getNextPage();
            }
            hotelDetailsContext.setPageNumberForOmniture(pageNumber);

            // merge the received groups into the existing ones, then rebuild the flat list of titles and reviews
            for (GuestReviewGroup group : guestReviewResult.getResult().getGuestReviewGroups().getGuestReviews()) {
                GuestReviewGroupId id = group.getId();
                GuestReviewGroup existingGroup = null;
                // The scan does not stop at the first match, so if ids are duplicated the last
                // matching group wins.
                for (GuestReviewGroup candidate : reviewsAdapter.groups) {
                    if (candidate.getId().equals(id)) {
                        existingGroup = candidate;
                    }
                }
                if (existingGroup != null) {
                    // The new reviews are appended in place to the list returned by getReviews, so
                    // that list must accept additions.
                    existingGroup.getReviews().addAll(group.getReviews());
                } else {
                    reviewsAdapter.groups.add(group);
                }
            }
            // The items list is rebuilt from all the groups, not only the new ones, so its order
            // follows the order of first arrival of the groups, with each title followed by its
            // reviews.
            reviewsAdapter.items.clear();
            for (GuestReviewGroup group : reviewsAdapter.groups) {
                reviewsAdapter.items.add(group.getTitle());
                reviewsAdapter.items.addAll(group.getReviews());
            }
            // The paging adapter receives a copy of only the groups from this reply, not the
            // merged items.
            pagingAdapter.addItems(new ArrayList<>(guestReviewResult.getResult().getGuestReviewGroups().getGuestReviews()));
            pagingAdapter.setPagingState(nextPage, true);

            if (guestReviewResult != null && guestReviewResult.getResult().getGuestReviewGroups().getGuestReviewOverview() != null) {
                int reviewCount = guestReviewResult.getResult().getGuestReviewGroups().getGuestReviewOverview().getTotalCount();

                // The rating line is the badge text and the overall score, each followed by a
                // space, for example "Superb 9.2 ".
                String review = guestReviewResult.getResult().getGuestReviewGroups().getGuestReviewOverview().getQualitativeBadgeText() + " "
                        + guestReviewResult.getResult().getGuestReviewGroups().getGuestReviewOverview().getOverall() + " ";
                headerViews.ratingText.setText(review);
                headerViews.reviewCountText.setText(String.valueOf(reviewCount) + " ");
                // getQuantityString picks the plural form that matches reviewCount, and a closing
                // parenthesis is appended.
                String verifiedText = String.format(getResources().getQuantityString(R.plurals.pdp_verified_guest_review_text, reviewCount)) + ")";
                headerViews.verifiedReviewsText.setText( verifiedText);
            } else {
                // The header is added only in onActivityCreated, so once it is removed it stays
                // gone, and later header counts in onListItemClick drop to zero.
                this.getReviewsListView().removeHeaderView(headerViews.rootView);
            }
            // The tablet binder runs on every reply that has reviews, even after the header has
            // been removed.
            GuestReviewTabletBinder.bind(getActivity(), guestReviewResult, headerViews.tabletContainer);
        }
        
        if (getActivity() != null) {
            // The tracked page comes from the paging adapter rather than the reply, and is 1
            // before createAdapter has run. Only pages after the first count as archive pages.
            pageNumber = getCurrentPage();
            if (pageNumber > 1) {
                HotelDetailsPage page;
                boolean isTablet = LoginChecker.isTablet(getActivity());
                if (isTablet) {
                    page = HotelDetailsPage.TABLET_GUEST_REVIEW_ARCHIVE_PAGE;
                } else {
                    page = HotelDetailsPage.GUEST_REVIEW_ARCHIVE_PAGE;
                }
                // This overwrites the page number that was set from the reply earlier in the
                // method.
                hotelDetailsContext.setPageNumberForOmniture(pageNumber);
                tracker.trackPage(page, hotelDetailsContext, false);
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        // Any result that is not a GuestReviewResult throws ClassCastException, while a null
        // result passes the cast.
        this.showReviews((GuestReviewResult) result);
    }

    @Override
    public final void onLoadMore() {
        // If currentPage is 2, this requests page 3.
        this.loadPage(pagingAdapter.currentPage + 1);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        // With the header attached, a tap at list position 3 reaches reviewsAdapter as item 2.
        // Once the header has been removed, position 3 stays item 3.
        super.onListItemClick(l, v, position, id);

        // The list positions count the header rows still attached, so they are subtracted.
        reviewsAdapter.onItemClicked((position - l.getHeaderViewsCount()));
        // The list is bound to pagingAdapter, so that adapter is the one notified when the clicked
        // item's change in reviewsAdapter needs to be redrawn.
        pagingAdapter.notifyDataSetChanged();
    }

    @Override
    protected final String getEmptyText() {
        // The brand name is formatted into the no-reviews message.
        return getString(R.string.pdp_hero_card_no_guest_reviews, getString(R.string.brand_name));
    }

    @Override
    public final int getCurrentPage() {
        // Falls back to 1 until createAdapter has created the paging adapter.
        return pagingAdapter != null ? pagingAdapter.currentPage : 1;
    }
}
