/*
 * Checks that the tablet headline fragment binds the hotel summary and the first room's price and
 * urgency message, and that a tap on the price module asks the host for the rooms and rates tab.
 * The hotel data is placed in a HotelDetailsContext, the fragment is added to a recording host
 * activity, and then pending transactions and main looper work run before the views are read
 * through a HeadlineViewHolder. The recording host is also used by the rooms and rates test.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelPriceModule;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.common.model.details.HotelRoomPrice;
import com.norbevia.android.common.model.details.RoomRates;
import com.norbevia.android.common.model.details.RoomsLeft;
import com.norbevia.android.modules.tablet.hotel.details.presenter.navigation.TabletHotelDetailsNavigator;
import com.norbevia.android.modules.tablet.hotel.details.view.HeadlineViewHolder;
import com.norbevia.common.model.details.HotelPhoto;
import com.norbevia.common.model.details.HotelSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tablet headline joins the address parts it has, shows the first room's urgency message and
 * its promo price in the four-line module when the price takes four lines; its price asks the
 * screen for the rooms and rates tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelDetailsHeadlineFragmentTest {

    /**
     * Stores each navigator call as a short name in call order, so a test can assert exactly which
     * tabs were asked for and how many times.
     */
    public static class HostActivity extends Activity implements TabletHotelDetailsNavigator {
        final List<String> shown = new ArrayList<String>();
        @Override public void showRoomsAndRates() { shown.add("rates"); }
        @Override public void showDetails() { shown.add("details"); }
        @Override public void showFacilities() { shown.add("facilities"); }
        @Override public void showGuestReviews() { shown.add("reviews"); }
        @Override public void showPhotoGallery() { shown.add("gallery"); }
        @Override public void showMap() { shown.add("map"); }
    }

    @Test
    public void showsTheHotelAndItsFirstRoomsPrice() {
        // The name and all four address parts are set, so both joined address lines have two parts
        // each.
        HotelSummary summary = new HotelSummary();
        summary.setHotelName("Harbour Inn");
        summary.setAddress1("1 Quay Street");
        summary.setLocality("Bristol");
        summary.setPostalCode("BS1 4DJ");
        summary.setCountryName("United Kingdom");
        // The guest and star ratings complete the summary, but no assertion below depends on them.
        summary.setGuestRatingValue(4.26);
        summary.setStarRating(3.0);
        // All four price fields are filled; this is the case in which the headline reports a
        // four-line price.
        HotelPriceModule priceModule = new HotelPriceModule();
        priceModule.setPricePromo("£80");
        priceModule.setPriceOrig("£100");
        priceModule.setPriceInfo("per night");
        priceModule.setPriceSummary("£240 total");
        HotelRoomPrice roomPrice = new HotelRoomPrice();
        roomPrice.setPriceModule(priceModule);
        // The urgency message text is what the headline shows; the room count of 2 is set beside
        // it but is not asserted.
        RoomsLeft roomsLeft = new RoomsLeft();
        roomsLeft.setRoomsLeft(2);
        roomsLeft.setMessage("Only 2 rooms left");
        HotelRoomDetail room = new HotelRoomDetail();
        room.setRoomPrice(roomPrice);
        room.setUrgencyMessage(roomsLeft);
        RoomRates rates = new RoomRates();
        rates.setHotelSummary(summary);
        // A one-room list, so the first room is the only room and its price and urgency feed the
        // headline.
        rates.setRoomDetails(Arrays.asList(room));
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setRoomRates(rates);
        // The photo list is set but empty, so the headline runs with no photo to load.
        details.setPhotos(new ArrayList<HotelPhoto>());
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

        // Takes the context and the activity's cache directory; the last two arguments stay null
        // in this test.
        TabletHotelDetailsHeadlineFragment headline = new TabletHotelDetailsHeadlineFragment(context, activity.getCacheDir(), null, null);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, headline).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        HeadlineViewHolder views = new HeadlineViewHolder(headline.getView());

        assertEquals("Harbour Inn", views.hotelName.getText().toString());
        // Address1 and locality are joined with ", " on one line, and the postal code and country
        // on the next: "1 Quay Street" + "Bristol" gives "1 Quay Street, Bristol".
        assertEquals("1 Quay Street, Bristol", views.address.getText().toString());
        assertEquals("BS1 4DJ, United Kingdom", views.postalAddress.getText().toString());
        // The text comes from the first room's RoomsLeft message, and the view must also be
        // visible, not only filled.
        assertEquals("Only 2 rooms left", views.urgencyMessage.getText().toString());
        assertEquals(View.VISIBLE, views.urgencyMessage.getVisibility());
        // True because promo, original, info and summary are all present.
        assertTrue(headline.hasFourLinePrice());
        // The promo price is the main price, and the original price and the summary fill their own
        // views.
        assertEquals("£80", views.price.getText().toString());
        assertEquals("£100", views.originalPrice.getText().toString());
        assertEquals("£240 total", views.priceSummary.getText().toString());

        // The list must equal ["rates"] exactly, so one tap makes exactly one navigator call and
        // asks for no other tab.
        views.priceModule.performClick();
        assertEquals(Arrays.asList("rates"), activity.shown);
    }
}
