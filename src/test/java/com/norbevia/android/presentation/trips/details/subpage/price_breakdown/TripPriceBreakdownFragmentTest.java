/*
 * Shows the price breakdown fragment for hand-built PriceBreakdownModel values and checks two
 * containers. The room container lists the rooms, or in a split stay the room and each segment.
 * The price container holds nightly price rows, a surcharge row and, when more than one room is
 * listed, title rows. Titles are numbered by position among rooms that have prices, and a single
 * room gets no title. With no surcharge, its row is hidden at the top. With a surcharge, the row
 * is visible after all price rows.
 */
package com.norbevia.android.presentation.trips.details.subpage.price_breakdown;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model.DailyPriceModel;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model.PriceBreakdownModel;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model.RoomPriceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The price breakdown lists rooms or split-stay segments and each room's nightly prices. */
@RunWith(RobolectricTestRunner.class)
public class TripPriceBreakdownFragmentTest {

    /**
     * Builds a room whose details markup is its name in bold. The tests pass segment 0 for
     * ordinary rooms and 1 and 2 for split-stay segments; the prices may be empty.
     */
    private static RoomPriceModel room(String name, int segment, boolean cancelled, DailyPriceModel... prices) {
        RoomPriceModel room = new RoomPriceModel();
        room.setRoomName(name);
        room.setDetailsHtml("<b>" + name + "</b>");
        room.setSegmentNumber(segment);
        room.setCancelled(cancelled);
        room.setDailyPrices(Arrays.asList(prices));
        return room;
    }

    /**
     * Stores the model under the base fragment's key and commits synchronously to a new host, so
     * the view exists when this returns.
     */
    private static View show(PriceBreakdownModel model) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Bundle args = new Bundle();
        args.putSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY, model);
        TripPriceBreakdownFragment fragment = new TripPriceBreakdownFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void splitStayShowsOneRoomAndEverySegment() {
        PriceBreakdownModel model = new PriceBreakdownModel();
        model.setSplitStay(true);
        // Both segments are the same room type; only the second is cancelled.
        model.setRooms(Arrays.asList(room("Double", 1, false), room("Double", 2, true)));

        View view = show(model);

        ViewGroup rooms = view.findViewById(R.id.trp_det_price_breakdown_room_container);
        // Three children: one entry for the shared room, then one per segment, the second carrying
        // the cancellation note.
        assertEquals(3, rooms.getChildCount());
        TextView secondSegment = rooms.getChildAt(2).findViewById(R.id.trp_det_price_breakdown_segment_cancelled);
        assertEquals("Segment 2 is cancelled", secondSegment.getText().toString());
        assertEquals(View.VISIBLE, secondSegment.getVisibility());
        // In a split stay the note container is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.trp_det_price_breakdown_note_container).getVisibility());
    }

    @Test
    public void roomsWithPricesAreTitledInOrder() {
        PriceBreakdownModel model = new PriceBreakdownModel();
        // Room B has no nightly prices, so it adds neither a title nor price rows to the price
        // container.
        model.setRooms(Arrays.asList(room("A", 0, false, new DailyPriceModel("Mon", "$10")),
                room("B", 0, false), room("C", 0, false, new DailyPriceModel("Tue", "$20"))));

        View view = show(model);

        ViewGroup prices = view.findViewById(R.id.trp_det_price_breakdown_price_item_container);
        // The (hidden) surcharge row comes first, then title, price, title, price.
        assertEquals(5, prices.getChildCount());
        // Room C is titled "Room 2", so numbering skips rooms without prices: A is Room 1, B gets
        // nothing, C is Room 2.
        assertEquals("Room 1", ((TextView) prices.getChildAt(1)).getText().toString());
        assertEquals("Room 2", ((TextView) prices.getChildAt(3)).getText().toString());
        assertEquals("$20", ((TextView) prices.getChildAt(4).findViewById(R.id.trp_det_price_breakdown_price_item_price)).getText().toString());
        // The room container still lists all three rooms, including B.
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.trp_det_price_breakdown_room_container)).getChildCount());
    }

    @Test
    public void surchargeStaysBelowThePrices() {
        PriceBreakdownModel model = new PriceBreakdownModel();
        model.setSurcharge("Resort fee");
        model.setRooms(Collections.singletonList(room("A", 0, false,
                new DailyPriceModel("Mon", "$10"), new DailyPriceModel("Tue", "$20"))));

        View view = show(model);

        ViewGroup prices = view.findViewById(R.id.trp_det_price_breakdown_price_item_container);
        // A single room gets no title row: two price rows and the surcharge row make three.
        assertEquals(3, prices.getChildCount());
        assertEquals("Tue", ((TextView) prices.getChildAt(1).findViewById(R.id.trp_det_price_breakdown_price_item_day)).getText().toString());
        // With a surcharge set, its row is the last child and visible, whereas with none it is the
        // hidden first child.
        assertEquals(R.id.trp_det_price_breakdown_surcharge_container, prices.getChildAt(2).getId());
        assertEquals(View.VISIBLE, prices.getChildAt(2).getVisibility());
    }

    @Test
    public void withASurchargeEachRoomsTitleStaysAboveItsPrices() {
        PriceBreakdownModel model = new PriceBreakdownModel();
        model.setSurcharge("Resort fee");
        model.setRooms(Arrays.asList(room("A", 0, false, new DailyPriceModel("Mon", "$10")),
                room("B", 0, false, new DailyPriceModel("Mon", "$20"))));

        ViewGroup prices = show(model).findViewById(R.id.trp_det_price_breakdown_price_item_container);

        // Children run Room 1, $10, Room 2, $20, then the surcharge, so the surcharge row sits
        // after every room, never between rooms or above their titles.
        assertEquals("Room 2", ((TextView) prices.getChildAt(2)).getText().toString());
        assertEquals("$20", ((TextView) prices.getChildAt(3).findViewById(R.id.trp_det_price_breakdown_price_item_price)).getText().toString());
        assertEquals(R.id.trp_det_price_breakdown_surcharge_container, prices.getChildAt(4).getId());
    }
}
