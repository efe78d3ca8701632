/*
 * Tests the check-out model against a hand-written KeylessEntryGateway that records listeners and
 * requests and lets the test deliver a key entry on demand. Building the model must send its
 * request, register a listener and publish CHECKING_OUT. The model then moves to ERROR or SUCCESS
 * depending on whether the delivered entry calls the check-out callback's onFailure or onSuccess.
 */
package com.norbevia.android.presentation.keylessentry.checkout.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norbevia.android.logic.keylessentry.KeylessEntry;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.presentation.keylessentry.checkout.model.KeylessEntryCheckOutModel.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeylessEntryCheckOutModelImplTest {

    /**
     * addListener and request only record what they are given. The queries answer fixed values:
     * entries registered and valid, not checked in, no stored request or params. createParams
     * returns the details it is passed.
     */
    private static class Service implements KeylessEntryGateway {
        final List<KeylessEntryListener> listeners = new ArrayList<>();
        final List<KeylessEntryRequest> requests = new ArrayList<>();

        @Override
        public void addListener(KeylessEntryListener listener) {
            listeners.add(listener);
        }

        @Override
        public void request(KeylessEntryRequest request) {
            requests.add(request);
        }

        @Override
        public boolean isEntryRegistered(String entryId) {
            return true;
        }

        @Override
        public boolean isValid(String reservationId) {
            return true;
        }

        @Override
        public boolean isCheckedIn(String hotelId) {
            return false;
        }

        @Override
        public KeylessEntryRequest findRequest(String confirmationNumber) {
            return null;
        }

        @Override
        public com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams createParams(String userToken,
                com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams details) {
            return details;
        }

        @Override
        public com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams loadReservationParams(String userId, String confirmationNumber) {
            return null;
        }

        @Override
        public void saveReservationParams(String userId, String confirmationNumber,
                com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams params) {
        }

        @Override
        public com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams createReservationParams(String confirmationNumber) {
            return null;
        }

        @Override
        public void addDetails(String userToken, String reservationId,
                com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams params) {
        }

        /**
         * Builds a key entry whose check-out accept calls onSuccess or onFailure according to
         * checkedOut, and hands it to each listener added so far. Its other methods do nothing or
         * return fixed values.
         */
        void answer(boolean checkedOut) {
            KeylessEntry key = new KeylessEntry() {
                @Override
                public void accept(CheckOutCallback callback) {
                    if (checkedOut) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                }

                @Override
                public void accept(MobileKeyCallback callback) {
                }

                @Override
                public java.util.Date getExpiryDate() {
                    return null;
                }

                @Override
                public Status getStatus() {
                    return Status.CHECK_IN_OPEN;
                }

                @Override
                public boolean isKeyAvailable() {
                    return false;
                }

                @Override
                public void process(KeylessEntryCallback callback,
                        com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams params) {
                }
            };
            for (KeylessEntryListener listener : listeners) {
                listener.accept(key);
            }
        }
    }

    /**
     * The id is given as text and the model reads it as a number, so "4711" yields the int 4711
     * checked below.
     */
    private final KeylessEntryRequest reservation = new KeylessEntryRequest.Builder().reservationId("4711").build();

    @Test
    public void checkOutIsSentOnCreationAndItsFailureEndsInError() {
        // A fresh gateway per test, since it keeps every listener and request it is given.
        Service service = new Service();

        KeylessEntryCheckOutModelImpl model = new KeylessEntryCheckOutModelImpl(service, reservation, "token");

        // Construction alone must start check-out: the status is already CHECKING_OUT, and the
        // gateway holds the very request object passed in.
        assertEquals(Status.CHECKING_OUT, model.getStatus().getValue());
        assertSame(reservation, service.requests.get(0));
        assertEquals(4711, model.getReservationId());
        service.answer(false);
        assertEquals(Status.ERROR, model.getStatus().getValue());
        // After the failure, startCheckOut is called and a success answer is delivered to the same
        // listeners. Reaching SUCCESS shows the model still listens after an error.
        model.startCheckOut();
        service.answer(true);
        assertEquals(Status.SUCCESS, model.getStatus().getValue());
    }

    /**
     * The id is parsed while the model is built, so a non-numeric id such as "H-12" makes the
     * constructor itself throw NumberFormatException.
     */
    @Test(expected = NumberFormatException.class)
    public void aReservationIdThatIsNoNumberIsRefused() {
        new KeylessEntryCheckOutModelImpl(new Service(), new KeylessEntryRequest.Builder().reservationId("H-12").build(), "token");
    }
}
