/*
 * Implements ReviewSummaryDao on the given Room database, and keeps that database as its only
 * state.
 */
package com.norbevia.android.logic.db.forecast;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.review.storage.dao.ReviewSummaryDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of ReviewSummaryDao, made by HcomSQLiteDatabase_Impl.
 */
public final class WeatherDaoImpl implements ReviewSummaryDao {
    private final RoomDatabase __db;

    public WeatherDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because ReviewSummaryDao declares no query needing a type converter
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
