/*
 * Implements HotelDao on the given Room database, which it keeps as its only state.
 */
package com.norbevia.android.logic.db.hotel.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of HotelDao, made by HcomSQLiteDatabase_Impl.
 */
public final class HotelDetailsDaoImpl implements HotelDao {
    private final RoomDatabase __db;

    public HotelDetailsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because HotelDao declares no query and so needs no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
