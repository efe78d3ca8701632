/*
 * Declares the app's Room database as an abstract class whose abstract getters each expose one
 * data access object. Together they cover reviews and their filters and summaries, configuration,
 * favorites, hotels, recent searches, photos, regions, settings, searches with their filters and
 * history, analytics events, MVT data, trips, currencies, coupons and devices. Room provides the
 * concrete subclass that implements these getters. Callers obtain each DAO from the database
 * instance instead of constructing one, so all DAOs share the same underlying database.
 */
package com.norbevia.android.logic.db;

import androidx.room.RoomDatabase;

import com.norbevia.android.logic.config.ConfigDao;
import com.norbevia.android.logic.db.destination.dao.RecentSearchDao;
import com.norbevia.android.logic.db.destination.dao.RegionDao;

public abstract class HcomSQLiteDatabase extends RoomDatabase {
    /**
     * The three review DAOs are imported from the review storage package rather than the db
     * package.
     */
    public abstract com.norbevia.android.logic.review.storage.dao.ReviewDao getReviewDao();

    public abstract com.norbevia.android.logic.review.storage.dao.ReviewFilterDao getReviewFilterDao();

    public abstract ConfigDao getConfigDao();

    public abstract com.norbevia.android.logic.db.favorites.dao.FavoritesDao getFavoritesDao();

    public abstract com.norbevia.android.logic.db.hotel.dao.HotelDao getHotelDao();

    public abstract RecentSearchDao getRecentSearchDao();

    public abstract com.norbevia.android.logic.db.photo.dao.PhotoDao getPhotoDao();

    public abstract RegionDao getRegionDao();

    public abstract com.norbevia.android.logic.db.settings.dao.SettingsDao getSettingsDao();

    public abstract com.norbevia.android.logic.review.storage.dao.ReviewSummaryDao getReviewSummaryDao();

    public abstract com.norbevia.android.logic.db.search.dao.SearchDao getSearchDao();

    public abstract com.norbevia.android.logic.analytics.storage.events.dao.AnalyticsDao getAnalyticsDao();

    public abstract com.norbevia.android.logic.analytics.storage.mvt.dao.MvtDao getMvtDao();

    public abstract com.norbevia.android.logic.db.trip.dao.TripDao getTripDao();

    public abstract com.norbevia.android.logic.db.currency.dao.CurrencyDao getCurrencyDao();

    public abstract com.norbevia.android.logic.db.search.dao.SearchFilterDao getSearchFilterDao();

    public abstract com.norbevia.android.logic.db.search.dao.SearchHistoryDao getSearchHistoryDao();

    public abstract com.norbevia.android.logic.db.coupon.CouponDao getCouponDao();

    public abstract com.norbevia.android.logic.db.device.dao.DeviceDao getDeviceDao();
}
