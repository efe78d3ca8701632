package com.norbevia.android.presentation.trips.details.cards.hero.listener;

import android.view.View;

/**
 * A tap on the hotel's address. Where the page shows the static map (and no inline map), the tap
 * asks for the address in the map app; otherwise the inline map shows the place.
 */
public class HotelAddressClickListener implements View.OnClickListener {

    public interface Callback {
        void onCallRequested();
    }

    private final Callback callback;
    private final boolean showStaticMap;

    public HotelAddressClickListener(Callback callback, boolean showStaticMap) {
        this.callback = callback;
        this.showStaticMap = showStaticMap;
    }

    @Override
    public void onClick(View view) {
        if (showStaticMap) {
            callback.onCallRequested();
        }
    }
}
