package com.norbevia.android.logic.db.device.dao;

import androidx.room.Dao;

/**
 * The device's details stored in the app's database (HcomSQLiteDatabase). Nothing in the program reads
 * or writes them, so it declares no query.
 */
@Dao
public interface DeviceDao {
}
