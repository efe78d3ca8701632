/*
 * Runs KeylessEntryService against a stub server under Robolectric and reads the status of the
 * first answer its listener gets. statusOf uses a new service for each request and polls until an
 * answer arrives or 15 seconds pass. Each pass idles the main looper so that callbacks posted to
 * it run. The server URL reaches the app through a system property that is set before the tests
 * and cleared after them.
 */
package com.norbevia.android.logic.keylessentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The keyless status of a booking from the start server: a stay whose key has expired is checked
 * out, one whose stay has begun is checked in, one to come is open for check-in, a cancelled one is
 * not found.
 */
@RunWith(RobolectricTestRunner.class)
public class KeylessEntryServiceTest {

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
    public void theStatusFollowsTheStay() throws Exception {
        assertEquals(KeylessEntry.Status.CHECKED_OUT, statusOf("7231001", null));
        // The same booking is open for check-in with no check-in date and checked in once the
        // request carries a check-in a minute in the past, so the status depends on the date sent
        // as well as the booking.
        assertEquals(KeylessEntry.Status.CHECK_IN_OPEN, statusOf("7231077", null));
        assertEquals(KeylessEntry.Status.CHECKED_IN, statusOf("7231077", new Date(System.currentTimeMillis() - 60_000)));
        assertEquals(KeylessEntry.Status.NOT_FOUND, statusOf("7231102", null));
    }

    private static KeylessEntry.Status statusOf(String itineraryId, Date checkIn) throws InterruptedException {
        KeylessEntryService service = new KeylessEntryService(RuntimeEnvironment.getApplication());
        List<KeylessEntry> answers = new ArrayList<>();
        // The listener appends every answer it receives; only the first one is read.
        service.addListener(answers::add);
        service.request(new KeylessEntryRequest.Builder().reservationId(itineraryId).checkInDate(checkIn).build());
        // Each pass idles the main looper so that callbacks queued there run, then sleeps 20 ms to
        // give background work time before the next check.
        for (long end = System.currentTimeMillis() + 15_000; answers.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // When no answer came before the deadline, this fails with an assertion instead of an
        // index error on the next line.
        assertFalse(answers.isEmpty());
        return answers.get(0).getStatus();
    }
}
