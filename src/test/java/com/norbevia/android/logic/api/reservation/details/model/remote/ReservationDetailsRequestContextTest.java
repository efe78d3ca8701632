/*
 * Walks one context through a sequence of replies and flags, checking hasFailed after each step.
 * The reply object is changed in place after setReservationResult, and the results change with it,
 * so hasFailed judges the reply as it is when called.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.common.model.reservation.list.remote.ReservationFail;

import org.junit.Test;

/** A details request succeeds only with a SUCCESS reply that holds details and no error. */
public class ReservationDetailsRequestContextTest {

    @Test
    public void requestFailsUnlessTheReplyIsACompleteSuccess() {
        ReservationDetailsRequestContext context = new ReservationDetailsRequestContext();
        // A fresh context with no reply counts as failed.
        assertTrue(context.hasFailed());

        ReservationDetailsResultContainer reply = new ReservationDetailsResultContainer();
        reply.setViewType("SUCCESS");
        reply.setReservationDetails(new ReservationDetails());
        context.setReservationResult(reply);
        assertFalse(context.hasFailed());

        // An error object fails the request even though the view type is SUCCESS and details are
        // present.
        reply.setErrorObject(new ReservationFail());
        assertTrue(context.hasFailed());

        reply.setErrorObject(null);
        // The view type match is case-sensitive, so lowercase success fails.
        reply.setViewType("success");
        assertTrue(context.hasFailed());

        reply.setViewType("SUCCESS");
        // The context's own error flag fails the request even when the reply is a complete
        // success.
        context.setHasError(true);
        assertTrue(context.hasFailed());
    }
}
