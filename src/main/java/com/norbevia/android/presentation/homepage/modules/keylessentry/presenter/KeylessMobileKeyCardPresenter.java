package com.norbevia.android.presentation.homepage.modules.keylessentry.presenter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norbevia.android.R;
import com.norbevia.android.logic.keylessentry.KeylessEntry;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.modules.common.widget.card.footer.FooterView;
import com.norbevia.android.presentation.homepage.modules.keylessentry.view.KeylessMobileKeyCardView;
import com.norbevia.android.presentation.keylessentry.checkout.router.KeylessEntryCheckOutActivity;
import com.norbevia.android.presentation.keylessentry.mobilekey.router.KeylessEntryMobileKeyActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * The keyless module's mobile key card: the key and until when it is good; using the key opens
 * the mobile key (the door) for the module's result 4445, checking out opens the keyless
 * check-out of the reservation.
 */
public class KeylessMobileKeyCardPresenter {

    static final int USE_KEY_REQUEST = 4445;

    private final Fragment module;
    private KeylessMobileKeyCardView view;
    private FooterView.OnFooterItemClickListener footerListener;

    public KeylessMobileKeyCardPresenter(Fragment module) {
        this.module = module;
    }

    public void setView(KeylessMobileKeyCardView view) {
        this.view = view;
    }

    public void setFooterListener(FooterView.OnFooterItemClickListener footerListener) {
        this.footerListener = footerListener;
    }

    /**
     * Sets the card's footer (use key, check out) up again.
     */
    public void refresh() {
        view.setFooter(R.xml.hp_keyless_mobile_key_footer, footerListener);
    }

    public View getCardView() {
        return view.getCardView();
    }

    public void bind(KeylessEntry entry, String key) {
        view.bind(key, entry.getExpiryDate());
    }

    /**
     * The mobile key screen reads no reservation; the tree holds no room number to hand it.
     */
    public void useKey(KeylessEntryRequest request) {
        module.startActivityForResult(new Intent(module.getActivity(), KeylessEntryMobileKeyActivity.class), USE_KEY_REQUEST);
    }

    public void checkOut(KeylessEntryRequest request) {
        module.startActivity(new Intent(module.getActivity(), KeylessEntryCheckOutActivity.class)
                .putExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey(), request.getReservationId()));
    }
}
