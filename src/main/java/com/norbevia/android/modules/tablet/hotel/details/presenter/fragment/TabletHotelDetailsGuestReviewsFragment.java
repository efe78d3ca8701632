/*
 * Reviews tab fragment that acts as the view for a GuestReviewsPresenter: it builds the list with
 * its footer and adapter, shows the guest rating and total review count, and routes load-more and
 * item clicks to the presenter and adapter. Reviews load lazily, the first time the tab becomes
 * visible while the presenter holds no reviews. The presenter calls back through the
 * GuestReviewsView methods to get the adapter, view holder and activity, to adjust the divider and
 * footer, and to track pages. Those callbacks check getActivity() and do nothing once the fragment
 * is detached.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.common.util.TextUtil;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.analytics.SiteCatalystTracker;
import com.norbevia.android.modules.hotel.ratings.presenter.adapter.ReviewsAdapter;
import com.norbevia.android.modules.hotel.ratings.presenter.listener.LoadMoreReviewsClickListener;
import com.norbevia.android.modules.hotel.ratings.presenter.reviews.GuestReviewsPresenter;
import com.norbevia.android.modules.hotel.ratings.presenter.reviews.GuestReviewsView;
import com.norbevia.android.modules.hotel.ratings.view.ReviewsViewHolder;
import com.norbevia.android.modules.tablet.hotel.details.presenter.adapter.TabletReviewsAdapter;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.ReviewItemClickListener;
import com.norbevia.android.modules.tablet.hotel.details.view.GuestReviewsViewHolder;

import java.text.NumberFormat;

public class TabletHotelDetailsGuestReviewsFragment extends Fragment implements GuestReviewsView {

    private final HotelDetailsContext hotelDetailsContext;
    private GuestReviewsViewHolder viewHolder;
    private ReviewsAdapter adapter;
    private final GuestReviewsPresenter presenter;

    public TabletHotelDetailsGuestReviewsFragment(HotelDetailsContext hotelDetailsContext) {
        this.hotelDetailsContext = hotelDetailsContext;
        // The presenter exists before any view does; loading starts from onHiddenChanged, which
        // onResume calls after onCreateView has built the views.
        this.presenter = new GuestReviewsPresenter(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_hot_det_p_reviews_fragment_layout, null);
        ListView listView = (ListView) view.findViewById(R.id.tab_hot_det_p_reviews_list);
        View footer =  getActivity().getLayoutInflater().inflate(R.layout.tab_hot_det_p_reviews_list_footer, null);
        // The footer is added before setAdapter, which ListView required on older platform
        // versions.
        listView.addFooterView(footer);

        // The list starts with an empty divider; updateDividerAndFooter switches to the grey
        // divider once one page has loaded.
        listView.setDivider(getResources().getDrawable(R.drawable.empty));

        adapter = new TabletReviewsAdapter(getActivity());
        listView.setAdapter(adapter);

        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);

        viewHolder = new GuestReviewsViewHolder(view);
        // Both values come from the room-rates hotel summary; the rating is formatted by TextUtil
        // and the count is shown as a plain number.
        viewHolder.guestRating.setText(TextUtil.formatRating(hotelDetailsContext.getHotelDetails().getRoomRates().getHotelSummary().getGuestRatingValue(), false));
        viewHolder.reviewsCount.setText(String.valueOf(hotelDetailsContext.getHotelDetails().getRoomRates().getHotelSummary().getReviewsTotalCount()));
        LoadMoreReviewsClickListener loadMoreReviewsListener = new LoadMoreReviewsClickListener(presenter);
        // The load-more button asks the presenter for the next page.
        viewHolder.loadMoreButton.setOnClickListener(loadMoreReviewsListener);
        // Item clicks are resolved against the same adapter that backs the list.
        viewHolder.reviewsList.setOnItemClickListener(new ReviewItemClickListener(adapter));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // Reviews load only while the presenter's list is empty, so returning to the tab after
            // the first page has loaded does not load again.
            if(presenter.reviews.isEmpty()) {
                presenter.loadReviews();
            }
            // Becoming visible always tracks the first-page name, even when later pages have been
            // loaded.
            SiteCatalystTracker.trackPage(SiteCatalystPagename.TABLET_GUEST_REVIEW_FIRST_PAGE, hotelDetailsContext);
        }
    }

    @Override
    public final Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public final ReviewsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public final HotelDetailsContext getHotelDetailsContext() {
        return hotelDetailsContext;
    }

    @Override
    public final ReviewsViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    public final void removeFooter() {
        // Skipped while detached, because the view holder's list may no longer be on screen.
        if (getActivity() != null) {
            viewHolder.reviewsList.removeFooterView(viewHolder.footer);
        }
    }

    @Override
    public final void updateDividerAndFooter() {
        if (getActivity() != null) {
            // The grey divider is set only when exactly one page has loaded.
            if (presenter.getPageCount() == 1) {
                // The divider drawable may be unavailable; the list works without it.
                try {
                    viewHolder.reviewsList.setDivider(getResources().getDrawable(R.drawable.tab_divider_grey));
                } catch (IllegalStateException e) {
                }
            }
            // A footer hidden by the presenter is also taken out of the list.
            if (viewHolder.footer.getVisibility() == View.GONE) {
                viewHolder.reviewsList.removeFooterView(viewHolder.footer);
            }
        }
    }

    @Override
    public final void trackPage() {
        if (getActivity() != null) {
            SiteCatalystPagename catalystPagename = SiteCatalystPagename.TABLET_GUEST_REVIEW_FIRST_PAGE;
            // One page or fewer tracks the first-page name; two or more track the archive page.
            if (presenter.getPageCount() > 1) {
                catalystPagename = SiteCatalystPagename.TABLET_GUEST_REVIEW_ARCHIVE_PAGE;
            }
            SiteCatalystTracker.trackPage(catalystPagename, hotelDetailsContext);
        }
    }
}
