/*
 * Activity that lists every room choice of a hotel. onCreate reads the search model, search form
 * history, hotel details context and image result from intent extras into fields, reports a page
 * view and sets the title. It then calls setupPage, which hands the data to the AllRoomsFragment
 * declared in the layout and fills in or hides the loyalty header. The fragment reads the image
 * result back through getHotelImageResult, so the extras must be stored before setupPage runs.
 */
package com.norbevia.android.modules.hotel.details.room;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.hotel.details.tracking.ApptimizeReporter;
import com.norbevia.android.modules.hotel.details.tracking.ArchivePageType;
import com.norbevia.android.modules.hotel.details.presenter.DetailsContextProvider;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsRemoteResult;
import com.norbevia.android.modules.hotelimage.model.HotelImageResult;
import com.norbevia.android.modules.loyalty.feature.LoyaltyFeature;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;

/**
 * Responsible for displaying all room choices
 */
public class AllRoomsActivity extends HcomBaseActivity implements DetailsContextProvider {

    private HotelDetailsContext hotelDetailsContext;
    private SearchModel searchModel;
    private SearchFormHistory searchFormHistory;
    private HotelImageResult hotelImageResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchModel = getIntent().getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        searchFormHistory = getIntent().getParcelableExtra(IntentExtraKey.SEARCH_FORM_HISTORY_KEY.getKey());
        hotelDetailsContext = (HotelDetailsContext) getIntent().getSerializableExtra(IntentExtraKey.HOTEL_DETAILS_RESULT.getKey());
        hotelImageResult = (HotelImageResult) getIntent().getSerializableExtra(IntentExtraKey.PDP_IMAGE_RESULT.getKey());

        // This title is applied first, and a second string resource is applied later through
        // ActionBarUtils after the page view is reported.
        final String title = getResources().getString(R.string.pdp_p_all_rooms_page_title);
        getSupportActionBar().setTitle(title);

        ApptimizeReporter reporter = new ApptimizeReporter(getApptimizeReporter());
        // The page type comes from getDetailsPageType, so a subclass overriding it changes what is
        // reported here.
        reporter.reportPageView(getDetailsPageType(), hotelDetailsContext);

        ActionBarUtils.setTitle(getSupportActionBar(), R.string.room_choices_page_title);

        setupPage();

    }

    /**
     * The fragment is declared in the layout rather than added by a transaction, so it can be
     * found by id once the content view exists. This method is protected so subclasses can change
     * the lookup.
     */
    protected AllRoomsFragment findAllRoomsFragment(FragmentManager fragmentManager){
        return (AllRoomsFragment) fragmentManager.findFragmentById(R.id.pdp_sp_all_rooms_fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdp_p_allroom_container_layout;
    }

    @Override
    public HotelDetailsContext getHotelDetailsContext() {
        return hotelDetailsContext;
    }

    /**
     * Overridable page type used only for the page-view report in onCreate.
     */
    protected ArchivePageType getDetailsPageType() {
        return ArchivePageType.HOTEL_DETAILS_ROOMSANDRATES;
    }

    private void setupPage() {
        // Requires the hotel details context extra to have been present, since its details are
        // read without a null check.
        final HotelDetailsRemoteResult hotelDetails = hotelDetailsContext.getHotelDetails();

        View header = findViewById(R.id.pdp_p_all_rooms_header_layout);

        // The rooms are populated before the header is handled. By this point hotelImageResult is
        // already set, which the fragment reads through this activity.
        findAllRoomsFragment(getSupportFragmentManager()).populateRooms(hotelDetailsContext, searchModel, searchFormHistory);

        // Fill Extra info in the header
        if (LoyaltyFeature.isEnabled()) {
            ((TextView) header.findViewById(R.id.pdp_p_allrooms_welcome_rewards_collection_textview))
                    .setText(hotelDetails.getWelcomeRewards().getWelcomeRewardsCollectText());
        } else {
            // With loyalty disabled, the header is hidden and the fragment's top margin is set to
            // 0 so the cards start at the top instead of leaving a gap for the header. The other
            // margins are kept, and the cast assumes the fragment's parent is a FrameLayout.
            header.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.pdp_sp_all_rooms_fragment).getLayoutParams();
            params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
        }
    }

    /**
     * Read by AllRoomsFragment when building room images; null when the image extra was absent.
     */
    public HotelImageResult getHotelImageResult() {
        return hotelImageResult;
    }
}
