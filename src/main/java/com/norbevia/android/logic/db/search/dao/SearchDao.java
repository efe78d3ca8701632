package com.norbevia.android.logic.db.search.dao;

import androidx.room.Dao;

/**
 * The searches stored in the app's database (HcomSQLiteDatabase). Nothing in the program reads
 * or writes them, so it declares no query.
 */
@Dao
public interface SearchDao {
}
