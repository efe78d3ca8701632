/*
 * Opens the location subpage from the stay intent with a session, runs the main looper until the
 * content list has its first child, then reads that child's text and the "Page" value in the
 * reporting service.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.aboutthislocation.router;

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
 * The signed-in user's stay: the location subpage shows where its hotel lies, from the servers, and
 * reports the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutThisLocationActivityTest extends ReservationSubpageTest {

    @Test
    public void showsWhereTheStaysHotelLies() throws Exception {
        AboutThisLocationActivity page = Robolectric.buildActivity(AboutThisLocationActivity.class, stayIntent(AboutThisLocationActivity.class, "s-4711")).setup().get();
        LinearLayout content = page.findViewById(R.id.reservationSubpageContent);
        // Content rows appear only after the server answers; the first row must be a TextView that
        // holds the location.
        idleUntil(() -> content.getChildCount() > 0);

        assertEquals("Porto, Portugal", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("reservation details: about this location", app().reportingService().getValues().get("Page"));
    }
}
