/*
 * Implements FavoritesDao on the Room database passed to its constructor, which it keeps as its
 * only state.
 */
package com.norbevia.android.logic.db.availability.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.db.favorites.dao.FavoritesDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of FavoritesDao, made by HcomSQLiteDatabase_Impl.
 */
public final class AvailabilityDaoImpl implements FavoritesDao {
    private final RoomDatabase __db;

    public AvailabilityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because FavoritesDao declares no query and so needs no type converter
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
