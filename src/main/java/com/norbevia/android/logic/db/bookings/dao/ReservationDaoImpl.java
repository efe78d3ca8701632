/*
 * Implements ReviewFilterDao on the Room database passed to its constructor, which it keeps as its
 * only state.
 */
package com.norbevia.android.logic.db.bookings.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.review.storage.dao.ReviewFilterDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of ReviewFilterDao, made by HcomSQLiteDatabase_Impl.
 */
public final class ReservationDaoImpl implements ReviewFilterDao {
    private final RoomDatabase __db;

    public ReservationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because ReviewFilterDao declares no query that needs a type converter
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
