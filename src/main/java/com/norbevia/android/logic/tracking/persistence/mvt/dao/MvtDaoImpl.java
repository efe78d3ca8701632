/*
 * Holds the RoomDatabase it is built with and declares no queries or type converters; the
 * converter list it gives is empty and can't be changed.
 */
package com.norbevia.android.logic.tracking.persistence.mvt.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.analytics.storage.mvt.dao.MvtDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of MvtDao, made by HcomSQLiteDatabase_Impl.
 */
public final class MvtDaoImpl implements MvtDao {
    private final RoomDatabase __db;

    public MvtDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
