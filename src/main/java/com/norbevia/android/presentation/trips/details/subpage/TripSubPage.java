package com.norbevia.android.presentation.trips.details.subpage;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.subpage.SubpageType;
import com.norbevia.android.presentation.trips.details.subpage.abouthotel.InTheHotelFragment;
import com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy.TripCancellationPolicyFragment;
import com.norbevia.android.presentation.trips.details.subpage.checkin.TripCheckInInstructionsFragment;
import com.norbevia.android.presentation.trips.details.subpage.moreroominformation.TripMoreRoomInformationFragment;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.TripPriceBreakdownFragment;
import com.norbevia.android.presentation.trips.details.subpage.taxicard.ReservationDetailsTaxiCardFragment;

import java.util.function.Supplier;

/**
 * The trip details screen's subpages: each creates its fragment with the arguments that travel
 * beside it (in TripSubPageActivity, or in the trips dialog) and names its title.
 */
public enum TripSubPage implements SubpageType, TripSubPageFactory {
    CHECK_IN_INSTRUCTIONS(R.string.check_in_instructions_title, TripCheckInInstructionsFragment::new),
    PRICE_BREAKDOWN(R.string.trp_det_price_breakdown, TripPriceBreakdownFragment::new),
    CANCELLATION_POLICY(R.string.trp_det_cancellation_policy, TripCancellationPolicyFragment::new),
    TAXI_CARD(R.string.trp_det_taxi_card, ReservationDetailsTaxiCardFragment::new),
    MORE_ROOM_INFORMATION(R.string.lowest_priced_more_room_information_text, TripMoreRoomInformationFragment::new),
    ABOUT_THIS_HOTEL(R.string.hero_card_about_this_hotel_title, InTheHotelFragment::new),
    /**
     * The guest reviews and location subpages (subpage/guestreview, cards/hero/KeyFactsFragment)
     * are outside the build: nothing of the built screen opens them.
     */
    REVIEWS(R.string.trp_det_reviews_title, null),
    ABOUT_THIS_LOCATION(R.string.trp_det_about_location_title, null);

    private final int titleResId;
    private final Supplier<Fragment> fragment;

    TripSubPage(int titleResId, Supplier<Fragment> fragment) {
        this.titleResId = titleResId;
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment(Bundle args) {
        if (fragment == null) {
            throw new UnsupportedOperationException(name() + " has no subpage in the build");
        }
        Fragment created = fragment.get();
        created.setArguments(args);
        return created;
    }

    @Override
    public DialogFragment createFragment() {
        return new TripsSubpageDialogFragment();
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }
}
