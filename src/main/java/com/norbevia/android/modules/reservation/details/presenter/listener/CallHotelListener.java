package com.norbevia.android.modules.reservation.details.presenter.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click handler for the call-hotel button: opens the dialer with the hotel's phone number.
 */
public class CallHotelListener implements View.OnClickListener {

    private final String phoneNumber;

    public CallHotelListener(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL only fills in the dialer, so the user still places the call.
        view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

}
