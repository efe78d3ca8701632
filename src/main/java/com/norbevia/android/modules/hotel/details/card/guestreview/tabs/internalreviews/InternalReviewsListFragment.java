/*
 * Shows the paged list of the site's own guest reviews, with a header for the rating overview and
 * a tablet-style review summary. createAdapter wraps the review adapter in a paging adapter that
 * shows a progress row and calls onLoadMore, which loads the next page. Each response reaches
 * showReviews, which appends the reviews, records whether another page exists, fills the header
 * and tracks the page view. The header is added in onActivityCreated and removed when a response
 * has no overview. The paging adapter's current page drives both the next request and the tracked
 * page number.
 */
package com.norbevia.android.modules.hotel.details.card.guestreview.tabs.internalreviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.utils.DeviceUtils;
import com.norbevia.android.utils.ObjectUtils;
import com.norbevia.android.modules.common.presenter.adapter.PagingListAdapter;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.hotel.details.card.guestreview.GuestReviewsListFragment;
import com.norbevia.android.modules.hotel.details.card.guestreview.tablet.view.TabletReviewsBinder;
import com.norbevia.android.modules.hotel.details.card.guestreview.tabs.internalreviews.view.InternalReviewsHeaderHolder;
import com.norbevia.android.modules.hotel.details.tracking.ApptimizeReporter;
import com.norbevia.android.modules.hotel.details.tracking.ArchivePageType;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.review.model.GuestReviewResult;

import java.util.ArrayList;

public class InternalReviewsListFragment extends GuestReviewsListFragment implements PagingListAdapter.PagingListener {

    /**
     * Adapter actually set on the list; it wraps reviewsAdapter, accumulates items across pages
     * and holds the current page.
     */
    private PagingListAdapter<Object> pagingAdapter;
    /**
     * Inner adapter; it receives each page's reviews and keeps track of which review is selected.
     */
    private InternalReviewsAdapter reviewsAdapter;
    private InternalReviewsHeaderHolder headerHolder;

    /**
     * Built in onActivityCreated and used only by trackPageView.
     */
    private ApptimizeReporter pageTracker;

    @Override
    public void onRequestSuccess(Object result) {
        showReviews((GuestReviewResult) result);
    }

    public static GuestReviewsListFragment newInstance(HotelDetailsContext hotelDetailsContext) {

        Bundle bundle = new Bundle();
        // The context travels serialized in the fragment arguments under this key.
        bundle.putSerializable(".extraHotelDetailsContext", hotelDetailsContext);

        GuestReviewsListFragment guestReviewsListFragment = new InternalReviewsListFragment();
        guestReviewsListFragment.setArguments(bundle);

        return guestReviewsListFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_p_guest_reviews_hcom_page_header, null);
        headerHolder = new InternalReviewsHeaderHolder(view);

        // The header is not selectable and takes list position 0 while attached, so click positions
        // are shifted by the header count.
        getListView().addHeaderView(view, null, false);

        // The cast requires the host activity to be an HcomBaseActivity.
        pageTracker = new ApptimizeReporter(((HcomBaseActivity) getActivity()).getApptimizeReporter());
    }

    @Override
    protected BaseAdapter createAdapter() {
        reviewsAdapter = new InternalReviewsAdapter(getActivity());

        // The given layout is the progress row the paging adapter shows while more items can load.
        pagingAdapter = new PagingListAdapter<Object>(getActivity(), reviewsAdapter, R.layout.pdp_p_guest_reviews_paging_progress);
        pagingAdapter.setPagingListener(this);
        return pagingAdapter;
    }

    @Override
    public void showReviews(GuestReviewResult result) {
        super.showReviews(result);

        // Defaults used when the response has no pagination: page 1 and no further page.
        int page = 1;
        boolean nextPage = false;

        if (ObjectUtils.isNotNull(getActivity()) && ObjectUtils.isNotNull(result) &&
                ObjectUtils.isNotNull(result.getResult()) &&
                ObjectUtils.isNotNull(result.getResult().getGuestReviewGroups())
                && ObjectUtils.isNotNull(result.getResult().getGuestReviewGroups().getGuestReviews())) {

            if (ObjectUtils.isNotNull(result.getResult().getGuestReviewGroups().getGuestReviewPagination())) {
                page = result.getResult().getGuestReviewGroups().getGuestReviewPagination().getPage();
                nextPage = result.getResult().getGuestReviewGroups().getGuestReviewPagination().getNextPage();
            }

            // The page number is stored on the shared context before the lists are updated.
            getHotelDetailsContext().setPageNumberForOmniture(page);

            reviewsAdapter.setReviews(result.getResult().getGuestReviewGroups().getGuestReviews());
            // The reviews are copied into a new list typed as Object and appended to the paging adapter.
            pagingAdapter.addItems(new ArrayList<Object>(result.getResult().getGuestReviewGroups().getGuestReviews()));
            // The response's next-page flag tells the paging adapter whether another page exists.
            pagingAdapter.setHasNextPage(nextPage);
            updateOverview(result);
            bindTabletReviewList(result);
        }

        // Tracking runs even when the response failed the checks above.
        trackPageView();
    }

    public void updateOverview(GuestReviewResult result) {

        int totalCount;

        // When there is no overview, the header is removed, so getHeaderViewsCount drops to 0,
        // which onListItemClick already accounts for.
        if (result!=null && result.getResult().getGuestReviewGroups().getGuestReviewOverview() != null) {
            totalCount = result.getResult().getGuestReviewGroups().getGuestReviewOverview().getTotalCount();
            String guestReviewsHeadLine= result.getResult().getGuestReviewGroups().getGuestReviewOverview().getQualitativeBadgeText()+" "+
                    result.getResult().getGuestReviewGroups().getGuestReviewOverview().getOverall()+" ";
            headerHolder.getHeadlineView().setText(guestReviewsHeadLine);

            headerHolder.getReviewCountView().setText(totalCount + " ");
            String verifiedReviewText = String.format(getResources().
                    getQuantityString(R.plurals.pdp_verified_guest_review_text, totalCount)) + ")";
            headerHolder.getVerifiedReviewsView().setText(verifiedReviewText);

        } else {

            getListView().removeHeaderView(headerHolder.getHeaderView());
        }
    }

    private void bindTabletReviewList(GuestReviewResult guestReviewResult) {
        TabletReviewsBinder.bind(getActivity(), guestReviewResult, headerHolder.getReviewsContainer());
    }

    @Override
    public void onLoadMore(PagingListAdapter<?> adapter) {
        // Example: with current page 2, this requests page 3.
        loadPage(pagingAdapter.getCurrentPage() + 1);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Subtract the header rows still attached, then redraw so the selection shows.
        reviewsAdapter.selectReview(position - l.getHeaderViewsCount());
        pagingAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getNoReviewText() {
        // The brand name string is formatted into the no-reviews message.
        return getString(R.string.pdp_hero_card_no_guest_reviews, getString(R.string.brand_name));
    }

    public void trackPageView() {
        if (getActivity() != null) {
            ArchivePageType archivePageType;
            // getListLayoutId returns the paging adapter's current page, or 1 before it exists.
            // The first page is therefore never reported. Example: page 3 on a tablet reports
            // TABLET_GUEST_REVIEW_ARCHIVE_PAGE with page number 3.
            int page = getListLayoutId();

            if(page > 1){

                if (DeviceUtils.isTablet(getActivity())) {
                    archivePageType = ArchivePageType.TABLET_GUEST_REVIEW_ARCHIVE_PAGE;
                } else {
                    archivePageType = ArchivePageType.GUEST_REVIEW_ARCHIVE_PAGE;
                }

                getHotelDetailsContext().setPageNumberForOmniture(page);
                pageTracker.report(archivePageType, getHotelDetailsContext());
            }
        }
    }

    @Override
    public int getListLayoutId() {
        // Returns the current page rather than a layout id, falling back to 1 until createAdapter
        // has run.
        return pagingAdapter != null ? pagingAdapter.getCurrentPage() : 1;
    }
}
