/*
 * Checks that the tablet rooms and rates tab lists every room and adds the summary price line when
 * the headline shows a four-line price. The headline is added first under its class's simple name
 * as tag, and its transaction runs before the rooms tab is created and added, so the headline
 * already exists when the rooms tab builds its rows. Rows are then built from the list's adapter
 * and read by view id.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelPriceModule;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.common.model.details.HotelRoomPrice;
import com.norbevia.android.common.model.details.RoomRates;
import com.norbevia.common.model.details.HotelPhoto;
import com.norbevia.common.model.details.HotelSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The tablet rooms and rates tab lists the hotel's rooms, with a fourth price line (the summary)
 * when the headline shows its price in four lines.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelDetailsRoomsAndRatesFragmentTest {

    /**
     * Builds a room with a rate name and all four price fields; with all four set, the headline
     * counts as a four-line price.
     */
    private static HotelRoomDetail room(String name, String promo, String orig, String info, String summary) {
        HotelPriceModule priceModule = new HotelPriceModule();
        priceModule.setPricePromo(promo);
        priceModule.setPriceOrig(orig);
        priceModule.setPriceInfo(info);
        priceModule.setPriceSummary(summary);
        HotelRoomPrice price = new HotelRoomPrice();
        price.setPriceModule(priceModule);
        HotelRoomDetail room = new HotelRoomDetail();
        room.setRoomRateName(name);
        room.setRoomPrice(price);
        return room;
    }

    @Test
    public void listsTheRoomsWithTheHeadlinesPriceLines() {
        HotelSummary summary = new HotelSummary();
        summary.setHotelName("Harbour Inn");
        RoomRates rates = new RoomRates();
        rates.setHotelSummary(summary);
        // Two rooms; the first one feeds the headline, and the second one is the row checked
        // below.
        rates.setRoomDetails(Arrays.asList(room("Double room", "£80", "£100", "per night", "£240 total"),
                room("Suite", "£150", "£190", "per night", "£450 total")));
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setRoomRates(rates);
        details.setPhotos(new ArrayList<HotelPhoto>());
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        // Uses the headline test's recording host, which implements the navigator that the
        // headline fragment expects.
        TabletHotelDetailsHeadlineFragmentTest.HostActivity activity =
                Robolectric.buildActivity(TabletHotelDetailsHeadlineFragmentTest.HostActivity.class).setup().get();

        // The last two headline arguments stay null, as in the headline test.
        TabletHotelDetailsHeadlineFragment headline = new TabletHotelDetailsHeadlineFragment(context, activity.getCacheDir(), null, null);
        // The tag is the headline's simple class name, the name under which it can be found in the
        // fragment manager.
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, headline, TabletHotelDetailsHeadlineFragment.class.getSimpleName()).commit();
        // Must run before the rooms tab is added, so the headline is attached and bound first.
        activity.getFragmentManager().executePendingTransactions();
        // Takes the context and the cache directory; the middle argument stays null in this test.
        TabletHotelDetailsRoomsAndRatesFragment rooms = new TabletHotelDetailsRoomsAndRatesFragment(context, null, activity.getCacheDir());
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, rooms).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        // Rows are read through the list's adapter rather than its on-screen children.
        ListView list = rooms.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Builds the row for position 1, so it shows the second room, "Suite".
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Suite", ((TextView) row.findViewById(R.id.tab_hot_det_p_rooms_and_rates_row_name)).getText().toString());
        assertEquals("£150", ((TextView) row.findViewById(R.id.tab_hot_det_p_rooms_and_rates_row_price)).getText().toString());
        // The fourth line is visible and holds the room's own summary, "£450 total", not the
        // headline room's "£240 total".
        TextView summaryLine = (TextView) row.findViewById(R.id.tab_hot_det_p_rooms_and_rates_row_price_summary);
        assertEquals(View.VISIBLE, summaryLine.getVisibility());
        assertEquals("£450 total", summaryLine.getText().toString());
    }
}
