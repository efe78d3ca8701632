/*
 * Both tests build the property subpage from the shared stay intent and idle the main looper until
 * the content list has a child; they differ only in whether a session cookie is set. With a
 * session, the first two children hold the hotel name and its stars; without one, the first child
 * holds the retrieve-failed string.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.aboutthisproperty.router;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.subpage.ReservationSubpageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The property subpage of a stay: the hotel's name and stars for the signed-in user's booking; a
 * booking the server refuses shows why.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutThisPropertyActivityTest extends ReservationSubpageTest {

    @Test
    public void showsTheStaysHotel() throws Exception {
        LinearLayout content = open("s-4711");

        assertEquals("Old Town Suites", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("3 ★", ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void refusedBookingShowsWhy() throws Exception {
        // Null skips the cookie, so the request goes out signed out and the server refuses it.
        LinearLayout content = open(null);

        // Compared with the string resource, so the test follows its current wording.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reservation_details_retrieve_failed),
                ((TextView) content.getChildAt(0)).getText().toString());
    }

    private LinearLayout open(String sessionId) throws Exception {
        AboutThisPropertyActivity page = Robolectric.buildActivity(AboutThisPropertyActivity.class,
                stayIntent(AboutThisPropertyActivity.class, sessionId)).setup().get();
        LinearLayout content = page.findViewById(R.id.reservationSubpageContent);
        idleUntil(() -> content.getChildCount() > 0);
        return content;
    }
}
