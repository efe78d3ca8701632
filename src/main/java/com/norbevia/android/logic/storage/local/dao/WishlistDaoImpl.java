/*
 * Holds the database it was built with and declares no query of its own.
 */
package com.norbevia.android.logic.storage.local.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.db.search.dao.SearchHistoryDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of SearchHistoryDao, made by HcomSQLiteDatabase_Impl.
 */
public final class WishlistDaoImpl implements SearchHistoryDao {
    private final RoomDatabase __db;

    public WishlistDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * An empty list: this DAO needs no type converters to map its values to and from the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
