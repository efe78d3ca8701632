/*
 * Holds the database it was built with and adds no query method here.
 */
package com.norbevia.android.logic.tracking.persistence.analytics.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.analytics.storage.events.dao.AnalyticsDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of AnalyticsDao, made by HcomSQLiteDatabase_Impl.
 */
public final class AnalyticsDaoImpl implements AnalyticsDao {
    private final RoomDatabase __db;

    public AnalyticsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * An empty list: no type converters are needed for this DAO's values, so none has to be
     * supplied with it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
