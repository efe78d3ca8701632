/*
 * Click handler that shows a short toast containing the hotel id captured at construction.
 */
package com.norbevia.android.modules.reservation.details.presenter.listener;

import android.view.View;
import android.widget.Toast;

public class AdditionalInformationListener implements View.OnClickListener {

    private final String hotelId;

    public AdditionalInformationListener(String hotelId) {
        this.hotelId = hotelId;
    }

    @Override
    public void onClick(View view) {
        // Takes its context from the clicked view, so the listener holds no context of its own.
        Toast.makeText(view.getContext(), "Details for hotel " + hotelId + " - not implemented yet", Toast.LENGTH_SHORT)
                .show();
    }

}
