/*
 * Implements TripDao on the Room database passed in, and keeps that database as its only state.
 */
package com.norbevia.android.logic.db.experiment.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.db.trip.dao.TripDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of TripDao, made by HcomSQLiteDatabase_Impl.
 */
public final class ExperimentDaoImpl implements TripDao {
    private final RoomDatabase __db;

    public ExperimentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because TripDao declares no query that needs a type converter class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
