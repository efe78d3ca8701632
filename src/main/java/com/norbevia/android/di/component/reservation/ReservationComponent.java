/*
 * Holds four app-wide services in a map keyed by field name. inject writes each one into the
 * same-named declared field of ReservationRetriever by reflection. reservationService hands one of
 * them out directly to callers that have no retriever.
 */
package com.norbevia.android.di.component.reservation;

import com.norbevia.android.logic.core.reservation.list.service.ReservationService;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.tracking.report.ResultReporter;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The reservation services of the whole app, set into a retriever's fields by field name.
 */
public class ReservationComponent {

    /**
     * Keys must be field names declared on ReservationRetriever itself. Note that the user service
     * is stored under reservationSettings.
     */
    private final Map<String, Object> provided = new HashMap<>();

    public ReservationComponent(UserService userService, NetworkConnectionStatus networkStatus,
                                ReservationService reservationService, ResultReporter resultReporter) {
        provided.put("reservationSettings", userService);
        provided.put("networkStatus", networkStatus);
        provided.put("reservationService", reservationService);
        provided.put("resultReporter", resultReporter);
    }

    public ReservationService reservationService() {
        // The cast is checked only at run time, which holds because the constructor stores a
        // ReservationService under this key.
        return (ReservationService) provided.get("reservationService");
    }

    public void inject(ReservationRetriever retriever) {
        // HashMap iteration order is unspecified, so fields are set in no fixed order; each field
        // is independent, so order does not matter.
        for (Map.Entry<String, Object> entry : provided.entrySet()) {
            try {
                // getDeclaredField searches only ReservationRetriever's own fields, not those of a
                // superclass. setAccessible lets private fields be written.
                Field field = ReservationRetriever.class.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                field.set(retriever, entry.getValue());
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails here at run time, with the key in the message,
                // rather than at compile time.
                throw new IllegalStateException("Cannot inject " + entry.getKey(), e);
            }
        }
    }
}
