/*
 * Builds the more room information page for stay s-4711, waits for its content container to fill,
 * and checks the action bar title, the row count, each row's text and the reported page name.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.moreroominformation.router;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.subpage.ReservationSubpageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in user's stay: the more room information page lists its rooms by type, each with its
 * preferences from the start server, and reports the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TripMoreRoomInfoActivityTest extends ReservationSubpageTest {

    @Test
    public void listsTheStaysRoomsWithTheirPreferences() throws Exception {
        TripMoreRoomInfoActivity page = Robolectric.buildActivity(TripMoreRoomInfoActivity.class, stayIntent(TripMoreRoomInfoActivity.class, "s-4711")).setup().get();
        LinearLayout content = page.findViewById(R.id.reservationSubpageContent);
        // The rows arrive after setup returns, so the checks wait for a first child.
        idleUntil(() -> content.getChildCount() > 0);

        assertEquals("More room information", page.getSupportActionBar().getTitle().toString());
        // Four rows means two rooms, each a type row followed by one preferences row: indexes 0
        // and 2 are room types, 1 and 3 their preferences.
        assertEquals(4, content.getChildCount());
        assertEquals("Double room", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Non-smoking, king-size bed", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("Twin room", ((TextView) content.getChildAt(2)).getText().toString());
        assertEquals("Quiet room, two single beds", ((TextView) content.getChildAt(3)).getText().toString());
        assertEquals("reservation details: more room information", app().reportingService().getValues().get("Page"));
    }
}
