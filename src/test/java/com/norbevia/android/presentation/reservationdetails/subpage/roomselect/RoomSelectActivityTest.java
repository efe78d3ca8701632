/*
 * Builds the room picker for stay s-4711 and waits for its list to hold buttons. It clicks the
 * second one and checks the browser intent that starts and that the picker finishes.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.roomselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.subpage.ReservationSubpageTest;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserWithToolbarActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The room picker lists the signed-in user's stay's rooms; picking one opens that room's cancel
 * page and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSelectActivityTest extends ReservationSubpageTest {

    @Test
    public void aPickedRoomOpensItsCancelPage() throws Exception {
        RoomSelectActivity page = Robolectric.buildActivity(RoomSelectActivity.class,
                stayIntent(RoomSelectActivity.class, "s-4711")).setup().get();
        LinearLayout rooms = page.findViewById(R.id.roomSelectList);
        idleUntil(() -> rooms.getChildCount() > 0);
        // One button per room in the stay's order: Double room at 0, Twin room at 1.
        assertEquals(2, rooms.getChildCount());
        assertEquals("Double room", ((Button) rooms.getChildAt(0)).getText().toString());
        assertEquals("Twin room", ((Button) rooms.getChildAt(1)).getText().toString());

        // The second room's button picks the room whose order line ends in -2, as the URL check
        // below shows.
        rooms.getChildAt(1).performClick();

        Intent cancel = shadowOf(page).getNextStartedActivity();
        assertEquals(EmbeddedBrowserWithToolbarActivity.class.getName(), cancel.getComponent().getClassName());
        // The URL is matched with endsWith because its start is the server base. The query carries
        // the itinerary, confirmation, surname and the picked room's order line, in that order.
        assertTrue(cancel.getStringExtra(IntentExtraKey.URL_PARAM.getKey())
                .endsWith("/booking/cancel?itineraryId=7231077&confirmationId=OT-88120&surname=Marsh&orderLineGuid=ol-88120-2"));
        assertTrue(page.isFinishing());
    }
}
