/*
 * Builds ReservationDetailsViewModel on a real ReservationDetailsService that reaches the start
 * server through a system property, with no session cookie set, so the server refuses the load.
 * TestObservers subscribe to errors and states before the wait loop, which idles the main looper
 * every 20 ms until two states have arrived or 10 seconds have passed. The test then expects
 * LOADING followed by FAILED, a single IOException and no details.
 */
package com.norbevia.android.presentation.reservationdetails.main.viewmodel;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.dataloader.LoadingState;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import io.reactivex.observers.TestObserver;

/**
 * A details load that the server refuses (no signed-in user) ends failed, with its error given to
 * the page's error handler, and shows no details.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsViewModelTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void refusedLoadFailsWithItsError() throws Exception {
        Reservation reservation = new Reservation();
        reservation.setConfirmationId("OT-88120");
        ReservationDetailsViewModel viewModel = new ReservationDetailsViewModel(
                new ReservationDetailsService(RuntimeEnvironment.getApplication()),
                ReservationDetailsRequest.Companion.fromParams(new ReservationDetailsParams(reservation)));
        // Subscribing before the looper runs means the states and errors emitted during the load
        // are recorded.
        TestObserver<Throwable> errors = viewModel.observeErrors().test();
        TestObserver<LoadingState> states = viewModel.observeState().test();

        // Stops once LOADING and the final state have both arrived, or at the deadline;
        // assertValues then shows which states were seen.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && states.valueCount() < 2; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        states.assertValues(LoadingState.LOADING, LoadingState.FAILED);
        errors.assertValueCount(1);
        // Only the error's type is checked, so any IOException or subclass passes.
        errors.assertValue(error -> error instanceof IOException);
        assertNull(viewModel.getDetails());
    }
}
