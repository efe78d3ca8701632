/*
 * Drives the taxi card fragment through the real trip subpage activity under Robolectric, once
 * with the telephony feature on and once with it off, and checks which views carry the hotel's
 * phone number. The start helper sets the package manager's feature flag, fills a taxi card model,
 * puts it in a bundle and hands the activity a factory plus that bundle as intent extras. The
 * activity is then built through its whole start-up, and the tests read views straight from it.
 * Fresco is initialized before each test because the card's image views need it.
 */
package com.norbevia.android.presentation.trips.details.subpage.taxicard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageActivity;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageFactory;
import com.norbevia.android.presentation.trips.details.subpage.taxicard.model.TaxiCardModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.mobile.app.presentation.common.ExtraKey;

/** The taxi card, shown by the trip subpage screen, offers the hotel's number to call where the device can. */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsTaxiCardFragmentTest {

    @Before
    public void initFresco() {
        // The app's Fresco start-up command is outside the build; the image views need it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Factory sent through the intent: it builds the fragment and attaches the bundle it is given,
     * so the fragment can read the model under EXTRA_MODEL_KEY. It is static so it holds no
     * reference to the test instance.
     */
    static class TaxiCard implements TripSubPageFactory {
        @Override
        public Fragment createFragment(Bundle args) {
            Fragment fragment = new ReservationDetailsTaxiCardFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private static TripSubPageActivity start(boolean telephony) {
        // The feature flag is set before the activity is built, since the card chooses between the
        // button and the plain text while its views are created.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, telephony);
        TaxiCardModel model = new TaxiCardModel();
        model.setHotelName("Hotel Norte");
        model.setAddress("Calle Mayor 1, Madrid");
        // With a numeric rating, the test expects the star bar hidden and 4.5 shown as the text
        // "4.5".
        model.setNumericRating(true);
        model.setRating(4.5f);
        model.setPhoneNumber("+34 910 000 000");
        Bundle args = new Bundle();
        args.putSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY, model);
        Intent intent = new Intent()
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), new TaxiCard())
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), args);
        // setup() runs create, start and resume, so the fragment's views exist when the tests look
        // them up.
        return Robolectric.buildActivity(TripSubPageActivity.class, intent).setup().get();
    }

    @Test
    public void callsTheHotelFromItsNumber() {
        TripSubPageActivity activity = start(true);

        assertEquals("Calle Mayor 1, Madrid", ((TextView) activity.findViewById(R.id.trp_det_taxi_card_address)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.trp_det_taxi_card_rating_bar).getVisibility());
        assertEquals("4.5", ((TextView) activity.findViewById(R.id.trp_det_taxi_card_rating_text)).getText().toString());
        // With telephony on, the number is reached only through the button, so the plain text view
        // stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.trp_det_taxi_card_phone_text).getVisibility());
        Button call = activity.findViewById(R.id.trp_det_taxi_card_phone_button);
        call.performClick();

        // The click must start a dial intent whose data is "tel:" followed by the number exactly
        // as stored, spaces included.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+34 910 000 000", dial.getData().toString());
    }

    @Test
    public void showsTheNumberAsTextWithoutTelephony() {
        TripSubPageActivity activity = start(false);

        // Without telephony the roles swap: the button is gone and the number shows as text.
        assertEquals(View.GONE, activity.findViewById(R.id.trp_det_taxi_card_phone_button).getVisibility());
        assertEquals("+34 910 000 000", ((TextView) activity.findViewById(R.id.trp_det_taxi_card_phone_text)).getText().toString());
    }
}
