/*
 * Implements CouponDao on the given Room database, and keeps that database as its only state.
 */
package com.norbevia.android.logic.db.bookings.dao;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.db.coupon.CouponDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of CouponDao, made by HcomSQLiteDatabase_Impl.
 */
public final class ReservationDetailsDaoImpl implements CouponDao {
    private final RoomDatabase __db;

    public ReservationDetailsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, because CouponDao declares no query and so needs no type converter
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
