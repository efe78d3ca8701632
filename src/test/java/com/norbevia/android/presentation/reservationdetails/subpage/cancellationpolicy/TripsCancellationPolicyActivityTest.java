/*
 * Opens the cancellation policy subpage on the signed-in stay and idles until the content list
 * fills, then checks the action bar title and the children, which alternate between room type and
 * policy text, two per room.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy;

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
 * The signed-in user's stay: the page shows each room's cancellation policy (as the start server
 * sets it from the check-in) under its room type, and reports the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsCancellationPolicyActivityTest extends ReservationSubpageTest {

    @Test
    public void showsEachRoomsPolicy() throws Exception {
        TripsCancellationPolicyActivity page = Robolectric.buildActivity(TripsCancellationPolicyActivity.class, stayIntent(TripsCancellationPolicyActivity.class, "s-4711")).setup().get();
        LinearLayout content = page.findViewById(R.id.reservationSubpageContent);
        // idleUntil stops at the first child, so the count of four assumes all rows are added in
        // the same pass.
        idleUntil(() -> content.getChildCount() > 0);

        assertEquals("Cancellation policy", page.getSupportActionBar().getTitle().toString());
        // Two rooms, each shown as a type row followed by its policy row.
        assertEquals(4, content.getChildCount());
        assertEquals("Double room", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Free cancellation until 10 June 2030; after that, the first night is charged.", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("Twin room", ((TextView) content.getChildAt(2)).getText().toString());
        assertEquals("Free cancellation until 5 June 2030; after that, the first night is charged.", ((TextView) content.getChildAt(3)).getText().toString());
        assertEquals("reservation details: cancellation policy", app().reportingService().getValues().get("Page"));
    }
}
