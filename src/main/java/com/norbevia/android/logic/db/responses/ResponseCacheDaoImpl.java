/*
 * Implements DeviceDao on the given Room database, and keeps that database as its only state.
 */
package com.norbevia.android.logic.db.responses;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.db.device.dao.DeviceDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of DeviceDao, made by HcomSQLiteDatabase_Impl.
 */
public final class ResponseCacheDaoImpl implements DeviceDao {
    private final RoomDatabase __db;

    public ResponseCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because DeviceDao declares no query and so needs no type converter
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
