package com.norbevia.android.modules.register.confirmation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norbevia.android.modules.trips.list.TripsListActivity;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The confirmation's reservations button hands its result back to the screen: reservations found
 * open the trips list. The screen is attached, not created (a support-library screen, as
 * RegistrationStep1ActivityTest says).
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationConfirmationActivityTest {

    @Test
    public void foundReservationsOpenTheTripsList() {
        RegistrationConfirmationActivity screen = Robolectric.buildActivity(RegistrationConfirmationActivity.class).get();

        screen.asyncTaskFinished(new ReservationFormResult());

        assertEquals(TripsListActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
