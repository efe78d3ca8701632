/*
 * Runs the reservation lookup against a FakeServer that cannot be reached, and checks the secure
 * URL, the form-encoded parameters and the access-problem error.
 */
package com.norbevia.logic.modules.reservation.list.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.logic.common.remote.FakeServer;

import org.junit.After;
import org.junit.Test;

/** A reservation is looked up by the guest's name and confirmation number. */
public class ReservationServiceTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    @Test
    public void lookupPostsNameAndItinerary() throws Exception {
        // A null answer records the request and then fails, so the request and the error are
        // checked in one run.
        FakeServer server = FakeServer.install(null);
        ReservationFormModel model = new ReservationFormModel();
        model.setLastName("O'Neil");
        model.setConfirmationNumber(123L);

        ReservationFormResult result = new ReservationService().findReservations(model);

        assertEquals("https://www.test/reservation_list_url", server.url);
        // The apostrophe in O'Neil is sent URL-encoded as %27, and the unset card number still
        // goes out as an empty creditCardNumber=.
        assertEquals("search=true&lastName=O%27Neil&itineraryId=123&creditCardNumber=", server.parameters);
        assertTrue(result.getErrors().contains(ReservationFormErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM));
    }
}
