package com.norbevia.android.modules.hotel.rooms.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.a.f;
import com.actionbarsherlock.a.j;
import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.file.cache.CacheDirectoryUtil;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.common.util.ValidationUtil;
import com.norbevia.android.framework.ui.DisplayUtil;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseTabActivity;
import com.norbevia.android.modules.hotel.common.analytics.HotelAnalyticsUtil;
import com.norbevia.android.modules.hotel.common.menu.HotelMenuUtil;
import com.norbevia.android.modules.hotel.rooms.layout.HotelRoomsLayout;
import com.norbevia.android.modules.hotel.rooms.presenter.adapter.RoomRatesAdapter;
import com.norbevia.android.modules.hotel.rooms.presenter.listener.FooterButtonClickListener;
import com.norbevia.android.modules.hotel.rooms.presenter.listener.RoomItemClickListener;
import com.norbevia.android.modules.hotel.rooms.presenter.util.HotelRoomsViewUtil;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;
import com.norbevia.android.modules.search.result.presenter.launcher.SearchResultLauncher;

/**
 * Rooms and rates screen. It shows a room list that swaps with a detail panel, and it lives inside
 * the hotel details tabs.
 */
public class HotelRoomsActivity extends HcomBaseActivity {

    private HotelRoomsLayout views;
    private HotelDetailsContext detailsContext;
    private SearchModel searchModel;

    public void onCancellationPolicyTextClick(View view) {
        HotelRoomsViewUtil.toggleCancellationPolicy(views);
    }

    public void onRoomDetailsTextClick(View view) {
        HotelRoomsViewUtil.toggleRoomDetails(views);
    }

    public void onAccessibilityTextClick(View view) {
        HotelRoomsViewUtil.toggleAccessibility(views);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.hot_det_p_rooms_and_rates);

        Bundle extras = getIntent().getExtras();
        Object obj = extras.get(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        // The instanceof checks leave a field null when its extra is missing or of another type.
        if (obj instanceof HotelDetailsContext) {
            detailsContext = (HotelDetailsContext) obj;
        }
        obj = extras.get(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        if (obj instanceof SearchModel) {
            searchModel = (SearchModel) obj;
        }

        views = new HotelRoomsLayout(getWindow());
        // Same "hotel_details" cache directory as the photos screen.
        views.roomThumbnail.setCacheDirectory(CacheDirectoryUtil.getCacheDirectory(this, "hotel_details"));
        // All three detail sections start collapsed. The text click handlers above toggle them.
        views.accessibilitySection.collapse();
        views.cancellationPolicySection.collapse();
        views.roomDetailsSection.collapse();
        ImageTransformerParameters thumbScalerConfig = new ImageTransformerParameters();
        // 160 dp is converted to pixels for the screen density, e.g. 320 px at density 2.0.
        thumbScalerConfig.setMaxWidth(DisplayUtil.dipToPixels(this, 160));
        thumbScalerConfig.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.roomThumbnail.setTransformerParameters(thumbScalerConfig);

        // The adapter is set before the room listeners, and updateData keeps the same order.
        bindHotelName();
        bindAdapter();
        bindRoomListeners();
    }

    @Override
    protected void onPause() {
        // On pause, an open detail panel folds back to the list unless the pause came from the
        // book button. The flag is cleared on every pause, so it applies to one pause only.
        if (!detailsContext.isOnBookButtonClicked() && views.detailPanel.getVisibility() == View.VISIBLE) {
            views.roomList.setVisibility(View.VISIBLE);
            views.detailPanel.setVisibility(View.GONE);
        }
        detailsContext.setOnBookButtonClicked(false);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rebuilds the search model with the from-hotel-details flag and no hotel id, then
        // launches search results with it.
        if (requestCode == 17 && resultCode == 13) {
            searchModel = new SearchModelBuilder(searchModel).setFromHotelDetails(true).build();
            searchModel.getDestinationData().setHotelId(null);
            new SearchResultLauncher(searchModel, this).launch();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(f menu) {
        // The hosting tab activity owns the options menu
        if (getParent() != null && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onCreateOptionsMenu(menu);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(f menu) {
        HotelMenuUtil.prepareMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(j item) {
        if (getParent() != null && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onOptionsItemSelected(item);
        } else {
            return false;
        }
    }

    private void bindHotelName() {
        // The name is set only when every step of the chain is present and the name is non-empty.
        // Otherwise the view keeps its current text.
        if (ValidationUtil.isNotNull(detailsContext) && ValidationUtil.isNotNull(detailsContext.getHotelDetails())
                && ValidationUtil.isNotNull(detailsContext.getHotelDetails().getRoomRates())
                && ValidationUtil.isNotNull(detailsContext.getHotelDetails().getRoomRates().getHotelSummary())
                && ValidationUtil.isNotEmpty(detailsContext.getHotelDetails().getRoomRates().getHotelSummary().getHotelName())) {

            HotelRoomsViewUtil.setHotelName(this, views, detailsContext.getHotelDetails().getRoomRates()
                    .getHotelSummary().getHotelName());
        }
    }

    private void bindRoomListeners() {
        // The room click listener is attached only when room details are non-empty, so an earlier
        // listener stays otherwise. The footer listener is always replaced.
        if (ValidationUtil.isNotNull(detailsContext) && ValidationUtil.isNotNull(detailsContext.getHotelDetails())
                && ValidationUtil.isNotNull(detailsContext.getHotelDetails().getRoomRates())
                && ValidationUtil.isNotEmpty(detailsContext.getHotelDetails().getRoomRates().getRoomDetails())) {

            views.roomList.setOnItemClickListener(new RoomItemClickListener(this, views, detailsContext, searchModel));
        }
        views.footerButton.setOnClickListener(new FooterButtonClickListener(this, detailsContext, searchModel, views));
    }

    private void bindAdapter() {
        views.roomList.setAdapter(new RoomRatesAdapter(this, detailsContext, searchModel));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Back first closes the detail panel and tracks the rooms page again. Only back from
            // the list goes to the details tab.
            if (views.detailPanel.getVisibility() == View.VISIBLE) {
                views.roomList.setVisibility(View.VISIBLE);
                views.detailPanel.setVisibility(View.GONE);
                HotelAnalyticsUtil.trackPageView(SiteCatalystPagename.HOTEL_DETAILS_ROOMSANDRATES, detailsContext);
            } else {
                HotelDetailsTabsActivity.launch(this, HotelDetailsTab.DETAILS);
            }
            return true;
        }
        return false;
    }

    /**
     * Fields are assigned first because every bind method reads them.
     */
    public final void updateData(HotelDetailsContext detailsContext, SearchModel searchModel) {
        this.detailsContext = detailsContext;
        this.searchModel = searchModel;
        // A new adapter is set on each update rather than refreshing the old one.
        bindAdapter();

        bindHotelName();

        bindRoomListeners();
    }

    public final HotelDetailsContext getDetailsContext() {
        return detailsContext;
    }

    public final HotelRoomsLayout getViews() {
        return views;
    }

}
