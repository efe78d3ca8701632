/*
 * Checks the mobile key model against a hand-written gateway stub that records listeners and
 * requests, and a key stub whose mobile key callback fails at once. The model is built with an
 * empty request and driven by openDoor. The first listener it registered is then handed the key,
 * standing in for the gateway's answer. Status and key are read straight from the model's getValue
 * holders after each step.
 */
package com.norbevia.android.presentation.keylessentry.mobilekey.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.norbevia.android.logic.keylessentry.KeylessEntry;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.presentation.keylessentry.mobilekey.model.KeylessEntryMobileKeyModel.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeylessEntryMobileKeyModelImplTest {

    @Test
    public void theDoorOpensOnlyWhenAskedAndAMissedBluetoothDoorIsReported() {
        // Every listener the model registers lands here. The test later calls the first one as if
        // the gateway had answered.
        List<KeylessEntryGateway.KeylessEntryListener> listeners = new ArrayList<>();
        // Each request the model sends is recorded here. The test checks only that construction
        // sends none.
        List<KeylessEntryRequest> requests = new ArrayList<>();
        // Only addListener and request have behaviour. The other methods return fixed answers
        // (entry registered, reservation valid, not checked in) or null, or do nothing, so the
        // model's path depends on the key's callback.
        KeylessEntryGateway service = new KeylessEntryGateway() {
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
        };
        // The key's check-out callback never fires. Its mobile key callback fails synchronously
        // inside accept, so the status change is visible right after the listener call.
        KeylessEntry key = new KeylessEntry() {
            @Override
            public void accept(CheckOutCallback callback) {
            }

            @Override
            public void accept(MobileKeyCallback callback) {
                // The model must report this failure as OPEN_ERROR_BLUETOOTH.
                callback.onFailure();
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

        // Built with a request from the builder's defaults, with nothing set on it.
        KeylessEntryMobileKeyModelImpl model = new KeylessEntryMobileKeyModelImpl(service, new KeylessEntryRequest.Builder().build());
        assertEquals(0, requests.size());
        // A null status shows that construction sets no state before the door is asked for.
        assertNull(model.getStatus().getValue());

        // OPENING_DOOR is set before any answer arrives. By this point at least one listener must
        // be registered, or get(0) below throws.
        model.openDoor();
        assertEquals(Status.OPENING_DOOR, model.getStatus().getValue());
        // Delivers the key to the model, which stores it and, through accept(MobileKeyCallback),
        // gets the failure.
        listeners.get(0).accept(key);

        // assertSame: the model must hold the very instance that was delivered.
        assertSame(key, model.getKey().getValue());
        assertEquals(Status.OPEN_ERROR_BLUETOOTH, model.getStatus().getValue());
    }
}
