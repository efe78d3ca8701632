package com.norbevia.android.presentation.trips.details.cards.hero.listener;

import android.view.View;

/**
 * A long press on the hotel's address: the address is shared.
 */
public class HotelAddressLongClickListener implements View.OnLongClickListener {

    public interface Callback {
        void onDirectionsRequested();
    }

    private final Callback callback;

    public HotelAddressLongClickListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLongClick(View view) {
        callback.onDirectionsRequested();
        return true;
    }
}
