package com.norbevia.android.logic.config;

import androidx.room.Dao;

/**
 * The app's configuration stored in the app's database (HcomSQLiteDatabase). Nothing in the program reads
 * or writes them, so it declares no query.
 */
@Dao
public interface ConfigDao {
}
