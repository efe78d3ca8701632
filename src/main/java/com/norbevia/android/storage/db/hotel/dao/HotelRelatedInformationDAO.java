/*
 * Keeps avatar and map image blobs for each hotel id in a table whose name is read from
 * configuration. Every public method takes the shared CommonSQLiteOpenHelper, opens the database,
 * runs one insert, update, delete or query, and closes the database in a finally block.
 * storeHotelDetails chooses between update and insert by first looking the id up through
 * getHotelInfo, whose reader turns the query's column order into a HotelPermanentBean and rejects
 * an id that matches more than one row.
 */
package com.norbevia.android.storage.db.hotel.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelper;
import com.norbevia.common.model.reservation.details.dao.HotelPermanentBean;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;

public class HotelRelatedInformationDAO {

    private static final String LOG_TAG = HotelRelatedInformationDAO.class.getName();

    /**
     * Inserts the id and both image blobs; returns the new row id, or -1 when
     * SQLiteDatabase.insert fails.
     */
    public long addHotelInfo(HotelPermanentBean model, Context context) {
        SQLiteDatabase database = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            ContentValues dataToInsert = new ContentValues();
            dataToInsert.put(HotelInfoTableMeta.AVATAR_IMAGE.getColumnName(), model.getAvatarImageData());
            dataToInsert.put(HotelInfoTableMeta.HOTEL_MAP_IMAGE.getColumnName(), model.getHotelMapImageData());
            dataToInsert.put(HotelInfoTableMeta.ID.getColumnName(), model.getHotelId());
            return database.insert(ConfigurationProvider.getConfigValue(ConfigurationKey.DB_HOTEL_INFO_TABLE), null, dataToInsert);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * The lookup in exists opens and closes the database on its own, then update or add opens it
     * again, so check and write are not one transaction.
     */
    public void storeHotelDetails(HotelPermanentBean model, Context context) {
        if (exists(model, context)) {
            updateHotelInfo(model, context);
        } else {
            addHotelInfo(model, context);
        }
    }

    private boolean exists(HotelPermanentBean model, Context context) {
        boolean result;
        try {
            result = Validation.notEmpty(getHotelInfo(context, model.getHotelId()));
        } catch (IllegalStateException e) {
            result = true;
            Log.e(LOG_TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Rewrites only the two image columns of matching rows and leaves the id column as it is;
     * returns the number of rows updated, 0 when the id is absent.
     */
    public int updateHotelInfo(HotelPermanentBean model, Context context) {
        SQLiteDatabase database = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            ContentValues dataToUpdate = new ContentValues();
            dataToUpdate.put(HotelInfoTableMeta.AVATAR_IMAGE.getColumnName(), model.getAvatarImageData());
            dataToUpdate.put(HotelInfoTableMeta.HOTEL_MAP_IMAGE.getColumnName(), model.getHotelMapImageData());
            // Ids are compared with LIKE and a bound argument rather than with =, so the argument
            // is applied as a LIKE pattern.
            return database.update(ConfigurationProvider.getConfigValue(ConfigurationKey.DB_HOTEL_INFO_TABLE), dataToUpdate, HotelInfoTableMeta.ID.columnName +
                    " like ?", new String[]{model.getHotelId()});
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Deletes the rows matching the id under the same LIKE rule and returns how many were removed.
     */
    public int removeHotelInfo(Context context, String hotelId) {
        SQLiteDatabase database = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            return database.delete(ConfigurationProvider.getConfigValue(ConfigurationKey.DB_HOTEL_INFO_TABLE), HotelInfoTableMeta.ID.columnName + " like ?",
                    new String[]{hotelId});
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Returns the single matching hotel, or null when no row matches; the cursor is closed before
     * the database in finally.
     */
    public HotelPermanentBean getHotelInfo(Context context, String hotelId) {
        final String table = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_HOTEL_INFO_TABLE);
        SQLiteDatabase database = CommonSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = null;
        try {
            // Reordering this projection requires reordering the enum constants too, because
            // createHotelBean reads each column by the constant's ordinal.
            cursor = database.query(table, new String[]{HotelInfoTableMeta.ID.columnName, HotelInfoTableMeta.AVATAR_IMAGE.columnName,
                            HotelInfoTableMeta.HOTEL_MAP_IMAGE.columnName}, HotelInfoTableMeta.ID.columnName + " like ?", new String[]{hotelId}, null, null,
                    null);
            return setupHotelBean(cursor);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Returns null for an empty cursor and a bean for exactly one row; a second row raises
     * IllegalStateException, which exists catches.
     */
    private HotelPermanentBean setupHotelBean(Cursor cursor) {

        HotelPermanentBean model = null;
        if (cursor.moveToFirst()) {
            model = createHotelBean(cursor);
            if (cursor.moveToNext()) {
                throw new IllegalStateException("More then one hotel has this id.");
            }
        }
        return model;
    }

    // The ordinals match the column order of the projection used in getHotelInfo
    private HotelPermanentBean createHotelBean(Cursor cursor) {
        return new HotelPermanentBean(cursor.getString(HotelInfoTableMeta.ID.ordinal()), cursor.getBlob(HotelInfoTableMeta.AVATAR_IMAGE.ordinal()),
                cursor.getBlob(HotelInfoTableMeta.HOTEL_MAP_IMAGE.ordinal()));
    }

    /**
     * Column descriptors for the hotel table: columnIndex is 1-based (ID 1, AVATAR_IMAGE 2) while
     * the ordinal used for cursor reads is 0-based (ID 0, AVATAR_IMAGE 1).
     */
    public enum HotelInfoTableMeta {

        ID(1, "HOTEL_ID"),

        /**
         * avatar picture of hotel
         */
        AVATAR_IMAGE(2, "AVATAR_DATA_IN_BYTE"),

        /**
         * map picture around hotel
         */
        HOTEL_MAP_IMAGE(3, "HOTEL_MAP_IMAGE_IN_BYTE");

        private final int columnIndex;

        private final String columnName;

        /**
         * Column is created here in the enum
         */
        private HotelInfoTableMeta(int columnIndex, String columnName) {
            this.columnIndex = columnIndex;
            this.columnName = columnName;
        }

        /**
         * Column index.
         */
        public int getColumnIndex() {
            return this.columnIndex;
        }

        /**
         * The real name of column in the database. Use it at reading via
         * {@link SQLiteDatabase#query(String, String[], String, String[], String, String, String)}
         */
        public String getColumnName() {
            return this.columnName;
        }
    }
}
