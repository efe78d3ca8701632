/*
 * Builds the check-in subpage for the stay key s-4711 through the shared base class, waits until
 * its content container has children, and checks two rows by position plus the "Page" entry in the
 * reporting service's value map.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.checkininstructions.router;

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
 * The signed-in user's stay: the check-in subpage shows the stay's check-in and check-out days, and
 * reports the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInInstructionsActivityTest extends ReservationSubpageTest {

    @Test
    public void showsTheStaysDays() throws Exception {
        CheckInInstructionsActivity page = Robolectric.buildActivity(CheckInInstructionsActivity.class, stayIntent(CheckInInstructionsActivity.class, "s-4711")).setup().get();
        LinearLayout content = page.findViewById(R.id.reservationSubpageContent);
        // Rows arrive after setup returns; without this wait the child lookups below would run on
        // an empty container.
        idleUntil(() -> content.getChildCount() > 0);

        // Index 0 holds check-in and index 1 check-out, so a change in row order breaks these two
        // checks.
        assertEquals("Check-in: Wed 12 Jun 2030", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Check-out: Sat 15 Jun 2030", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("reservation details: check-in instructions", app().reportingService().getValues().get("Page"));
    }
}
