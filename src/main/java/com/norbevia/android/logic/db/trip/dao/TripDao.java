package com.norbevia.android.logic.db.trip.dao;

import androidx.room.Dao;

/**
 * The trips stored in the app's database (HcomSQLiteDatabase). Nothing in the program reads
 * or writes them, so it declares no query.
 */
@Dao
public interface TripDao {
}
