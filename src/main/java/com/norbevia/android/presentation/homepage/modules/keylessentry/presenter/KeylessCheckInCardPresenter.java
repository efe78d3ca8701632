package com.norbevia.android.presentation.homepage.modules.keylessentry.presenter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norbevia.android.R;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.modules.common.widget.card.footer.FooterView;
import com.norbevia.android.presentation.homepage.modules.keylessentry.view.KeylessCheckInCardView;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.KeylessAdditionalDetailsActivity;
import com.norbevia.android.presentation.keylessentry.checkin.router.KeylessEntryCheckInActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * The keyless module's check-in card: checking in starts with the guest's details (whose steps
 * lead to the keyless check-in), resuming a check-in opens the keyless check-in itself; both for
 * the module's result 4444, after which it asks for the status again.
 */
public class KeylessCheckInCardPresenter {

    static final int CHECK_IN_REQUEST = 4444;

    private final Fragment module;
    private KeylessCheckInCardView view;
    private FooterView.OnFooterItemClickListener footerListener;

    public KeylessCheckInCardPresenter(Fragment module) {
        this.module = module;
    }

    public void setView(KeylessCheckInCardView view) {
        this.view = view;
    }

    public void setFooterListener(FooterView.OnFooterItemClickListener footerListener) {
        this.footerListener = footerListener;
    }

    /**
     * Sets the card's footer (check in) up again.
     */
    public void refresh() {
        view.setFooter(R.xml.hp_keyless_check_in_footer, footerListener);
    }

    public View getCardView() {
        return view.getCardView();
    }

    public void checkIn(KeylessEntryRequest request) {
        module.startActivityForResult(intentFor(KeylessAdditionalDetailsActivity.class, request), CHECK_IN_REQUEST);
    }

    public void resumeCheckIn(KeylessEntryRequest request) {
        module.startActivityForResult(intentFor(KeylessEntryCheckInActivity.class, request), CHECK_IN_REQUEST);
    }

    /**
     * The keyless screens read the reservation's itinerary id and the hotel's id.
     */
    private Intent intentFor(Class<?> screen, KeylessEntryRequest request) {
        return new Intent(module.getActivity(), screen)
                .putExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey(), request.getReservationId())
                .putExtra(IntentExtraKey.HOTEL_ID.getKey(), request.getHotelId());
    }
}
