package com.norbevia.logic.modules.search.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.common.model.search.DestinationParams;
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

import java.util.Arrays;
import java.util.Collections;

/** A search sends destination, rooms and the rest of the query in one GET. */
public class HotelsSearchServiceTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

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
        FakeServer server = FakeServer.install("{\"result\":{\"hotelName\":\"H\"}}");

        HotelSearchResponse response = new HotelsSearchService().search(paris());

        assertEquals("http://www.test/hotel_search_url", server.url);
        assertTrue(server.parameters, server.parameters.contains("42"));
        assertTrue(server.parameters, server.parameters.contains("vt=LIST"));
        assertTrue(server.parameters, server.parameters.contains("2,5"));
        assertFalse(server.parameters.contains("fromHotelDetails"));
        assertEquals("H", response.getResult().getHotelName());
    }

    @Test
    public void unreachableServerGivesAccessProblem() throws Exception {
        FakeServer.install(null);

        HotelSearchResponse response = new HotelsSearchService().search(paris());

        assertTrue(response.getErrors().getSearchError().contains(HotelSearchErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM));
    }

    @Test
    public void emptyDisambiguationIsAskedAgainThreeTimesAtMost() throws Exception {
        final int[] calls = {0};
        FakeServer server = new FakeServer() {
            @Override
            public String call(String url, String parameters, RequestMethod method, boolean retry) {
                calls[0]++;
                return "{\"viewType\":\"DISAMBIGUATION\"}";
            }
        };
        FakeServer.install("");
        RemoteService.setDefaultRemoteService(server);

        HotelSearchResponse response = new HotelsSearchService().search(paris());

        assertEquals(3, calls[0]);
        assertTrue(response.isEmptyDisambiguationResponse());
    }
}
