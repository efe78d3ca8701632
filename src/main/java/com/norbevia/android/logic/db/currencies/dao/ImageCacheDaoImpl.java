/*
 * Implements SearchFilterDao on the Room database passed to its constructor, which it keeps as its
 * only state.
 */
package com.norbevia.android.logic.db.currencies.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.db.search.dao.SearchFilterDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of SearchFilterDao, made by HcomSQLiteDatabase_Impl.
 */
public final class ImageCacheDaoImpl implements SearchFilterDao {
    private final RoomDatabase __db;

    public ImageCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because SearchFilterDao declares no query and so needs no type
     * converter class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
