package com.norbevia.android.logic.analytics.storage.mvt.dao;

import androidx.room.Dao;

/**
 * The MVT experiments' state stored in the app's database (HcomSQLiteDatabase). Nothing in the program reads
 * or writes them, so it declares no query.
 */
@Dao
public interface MvtDao {
}
