/*
 * Pages through the hotel's own guest reviews below an overview header, on top of the base list
 * screen. createAdapter wraps a ReviewsAdapter in a PagingAdapter that calls onLoadMore, which
 * asks the service for the next page; each page then comes back through onReviewsLoaded. There the
 * base class attaches the adapter first, after which handlePagination binds the page number, the
 * header overview and the page's reviews, and sets whether more pages follow. Page 1 is tracked
 * when the activity is created and later pages after they load; tracker and headerPresenter are
 * filled by injectDependencies.
 */
package com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.norbevia.android.R;
import com.norbevia.android.databinding.PdpPGuestReviewsHcomPageHeaderBinding;
import com.norbevia.android.logic.api.propertycontent.model.GuestReview;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewGroups;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewOverview;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewPagination;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;
import com.norbevia.android.presentation.common.subpage.SubpageHost;
import com.norbevia.android.presentation.trips.details.subpage.guestreview.GuestReviewsListFragment;
import com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews.holder.ReviewsHeaderViewHolder;
import com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews.viewmodel.ReviewsHeaderViewModel;
import com.norbevia.android.presentation.trips.details.subpage.guestreview.util.ReviewOverviewRenderer;

import app.core.base.injection.component.InternalReviewsComponent;
import app.core.base.logic.analytics.reviews.GuestReviewsTracker;
import app.core.base.logic.feature.toggle.FeatureToggle;
import app.core.base.presentation.common.widget.paging.PagingAdapter;
import app.core.base.util.ValidationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InternalReviewsListFragment extends GuestReviewsListFragment implements PagingAdapter.LoadMoreListener {

    Map<FeatureToggle, dagger.Lazy<Boolean>> visibilityStates;

    GuestReviewsTracker tracker;

    ReviewsHeaderViewModel headerPresenter;

    private ReviewsAdapter reviewsAdapter;
    private PagingAdapter<Object> pagingAdapter;
    private ReviewsHeaderViewHolder headerHolder;

    @Override
    public void onLoadMore(PagingAdapter<?> instance) {
        refreshReviews();
    }

    @Override
    public void onReviewsLoaded(ReviewsResult reviewsResult) {
        // Must run first: it attaches the adapter, which builds pagingAdapter, and
        // handlePagination relies on that adapter.
        super.onReviewsLoaded(reviewsResult);
        List<GuestReview> guestReviews = extractGuestReviews(reviewsResult);

        if (ValidationUtil.isNotNull(getActivity()) && ValidationUtil.isNotEmpty(guestReviews)) {
            handlePagination(reviewsResult);
        }

        // Runs even for an empty page, but only tracks once the current page is past 1.
        trackPageIfNeeded();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof SubpageHost) {
            ((SubpageHost) getActivity()).setActionBarTitle(getResources().getString(R.string.hcom_guest_reviews_title));
        }
        // The header and footer are added here, before onReviewsLoaded attaches the adapter; the
        // header is added as not selectable.
        PdpPGuestReviewsHcomPageHeaderBinding header = DataBindingUtil.inflate(onGetLayoutInflater(savedInstanceState), R.layout.pdp_p_guest_reviews_hcom_page_header, null, true);
        header.setViewModel(headerPresenter);
        View headerView = header.getRoot();
        headerHolder = new ReviewsHeaderViewHolder(headerView);
        getListView().addHeaderView(headerView, null, false);
        getListView().addFooterView(onGetLayoutInflater(savedInstanceState).inflate(R.layout.pdp_review_footer_placeholder_layout, null, false));
        // No paging adapter exists yet at this point, so getCurrentPage gives 1 and this is the
        // page-1 view.
        getViewDto().setPageNumber(getCurrentPage());
        tracker.trackPageView(getViewDto());
    }

    public int getCurrentPage() {
        // Stays 1 until the first non-empty result builds the paging adapter, and again after
        // onDestroyView drops it.
        int currentPage = 1;
        if (pagingAdapter != null) {
            currentPage = pagingAdapter.getCurrentPage();
        }
        return currentPage;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        InternalReviewsComponent.Initializer.init(this).inject(this);
    }

    @Override
    public void onItemClick(ListView adapterView, View view, int i, long l) {
        Object item = adapterView.getItemAtPosition(i);
        // list header rows, if still attached, take the first positions
        reviewsAdapter.setItem(i - adapterView.getHeaderViewsCount(), item);
        // The ListView holds the paging adapter, so redrawing goes through it rather than through
        // reviewsAdapter.
        pagingAdapter.notifyDataSetChanged();
    }

    private void bindPage(GuestReviewGroups model, int pageNumber) {
        getViewDto().setPageNumber(Integer.valueOf(pageNumber));
        if (ValidationUtil.isNotNull(model.getGuestReviewOverview())) {
            GuestReviewOverview overview = model.getGuestReviewOverview();
            bindOverview(overview);
            ReviewOverviewRenderer.render(getActivity(), overview, headerHolder.getOverviewView());

        } else {
            // Without an overview the whole header leaves the list, which also changes the header
            // count that onItemClick subtracts.
            getListView().removeHeaderView(headerHolder.getHeaderView());
        }

        if (ValidationUtil.isNotEmpty(model.getGuestReviews())) {
            List reviewsOnPage = model.getGuestReviews();
            reviewsAdapter.setReviews(reviewsOnPage);
            // reviewsAdapter gets the page's list while pagingAdapter gets a new list built from
            // it, so the two do not share one list object.
            pagingAdapter.addItems(new ArrayList<>(reviewsOnPage));
        }
    }

    private void bindOverview(GuestReviewOverview overview) {
        final int totalReviewCount = overview.getTotalCount();
        // Example: badge text "Good" and overall 8 give "Good 8 ", trailing space included.
        final String historicalBadge = overview.getQualitativeBadgeText() + " " + overview.getOverall() + " ";
        headerHolder.getBadgeTextView().setText(historicalBadge);
        headerPresenter.setTotalCount(totalReviewCount);
        // The plural form follows the total, e.g. in English 1 picks the singular text and 25 the
        // plural one.
        headerPresenter.setTotalCountText(getResources().getQuantityString(R.plurals.pdp_verified_guest_review_text, totalReviewCount));
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Both adapters are built once per view and then reused, so repeated calls return the same
        // paging adapter.
        if (pagingAdapter == null) {
            reviewsAdapter = new ReviewsAdapter(getContext());
            pagingAdapter = new PagingAdapter<Object>(getContext(), reviewsAdapter, R.layout.pdp_p_guest_reviews_paging_progress);
            pagingAdapter.setLoadMoreListener(this);
        }
        return pagingAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping both makes the next view build fresh adapters in createAdapter, and
        // getCurrentPage falls back to 1.
        pagingAdapter = null;
        reviewsAdapter = null;
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.pdp_hero_card_no_guest_reviews, getString(R.string.brand_name));
    }

    private void handlePagination(ReviewsResult reviewsResult) {
        GuestReviewGroups model = reviewsResult.getReviewData().getGuestReviewGroups();
        // A result without pagination data binds nothing, and hasNextPage keeps its last value.
        if (ValidationUtil.isNotNull(model.getGuestReviewPagination())) {
            GuestReviewPagination pagination = model.getGuestReviewPagination();

            int page = pagination.getPage();
            boolean nextPage = pagination.getNextPage();
            bindPage(model, page);
            pagingAdapter.setHasNextPage(nextPage);

        }
    }

    // Only pages after the first one are tracked here
    private void trackPageIfNeeded() {
        if (getActivity() == null) {
            return;
        }
        int currentPage = getCurrentPage();
        // Example: once the paging adapter reports page 2, the view DTO is set to page 2 and
        // trackNextPage is sent.
        if (currentPage > 1) {
            getViewDto().setPageNumber(Integer.valueOf(currentPage));
            tracker.trackNextPage(getViewDto());
        }
    }
}
