/*
 * Builds the taxi card page for stay s-4711 and waits until its content container has children. It
 * then checks the first two rows and the page name in the reporting service's value map.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.taxicard.router;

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
 * The signed-in user's stay: the taxi card shows its hotel and where it lies, and
 * reports the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiCardActivityTest extends ReservationSubpageTest {

    @Test
    public void showsTheHotelToTheDriver() throws Exception {
        TaxiCardActivity page = Robolectric.buildActivity(TaxiCardActivity.class, stayIntent(TaxiCardActivity.class, "s-4711")).setup().get();
        LinearLayout content = page.findViewById(R.id.reservationSubpageContent);
        // The rows arrive after setup; index 0 is the hotel's name and index 1 its city and
        // country.
        idleUntil(() -> content.getChildCount() > 0);

        assertEquals("Old Town Suites", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Porto, Portugal", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("reservation details: taxi card", app().reportingService().getValues().get("Page"));
    }
}
