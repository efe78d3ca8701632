/*
 * Keeps the database it was given and adds no query of its own; getRequiredConverters reports an
 * empty list, so it needs no type converters.
 */
package com.norbevia.android.logic.storage.local.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.db.search.dao.SearchDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of SearchDao, made by HcomSQLiteDatabase_Impl.
 */
public final class SessionDaoImpl implements SearchDao {
    private final RoomDatabase __db;

    public SessionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
