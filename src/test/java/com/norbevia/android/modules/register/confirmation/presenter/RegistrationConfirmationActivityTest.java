/*
 * Registers the declared spice service and starts the confirmation screen with a registration
 * context under the model extra. The screen's observer callback is then called directly with a
 * reservation result, rather than through a running task. Started activities are read back from
 * the screen's shadow.
 */
package com.norbevia.android.modules.register.confirmation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService;
import com.norbevia.android.modules.trips.list.TripsListActivity;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The confirmation's reservations button hands its result back to the screen: reservations found
 * open the trips list. The screen starts as the first step opens it, with the registration under
 * "model".
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationConfirmationActivityTest {

    @Test
    public void foundReservationsOpenTheTripsList() {
        // Registered before the screen is built, so the service is in place when the screen
        // starts.
        DeclaredSpiceService.register();
        RegistrationContext registration = new RegistrationContext();
        // The context carries a parameters object, even an empty one, before it is put in the
        // intent.
        registration.setRegistrationParameters(new RegistrationParameters());
        RegistrationConfirmationActivity screen = Robolectric.buildActivity(RegistrationConfirmationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistrationConfirmationActivity.class).putExtra("model", registration))
                .setup().get();

        // A new, empty ReservationFormResult goes straight to the callback, and the screen is
        // expected to treat it as the found case.
        screen.asyncTaskFinished(new ReservationFormResult());

        assertEquals(TripsListActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Each call takes the next intent off the queue, so null here shows that exactly one
        // activity was started.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
