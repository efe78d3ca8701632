/*
 * Implements PhotoDao on the Room database passed in, and holds that database as its only state.
 */
package com.norbevia.android.logic.db.images.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.db.photo.dao.PhotoDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of PhotoDao, made by HcomSQLiteDatabase_Impl.
 */
public final class HotelImageDaoImpl implements PhotoDao {
    private final RoomDatabase __db;

    public HotelImageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because PhotoDao declares no query that needs a type converter class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
