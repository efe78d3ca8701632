package com.norbevia.android.logic.db.coupon;

import androidx.room.Dao;

/**
 * The coupons stored in the app's database (HcomSQLiteDatabase). Nothing in the program reads
 * or writes them, so it declares no query.
 */
@Dao
public interface CouponDao {
}
