/*
 * Implements ReviewDao on the given Room database, and holds that database as its only state.
 */
package com.norbevia.android.logic.db.bookings.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.review.storage.dao.ReviewDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of ReviewDao, made by HcomSQLiteDatabase_Impl.
 */
public final class ShortListDaoImpl implements ReviewDao {
    private final RoomDatabase __db;

    public ShortListDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because ReviewDao declares no query that needs a type converter
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
