/*
 * Activity that shows the pay-now-or-pay-later choice for one room. onCreate sets a title, hides
 * the subpage footer, and reads the search model, search form history, hotel details context and
 * chosen room from intent extras. It then places a HybridBookingFragment holding them in the
 * subpage container and applies the final title. On back press, the fragment is asked to track the
 * hybrid price.
 */
package com.norbevia.android.modules.hotel.details.room;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.model.HotelRoomRateDisplayBean;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;

public class HybridBookingActivity extends HcomBaseActivity {

    /**
     * A stable tag lets a recreated activity find its existing fragment instead of building a new
     * one.
     */
    private static final String fragmentTag = HybridBookingFragment.class.getSimpleName();

    private HybridBookingFragment bookingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This title is replaced later in onCreate by the ActionBarUtils call.
        final String title = getResources().getString(R.string.pdp_p_etp_page_title);
        getSupportActionBar().setTitle(title);
        // The shared subpage layout includes a footer that this page does not use.
        findViewById(R.id.pdp_p_subpage_footer).setVisibility(View.GONE);

        SearchModel searchModel = getIntent().getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        SearchFormHistory searchFormHistory = getIntent().getParcelableExtra(IntentExtraKey.SEARCH_FORM_HISTORY_KEY.getKey());
        HotelDetailsContext hotelDetailsContext = (HotelDetailsContext) getIntent().getSerializableExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        HotelRoomRateDisplayBean room = (HotelRoomRateDisplayBean) getIntent().getSerializableExtra(IntentExtraKey.HYBRID_ROOM.getKey());

        showBookingFragment(searchModel, searchFormHistory, hotelDetailsContext, room);

        //Show pay now or pay later in the page title
        ActionBarUtils.setTitle(getSupportActionBar(), R.string.pay_now_or_pay_later_page_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdp_p_subpage_layout;
    }

    @Override
    public void onBackPressed() {
        // Tracking runs after the default back handling. bookingFragment is always assigned in
        // onCreate, so it is non-null here.
        super.onBackPressed();

        bookingFragment.trackHybridPrice();
    }

    private void showBookingFragment(SearchModel searchModel, SearchFormHistory searchFormHistory,
                                     HotelDetailsContext hotelDetailsContext, HotelRoomRateDisplayBean room) {

        // A fragment found by tag, for example after a configuration change, is reused with its
        // own state. Otherwise a new one is created from the extras. Either way it is placed with
        // the same tag.
        bookingFragment = (HybridBookingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (bookingFragment == null) {
            bookingFragment = HybridBookingFragment.newInstance(room, searchModel, searchFormHistory, hotelDetailsContext);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.pdp_p_subpage_fragment_container, bookingFragment, fragmentTag);
        // commit is asynchronous, so the fragment is attached after onCreate returns rather than
        // immediately.
        transaction.commit();
    }

}
