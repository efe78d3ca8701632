/*
 * Keeps an offline copy of a user's reservations, keyed by e-mail, using SQL statements read from
 * configuration. Writing replaces all rows of the e-mail inside one transaction and inserts the
 * cancelled, completed and upcoming lists through a single compiled statement; reading runs one
 * query per state, or one lookup by e-mail, itinerary and confirmation id, and maps each row to a
 * StoredReservation and then to a Reservation. All database work runs while holding the
 * ReservationDAO class monitor, shared by the synchronized blocks and the static synchronized
 * writer, so reads and a replacement never overlap. Column positions come from
 * ReservationTableColumns: its 1-based columnIndex for insert bindings and its 0-based ordinal for
 * cursor reads.
 */
package com.norbevia.android.storage.db.reservation.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelper;
import com.norbevia.common.model.reservation.common.dao.StoredReservation;
import com.norbevia.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.model.reservation.common.remote.ReservationState;
import com.norbevia.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.acra.ErrorReporter;

/**
 * DAO provides storing offline data. Maintains all the offline data relevant to reservations, that means reservation itself.
 */
public class ReservationDAO {

    /**
     * Runs three separate queries, each opening and closing the database under the class lock; the
     * lock is released between them, so a replacement can run between two of the state reads. A
     * state with no rows is set to null rather than to an empty list.
     */
    public ReservationFormSuccessRemoteResult getReservations(Context context, String email) {

        ReservationFormSuccessRemoteResult reservations = new ReservationFormSuccessRemoteResult();

        List<StoredReservation> allStoredReservations = new ArrayList<StoredReservation>();

        List<StoredReservation> reservationsCancelledStored = getReservations(context, ReservationState.CANCELLED, email);
        List<StoredReservation> reservationsCompletedStored = getReservations(context, ReservationState.COMPLETED, email);
        List<StoredReservation> reservationsUpcomingStored = getReservations(context, ReservationState.UPCOMING, email);

        allStoredReservations.addAll(reservationsCancelledStored);
        allStoredReservations.addAll(reservationsCompletedStored);
        allStoredReservations.addAll(reservationsUpcomingStored);

        reservations.setReservationCancelled(convertStoredReservationsIntoReservations(reservationsCancelledStored));
        reservations.setReservationCompleted(convertStoredReservationsIntoReservations(reservationsCompletedStored));
        reservations.setReservationUpcoming(convertStoredReservationsIntoReservations(reservationsUpcomingStored));

        return reservations;
    }

    /**
     * Returns the first row matching e-mail, itinerary id and confirmation id, bound in that order
     * to the configured select's placeholders, or null when none matches.
     */
    public Reservation getReservation(Context context, String email, String itineraryId, String confirmationId) {
        // Same monitor as synchronizedUpdateOfflineReservations, so this lookup waits for a
        // running replacement to finish.
        synchronized (ReservationDAO.class) {
            Reservation result = null;
            SQLiteDatabase database = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();
            Cursor cursor = null;
            try {
                String selectStmt = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_SELECT_RESERVATION_STATEMENT);

                String selectArgs[] = new String[]{email, itineraryId, confirmationId};
                cursor = database.rawQuery(selectStmt, selectArgs);
                if (cursor.moveToFirst()) {
                    StoredReservation res = setupReservation(cursor);
                    result = convertToReservation(res);
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }

            return result;
        }
    }
    /**
     * Replaces all offline reservations of the user with provided content. Does this in one transaction so if anything fails, nothing is stored. This
     * method is synchronized.
     * 
     * @param reservations
     *            Set of reservations you want to store
     * @param context
     *            Any context instance, used to obtain the common database helper
     * @param email
     *            E-mail of the user the reservations belong to
     */
    public void updateOfflineReservations(ReservationFormSuccessRemoteResult reservations, Context context, String email) {
        // The work sits in a static synchronized method so that it locks ReservationDAO.class, the
        // monitor the read methods also use, rather than this instance.
        synchronizedUpdateOfflineReservations(reservations, context, email);
    }

    /**
     * Returns null, not an empty list, for null or empty input; otherwise one Reservation per
     * stored row, in the same order.
     */
    private List<Reservation> convertStoredReservationsIntoReservations(List<StoredReservation> input) {
        List<Reservation> result = null;

        if (input != null && input.isEmpty() == false) {
            result = new ArrayList<Reservation>();
            for (StoredReservation curr : input) {
                result.add(convertToReservation(curr));
            }
        }

        return result;
    }

    /**
     * Copies field by field; lastUpdated is not carried over, and the stored encrypted user
     * becomes the guest encrypted last name.
     */
    private Reservation convertToReservation(StoredReservation object) {
        Reservation result = new Reservation();

        result.setCheckIn(object.getCheckIn());
        result.setCheckOut(object.getCheckOut());
        result.setCheckInDate(object.getCheckInDate());
        result.setCheckOutDate(object.getCheckOutDate());
        result.setConfirmationId(object.getConfirmationId());
        result.setHotelId(object.getHotelId());
        result.setHotelName(object.getHotelName());
        result.setItineraryId(object.getItineraryId());
        result.setLocation(object.getLocation());
        result.setState(object.getState());
        result.setGuestEncryptedLastName(object.getEncryptedUser());

        return result;

    }

    /**
     * endTransaction commits only after setTransactionSuccessful, so an exception from the delete,
     * the compile or any insert rolls back and the previous rows stay. The insert statement is
     * closed after the transaction ends, then the database.
     */
    private static synchronized void synchronizedUpdateOfflineReservations(ReservationFormSuccessRemoteResult reservations, Context context, String email) {

        SQLiteDatabase database = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        SQLiteStatement insertDetailStatement = null;

        try {
            database.beginTransaction();
            // Old rows for this e-mail go first, so the three lists below become the complete set
            // for the user.
            removeUserReservations(database, email);

            // Compiled once and rebound for each reservation; every column is bound on every row,
            // so no value from the previous row carries over.
            insertDetailStatement = database.compileStatement(ConfigurationProvider.getConfigValue(ConfigurationKey.DB_INSERT_RESERVATION_STATEMENT));

            storeReservations(reservations.getReservationCancelled(), insertDetailStatement, email);
            storeReservations(reservations.getReservationCompleted(), insertDetailStatement, email);
            storeReservations(reservations.getReservationUpcoming(), insertDetailStatement, email);

            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
            if (insertDetailStatement != null) {
                insertDetailStatement.close();
            }
            database.close();
        }
    }

    /**
     * A null list is skipped, so a state absent from the result stores nothing for that state.
     */
    private static void storeReservations(List<Reservation> reservationDialogs, SQLiteStatement insertDetailStatement, String email) {
        if (reservationDialogs != null) {
            for (Reservation currentReservation : reservationDialogs) {
                addReservation(currentReservation, insertDetailStatement, email);
            }
        }
    }

    /**
     * Binds all thirteen columns by their 1-based columnIndex, so the configured insert must list
     * its placeholders in enum order. A constraint violation is logged and reported silently and
     * the loop goes on, so that row is left out while the transaction still commits; other
     * exceptions, such as bindString refusing a null value, propagate and roll everything back.
     */
    private static long addReservation(final Reservation modelToStore, final SQLiteStatement insertDetailStatement, String email) {
        long result = -1;

        try {
            insertDetailStatement.bindString(ReservationTableColumns.ARRIVAL_DATE.columnIndex, modelToStore.getCheckIn());
            // Stored as the text of the date value; setupReservation reads it back with
            // Long.parseLong, so it must print as a decimal number.
            insertDetailStatement.bindString(ReservationTableColumns.ARRIVAL_DATE_IN_MILLIS.columnIndex, modelToStore.getCheckInDate().toString());

            insertDetailStatement.bindString(ReservationTableColumns.LOCATION.columnIndex, modelToStore.getLocation());
            insertDetailStatement.bindString(ReservationTableColumns.CONFIRMATION_NUMBER.columnIndex, modelToStore.getConfirmationId());

            insertDetailStatement.bindString(ReservationTableColumns.DEPARTURE_DATE.columnIndex, modelToStore.getCheckOut());
            insertDetailStatement.bindString(ReservationTableColumns.DEPARTURE_DATE_IN_MILLIS.columnIndex, modelToStore.getCheckOutDate().toString());

            insertDetailStatement.bindString(ReservationTableColumns.HOTEL_ID.columnIndex, modelToStore.getHotelId());
            insertDetailStatement.bindString(ReservationTableColumns.HOTEL_NAME.columnIndex, modelToStore.getHotelName());
            insertDetailStatement.bindString(ReservationTableColumns.ITINERARY_NUMBER.columnIndex, modelToStore.getItineraryId());

            insertDetailStatement.bindString(ReservationTableColumns.RESERVATION_STATE.columnIndex, modelToStore.getState().toString());
            insertDetailStatement.bindString(ReservationTableColumns.EMAIL.columnIndex, email);
            insertDetailStatement.bindString(ReservationTableColumns.ENCRYPTED_USER.columnIndex, modelToStore.getGuestEncryptedLastName());

            // Stamps insertion time as epoch milliseconds in text, for example getTime() 1234 is
            // bound as "1234".
            Date currDate = new Date();
            String lastUpdatedString = Long.toString(currDate.getTime());
            insertDetailStatement.bindString(ReservationTableColumns.LAST_UPDATED.columnIndex, lastUpdatedString);

            insertDetailStatement.executeInsert();

        } catch (SQLiteConstraintException e) {
            Log.e(ReservationDAO.class.getName(), "Could not insert reservation into database", e);
            ErrorReporter.getInstance().handleSilentException(e);
        }

        return result;
    }

    /**
     * Runs the configured delete with the e-mail at placeholder 1 on the caller's open database,
     * inside the caller's transaction.
     */
    private static void removeUserReservations(SQLiteDatabase database, String email) {

        SQLiteStatement deleteStatement = database
                .compileStatement(ConfigurationProvider.getConfigValue(ConfigurationKey.DB_DELETE_RESERVATIONS_STATEMENT));
        deleteStatement.bindString(1, email);
        deleteStatement.execute();
        deleteStatement.close();

    }

    /**
     * Returns every row for the e-mail and state, the state bound by its toString text; never
     * null, empty when nothing matches.
     */
    private List<StoredReservation> getReservations(Context context, ReservationState state, String email) {

        synchronized (ReservationDAO.class) {
            SQLiteDatabase database = CommonSQLiteOpenHelper.getInstance(context).getReadableDatabase();
            Cursor cursor = null;
            try {
                String selectStmt = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_SELECT_RESERVATIONS_STATEMENT);
                String selectArgs[] = new String[]{email, state.toString()};
                cursor = database.rawQuery(selectStmt, selectArgs);

                return setupReservationList(cursor);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * moveToFirst followed by moveToNext visits each row once; an empty cursor gives an empty
     * list.
     */
    private List<StoredReservation> setupReservationList(Cursor cursor) {

        List<StoredReservation> reservations = new ArrayList<StoredReservation>();
        if (cursor.moveToFirst()) {
            reservations.add(setupReservation(cursor));
            while (cursor.moveToNext()) {
                reservations.add(setupReservation(cursor));
            }
        }
        return reservations;
    }

    /**
     * Reads by ordinal, so the configured selects must return columns in enum order, for example
     * HOTEL_ID at position 3 and LAST_UPDATED at 12. The state text must be a ReservationState
     * constant name or valueOf throws IllegalArgumentException, and both millis columns must parse
     * as long or NumberFormatException is thrown.
     */
    private StoredReservation setupReservation(Cursor cursor) {

        StoredReservation currReservation = new StoredReservation();

        currReservation.setItineraryId(cursor.getString(ReservationTableColumns.ITINERARY_NUMBER.ordinal()));
        currReservation.setState(ReservationState.valueOf(cursor.getString(ReservationTableColumns.RESERVATION_STATE.ordinal())));
        currReservation.setConfirmationId(cursor.getString(ReservationTableColumns.CONFIRMATION_NUMBER.ordinal()));
        currReservation.setHotelId(cursor.getString(ReservationTableColumns.HOTEL_ID.ordinal()));
        currReservation.setHotelName(cursor.getString(ReservationTableColumns.HOTEL_NAME.ordinal()));
        currReservation.setLocation(cursor.getString(ReservationTableColumns.LOCATION.ordinal()));
        currReservation.setCheckIn(cursor.getString(ReservationTableColumns.ARRIVAL_DATE.ordinal()));
        currReservation.setCheckOut(cursor.getString(ReservationTableColumns.DEPARTURE_DATE.ordinal()));
        currReservation.setCheckInDate(Long.parseLong(cursor.getString(ReservationTableColumns.ARRIVAL_DATE_IN_MILLIS.ordinal())));
        currReservation.setCheckOutDate(Long.parseLong(cursor.getString(ReservationTableColumns.DEPARTURE_DATE_IN_MILLIS.ordinal())));
        currReservation.setEncryptedUser(cursor.getString(ReservationTableColumns.ENCRYPTED_USER.ordinal()));
        currReservation.setLastUpdated(cursor.getString(ReservationTableColumns.LAST_UPDATED.ordinal()));

        return currReservation;
    }

    /**
     * One enum drives both directions: columnIndex is the 1-based bind position (ENCRYPTED_USER
     * 12) and the ordinal is the 0-based read position (ENCRYPTED_USER 11); reordering constants
     * moves the read positions but not the bind positions.
     */
    public enum ReservationTableColumns {
        ITINERARY_NUMBER(1, "itineraryNumber"), RESERVATION_STATE(2, "reservationState"), CONFIRMATION_NUMBER(3, "confirmationNumber"), HOTEL_ID(4,
                "hotelId"), HOTEL_NAME(5, "hotelName"), LOCATION(6, "location"), ARRIVAL_DATE(7, "arrivalDate"), DEPARTURE_DATE(8, "departureDate"), ARRIVAL_DATE_IN_MILLIS(
                9, "arrivalDateInMillis"), DEPARTURE_DATE_IN_MILLIS(10, "departureDateInMillis"), EMAIL(11, "email"), ENCRYPTED_USER(12, "encryptedUser"), LAST_UPDATED(
                13, "lastUpdated");

        private final int columnIndex;

        private final String columnName;

        private ReservationTableColumns(int index, String columnName) {
            columnIndex = index;
            this.columnName = columnName;
        }

        public String getColumnName() {
            return columnName;
        }

    }
}
