package com.norbevia.android.logic.review.storage.dao;

import androidx.room.Dao;

/**
 * The summaries of hotels' guest reviews stored in the app's database (HcomSQLiteDatabase). Nothing in the program reads
 * or writes them, so it declares no query.
 */
@Dao
public interface ReviewSummaryDao {
}
