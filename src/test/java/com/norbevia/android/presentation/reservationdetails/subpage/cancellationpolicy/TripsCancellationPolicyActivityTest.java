package com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.subpage.ReservationSubpageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in user's stay: its details give no room a cancellation policy, so the page shows its
 * title and no line (neither a policy nor the retrieval error), and reports the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsCancellationPolicyActivityTest extends ReservationSubpageTest {

    @Test
    public void showsNoPolicyWhereTheDetailsGiveNone() throws Exception {
        TripsCancellationPolicyActivity page = Robolectric.buildActivity(TripsCancellationPolicyActivity.class, stayIntent(TripsCancellationPolicyActivity.class, "s-4711")).setup().get();

        assertTrue(page.presenter.getContent().blockingFirst().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cancellation policy", page.getSupportActionBar().getTitle().toString());
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.reservationSubpageContent)).getChildCount());
        assertEquals("reservation details: cancellation policy", app().reportingService().getValues().get("Page"));
    }
}
