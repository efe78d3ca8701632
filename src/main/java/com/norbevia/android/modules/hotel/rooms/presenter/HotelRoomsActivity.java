/*
 * Shows a hotel's rooms and rates as a list that switches to a room details pane with a book
 * button, inside the hotel details tabs. onCreate reads the HotelDetailsContext and SearchModel
 * from the intent, sets up the room image cache and scaling, and collapses the expandable texts.
 * It then binds the hotel name, adapter and listeners, and updateData repeats those binds for new
 * data. The list and details containers are toggled by hand: back and onPause both return to the
 * list, but onPause keeps the details pane open after a book-button click. A matching activity
 * result starts a new hotel search from the current search model.
 */
package com.norbevia.android.modules.hotel.rooms.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.content.cache.CacheDirectories;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.util.display.DensityUtil;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseTabActivity;
import com.norbevia.android.modules.hotel.common.analytics.HotelDetailsSiteCatalystUtil;
import com.norbevia.android.modules.hotel.common.menu.OptionsMenuHelper;
import com.norbevia.android.modules.hotel.rooms.presenter.adapter.HotelRoomsAdapter;
import com.norbevia.android.modules.hotel.rooms.presenter.listeners.BookingButtonOnClickListener;
import com.norbevia.android.modules.hotel.rooms.presenter.listeners.HotelRoomsListOnItemclickListener;
import com.norbevia.android.modules.hotel.rooms.presenter.viewhelper.HotelRoomsViewHelper;
import com.norbevia.android.modules.hotel.rooms.view.HotelRoomsView;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;
import com.norbevia.android.modules.search.result.presenter.performer.HotelSearchPerformer;

public class HotelRoomsActivity extends HcomBaseActivity {

    private HotelRoomsView views;
    private HotelDetailsContext detailsContext;
    private SearchModel searchModel;

    /**
     * Each of these three handlers toggles one expandable text in the details pane through
     * HotelRoomsViewHelper.
     */
    public void onCancellationPolicyTextClick(View view) {
        HotelRoomsViewHelper.cancellationPolicyTextExpansionHandler(views);
    }

    public void onRoomDetailsTextClick(View view) {
        HotelRoomsViewHelper.roomDetailsTextExpansionHandler(views);
    }

    public void onAccessibilityTextClick(View view) {
        HotelRoomsViewHelper.accessibilityExpansionHandler(views);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hot_det_p_rooms_and_rates);

        Bundle extras = getIntent().getExtras();
        // Each extra is type-checked, so a missing or wrongly typed one leaves its field null;
        // bindHotelName and bindRoomListeners check detailsContext for null before using it.
        Object extra = extras.get(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        if (extra instanceof HotelDetailsContext) {
            detailsContext = (HotelDetailsContext) extra;
        }
        extra = extras.get(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        if (extra instanceof SearchModel) {
            searchModel = (SearchModel) extra;
        }

        views = new HotelRoomsView(getWindow());
        // Room images use the same "hotel_details" cache directory name as the photos screen.
        views.getRoomImage().setCacheDirectory(CacheDirectories.getDirectory(this, "hotel_details"));
        views.getAccessibilityText().collapse();
        views.getCancellationPolicyText().collapse();
        views.getRoomAmenityText().collapse();
        ImageTransformerParameters thumbScalerConfig = new ImageTransformerParameters();
        // The room thumbnail is capped at 160 dp wide, converted to pixels for this screen's
        // density, and cropped to fill its view.
        thumbScalerConfig.setMaxWidth(DensityUtil.dpToPx(this, 160));
        thumbScalerConfig.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.getRoomImage().setCurrentParameters(thumbScalerConfig);

        bindHotelName();
        bindAdapter();
        bindRoomListeners();
    }

    @Override
    protected void onPause() {
        // Leaving while the details pane is open restores the list, so a return shows the list,
        // unless the book button was clicked. The flag is then cleared so that it applies to this
        // one pause only.
        if (!(ValidationUtils.isNotNull(detailsContext) && detailsContext.isOnBookButtonClicked())
                && views.getRoomDetailsContainer().getVisibility() == View.VISIBLE) {
            views.getRoomListContainer().setVisibility(View.VISIBLE);
            views.getRoomDetailsContainer().setVisibility(View.GONE);
        }
        if (ValidationUtils.isNotNull(detailsContext)) {
            detailsContext.setOnBookButtonClicked(false);
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this pair of request and result codes starts a new search; other results are
        // ignored.
        if (requestCode == 17 && resultCode == 13) {
            // The copied model is flagged as coming from hotel details, and its destination hotel
            // id is cleared before the search runs.
            searchModel = new SearchModelBuilder(searchModel).setFromHotelDetails(true).build();
            searchModel.getDestinationData().setHotelId(null);
            new HotelSearchPerformer(searchModel, this, true).perform();
        }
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

    private void bindHotelName() {
        if (ValidationUtils.isNotNull(detailsContext) && ValidationUtils.isNotNull(detailsContext.getHotelDetails())
                && ValidationUtils.isNotNull(detailsContext.getHotelDetails().getRoomRates())
                && ValidationUtils.isNotNull(detailsContext.getHotelDetails().getRoomRates().getHotelSummary())
                && ValidationUtils.isNotEmpty(detailsContext.getHotelDetails().getRoomRates().getHotelSummary().getHotelName())) {

            // the name shows in the list's footer, added once
            if (views.getRoomsListView().getFooterViewsCount() == 0) {
                // Later binds reach the footer's text_hotel_name view by id instead, so updateData
                // only changes the text.
                HotelRoomsViewHelper.addFooterView(this, views, detailsContext.getHotelDetails().getRoomRates().getHotelSummary().getHotelName());
            } else {
                ((TextView) views.getRoomsListView().findViewById(R.id.text_hotel_name)).setText(
                        detailsContext.getHotelDetails().getRoomRates().getHotelSummary().getHotelName());
            }
        }
    }

    private void bindRoomListeners() {
        if (ValidationUtils.isNotNull(detailsContext) && ValidationUtils.isNotNull(detailsContext.getHotelDetails())
                && ValidationUtils.isNotNull(detailsContext.getHotelDetails().getRoomRates())
                && ValidationUtils.isNotEmpty(detailsContext.getHotelDetails().getRoomRates().getRoomDetails())) {

            // Item clicks are wired only when the hotel has room details to show, while the book
            // button below is wired in every case, even with a null context.
            views.getRoomsListView().setOnItemClickListener(new HotelRoomsListOnItemclickListener(this, views, detailsContext));
        }
        views.getBookButton().setOnClickListener(new BookingButtonOnClickListener(this, detailsContext, searchModel));
    }

    private void bindAdapter() {
        views.getRoomsListView().setAdapter(new HotelRoomsAdapter(this, views, detailsContext, searchModel));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Back first closes the details pane and records the rooms-and-rates page again; only
            // from the list does it leave for the details tab.
            if (views.getRoomDetailsContainer().getVisibility() == View.VISIBLE) {
                views.getRoomListContainer().setVisibility(View.VISIBLE);
                views.getRoomDetailsContainer().setVisibility(View.GONE);
                HotelDetailsSiteCatalystUtil.track(SiteCatalystPagename.HOTEL_DETAILS_ROOMSANDRATES, detailsContext, getApplication());
            } else {
                HotelDetailsTabsActivity.launch(this, HotelDetailsTab.DETAILS);
            }
            return true;
        }
        return false;
    }

    /**
     * The fields are set before binding because each bind reads them. A new adapter replaces the
     * old one, and the listeners are rebuilt with the new context and model.
     */
    public final void updateData(HotelDetailsContext detailsContext, SearchModel searchModel) {
        this.detailsContext = detailsContext;
        this.searchModel = searchModel;
        bindAdapter();

        bindHotelName();

        bindRoomListeners();
    }

    public final HotelDetailsContext getDetailsContext() {
        return detailsContext;
    }

    public final HotelRoomsView getViews() {
        return views;
    }

}
