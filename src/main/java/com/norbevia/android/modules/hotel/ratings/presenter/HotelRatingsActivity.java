/*
 * Lists guest ratings for one hotel under a header and footer, loading them through a
 * HotelRatingsLoader that calls back into this activity. onCreate reads the HotelDetailsContext
 * from the intent and builds the list with its header, footer and adapter. It also hands the
 * more-reviews button the loader and the request object that loader holds. onResume starts a load
 * only while the loader holds no ratings, and setDetailsContext reloads from page 1 only when the
 * hotel id changes. The callback getters give the loader the adapter, header and context, and
 * updateDivider and trackPage act on its current page.
 */
package com.norbevia.android.modules.hotel.ratings.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseListActivity;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseTabActivity;
import com.norbevia.android.modules.hotel.common.analytics.HotelDetailsSiteCatalystUtil;
import com.norbevia.android.modules.hotel.common.menu.OptionsMenuHelper;
import com.norbevia.android.modules.hotel.ratings.presenter.adapter.HotelRatingsAdapter;
import com.norbevia.android.modules.hotel.ratings.presenter.listener.MoreReviewsButtonClickListener;
import com.norbevia.android.modules.hotel.ratings.presenter.loader.HotelRatingsLoader;
import com.norbevia.android.modules.hotel.ratings.presenter.loader.HotelRatingsLoaderCallback;
import com.norbevia.android.modules.hotel.ratings.view.HotelRatingsView;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;

public class HotelRatingsActivity extends HcomBaseListActivity implements HotelRatingsLoaderCallback {

    private HotelDetailsContext detailsContext;
    private HotelRatingsAdapter adapter;
    private HotelRatingsView header;
    private HotelRatingsLoader presenter;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            HotelDetailsTabsActivity.launch(this, HotelDetailsTab.DETAILS);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detailsContext = (HotelDetailsContext) getIntent().getExtras().get(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());

        presenter = new HotelRatingsLoader(this);

        // The header and footer are added before setListAdapter, which older ListView versions
        // require.
        getListView().addHeaderView(getLayoutInflater().inflate(R.layout.hot_rat_p_hotelratings_header, null));
        getListView().addFooterView(getLayoutInflater().inflate(R.layout.hot_rat_p_hotelratings_footer, null));
        // The empty drawable hides row separators until updateDivider swaps in the grey one.
        getListView().setDivider(getResources().getDrawable(R.drawable.empty));
        adapter = new HotelRatingsAdapter(this);
        setListAdapter(adapter);
        header = new HotelRatingsView(getWindow());
        updateHotelName();

        header.getMoreReviewsButton().setOnClickListener(new MoreReviewsButtonClickListener(presenter, presenter.request, header));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipping the load when ratings are already held keeps a return to this screen from
        // fetching the same reviews again.
        if (presenter.ratings.isEmpty()) {
            presenter.load();
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The offset is clamped to 0 so that a row partly scrolled above the top is pinned at the
        // top edge rather than at a negative offset.
        final int top = Math.max(0, v.getTop());
        // Adapter positions do not count the list header
        adapter.selectItem(position - 1);
        // For a tap at list position 3, adapter item 2 is selected and list position 3 is restored
        // at its old offset, so the tapped row stays where it was.
        l.setSelectionFromTop(position, top);

    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final HotelDetailsContext getDetailsContext() {
        return detailsContext;
    }

    @Override
    public final HotelRatingsView getHeader() {
        return header;
    }

    /**
     * Nothing changes on screen when a load begins.
     */
    @Override
    public final void onLoadStart() {
    }

    private void updateHotelName() {
        if (header.getHotelNameBottom() != null) {
            header.getHotelNameBottom().setText(
                    detailsContext.getHotelDetails().getRoomRates().getHotelSummary().getHotelName());
        }
    }

    public final void setDetailsContext(HotelDetailsContext detailsContext) {
        // A context without hotel details or a hotel id is ignored, and the current one stays in
        // place.
        if (detailsContext != null && detailsContext.getHotelDetails() != null
                && detailsContext.getHotelDetails().getHotelId() != null) {

            Long prevHotelId = this.detailsContext.getHotelDetails().getHotelId();
            this.detailsContext = detailsContext;
            // If the hotel id is the same, only the context object is swapped, and the name and
            // ratings are left as they are.
            if (!this.detailsContext.getHotelDetails().getHotelId().equals(prevHotelId)) {
                updateHotelName();
                HotelRatingsLoader loader = presenter;
                // Clearing the ratings and resetting the request to page 1 for the new hotel id
                // makes the reload start over for that hotel.
                loader.ratings.clear();
                loader.request.setHotelId(loader.callback.getDetailsContext().getHotelDetails().getHotelId());
                loader.request.setPage(1);
                loader.load();
            }
        }
    }

    @Override
    public final void updateDivider() {
        // Only page 1 switches the divider to grey, and later pages leave it as it is.
        if (presenter.getCurrentPage() == 1) {
            getListView().setDivider(getResources().getDrawable(R.drawable.divider_grey));
        }
    }

    @Override
    public final void trackPage() {
        // Page 1 is not tracked here, while each later page is reported as a review archive page.
        if (presenter.getCurrentPage() > 1) {
            HotelDetailsSiteCatalystUtil.track(SiteCatalystPagename.GUEST_REVIEW_ARCHIVE_PAGE, detailsContext, getApplication());
        }
    }

    @Override
    public final HotelRatingsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The hosting tab activity owns the options menu
        if (getParent() != null && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onCreateOptionsMenu(menu);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        OptionsMenuHelper.setupMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (getParent() != null && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onOptionsItemSelected(item);
        } else {
            return false;
        }
    }

    /**
     * This returns the same field as getDetailsContext.
     */
    public final HotelDetailsContext getHotelContext() {
        return detailsContext;
    }
}
