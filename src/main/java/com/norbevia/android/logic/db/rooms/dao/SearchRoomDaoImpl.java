/*
 * Implements RecentSearchDao on the Room database passed to its constructor, which it keeps as its
 * only state.
 */
package com.norbevia.android.logic.db.rooms.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.db.destination.dao.RecentSearchDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of RecentSearchDao, made by HcomSQLiteDatabase_Impl.
 */
public final class SearchRoomDaoImpl implements RecentSearchDao {
    private final RoomDatabase __db;

    public SearchRoomDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because RecentSearchDao declares no query needing a type converter
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
