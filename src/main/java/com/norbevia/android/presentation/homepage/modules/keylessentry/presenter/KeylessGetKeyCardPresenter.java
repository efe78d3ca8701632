/*
 * Wires the get key card between its view and the hosting module fragment. The view and footer
 * listener are set after construction, and refresh builds the footer from both. requestKey
 * launches through the fragment, so the result returns to that fragment. Both setters must run
 * before refresh or getCardView, since the view starts null.
 */
package com.norbevia.android.presentation.homepage.modules.keylessentry.presenter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norbevia.android.R;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.modules.common.widget.card.footer.FooterView;
import com.norbevia.android.presentation.homepage.modules.keylessentry.view.KeylessGetKeyCardView;
import com.norbevia.android.presentation.keylessentry.checkin.router.KeylessEntryCheckInActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * The keyless module's get key card: asking for the key opens the keyless check-in of the
 * reservation (which fetches the key) for the module's result 5555.
 */
public class KeylessGetKeyCardPresenter {

    /**
     * Distinct from the 4444 and 4445 codes of the other keyless cards, so a result code tells
     * which card launched the screen.
     */
    static final int GET_KEY_REQUEST = 5555;

    private final Fragment module;
    private KeylessGetKeyCardView view;
    private FooterView.OnFooterItemClickListener footerListener;

    public KeylessGetKeyCardPresenter(Fragment module) {
        this.module = module;
    }

    public void setView(KeylessGetKeyCardView view) {
        this.view = view;
    }

    public void setFooterListener(FooterView.OnFooterItemClickListener footerListener) {
        this.footerListener = footerListener;
    }

    /**
     * Sets the card's footer (get key) up again.
     */
    public void refresh() {
        view.setFooter(R.xml.hp_keyless_get_key_footer, footerListener);
    }

    public View getCardView() {
        return view.getCardView();
    }

    /**
     * Only the itinerary id is sent, and request must be non-null.
     */
    public void requestKey(KeylessEntryRequest request) {
        module.startActivityForResult(new Intent(module.getActivity(), KeylessEntryCheckInActivity.class)
                .putExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey(), request.getReservationId()), GET_KEY_REQUEST);
    }
}
