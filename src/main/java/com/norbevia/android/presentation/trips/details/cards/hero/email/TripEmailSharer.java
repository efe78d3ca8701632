/*
 * Builds the trip's share subject and body from string resources and the hero card model, then
 * starts a chooser that offers either any app taking plain text or only e-mail apps.
 */
package com.norbevia.android.presentation.trips.details.cards.hero.email;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.cards.hero.model.TripHeroCardModel;

/**
 * Sends the trip's summary (hotel, address, dates, confirmation number): as an e-mail, or through
 * the app the user picks when shared.
 */
public class TripEmailSharer {

    public void share(Activity activity, TripHeroCardModel trip, boolean share) {
        String subject = activity.getString(R.string.trp_det_share_subject, trip.getHotelName());
        // The format arguments come in this order: hotel name, address, check-in date, check-out
        // date, confirmation number; the string's placeholders must follow it.
        String body = activity.getString(R.string.trp_det_share_body, trip.getHotelName(), trip.getAddress(),
                trip.getFormattedCheckInDate(), trip.getFormattedCheckOutDate(), trip.getConfirmationNumber());
        Intent intent;
        if (share) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        } else {
            // ACTION_SENDTO with a bare mailto: Uri matches only apps that handle e-mail, while
            // the ACTION_SEND branch reaches any app taking plain text.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.trp_det_share_chooser_title)));
    }
}
