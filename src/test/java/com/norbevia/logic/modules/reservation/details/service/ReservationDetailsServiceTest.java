package com.norbevia.logic.modules.reservation.details.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.norbevia.common.model.reservation.common.remote.ReservationState;
import com.norbevia.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestParams;
import com.norbevia.logic.common.remote.FakeServer;

import org.junit.After;
import org.junit.Test;

/** One reservation's details are fetched by surname and itinerary, and a success keeps the asked state. */
public class ReservationDetailsServiceTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    @Test
    public void successKeepsTheRequestedStateAndSendsEveryField() throws Exception {
        FakeServer server = FakeServer.install("{\"viewType\":\"SUCCESS\",\"reservationDetails\":{}}");
        ReservationDetailsRequestParams params = new ReservationDetailsRequestParams();
        params.setSurname("O'Neil");
        params.setItineraryNumber("42");
        params.setReservationState(ReservationState.UPCOMING);

        ReservationDetailsRequestContext result = new ReservationDetailsService().getReservationDetails(params);

        assertEquals("https://www.test/reservation_details_url", server.url);
        assertEquals("surname=O%27Neil&itineraryId=42&confirmationId=", server.parameters);
        assertFalse(result.hasErrors());
        ReservationDetails details = result.getReservationResult().getReservationDetails();
        assertEquals(ReservationState.UPCOMING, details.getReservationState());
        assertNotNull(details.getLastUpdated());
    }
}
