/*
 * Checks ConfirmationIdReporter as an observer on a hand-built LifecycleRegistry, using a
 * TripsOmnitureReporter subclass that records ids in a list instead of sending them. Driving the
 * registry through resume, pause and resume shows one report for each resume; the null-params case
 * runs a single resume.
 */
package com.norbevia.android.presentation.reservationdetails.main.tracking;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.tracking.reporter.TripsOmnitureReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Each resume of the details page reports the reservation's confirmation id; no params report "". */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationIdReporterTest {

    private final List<String> reported = new ArrayList<>();

    @Test
    public void reportsConfirmationIdOnEveryResume() {
        Reservation reservation = new Reservation();
        reservation.setConfirmationId("CONF-123");
        LifecycleRegistry lifecycle = observe(new ReservationDetailsParams(reservation));

        // Moving a new registry straight to RESUMED also dispatches ON_CREATE and ON_START, yet
        // only the resume adds a report.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Pause drops the state to STARTED, so the next call is a new ON_RESUME event.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        assertEquals(Arrays.asList("CONF-123", "CONF-123"), reported);
    }

    @Test
    public void reportsEmptyIdWithoutParams() {
        observe(null).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        assertEquals(Collections.singletonList(""), reported);
    }

    private LifecycleRegistry observe(ReservationDetailsParams params) {
        // Each call makes a new owner, so every registry starts out INITIALIZED.
        LifecycleRegistry lifecycle = new Owner().registry;
        lifecycle.addObserver(new ConfirmationIdReporter(new Reporter(), params));
        return lifecycle;
    }

    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /** The trips reporter, with the confirmation id kept instead of sent. */
    private class Reporter extends TripsOmnitureReporter {
        Reporter() {
            // The base constructor gets null; reportConfirmationId is overridden below, so ids are
            // kept in the list.
            super(null);
        }

        @Override
        public void reportConfirmationId(String confirmationId) {
            reported.add(confirmationId);
        }
    }
}
