/*
 * Checks the tablet rooms overlay: it opens at the given room index, records that room as the
 * context's selected room, and shows only the step buttons that have a room to move to. The
 * overlay gets two rooms and the start index 1 and is shown on a bare Activity; pending
 * transactions and main looper work run before each set of checks, and a previous-button tap moves
 * the pager back to index 0.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.modules.tablet.hotel.details.views.RoomsViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tablet rooms overlay opens at the chosen room, which becomes the hotel's selected room, and
 * its buttons step through the rooms, each shown only where there is a room to go to.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelDetailsRoomsOverlayFragmentTest {

    @Test
    public void opensAtTheChosenRoomAndStepsThroughTheRooms() {
        // Two rooms, so index 1 is the last room and index 0 the first.
        List<HotelRoomDetail> rooms = Arrays.asList(room("Standard double"), room("Deluxe king"));
        HotelDetailsContext context = new HotelDetailsContext();
        // An empty details object; the rooms come from the list passed to the overlay, not from
        // the context.
        context.setHotelDetails(new HotelDetailsRemoteResult());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The list and the start index 1 are passed directly; the second argument stays null, and
        // the activity is passed as the last argument.
        TabletHotelDetailsRoomsOverlayFragment overlay = new TabletHotelDetailsRoomsOverlayFragment(context, null, rooms, 1, activity);
        overlay.show(activity.getFragmentManager(), "rooms");
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        RoomsViewHolder views = new RoomsViewHolder(overlay.getView());

        // assertSame needs the very object at index 1, not an equal copy, so opening stores the
        // list's own room in the context.
        assertSame(rooms.get(1), context.getSelectedHotelRoomDetail());
        assertEquals(1, views.roomPager.getCurrentItem());
        // At the last index the next button is INVISIBLE, not GONE, so it keeps its layout space
        // while hidden.
        assertEquals(View.VISIBLE, views.previousButton.getVisibility());
        assertEquals(View.INVISIBLE, views.nextButton.getVisibility());

        // Idling after the click lets the page change and the button updates finish before they
        // are checked.
        views.previousButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, views.roomPager.getCurrentItem());
        // At index 0 the two buttons swap: previous is hidden and next is shown.
        assertEquals(View.INVISIBLE, views.previousButton.getVisibility());
        assertEquals(View.VISIBLE, views.nextButton.getVisibility());
        // With two rooms, both pages are alive as children of the pager, so every room name can be
        // collected from them.
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < views.roomPager.getChildCount(); i++) {
            names.add(((TextView) views.roomPager.getChildAt(i).findViewById(R.id.tab_hot_det_p_rooms_overlay_item_name)).getText().toString());
        }
        // containsAll ignores order, because the pager's child order need not follow the page
        // order.
        assertTrue(names.containsAll(Arrays.asList("Standard double", "Deluxe king")));
    }

    /**
     * Builds a room holding only its rate name, the one field the name check reads.
     */
    private static HotelRoomDetail room(String name) {
        HotelRoomDetail room = new HotelRoomDetail();
        room.setRoomRateName(name);
        return room;
    }
}
