package com.norbevia.android.logic.db.destination.dao;

import androidx.room.Dao;

/**
 * The regions stored in the app's database (HcomSQLiteDatabase). Nothing in the program reads
 * or writes them, so it declares no query.
 */
@Dao
public interface RegionDao {
}
