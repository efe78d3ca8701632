package com.norbevia.android.logic.db.search.dao;

import androidx.room.Dao;

/**
 * The search history stored in the app's database (HcomSQLiteDatabase). Nothing in the program reads
 * or writes them, so it declares no query.
 */
@Dao
public interface SearchHistoryDao {
}
