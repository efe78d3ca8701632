package com.norbevia.android.logic.analytics.storage.events.dao;

import androidx.room.Dao;

/**
 * The analytics events stored in the app's database (HcomSQLiteDatabase). Nothing in the program reads
 * or writes them, so it declares no query.
 */
@Dao
public interface AnalyticsDao {
}
