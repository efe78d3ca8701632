/*
 * Implements RegionDao on the Room database passed in, and keeps that database as its only state.
 */
package com.norbevia.android.logic.db.rooms.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.db.destination.dao.RegionDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of RegionDao, made by HcomSQLiteDatabase_Impl.
 */
public final class UserDaoImpl implements RegionDao {
    private final RoomDatabase __db;

    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because RegionDao declares no query that needs a type converter
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
