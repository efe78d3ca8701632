package com.norbevia.android.logic.keylessentry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * The keyless entry service on the company's server: a request asks the server (off the main
 * thread) for the key of the booking that the reservation id, or the guest, confirmation number
 * and check-in date name,
 * and the answer goes to each listener on the main thread. The server names the hotel's entry
 * (door system) of a booking it finds; those entries are then registered, with their names.
 */
public class KeylessEntryService implements KeylessEntryGateway {

    private final RemoteService remoteService;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<KeylessEntryListener> listeners = new CopyOnWriteArrayList<>();
    /** The guests' details, by user and confirmation number (kept while the app runs). */
    private static final Map<String, KeylessAdditionalReservationParams> DETAILS = Collections.synchronizedMap(new HashMap<>());
    /** The entries (hotel ids) checked in at, and the requests made, by confirmation number. */
    private static final java.util.Set<String> CHECKED_IN = Collections.synchronizedSet(new java.util.HashSet<>());
    private static final Map<String, KeylessEntryRequest> REQUESTS = Collections.synchronizedMap(new HashMap<>());
    /** Entry id -> name; a HashMap, so asking for the name of no entry (null) answers null. */
    private final Map<String, String> entryNames = Collections.synchronizedMap(new HashMap<>());

    public KeylessEntryService(Context context) {
        this.remoteService = new RemoteService(context);
    }

    @Override
    public void addListener(KeylessEntryListener listener) {
        listeners.add(listener);
    }

    /**
     * A server that cannot be reached answers each listener that the status is unavailable. The
     * guest is named by the request's guest name, else its first and last names.
     */
    @Override
    public void request(KeylessEntryRequest request) {
        if (request.getConfirmationNumber() != null) {
            REQUESTS.put(request.getConfirmationNumber(), request);
        }
        new Thread(() -> {
            try {
                JSONObject answer = remoteService.get("/keyless/entry?reservationId=" + encode(request.getReservationId())
                        + "&confirmationNumber=" + encode(request.getConfirmationNumber())
                        + "&guestName=" + encode(guestName(request))
                        + "&checkIn=" + (request.getCheckInDate() == null ? "" : day(request.getCheckInDate())));
                String entryId = answer.optString("entryId", null);
                if (entryId != null) {
                    entryNames.put(entryId, answer.optString("entryName"));
                }
                Entry entry = new Entry(answer.optString("status"), new Date(answer.optLong("expiryDate")), entryId,
                        request.getCheckInDate());
                mainThread.post(() -> {
                    for (KeylessEntryListener listener : listeners) {
                        listener.accept(entry);
                    }
                });
            } catch (IOException e) {
                Timber.w(e, "Keyless entry request failed");
                mainThread.post(() -> {
                    for (KeylessEntryListener listener : listeners) {
                        listener.onStatusUnavailable();
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean isCheckedIn(String hotelId) {
        return hotelId != null && CHECKED_IN.contains(hotelId);
    }

    @Override
    public KeylessEntryRequest findRequest(String confirmationNumber) {
        return confirmationNumber == null ? null : REQUESTS.get(confirmationNumber);
    }

    @Override
    public boolean isEntryRegistered(String entryId) {
        return entryId != null && entryNames.containsKey(entryId);
    }

    @Override
    public boolean isValid(String reservationId) {
        return reservationId != null && reservationId.matches("\\d+");
    }

    @Override
    public KeylessAdditionalReservationParams createParams(String userToken, KeylessAdditionalReservationParams details) {
        return userToken == null || details == null ? null : new KeylessAdditionalReservationParams.Builder(details).build();
    }

    @Override
    public KeylessAdditionalReservationParams loadReservationParams(String userId, String confirmationNumber) {
        return DETAILS.get(userId + "/" + confirmationNumber);
    }

    @Override
    public void saveReservationParams(String userId, String confirmationNumber, KeylessAdditionalReservationParams params) {
        DETAILS.put(userId + "/" + confirmationNumber, params);
    }

    @Override
    public KeylessAdditionalReservationParams createReservationParams(String confirmationNumber) {
        return new KeylessAdditionalReservationParams.Builder().build();
    }

    /**
     * The details are kept as the user's saved ones for the reservation.
     */
    @Override
    public void addDetails(String userToken, String reservationId, KeylessAdditionalReservationParams params) {
        saveReservationParams(userToken, reservationId, params);
    }

    /**
     * The names of the registered entries, by entry id.
     */
    public Map<String, String> getEntryNames() {
        return entryNames;
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    private static String guestName(KeylessEntryRequest request) {
        if (request.getGuestName() != null) {
            return request.getGuestName();
        }
        return ((request.getFirstName() == null ? "" : request.getFirstName()) + " "
                + (request.getLastName() == null ? "" : request.getLastName())).trim();
    }

    private static String day(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }

    /**
     * The server's answer: the booking's key state (FOUND, NOT_FOUND), until when the key is
     * good (a booking not found has none that is still good) and the hotel's entry. A booking
     * found is checked out once its key has expired, checked in once its stay has begun (the
     * request's check-in date), else open for check-in; its key is available once it has been
     * processed (checked in and the key fetched) here.
     */
    private static final class Entry implements KeylessEntry {

        private final String status;
        private final Date expiryDate;
        private final String entryId;
        private final Date checkInDate;

        private Entry(String status, Date expiryDate, String entryId, Date checkInDate) {
            this.status = status;
            this.expiryDate = expiryDate;
            this.entryId = entryId;
            this.checkInDate = checkInDate;
        }

        @Override
        public Status getStatus() {
            if (!"FOUND".equals(status)) {
                return Status.NOT_FOUND;
            } else if (expiryDate.getTime() <= System.currentTimeMillis()) {
                return Status.CHECKED_OUT;
            }
            return checkInDate != null && checkInDate.getTime() <= System.currentTimeMillis() ? Status.CHECKED_IN : Status.CHECK_IN_OPEN;
        }

        @Override
        public boolean isKeyAvailable() {
            return "FOUND".equals(status) && entryId != null && CHECKED_IN.contains(entryId);
        }

        @Override
        public void accept(CheckOutCallback callback) {
            if ("FOUND".equals(status)) {
                callback.onSuccess();
            } else if ("NOT_FOUND".equals(status)) {
                callback.onFailure();
            } else {
                callback.onError();
            }
        }

        @Override
        public void accept(MobileKeyCallback callback) {
            if ("FOUND".equals(status)) {
                callback.onSuccess();
            } else if ("NOT_FOUND".equals(status)) {
                callback.onOpenError();
            } else {
                callback.onError();
            }
        }

        /**
         * A booking found is checked in and its key fetched; one not found needs the reception;
         * another answer is a check-in error.
         */
        @Override
        public void process(KeylessEntryCallback callback, KeylessAdditionalReservationParams params) {
            if ("FOUND".equals(status)) {
                callback.onFetchingKey();
                if (entryId != null) {
                    CHECKED_IN.add(entryId);
                }
                callback.onCheckInSuccess();
            } else if ("NOT_FOUND".equals(status)) {
                callback.onKeyFailed(KeylessEntryCallback.ErrorType.ERROR_RECEPTION_NEEDED);
            } else {
                callback.onCheckInError();
            }
        }

        @Override
        public Date getExpiryDate() {
            return expiryDate;
        }
    }
}
