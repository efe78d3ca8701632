/*
 * Starts a stub server before all tests and points the app at it through a system property, then
 * runs searches through SearchApi and RemoteService under Robolectric. search turns two day
 * strings and a destination name into a SearchModel, waits for the first emission of the returned
 * observable and renders each hotel as its name and low rate. The property is set before any test
 * builds a RemoteService, and it is cleared before the server is stopped after the last test.
 */
package com.norbevia.android.logic.api.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The hotel search asks the server for the destination's hotels that are free on every night of
 * the stay; a stay of no night is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchApiTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The URL for the property is read back from the started server instead of being built
        // from the constructor argument.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property before stopping the server keeps it from outliving the server
        // whose URL it holds.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    private static List<String> search(String destination, String checkIn, String checkOut) throws Exception {
        // Locale.US keeps parsing of the numeric pattern independent of the device locale, and
        // each parsed date is midnight in the default time zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SearchModelBuilder builder = new SearchModelBuilder().setCheckInDate(day.parse(checkIn)).setCheckOutDate(day.parse(checkOut));
        SearchModel model = builder.setDestinationData(DestinationParams.Builder.createBuilder().destinationName(destination).build()).build();
        List<String> names = new ArrayList<>();
        // blockingFirst blocks until the first emission and rethrows a failed request as a
        // RuntimeException, which refusesAStayOfNoNight relies on.
        for (Hotel hotel : new SearchApi(new RemoteService(RuntimeEnvironment.getApplication())).search(model, null).blockingFirst()) {
            names.add(hotel.getHotelName() + " " + hotel.getLowRatePrice());
        }
        return names;
    }

    @Test
    public void findsTheDestinationsHotelsFreeOnEveryNight() throws Exception {
        // The low rate covers the whole stay: a single night gives Fjord Lodge $310 and two nights
        // give 2 × 310 = $620. The second search, lowercase oslo, finds the same hotels, so the
        // name match ignores case.
        assertEquals(List.of("Lakeside Inn $175", "Fjord Lodge $310"), search("Oslo", "2030-04-30", "2030-05-01"));
        // The Lakeside Inn is sold out on the night of 1 May.
        assertEquals(List.of("Fjord Lodge $620"), search("oslo", "2030-04-30", "2030-05-02"));
        // It is free again from the night of 3 May.
        assertEquals(List.of("Lakeside Inn $175", "Fjord Lodge $310"), search("Oslo", "2030-05-03", "2030-05-04"));
    }

    @Test
    public void refusesAStayOfNoNight() throws Exception {
        // Check-in and check-out on the same day make a stay of no night.
        try {
            search("Oslo", "2030-05-03", "2030-05-03");
            // AssertionError is an Error, not a RuntimeException, so the catch below does not
            // swallow it when the search wrongly succeeds.
            throw new AssertionError("no error");
        } catch (RuntimeException e) {
            // The server's refusal reaches the caller as an IOException wrapped by blockingFirst,
            // and its message carries the INVALID_DATES code.
            assertTrue(e.getCause() instanceof IOException);
            assertTrue(e.getCause().getMessage().contains("INVALID_DATES"));
        }
    }
}
