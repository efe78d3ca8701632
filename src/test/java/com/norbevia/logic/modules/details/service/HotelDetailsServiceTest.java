/*
 * Checks, against a FakeServer that cannot be reached, the URL and parameters the details service
 * sends for a hotel id, and the error its result then carries.
 */
package com.norbevia.logic.modules.details.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.common.model.details.HotelDetailsErrorCode;
import com.norbevia.common.model.details.HotelDetailsParams;
import com.norbevia.common.model.details.HotelDetailsResult;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.logic.common.remote.FakeServer;

import org.junit.After;
import org.junit.Test;

/** The details of a hotel are asked for by its id; a failed call is reported on the result. */
public class HotelDetailsServiceTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    @Test
    public void detailsAreAskedForByHotelId() throws Exception {
        // A null answer makes the call throw IOException after recording the request, so one run
        // covers both the request and the failure path.
        FakeServer server = FakeServer.install(null);
        HotelDetailsParams params = new HotelDetailsParams();
        params.setHotelId(12L);
        params.setSearchParams(new HotelSearchRequestParams());

        HotelDetailsResult result = new HotelDetailsService().getHotelDetails(params);

        assertEquals("http://www.test/hotel_details_url", server.url);
        assertEquals("hotelId=12", server.parameters);
        assertTrue(result.getErrors().getHotelDetailsErrors().contains(HotelDetailsErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM));
    }
}
