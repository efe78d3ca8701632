/*
 * Checks that FoundReservationRetriever.storeResult caches a result only under the "anonymous"
 * key. After storing the same result under "user-7" and "anonymous", a cache read for "user-7"
 * gives back another object, while the read for "anonymous" gives back the stored one.
 */
package com.norbevia.android.presentation.reservation.list.retriever;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.settings.currency.CurrencyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A found reservation is kept under the user key only for a signed-out ("anonymous") user.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundReservationRetrieverTest {

    @Test
    public void keepsAFoundReservationOnlyForASignedOutUser() {
        // The activity is only created, never set up, and is enough to construct the retriever.
        // The test then reads the retriever's reservationService field directly.
        FoundReservationRetriever retriever = new FoundReservationRetriever(Robolectric.buildActivity(CurrencyActivity.class).get());
        ReservationResult found = new ReservationResult();

        retriever.storeResult(found, "user-7");
        retriever.storeResult(found, "anonymous");

        // The "user-7" read yields some object other than the stored one; the test does not check
        // what that object is.
        assertNotSame(found, retriever.reservationService.getCachedReservations("user-7").blockingFirst());
        assertSame(found, retriever.reservationService.getCachedReservations("anonymous").blockingFirst());
    }
}
