/*
 * Keeps the list of per-night prices for a reservation in its own SQLite table, keyed by itinerary
 * and confirmation number. An update deletes every nightly row for the pair and inserts the given
 * list anew. It runs either in a transaction this class opens or inside one the caller already
 * holds. A read runs a configured select and maps each row to a date and a price string, with all
 * SQL text taken from ConfigurationProvider.
 */
package com.norbevia.android.storage.db.reservation.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelper;
import com.norbevia.common.model.reservation.details.remote.ReservationNightlyPrice;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.ArrayList;
import java.util.List;

public class ReservationNightlyPriceDAO {

    /**
     * Bind indexes are 1-based, while reads use ordinal(), so DATE is read from cursor column 2
     * and NIGHTLY_PRICE from column 3. The select must therefore return the itinerary and
     * confirmation columns in the first two positions.
     */
    public enum ReservationNightlyPriceTableColumns {
        ITINERARY_NUMBER(1, "itineraryNumber"),
        CONFIRMATION_NUMBER(2, "confirmationNumber"),
        DATE(3, "date"),
        NIGHTLY_PRICE(4, "nightlyPrice");

        private int columnIndex;

        private String columnName;

        ReservationNightlyPriceTableColumns(int columnIndex, String columnName) {
            this.columnIndex = columnIndex;
            this.columnName = columnName;
        }

        public String getColumnName() {
            return columnName;
        }
    }

    /**
     * Opens the writable database and wraps the delete-and-insert in its own transaction. If
     * either step throws, both are rolled back, and the database is closed afterwards.
     */
    public void updateNightlyPrices(List<ReservationNightlyPrice> nightlyPriceList, Context context, String itineraryNumber, String confirmationNumber) {
        SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            db.beginTransaction();
            updateNightlyPrices(nightlyPriceList, db, itineraryNumber, confirmationNumber);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Runs no transaction of its own, so the caller decides whether the delete and inserts are
     * atomic. ReservationDetailsDAO calls this inside its transaction with the same database.
     */
    public void updateNightlyPrices(List<ReservationNightlyPrice> nightlyPriceList, SQLiteDatabase db, String itineraryNumber, String confirmationNumber) {
        // The delete always runs, so a null or empty list leaves the reservation with no nightly
        // rows.
        removeNightlyPricesOfReservation(db, itineraryNumber, confirmationNumber);
        storeNightlyPricesForReservation(nightlyPriceList, db, itineraryNumber, confirmationNumber);
    }

    private void storeNightlyPricesForReservation(List<ReservationNightlyPrice> nightlyPriceList, SQLiteDatabase db, String itineraryNumber, String confirmationNumber) {

        if (null != nightlyPriceList) {
            SQLiteStatement createStatement = null;
            try {
                String sql = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_INSERT_RESERVATION_NIGHTLY_PRICE_STATEMENT);

                createStatement = db.compileStatement(sql);
                // One compiled insert is reused: each call rebinds all four placeholders before
                // executing, so no value carries over from the previous night.
                for (ReservationNightlyPrice nighltyPrice : nightlyPriceList) {
                    addNightlyPriceToReservation(nighltyPrice, createStatement, itineraryNumber, confirmationNumber);
                }
            } finally {
                if (createStatement != null) {
                    createStatement.close();
                }
            }
        }
    }

    /**
     * Returns the row id from executeInsert, or -1 if the insert failed.
     */
    private long addNightlyPriceToReservation(ReservationNightlyPrice nighltyPrice, SQLiteStatement createStatement, String itineraryNumber, String confirmationNumber) {
        createStatement.bindString(ReservationNightlyPriceTableColumns.ITINERARY_NUMBER.columnIndex, itineraryNumber);
        createStatement.bindString(ReservationNightlyPriceTableColumns.CONFIRMATION_NUMBER.columnIndex, confirmationNumber);
        createStatement.bindString(ReservationNightlyPriceTableColumns.DATE.columnIndex, nighltyPrice.getDate());
        createStatement.bindString(ReservationNightlyPriceTableColumns.NIGHTLY_PRICE.columnIndex, nighltyPrice.getNightlyPrice());
        return createStatement.executeInsert();
    }

    /**
     * Placeholder 1 takes the itinerary id and placeholder 2 the confirmation number.
     */
    private void removeNightlyPricesOfReservation(SQLiteDatabase db, String itineraryNumber, String confirmationNumber) {
        SQLiteStatement removeStatement = null;
        try {
            String deleteStatement = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_DELETE_RESERVATION_NIGHTLY_PRICE_STATEMENT);
            removeStatement = db.compileStatement(deleteStatement);
            removeStatement.bindString(1, itineraryNumber);
            removeStatement.bindString(2, confirmationNumber);
            removeStatement.execute();
        } finally {
            if (removeStatement != null) {
                removeStatement.close();
            }
        }
    }

    /**
     * Always returns a list, which is empty when no row matches. The cursor and the database are
     * closed before returning.
     */
    public List<ReservationNightlyPrice> getNightlyPrices(Context context, String itineraryNumber, String confirmationNumber) {
        SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = null;
        try {
            String sql = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_SELECT_RESERVATION_NIGHTLY_PRICE_STATEMENT);

            String[] projectionIn = new String[]{ itineraryNumber, confirmationNumber };

            cursor = db.rawQuery(sql, projectionIn);
            return setupNightlyPriceList(cursor);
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
     * Rows are added in cursor order, so the list keeps whatever ordering the configured select
     * applies.
     */
    private List<ReservationNightlyPrice> setupNightlyPriceList(Cursor cursor) {
        List<ReservationNightlyPrice> nightlyPriceList = new ArrayList<ReservationNightlyPrice>();
        if (cursor.moveToFirst()) {
            nightlyPriceList.add(setupNightlyPrice(cursor));

            while (cursor.moveToNext()) {
                nightlyPriceList.add(setupNightlyPrice(cursor));
            }
        }
        return nightlyPriceList;
    }

    private ReservationNightlyPrice setupNightlyPrice(Cursor cursor) {
        ReservationNightlyPrice reservationNightlyPrice = new ReservationNightlyPrice();
        reservationNightlyPrice.setDate(cursor.getString(ReservationNightlyPriceTableColumns.DATE.ordinal()));
        reservationNightlyPrice.setNightlyPrice(cursor.getString(ReservationNightlyPriceTableColumns.NIGHTLY_PRICE.ordinal()));
        return reservationNightlyPrice;
    }
}
