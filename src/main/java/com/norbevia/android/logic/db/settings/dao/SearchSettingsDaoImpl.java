/*
 * Implements SettingsDao on the given Room database, which it keeps as its only state.
 */
package com.norbevia.android.logic.db.settings.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of SettingsDao, made by HcomSQLiteDatabase_Impl.
 */
public final class SearchSettingsDaoImpl implements SettingsDao {
    private final RoomDatabase __db;

    public SearchSettingsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because SettingsDao declares no query and so needs no type converter
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
