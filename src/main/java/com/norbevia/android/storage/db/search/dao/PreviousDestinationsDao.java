package com.norbevia.android.storage.db.search.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelper;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO class to retrieve the previously used destinations from the local SQLite database.
 * 
 * Each item is linked to a specific user email and has a search timestamp which is used to order the items by recency.
 * 
 */
public class PreviousDestinationsDao {

    private enum PreviousDestinationsTableColumns {
        EMAIL("email"),
        DESTINATION_NAME("destination"),
        SEARCH_TIMESTAMP("searchTimestamp");

        private final String columnName;

        PreviousDestinationsTableColumns(String columnName) {
            this.columnName = columnName;
        }

        /**
         * @return The name of the column.
         */
        public String getColumnName() {
            return columnName;
        }
    }

    /**
     * Adds a previously used destination to the local database.
     * 
     * If the same destination exists it is overwritten.
     * If more items exist than the max storage number it removes the items
     * above the max number, based on the order of search timestamps.
     * 
     * @param email The user email.
     * @param destination The destination that needs to be added.
     * @param maxStorageCount The maximum number of destinations to store for each user.
     * @param context
     * @return The id of the last inserted item.
     */
    public long addDestination(String email, String destination, int maxStorageCount, Context context) {
        synchronized (PreviousDestinationsDao.class) {
            // A null email is stored as an empty string, because bindString rejects null values.
            email = nullSafeString(email);
            // -1 is also what SQLiteDatabase.insert returns when the insert fails.
            long ret = -1;

            SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();
            try {
                // Delete, crop and insert share one transaction; if any step throws, endTransaction
                // runs without setTransactionSuccessful and all three roll back.
                db.beginTransaction();
                // Removing an existing copy first means a repeated destination gets a fresh timestamp
                // instead of a duplicate row, and the old copy does not take a slot during cropping.
                deleteSameDestination(db, email, destination);
                // Crops to one below the maximum so the insert that follows leaves at most
                // maxStorageCount rows, e.g. a maximum of 5 keeps 4, and the insert makes 5.
                cropPreviousDestinations(db, email, maxStorageCount - 1);
                ret = insert(db, email, destination);
                db.setTransactionSuccessful();
            } finally {
                if (db != null) {
                    db.endTransaction();
                    // The database is closed after every call, so each method opens it again.
                    db.close();
                }
            }
            return ret;
        }
    }

    /**
     * @return A list of the previously used destinations, limited by the parameter.
     */
    public List<String> getPreviousDestinations(String email, int limitValue, Context context) {
        synchronized (PreviousDestinationsDao.class) {
            SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getReadableDatabase();
            try {
                return queryDestinations(db, nullSafeString(email), limitValue);
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * @param email The user email
     * @return The last previously used destination of the user.
     */
    public String getPreviousDestination(String email, Context context) {
        synchronized (PreviousDestinationsDao.class) {
            SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getReadableDatabase();
            try {
                List<String> destinations = queryDestinations(db, nullSafeString(email), 1);
                // An empty result yields null; the order of the rows, and so which one comes first, is
                // set by the configured query.
                return Validation.notEmpty(destinations) ? destinations.get(0) : null;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * Clears the previously used destinations list of a specific user.
     */
    public void clearPreviousDestinations(String email, Context context) {
        synchronized (PreviousDestinationsDao.class) {
            SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();
            try {
                deleteAllDestinations(db, nullSafeString(email));
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    private static String nullSafeString(String str) {
        return str != null ? str : "";
    }

    private void deleteSameDestination(SQLiteDatabase db, String email, String destination) {
        String stmtString = ConfigurationProvider
                .getConfigValue(ConfigurationKey.DB_DELETE_BY_DEST_PREVIOUS_DESTINATIONS_STATEMENT);
        SQLiteStatement stmt = db.compileStatement(stmtString);
        try {
            stmt.bindString(1, email);
            stmt.bindString(2, destination);
            stmt.execute();
        } finally {
            stmt.close();
        }
    }

    private void cropPreviousDestinations(SQLiteDatabase db, String email, int maxStorageCount) {
        String stmtString = ConfigurationProvider
                .getConfigValue(ConfigurationKey.DB_DELETE_OLD_PREVIOUS_DESTINATIONS_STATEMENT);
        SQLiteStatement stmt = db.compileStatement(stmtString);
        try {
            stmt.bindString(1, email);
            stmt.bindLong(2, maxStorageCount);
            stmt.execute();
        } finally {
            stmt.close();
        }
    }

    private long insert(SQLiteDatabase db, String email, String destination) {
        ContentValues cv = new ContentValues();
        cv.put(PreviousDestinationsTableColumns.EMAIL.getColumnName(), email);
        cv.put(PreviousDestinationsTableColumns.DESTINATION_NAME.getColumnName(), destination);
        // The timestamp in milliseconds is what recency ordering and cropping rely on.
        cv.put(PreviousDestinationsTableColumns.SEARCH_TIMESTAMP.getColumnName(), System.currentTimeMillis());
        String table = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_PREVIOUS_DESTINATIONS_TABLE);
        return db.insert(table, null, cv);
    }

    private void deleteAllDestinations(SQLiteDatabase db, String email) {
        String stmtString = ConfigurationProvider
                .getConfigValue(ConfigurationKey.DB_DELETE_ALL_PREVIOUS_DESTINATIONS_STATEMENT);
        SQLiteStatement stmt = db.compileStatement(stmtString);
        try {
            stmt.bindString(1, email);
            stmt.execute();
        } finally {
            stmt.close();
        }
    }

    private List<String> queryDestinations(SQLiteDatabase db, String email, int limitValue) {
        String query = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_QUERY_PREVIOUS_DESTINATIONS_STATEMENT);
        // rawQuery takes only string arguments, so the limit is bound as text.
        Cursor cursor = db.rawQuery(query, new String[] { email, String.valueOf(limitValue) });
        try {
            List<String> ret = new ArrayList<String>();
            // An empty result leaves the list empty rather than returning null.
            if (cursor.moveToFirst()) {
                ret.add(readDestination(cursor));
                while (cursor.moveToNext()) {
                    ret.add(readDestination(cursor));
                }
            }
            return ret;
        } finally {
            cursor.close();
        }
    }

    private String readDestination(Cursor cursor) {
        // The configured query must select the destination as its first column.
        return cursor.getString(0);
    }
}
