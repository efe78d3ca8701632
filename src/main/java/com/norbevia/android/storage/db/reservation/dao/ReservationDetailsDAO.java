/*
 * Persists one reservation's details as a single flat row in a local SQLite table and rebuilds the
 * nested model from that row. A write deletes the existing row for the itinerary/confirmation pair
 * and binds every field of the reservation, room, dates, hotel and price into one compiled insert.
 * It then replaces the nightly prices through ReservationNightlyPriceDAO, and all of these steps
 * run in one transaction. A read runs a configured select, copies each column into newly built
 * sub-objects, and loads the nightly prices by the same key. The SQL text comes from
 * ConfigurationProvider, and its placeholder and column order must match the column enum.
 */
package com.norbevia.android.storage.db.reservation.dao;

import static com.norbevia.android.storage.db.reservation.dao.ReservationDetailsDAO.ReservationDetailsTableColumns.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelper;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.model.reservation.common.remote.ReservationState;
import com.norbevia.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationDates;
import com.norbevia.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationPrice;
import com.norbevia.common.model.reservation.details.remote.ReservationRoom;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;

public class ReservationDetailsDAO {

    /**
     * Each constant pairs a 1-based bind index, used to fill the insert's placeholders, with a
     * column name. Reads use ordinal() instead, which is 0-based, so ITINERARY_NUMBER is bound at
     * 1 but read from cursor column 0. The insert's placeholders and the select's result columns
     * must therefore both follow this declaration order.
     */
    public enum ReservationDetailsTableColumns {
        ITINERARY_NUMBER(1, "itineraryNumber"),
        CONFIRMATION_NUMBER(2, "confirmationNumber"),
        CHECK_IN_DATE_AP(3, "checkInDateAp"),
        CHECK_OUT_DATE_AP(4, "checkOutDateAp"),
        DURATION(5, "duration"),
        PRICE(6, "price"),
        PRICE_LABEL(7, "priceLabel"),
        TAX_POLICY(8, "taxPolicy"),
        WELCOME_REWARDS_DISCOUNT_VALUE(9, "welcomeRewardsDiscountValue"),
        ALL_CHARGES_CURRENCY_LABEL(10, "allChargesCurrencyLabel"),
        ROOM_AMOUNT(11, "roomAmount"),
        REWARD(12, "reward"),
        HOTEL_ID(13, "hotelId"),
        HOTEL_NAME(14, "hotelName"),
        THUMBNAIL_IMAGE_URL(15, "thumbnailImageURL"),
        PHONE_NUMBER(16, "phoneNumber"),
        STAR_RATING(17, "starRating"),
        GUEST_RATING(18, "guestRating"),
        HOTEL_ADDRESS(19, "hotelAddress"),
        CANCELLATION_POLICY(20, "cancellationPolicy"),
        GEOLOCATION_LAT(21, "geolocationLat"),
        GEOLOCATION_LON(22, "geolocationLon"),
        HOTEL_INFO(23, "hotelInfo"),
        FIRST_NAME(24, "firstName"),
        LAST_NAME(25, "lastName"),
        GUESTS(26, "guests"),
        PREFERENCES(27, "preferences"),
        ROOM_TYPE(28, "roomType"),
        SPECIALS(29, "specials"),
        RESERVATION_STATE(30, "reservationState"),
        LAST_UPDATED(31, "lastUpdated");

        private final int columnIndex;
        private final String columnName;

        ReservationDetailsTableColumns(int columnIndex, String columnName) {
            this.columnIndex = columnIndex;
            this.columnName = columnName;
        }

        public String getColumnName() {
            return columnName;
        }
    }

    /**
     * Replaces the stored details and nightly prices for the reservation's itinerary/confirmation
     * pair as one unit. If any step throws, setTransactionSuccessful is skipped and endTransaction
     * rolls back the delete as well. The database is closed afterwards, so later callers reopen
     * it. The reservation's price must be non-null because its nightly list is read here.
     */
    public void updateOfflineReservationDetails(ReservationDetails reservation, Context context) {
        SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            db.beginTransaction();
            // Deleting first keeps at most one row per itinerary/confirmation pair, whether or not
            // a row already existed.
            removeReservationsDetails(db, reservation);
            storeReservationDetails(reservation, db);
            ReservationNightlyPriceDAO dao = new ReservationNightlyPriceDAO();
            // Uses the overload that takes the open database, so the nightly price rows join this
            // transaction instead of opening their own.
            dao.updateNightlyPrices(reservation.getPrice().getNightlyPrice(), db, reservation.getItineraryId(), reservation.getConfirmationNo());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns null when the select finds no row for the pair. Otherwise it returns a fully
     * populated ReservationDetails that includes the nightly prices. Both the cursor and the
     * database are closed before returning.
     */
    public ReservationDetails getReservationDetails(Context context, String itineraryNumber, String confirmationNumber) {
        SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = null;
        try {
            String sql = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_SELECT_RESERVATION_DETAILS_STATEMENT);

            // Positional arguments for the select's two placeholders, itinerary first and
            // confirmation second.
            String[] projectionIn = new String[]{ itineraryNumber, confirmationNumber };

            cursor = db.rawQuery(sql, projectionIn);
            cursor.moveToFirst();
            return setupReservationDetails(context, cursor);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Fills every placeholder of one compiled insert through the five store helpers and executes
     * it once. The helpers bind by column index, so their call order does not matter. Each
     * sub-object (room, dates, hotel, price) must be non-null, or its getter call throws before
     * the insert runs. The statement is closed even when binding fails.
     */
    private void storeReservationDetails(ReservationDetails reservation, SQLiteDatabase db) {
        SQLiteStatement createStatement = null;
        try {
            String sql = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_INSERT_RESERVATION_DETAILS_STATEMENT);

            createStatement = db.compileStatement(sql);
            storeReservationData(reservation, createStatement);
            storeRoomDetails(reservation.getRoom(), createStatement);
            storeDates(reservation.getDates(), createStatement);
            storeHotelData(reservation.getHotel(), createStatement);
            storePriceData(reservation.getPrice(), createStatement);
            createStatement.executeInsert();
        } finally {
            if (createStatement != null) {
                createStatement.close();
            }
        }
    }

    /**
     * SQLiteStatement.bindString rejects null, so nullable values are turned into strings here
     * before binding.
     */
    private void storeReservationData(ReservationDetails reservation, SQLiteStatement createStatement) {
        // Stored as the enum's toString. setupReservationData reads it back with
        // ReservationState.valueOf, which succeeds only when that text equals the constant's name.
        createStatement.bindString(RESERVATION_STATE.columnIndex, reservation.getReservationState().toString());
        createStatement.bindString(ITINERARY_NUMBER.columnIndex, reservation.getItineraryId());
        createStatement.bindString(CONFIRMATION_NUMBER.columnIndex, reservation.getConfirmationNo());
        createStatement.bindString(ROOM_AMOUNT.columnIndex, reservation.getRoomAmount());

        // A missing reward is stored as an empty string, and setupReservationData leaves the
        // reward unset when it reads one back. A reward of 1500 is stored as "1500".
        Long reward = reservation.getReward();
        String rewardStr = "";
        if (null != reward) {
            rewardStr = Long.toString(reward.longValue());
        }

        createStatement.bindString(REWARD.columnIndex, rewardStr);

        String lastUpdated = reservation.getLastUpdated();

        // When no update time is given, the current epoch milliseconds are stored as text, so
        // every saved row carries a lastUpdated value.
        if(Validation.empty(lastUpdated)) {
        	lastUpdated = String.valueOf(System.currentTimeMillis());
        }
        
        createStatement.bindString(LAST_UPDATED.columnIndex, lastUpdated);
    }

    private void storeRoomDetails(ReservationRoom room, SQLiteStatement createStatement) {
        createStatement.bindString(FIRST_NAME.columnIndex, room.getFirstName());
        createStatement.bindString(LAST_NAME.columnIndex, room.getLastName());
        createStatement.bindString(GUESTS.columnIndex, room.getGuests());
        createStatement.bindString(PREFERENCES.columnIndex, room.getPreferences());
        createStatement.bindString(ROOM_TYPE.columnIndex, room.getRoomType());
        createStatement.bindString(SPECIALS.columnIndex, room.getSpecials());
    }

    private void storeDates(ReservationDates dates, SQLiteStatement createStatement) {
        createStatement.bindString(CHECK_IN_DATE_AP.columnIndex, dates.getCheckInDateAp());
        createStatement.bindString(CHECK_OUT_DATE_AP.columnIndex, dates.getCheckOutDateAp());
        createStatement.bindString(DURATION.columnIndex, dates.getDuration());
    }

    /**
     * Numeric hotel fields are stored as their Java string forms: a guest rating of 4.5f becomes
     * "4.5" and a latitude of 48.85 becomes "48.85". setupHoteldata parses them back with
     * Float.parseFloat and Double.parseDouble. The hotel's location must be non-null.
     */
    private void storeHotelData(HotelDetails hotel, SQLiteStatement createStatement) {
        createStatement.bindString(GEOLOCATION_LAT.columnIndex, Double.toString(hotel.getLocation().getLat()));
        createStatement.bindString(GEOLOCATION_LON.columnIndex, Double.toString(hotel.getLocation().getLng()));
        createStatement.bindString(GUEST_RATING.columnIndex, Float.toString(hotel.getGuestRating()));
        createStatement.bindString(STAR_RATING.columnIndex, Float.toString(hotel.getStarRating()));
        createStatement.bindString(HOTEL_ADDRESS.columnIndex, hotel.getHotelAddress());
        createStatement.bindString(HOTEL_ID.columnIndex, hotel.getHotelId());
        createStatement.bindString(HOTEL_INFO.columnIndex, hotel.getHotelInfo());
        createStatement.bindString(HOTEL_NAME.columnIndex, hotel.getHotelName());
        createStatement.bindString(PHONE_NUMBER.columnIndex, hotel.getPhoneNumber());
        createStatement.bindString(CANCELLATION_POLICY.columnIndex, hotel.getCancellationPolicy());
        createStatement.bindString(THUMBNAIL_IMAGE_URL.columnIndex, hotel.getThumbnailImageURL());
    }

    private void storePriceData(ReservationPrice price, SQLiteStatement createStatement) {
        createStatement.bindString(ALL_CHARGES_CURRENCY_LABEL.columnIndex, price.getAllChargesCurrencyLabel());
        createStatement.bindString(PRICE.columnIndex, price.getPrice());
        createStatement.bindString(PRICE_LABEL.columnIndex, price.getPriceLabel());
        createStatement.bindString(TAX_POLICY.columnIndex, price.getTaxPolicy());
        createStatement.bindString(WELCOME_REWARDS_DISCOUNT_VALUE.columnIndex, price.getWelcomeRewardsDiscountValue());
    }

    /**
     * Deletes by the same key the insert writes: placeholder 1 takes the itinerary id and
     * placeholder 2 the confirmation number. Executing with no matching row simply deletes
     * nothing.
     */
    private void removeReservationsDetails(SQLiteDatabase db, ReservationDetails reservation) {
        SQLiteStatement removeStatement = null;
        try {
            String sql = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_DELETE_RESERVATION_DETAILS_STATEMENT);
            removeStatement = db.compileStatement(sql);
            removeStatement.bindString(1, reservation.getItineraryId());
            removeStatement.bindString(2, reservation.getConfirmationNo());
            removeStatement.execute();
        } finally {
            if (removeStatement != null) {
                removeStatement.close();
            }
        }
    }

    /**
     * Returns null on an empty cursor. setupReservationData must run before setupPriceData,
     * because the nightly price lookup uses the itinerary id and confirmation number it copies
     * into reservationDetails.
     */
    private ReservationDetails setupReservationDetails(Context context, Cursor cursor) {
        ReservationDetails reservationDetails = null;
        if (cursor.moveToFirst()) {
            reservationDetails = new ReservationDetails();
            setupReservationData(cursor, reservationDetails);
            setupRoomDetails(cursor, reservationDetails);
            setupDates(cursor, reservationDetails);
            setupPriceData(context, cursor, reservationDetails);
            setupHoteldata(cursor, reservationDetails);
        }
        return reservationDetails;
    }

    private void setupReservationData(Cursor cursor, ReservationDetails reservationDetails) {
        reservationDetails.setConfirmationNo(cursor.getString(CONFIRMATION_NUMBER.ordinal()));
        reservationDetails.setItineraryId(cursor.getString(ITINERARY_NUMBER.ordinal()));
        // Throws IllegalArgumentException if the stored state text is not a constant name, and
        // NullPointerException if the column is null.
        reservationDetails.setReservationState(ReservationState.valueOf(cursor.getString(RESERVATION_STATE.ordinal())));
        reservationDetails.setRoomAmount(cursor.getString(ROOM_AMOUNT.ordinal()));
        reservationDetails.setLastUpdated(cursor.getString(LAST_UPDATED.ordinal()));

        // An empty or absent reward text leaves the reward at its default; any other value must
        // parse as a long.
        String reward = cursor.getString(REWARD.ordinal());
        if (Validation.notEmpty(reward)) {
            reservationDetails.setReward(Long.parseLong(reward));
        }
    }

    private void setupDates(Cursor cursor, ReservationDetails reservationDetails) {
        ReservationDates dates = new ReservationDates();
        dates.setCheckInDateAp(cursor.getString(CHECK_IN_DATE_AP.ordinal()));
        dates.setCheckOutDateAp(cursor.getString(CHECK_OUT_DATE_AP.ordinal()));
        dates.setDuration(cursor.getString(DURATION.ordinal()));
        reservationDetails.setDates(dates);
    }

    private void setupRoomDetails(Cursor cursor, ReservationDetails reservationDetails) {
        ReservationRoom room = new ReservationRoom();
        room.setFirstName(cursor.getString(FIRST_NAME.ordinal()));
        room.setLastName(cursor.getString(LAST_NAME.ordinal()));
        room.setGuests(cursor.getString(GUESTS.ordinal()));
        room.setPreferences(cursor.getString(PREFERENCES.ordinal()));
        room.setRoomType(cursor.getString(ROOM_TYPE.ordinal()));
        room.setSpecials(cursor.getString(SPECIALS.ordinal()));
        reservationDetails.setRoom(room);
    }

    /**
     * Fetches the nightly prices through ReservationNightlyPriceDAO.getNightlyPrices with the
     * context, keyed by the ids already on reservationDetails. That call opens its own database
     * access and returns an empty list when no nightly rows exist.
     */
    private void setupPriceData(Context context, Cursor cursor, ReservationDetails reservationDetails) {
        ReservationPrice price = new ReservationPrice();
        price.setAllChargesCurrencyLabel(cursor.getString(ALL_CHARGES_CURRENCY_LABEL.ordinal()));
        price.setPrice(cursor.getString(PRICE.ordinal()));
        price.setPriceLabel(cursor.getString(PRICE_LABEL.ordinal()));
        price.setTaxPolicy(cursor.getString(TAX_POLICY.ordinal()));
        price.setWelcomeRewardsDiscountValue(cursor.getString(WELCOME_REWARDS_DISCOUNT_VALUE.ordinal()));
        ReservationNightlyPriceDAO dao = new ReservationNightlyPriceDAO();
        price.setNightlyPrice(dao.getNightlyPrices(context, reservationDetails.getItineraryId(), reservationDetails.getConfirmationNo()));
        reservationDetails.setPrice(price);
    }

    /**
     * Ratings and coordinates are parsed from their stored text. A non-numeric value throws
     * NumberFormatException, and a null one throws NullPointerException.
     */
    private void setupHoteldata(Cursor cursor, ReservationDetails reservationDetails) {
        HotelDetails hotel = new HotelDetails();
        hotel.setCancellationPolicy(cursor.getString(CANCELLATION_POLICY.ordinal()));
        hotel.setGuestRating(Float.parseFloat(cursor.getString(GUEST_RATING.ordinal())));
        hotel.setHotelAddress(cursor.getString(HOTEL_ADDRESS.ordinal()));
        hotel.setHotelId(cursor.getString(HOTEL_ID.ordinal()));
        hotel.setHotelInfo(cursor.getString(HOTEL_INFO.ordinal()));
        hotel.setHotelName(cursor.getString(HOTEL_NAME.ordinal()));
        hotel.setPhoneNumber(cursor.getString(PHONE_NUMBER.ordinal()));
        hotel.setStarRating(Float.parseFloat(cursor.getString(STAR_RATING.ordinal())));
        hotel.setThumbnailImageURL(cursor.getString(THUMBNAIL_IMAGE_URL.ordinal()));
        // Wraps the parsed doubles in Double objects for the Geolocation constructor; stored
        // "48.85" and "2.35" yield lat 48.85 and lon 2.35.
        Geolocation geolocation = new Geolocation(Double.valueOf(Double.parseDouble(cursor.getString(GEOLOCATION_LAT.ordinal()))), Double.valueOf(Double
                .parseDouble(cursor.getString(GEOLOCATION_LON.ordinal()))));
        hotel.setLocation(geolocation);
        reservationDetails.setHotel(hotel);
    }

}
