/*
 * Runs ReservationRetriever with a listener that records which callback fires. A form missing its
 * last name fails before retrieve returns, with only the EMPTY_LAST_NAME_FIELD error and an ERROR
 * view type. Valid forms go to the stub server, whose address comes from the class-wide system
 * property. There "marsh " with 7231077 finds one upcoming Old Town Suites booking signed out,
 * while 7239001 fails with a remote error. find() builds the form, starts the retrieval and polls
 * the main looper until some answer arrives.
 */
package com.norbevia.android.presentation.reservation.list.retriever;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.common.response.ViewType;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A find-a-reservation form that fails its checks starts no retrieval: the listener gets a result
 * holding the first failing check's error, shown as an error. A valid one finds, signed out, the
 * booking made under that last name with that confirmation number, and no other.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationRetrieverTest {

    /**
     * Started once for the class on a free port and stopped after it.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // The stub server's URL is published under this property for the class and cleared
        // afterwards.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void formFindsTheGuestsBookingSignedOut() throws Exception {
        // The last name is given in lower case with a trailing space, and the booking is still
        // found.
        List<Object> answers = find("marsh ", 7231077L);

        ReservationResult found = (ReservationResult) answers.get(0);
        // Exactly one upcoming booking, the Old Town Suites one, and no completed ones.
        assertEquals(1, found.getReservationUpcoming().size());
        assertEquals("Old Town Suites", found.getReservationUpcoming().get(0).getHotelName());
        assertEquals(0, found.getReservationCompleted().size());
    }

    @Test
    public void formWithAnotherGuestsNumberFindsNothing() throws Exception {
        // The other guest's number fails with a single remote-error code instead of returning an
        // empty result.
        ReservationFormResult failure = (ReservationFormResult) find("Marsh", 7239001L).get(0);

        assertEquals(Collections.singletonList(ReservationFormErrorCode.REMOTE_SERVICE_REMOTE_ERROR), failure.getErrors());
    }

    /**
     * Returns the answers in arrival order, with either listener callback adding its result. The
     * list is empty if nothing came within 10 seconds, and then the callers' get(0) throws.
     */
    private static List<Object> find(String lastName, long confirmationNumber) throws InterruptedException {
        // The activity is only created, not set up, which is enough to construct the retriever
        // here.
        ReservationRetriever retriever = new ReservationRetriever(Robolectric.buildActivity(HomePageActivity.class).get());
        ReservationFormModel form = new ReservationFormModel();
        form.setLastName(lastName);
        form.setConfirmationNumber(confirmationNumber);
        List<Object> answers = new ArrayList<>();
        retriever.retrieve(new ReservationRetrieverListener() {
            @Override
            public void onLoadingStarted() {
            }

            @Override
            public void onReservationsRetrieved(ReservationResult result) {
                answers.add(result);
            }

            @Override
            public void onRetrieveFailed(ReservationFormResult result) {
                answers.add(result);
            }
        }, form);
        long end = System.currentTimeMillis() + 10_000;
        // Stops at the first answer or after 10 seconds, idling the main looper so posted
        // callbacks run.
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return answers;
    }

    /**
     * This test does not wait: a form that fails its checks reports the failure synchronously,
     * without contacting the server.
     */
    @Test
    public void formWithoutLastNameFailsWithItsErrorCode() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).get();
        ReservationRetriever retriever = new ReservationRetriever(activity);
        ReservationFormModel form = new ReservationFormModel();
        form.setConfirmationNumber(7231077L);
        List<ReservationFormResult> failures = new ArrayList<>();

        retriever.retrieve(new ReservationRetrieverListener() {
            @Override
            public void onLoadingStarted() {
            }

            @Override
            public void onReservationsRetrieved(ReservationResult result) {
            }

            @Override
            public void onRetrieveFailed(ReservationFormResult result) {
                failures.add(result);
            }
        }, form);

        // The failure has already been delivered once retrieve returns, exactly once.
        assertEquals(1, failures.size());
        // Only the missing last name is reported, because the confirmation number is set.
        assertEquals(Collections.singletonList(ReservationFormErrorCode.EMPTY_LAST_NAME_FIELD), failures.get(0).getErrors());
        assertEquals(ViewType.ERROR, failures.get(0).getRemoteResult().getViewType());
    }
}
