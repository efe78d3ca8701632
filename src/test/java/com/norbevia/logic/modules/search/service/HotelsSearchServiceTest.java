/*
 * Covers the hotel search service in three ways: a full query against the start server, a
 * FakeServer that cannot be reached, and a FakeServer subclass that always answers DISAMBIGUATION
 * and counts its calls. The first test leaves the configuration alone and points the program at
 * the start server through norbevia.server.url. The other two install a FakeServer, which tearDown
 * removes.
 */
package com.norbevia.logic.modules.search.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.search.DateParams;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.HotelSearchErrorCode;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.common.model.search.HotelSearchRoomsParam;
import com.norbevia.logic.common.remote.FakeServer;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** A search sends destination, rooms and the rest of the query in one GET. */
@RunWith(RobolectricTestRunner.class)
public class HotelsSearchServiceTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    /**
     * A minimal search: destination 42, one room with two adults and a five-year-old, and empty
     * filters. Tests change fields on the returned object as they need.
     */
    private static HotelSearchRequestParams paris() {
        DestinationParams destination = new DestinationParams();
        destination.setDestinationId(42L);
        HotelSearchRoomsParam room = new HotelSearchRoomsParam();
        room.setNumberOfAdults(2);
        room.setChildrenAges(Collections.singletonList(5));
        HotelSearchRequestParams params = new HotelSearchRequestParams();
        params.setDestinationParams(destination);
        params.setR(Arrays.asList(room));
        params.setFilters(new FilterParams());
        return params;
    }

    @Test
    public void searchSendsTheWholeQuery() throws Exception {
        // through the program's settings and remote service to the start server, whose answer
        // reads the destination, the stay and the room (three adults and a child: only the Lakeside
        // Inn of Oslo takes them)
        StartServer start = new StartServer(0).start();
        // The property is cleared and the server stopped in finally, so a failed assert does not
        // leave them in place for later tests.
        System.setProperty("norbevia.server.url", start.getUrl());
        try {
            HotelSearchRequestParams params = paris();
            params.getDestinationParams().setDestinationId(1002L);
            params.getR().get(0).setNumberOfAdults(3);
            DateParams dates = new DateParams();
            // Dates are relative to today, 30 days ahead for two nights, so the stay lies in the
            // future whenever the test runs.
            Calendar stay = Calendar.getInstance();
            stay.add(Calendar.DAY_OF_MONTH, 30);
            dates.setCheckInDate(stay.getTime());
            stay.add(Calendar.DAY_OF_MONTH, 2);
            dates.setCheckOutDate(stay.getTime());
            params.setDateParams(dates);

            HotelSearchResponse response = new HotelsSearchService().search(params);

            assertFalse(response.hasError());
            assertEquals(Long.valueOf(1002L), response.getResult().getDestinationId());
            assertEquals(1, response.getResult().getHotels().size());
            assertEquals("Lakeside Inn", response.getResult().getHotels().get(0).getHotelName());
        } finally {
            System.clearProperty("norbevia.server.url");
            start.stop();
        }
    }

    @Test
    public void unreachableServerGivesAccessProblem() throws Exception {
        FakeServer.install(null);

        HotelSearchResponse response = new HotelsSearchService().search(paris());

        assertTrue(response.getErrors().getSearchError().contains(HotelSearchErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM));
    }

    @Test
    public void emptyDisambiguationIsAskedAgainThreeTimesAtMost() throws Exception {
        // An array, so the anonymous subclass can increment a count owned by the test method.
        final int[] calls = {0};
        FakeServer server = new FakeServer() {
            @Override
            public String call(String url, String parameters, RequestMethod method, boolean retry) {
                calls[0]++;
                return "{\"viewType\":\"DISAMBIGUATION\"}";
            }
        };
        // install with an empty answer sets the fake configuration and saves the real one for
        // tearDown; the default service is then replaced by the counting subclass.
        FakeServer.install("");
        RemoteService.setDefaultRemoteService(server);

        HotelSearchResponse response = new HotelsSearchService().search(paris());

        // Three calls in all, each answered with a DISAMBIGUATION that has no content, after which
        // the service reports an empty disambiguation response.
        assertEquals(3, calls[0]);
        assertTrue(response.isEmptyDisambiguationResponse());
    }
}
