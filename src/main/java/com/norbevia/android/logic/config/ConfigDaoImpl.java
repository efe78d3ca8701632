/*
 * Implements ConfigDao over the Room database it is given, and keeps that database as its only
 * state.
 */
package com.norbevia.android.logic.config;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of ConfigDao, made by HcomSQLiteDatabase_Impl.
 */
public final class ConfigDaoImpl implements ConfigDao {
    private final RoomDatabase __db;

    public ConfigDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Empty, as the interface declares no query that needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
