package com.norbevia.android.logic.db;

import androidx.room.b0;
import androidx.room.i0;
import androidx.room.s0;

import com.norbevia.android.logic.config.ConfigDao;
import com.norbevia.android.logic.config.ConfigDaoImpl;
import com.norbevia.android.logic.db.availability.dao.AvailabilityDao;
import com.norbevia.android.logic.db.availability.dao.AvailabilityDaoImpl;
import com.norbevia.android.logic.db.bookings.dao.ReservationDao;
import com.norbevia.android.logic.db.bookings.dao.ReservationDaoImpl;
import com.norbevia.android.logic.db.bookings.dao.ReservationDetailsDao;
import com.norbevia.android.logic.db.bookings.dao.ReservationDetailsDaoImpl;
import com.norbevia.android.logic.db.bookings.dao.ReviewDao;
import com.norbevia.android.logic.db.bookings.dao.ShortListDaoImpl;
import com.norbevia.android.logic.db.currencies.dao.CurrencyDao;
import com.norbevia.android.logic.db.currencies.dao.ImageCacheDaoImpl;
import com.norbevia.android.logic.db.experiment.dao.ExperimentDao;
import com.norbevia.android.logic.db.experiment.dao.ExperimentDaoImpl;
import com.norbevia.android.logic.db.forecast.LocationDao;
import com.norbevia.android.logic.db.forecast.WeatherDaoImpl;
import com.norbevia.android.logic.db.hotel.dao.HotelDao;
import com.norbevia.android.logic.db.hotel.dao.HotelDetailsDaoImpl;
import com.norbevia.android.logic.db.images.dao.CityDao;
import com.norbevia.android.logic.db.images.dao.HotelImageDaoImpl;
import com.norbevia.android.logic.db.responses.CouponDao;
import com.norbevia.android.logic.db.responses.ResponseCacheDaoImpl;
import com.norbevia.android.logic.db.rooms.dao.RecentSearchDao;
import com.norbevia.android.logic.db.rooms.dao.RegionDao;
import com.norbevia.android.logic.db.rooms.dao.SearchRoomDaoImpl;
import com.norbevia.android.logic.db.rooms.dao.UserDaoImpl;
import com.norbevia.android.logic.db.settings.dao.DeviceDao;
import com.norbevia.android.logic.db.settings.dao.SearchSettingsDaoImpl;
import com.norbevia.android.logic.storage.local.dao.CurrencyDaoImpl;
import com.norbevia.android.logic.storage.local.dao.ImageCacheDao;
import com.norbevia.android.logic.storage.local.dao.SearchDao;
import com.norbevia.android.logic.storage.local.dao.SearchHistoryDao;
import com.norbevia.android.logic.storage.local.dao.SessionDaoImpl;
import com.norbevia.android.logic.storage.local.dao.WishlistDaoImpl;
import com.norbevia.android.logic.tracking.persistence.analytics.dao.AnalyticsDao;
import com.norbevia.android.logic.tracking.persistence.analytics.dao.AnalyticsDaoImpl;
import com.norbevia.android.logic.tracking.persistence.mvt.dao.MvtDao;
import com.norbevia.android.logic.tracking.persistence.mvt.dao.MvtDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation that hands out one lazily built DAO instance per DAO interface and holds
 * the schema for 18 tables. The schema covers creating, dropping and checking them, plus the type
 * converters each DAO needs.
 */
public final class HcomSQLiteDatabase_Impl extends HcomSQLiteDatabase {
    /**
     * Each DAO field starts null, is written at most once while holding the lock on this, and is
     * read without the lock on the fast path. volatile makes a fully constructed instance visible
     * to threads that skip the lock.
     */
    private volatile CurrencyDao imageCacheDao;

    private volatile CouponDao responseCacheDao;

    private volatile ReviewDao shortListDao;

    private volatile ImageCacheDao currencyDao;

    private volatile CityDao hotelImageDao;

    private volatile RegionDao userDao;

    private volatile AnalyticsDao analyticsDao;

    private volatile ConfigDao configDao;

    private volatile HotelDao hotelDetailsDao;

    private volatile AvailabilityDao availabilityDao;

    private volatile SearchDao sessionDao;

    private volatile ReservationDao reservationDao;

    private volatile SearchHistoryDao wishlistDao;

    private volatile LocationDao weatherDao;

    private volatile DeviceDao searchSettingsDao;

    private volatile ReservationDetailsDao reservationDetailsDao;

    private volatile RecentSearchDao searchRoomDao;

    private volatile MvtDao mvtDao;

    private volatile ExperimentDao experimentDao;

    /**
     * This is double-checked lazy creation. The first caller builds the SessionDaoImpl, and every
     * later caller on any thread gets that same instance. All getters lock on this, so first calls
     * to different getters also wait for one another.
     */
    @Override
    public SearchDao getSearchDao() {
        // This is the fast path without the lock, taken on every call after the first.
        if (sessionDao != null) {
            return sessionDao;
        } else {
            synchronized(this) {
                // The check is repeated under the lock so that a thread that waited here sees the
                // instance another thread just stored and does not build a second one.
                if(sessionDao == null) {
                    sessionDao = new SessionDaoImpl(this);
                }
                // The return happens inside the lock, where the field is known to be set.
                return sessionDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one WishlistDaoImpl per database
     * object, shared by every caller.
     */
    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        if (wishlistDao != null) {
            return wishlistDao;
        } else {
            synchronized(this) {
                if(wishlistDao == null) {
                    wishlistDao = new WishlistDaoImpl(this);
                }
                return wishlistDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one ConfigDaoImpl per database object.
     */
    @Override
    public ConfigDao getSettingsDao() {
        if (configDao != null) {
            return configDao;
        } else {
            synchronized(this) {
                if(configDao == null) {
                    configDao = new ConfigDaoImpl(this);
                }
                return configDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one AvailabilityDaoImpl per database
     * object.
     */
    @Override
    public AvailabilityDao getFavoritesDao() {
        if (availabilityDao != null) {
            return availabilityDao;
        } else {
            synchronized(this) {
                if(availabilityDao == null) {
                    availabilityDao = new AvailabilityDaoImpl(this);
                }
                return availabilityDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one HotelDetailsDaoImpl per database
     * object.
     */
    @Override
    public HotelDao getHotelDao() {
        if (hotelDetailsDao != null) {
            return hotelDetailsDao;
        } else {
            synchronized(this) {
                if(hotelDetailsDao == null) {
                    hotelDetailsDao = new HotelDetailsDaoImpl(this);
                }
                return hotelDetailsDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one SearchRoomDaoImpl per database
     * object.
     */
    @Override
    public RecentSearchDao getRecentSearchDao() {
        if (searchRoomDao != null) {
            return searchRoomDao;
        } else {
            synchronized(this) {
                if(searchRoomDao == null) {
                    searchRoomDao = new SearchRoomDaoImpl(this);
                }
                return searchRoomDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one HotelImageDaoImpl per database
     * object.
     */
    @Override
    public CityDao getCityDao() {
        if (hotelImageDao != null) {
            return hotelImageDao;
        } else {
            synchronized(this) {
                if(hotelImageDao == null) {
                    hotelImageDao = new HotelImageDaoImpl(this);
                }
                return hotelImageDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one UserDaoImpl per database object.
     */
    @Override
    public RegionDao getRegionDao() {
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new UserDaoImpl(this);
                }
                return userDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. This returns the single ImageCacheDaoImpl under
     * the CurrencyDao type.
     */
    @Override
    public CurrencyDao getCurrencyDao() {
        if (imageCacheDao != null) {
            return imageCacheDao;
        } else {
            synchronized(this) {
                if(imageCacheDao == null) {
                    imageCacheDao = new ImageCacheDaoImpl(this);
                }
                return imageCacheDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. This returns the single CurrencyDaoImpl under
     * the ImageCacheDao type.
     */
    @Override
    public ImageCacheDao getSearchFilterDao() {
        if (currencyDao != null) {
            return currencyDao;
        } else {
            synchronized(this) {
                if(currencyDao == null) {
                    currencyDao = new CurrencyDaoImpl(this);
                }
                return currencyDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one ShortListDaoImpl per database
     * object.
     */
    @Override
    public ReviewDao getReviewDao() {
        if (shortListDao != null) {
            return shortListDao;
        } else {
            synchronized(this) {
                if(shortListDao == null) {
                    shortListDao = new ShortListDaoImpl(this);
                }
                return shortListDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one AnalyticsDaoImpl per database
     * object.
     */
    @Override
    public AnalyticsDao getBookingDao() {
        if (analyticsDao != null) {
            return analyticsDao;
        } else {
            synchronized(this) {
                if(analyticsDao == null) {
                    analyticsDao = new AnalyticsDaoImpl(this);
                }
                return analyticsDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one MvtDaoImpl per database object.
     */
    @Override
    public MvtDao getTripDao() {
        if (mvtDao != null) {
            return mvtDao;
        } else {
            synchronized(this) {
                if(mvtDao == null) {
                    mvtDao = new MvtDaoImpl(this);
                }
                return mvtDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one ExperimentDaoImpl per database
     * object.
     */
    @Override
    public ExperimentDao getPhotoDao() {
        if (experimentDao != null) {
            return experimentDao;
        } else {
            synchronized(this) {
                if(experimentDao == null) {
                    experimentDao = new ExperimentDaoImpl(this);
                }
                return experimentDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one WeatherDaoImpl per database object.
     */
    @Override
    public LocationDao getReviewSummaryDao() {
        if (weatherDao != null) {
            return weatherDao;
        } else {
            synchronized(this) {
                if(weatherDao == null) {
                    weatherDao = new WeatherDaoImpl(this);
                }
                return weatherDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one ReservationDaoImpl per database
     * object.
     */
    @Override
    public ReservationDao getReviewFilterDao() {
        if (reservationDao != null) {
            return reservationDao;
        } else {
            synchronized(this) {
                if(reservationDao == null) {
                    reservationDao = new ReservationDaoImpl(this);
                }
                return reservationDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one ReservationDetailsDaoImpl per
     * database object.
     */
    @Override
    public ReservationDetailsDao getCouponDao() {
        if (reservationDetailsDao != null) {
            return reservationDetailsDao;
        } else {
            synchronized(this) {
                if(reservationDetailsDao == null) {
                    reservationDetailsDao = new ReservationDetailsDaoImpl(this);
                }
                return reservationDetailsDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one ResponseCacheDaoImpl per database
     * object.
     */
    @Override
    public CouponDao getDeviceDao() {
        if (responseCacheDao != null) {
            return responseCacheDao;
        } else {
            synchronized(this) {
                if(responseCacheDao == null) {
                    responseCacheDao = new ResponseCacheDaoImpl(this);
                }
                return responseCacheDao;
            }
        }
    }

    /**
     * The pattern is the same as in getSearchDao. There is one SearchSettingsDaoImpl per database
     * object.
     */
    @Override
    public DeviceDao getSearchSettingsDaoUnused() {
        if (searchSettingsDao != null) {
            return searchSettingsDao;
        } else {
            synchronized(this) {
                if(searchSettingsDao == null) {
                    searchSettingsDao = new SearchSettingsDaoImpl(this);
                }
                return searchSettingsDao;
            }
        }
    }

    @Override
    protected i0 e() {
        // Both maps are empty because a() creates no shadow tables and no views, only plain
        // tables.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The 18 names here must be exactly the tables created in a() and dropped in b(). Adding a
        // table means editing all three lists and adding a matching block in g().
        return new i0(this, _shadowTablesMap, _viewTables, "Coupon", "WeatherForeCastCache", "ApptimizeExperiment", "ExperimentState", "reservation", "reservation_details", "SearchRoomEntity", "HotelImagesEntity", "HotelCacheEntity", "HotelAlreadySeenEntity", "AvailabilityHotel", "ShortListTripEntity", "ShortListHotelEntity", "ResponseEntity", "UserEntity", "ImageCacheEntity", "CurrencyEntity", "InsightReportEntity");
    }

    @Override
    protected c.i.a.c_2 f(b0 configuration) {
        // The first hash string passed after this delegate must stay identical to the one a()
        // writes into room_master_table.
        final s0 _openCallback = new s0(configuration, new s0.a(95) {
            @Override
            public void a(c.i.a.b_2 _db) {
                // The key is pos, locale, test_id and variant together, so there is one coupon row
                // per combination of the four, and a second row with the same four values
                // conflicts. discount_amount, isRewardsCampaign and minimumStayLength are NOT
                // NULL, so an insert must give them values even when every text field is null.
                _db.B("CREATE TABLE IF NOT EXISTS `Coupon` (`pos` TEXT NOT NULL, `locale` TEXT NOT NULL, `test_id` TEXT NOT NULL, `variant` TEXT NOT NULL, `name` TEXT, `discount_amount` INTEGER NOT NULL, `message` TEXT, `expiration_date` TEXT, `termsAndConditionsUrl` TEXT, `campaignImagePath` TEXT, `campaignBannerImagePath` TEXT, `stayDateFrom` TEXT, `stayDateTo` TEXT, `isRewardsCampaign` INTEGER NOT NULL, `extraInformation` TEXT, `signedOutCTATitle` TEXT, `signedInCTATitle` TEXT, `smallPrint` TEXT, `termsAndConditionsTitle` TEXT, `pimmsAttribute` TEXT, `couponBadgeText` TEXT, `signedInBadgeDescription` TEXT, `signedOutBadgeDescription` TEXT, `minimumStayLength` INTEGER NOT NULL, `userEmail` TEXT, PRIMARY KEY(`pos`, `locale`, `test_id`, `variant`))");
                // There is one row per forecast_id. last_updated is the only non-key column that
                // must be set.
                _db.B("CREATE TABLE IF NOT EXISTS `WeatherForeCastCache` (`forecast_id` TEXT NOT NULL, `forecast_date` TEXT, `forecast_checkin_json` TEXT, `forecast_checkout_json` TEXT, `forecast_info_class` TEXT, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`forecast_id`))");
                // The key is appversion plus experiment, giving one row per experiment per app
                // version. cReportSent must always be set.
                _db.B("CREATE TABLE IF NOT EXISTS `ApptimizeExperiment` (`appversion` TEXT NOT NULL, `experiment` TEXT NOT NULL, `cReportSent` INTEGER NOT NULL, PRIMARY KEY(`appversion`, `experiment`))");
                // There is one row per mvtInstance, and value may be null.
                _db.B("CREATE TABLE IF NOT EXISTS `ExperimentState` (`mvtInstance` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`mvtInstance`))");
                // The key spans three columns. The same itinerary under a different confirmation
                // number or email is a separate row, and only a match on all three conflicts.
                // Those three are the only NOT NULL columns, so the millisecond dates and
                // coordinates may all be null.
                _db.B("CREATE TABLE IF NOT EXISTS `reservation` (`itineraryNumber` TEXT NOT NULL, `reservationState` TEXT, `confirmationNumber` TEXT NOT NULL, `hotelId` TEXT, `hotelName` TEXT, `location` TEXT, `arrivalDate` TEXT, `departureDate` TEXT, `arrivalDateInMillis` INTEGER, `departureDateInMillis` INTEGER, `email` TEXT NOT NULL, `encryptedUser` TEXT, `lastUpdated` TEXT, `reviewUrl` TEXT, `encryptedChangeId` TEXT, `address1` TEXT, `city` TEXT, `postalCode` TEXT, `country` TEXT, `hotelImageURL` TEXT, `geolocationLat` REAL, `geolocationLon` REAL, PRIMARY KEY(`itineraryNumber`, `confirmationNumber`, `email`))");
                // The key is itinerary_number alone, so there is at most one details row per
                // itinerary. This differs from reservation, which keys on three columns.
                _db.B("CREATE TABLE IF NOT EXISTS `reservation_details` (`itinerary_number` TEXT NOT NULL, `reservation_details_json` TEXT, `reservation_state` TEXT, `last_updated` TEXT, `offline_access_message_seen` INTEGER, PRIMARY KEY(`itinerary_number`))");
                // roomNo alone is the key, so each room number holds one row. numberOfAdults must
                // be set, while ageOfChildren may be null.
                _db.B("CREATE TABLE IF NOT EXISTS `SearchRoomEntity` (`roomNo` INTEGER NOT NULL, `numberOfAdults` INTEGER NOT NULL, `ageOfChildren` TEXT, PRIMARY KEY(`roomNo`))");
                // hotelId is INTEGER here but TEXT in HotelCacheEntity, so the same hotel is keyed
                // by a number in one table and by a string in the other.
                _db.B("CREATE TABLE IF NOT EXISTS `HotelImagesEntity` (`hotelId` INTEGER NOT NULL, `hotelImagesJson` TEXT NOT NULL, PRIMARY KEY(`hotelId`))");
                // There is one row per hotelId. Both hotelJson and lastUpdated must be set, unlike
                // the image table, where only the JSON is required.
                _db.B("CREATE TABLE IF NOT EXISTS `HotelCacheEntity` (`hotelId` TEXT NOT NULL, `hotelJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`hotelId`))");
                // The whole key is the search shape: check-in, check-out, adults and children. Two
                // searches with the same four values share one row, and hotelsIds is the only
                // column that may be null.
                _db.B("CREATE TABLE IF NOT EXISTS `HotelAlreadySeenEntity` (`checkInDate` INTEGER NOT NULL, `checkOutDate` INTEGER NOT NULL, `numberOfAdults` INTEGER NOT NULL, `numberOfChildren` INTEGER NOT NULL, `hotelsIds` TEXT, PRIMARY KEY(`checkInDate`, `checkOutDate`, `numberOfAdults`, `numberOfChildren`))");
                // There are 21 columns keyed by id. Every flag column is INTEGER NOT NULL, while
                // price and all the text price fields may be null.
                _db.B("CREATE TABLE IF NOT EXISTS `AvailabilityHotel` (`id` INTEGER NOT NULL, `dealId` TEXT, `dealMsg` TEXT, `giftCards` INTEGER NOT NULL, `greatRate` INTEGER NOT NULL, `buyNowPayLater` INTEGER NOT NULL, `rewardsCollect` INTEGER NOT NULL, `rewardsRedeem` INTEGER NOT NULL, `dealOfTheDay` INTEGER NOT NULL, `sponsored` INTEGER NOT NULL, `pdpUrl` TEXT, `unavailable` INTEGER NOT NULL, `formattedPrice` TEXT, `oldFormattedPrice` TEXT, `price` REAL, `priceInfo` TEXT, `priceSummary` TEXT, `legalInfoForStrikethroughPrices` TEXT, `fullyBundledPricePerStay` TEXT, `totalPricePerStay` TEXT, `roomCount` TEXT, PRIMARY KEY(`id`))");
                // The parent side of the ShortListHotelEntity foreign key. roomCount, adultCount
                // and childCount must be set, while the dates and timestamp may be null.
                _db.B("CREATE TABLE IF NOT EXISTS `ShortListTripEntity` (`tripId` TEXT NOT NULL, `destinationId` TEXT, `roomCount` INTEGER NOT NULL, `timestamp` INTEGER, `checkInDate` INTEGER, `checkOutDate` INTEGER, `shortListRooms` TEXT, `adultCount` INTEGER NOT NULL, `childCount` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
                // The composite key lets one hotelId appear once per trip. The same hotel in two
                // trips is two rows, while the same hotel twice in one trip is a key conflict.
                // With foreign keys on, a row whose tripId has no ShortListTripEntity row is
                // rejected. Under NO ACTION, deleting or re-keying a trip that still has hotel
                // rows fails instead of cascading to them.
                _db.B("CREATE TABLE IF NOT EXISTS `ShortListHotelEntity` (`tripId` TEXT NOT NULL, `hotelId` INTEGER NOT NULL, `isSavedHotel` INTEGER NOT NULL, `lastView` INTEGER, `savedTime` INTEGER, `hotelName` TEXT, `address1` TEXT, `address2` TEXT, `address3` TEXT, `locality` TEXT, `postalCode` TEXT, `starRating` TEXT, `countryName` TEXT, `obfuscateCoordinates` INTEGER NOT NULL, `guestRatingValue` TEXT, `guestRatingScale` TEXT, `qualitativeBadgeText` TEXT, `localiziedQualitativeBadgeText` TEXT, `reviewsTotalCount` INTEGER, `image` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `distance` TEXT, `deleted` INTEGER NOT NULL, `products` TEXT, `alternativeRooms` TEXT, PRIMARY KEY(`tripId`, `hotelId`), FOREIGN KEY(`tripId`) REFERENCES `ShortListTripEntity`(`tripId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // There is one row per url, so storing a second response for the same url
                // conflicts on the key. response and timestamp may be null.
                _db.B("CREATE TABLE IF NOT EXISTS `ResponseEntity` (`url` TEXT NOT NULL, `response` TEXT, `timestamp` INTEGER, PRIMARY KEY(`url`))");
                // The key is email, so there is one row per address. wrEnabled and hasBookingInApp
                // must be set, and every other field may be null.
                _db.B("CREATE TABLE IF NOT EXISTS `UserEntity` (`email` TEXT NOT NULL, `loginToken` TEXT, `informalSalutation` TEXT, `wrEnabled` INTEGER NOT NULL, `accountNumber` TEXT, `profileId` TEXT, `tier` TEXT, `hasBookingInApp` INTEGER NOT NULL, PRIMARY KEY(`email`))");
                // There is one row per uri, and downloadTime must always be set.
                _db.B("CREATE TABLE IF NOT EXISTS `ImageCacheEntity` (`uri` TEXT NOT NULL, `downloadTime` INTEGER NOT NULL, PRIMARY KEY(`uri`))");
                // There is one row per currencyName. currencyValue is TEXT NOT NULL, and the two
                // flags must be set.
                _db.B("CREATE TABLE IF NOT EXISTS `CurrencyEntity` (`currencyName` TEXT NOT NULL, `currencyValue` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isTopCurrency` INTEGER NOT NULL, PRIMARY KEY(`currencyName`))");
                // This uses the same appversion and experiment pair as ApptimizeExperiment but
                // adds reportName to the key. One experiment in one version can therefore hold
                // many rows, one per report name.
                _db.B("CREATE TABLE IF NOT EXISTS `InsightReportEntity` (`appversion` TEXT NOT NULL, `experiment` TEXT NOT NULL, `reportName` TEXT NOT NULL, `reported` INTEGER NOT NULL, PRIMARY KEY(`appversion`, `experiment`, `reportName`))");
                // This table is created here but is absent from the drop list in b() and the name
                // list in e(), so b() leaves it and its hash row in place.
                _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same literal passed as the first hash string after
                // this delegate, and the two must change together whenever a CREATE statement
                // changes. INSERT OR REPLACE on a fixed id keeps room_master_table at one row, so
                // running this again overwrites the hash instead of adding a second row.
                _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cc50ba6a27947a418de6a0ca0286fdd')");
            }

            @Override
            public void b(c.i.a.b_2 _db) {
                // This drops exactly the 18 tables named in e(), and IF EXISTS lets it run when
                // some of them were never created. room_master_table is not dropped here.
                _db.B("DROP TABLE IF EXISTS `Coupon`");
                _db.B("DROP TABLE IF EXISTS `WeatherForeCastCache`");
                _db.B("DROP TABLE IF EXISTS `ApptimizeExperiment`");
                _db.B("DROP TABLE IF EXISTS `ExperimentState`");
                _db.B("DROP TABLE IF EXISTS `reservation`");
                _db.B("DROP TABLE IF EXISTS `reservation_details`");
                _db.B("DROP TABLE IF EXISTS `SearchRoomEntity`");
                _db.B("DROP TABLE IF EXISTS `HotelImagesEntity`");
                _db.B("DROP TABLE IF EXISTS `HotelCacheEntity`");
                _db.B("DROP TABLE IF EXISTS `HotelAlreadySeenEntity`");
                _db.B("DROP TABLE IF EXISTS `AvailabilityHotel`");
                _db.B("DROP TABLE IF EXISTS `ShortListTripEntity`");
                _db.B("DROP TABLE IF EXISTS `ShortListHotelEntity`");
                _db.B("DROP TABLE IF EXISTS `ResponseEntity`");
                _db.B("DROP TABLE IF EXISTS `UserEntity`");
                _db.B("DROP TABLE IF EXISTS `ImageCacheEntity`");
                _db.B("DROP TABLE IF EXISTS `CurrencyEntity`");
                _db.B("DROP TABLE IF EXISTS `InsightReportEntity`");
                // A null h means nothing is registered, and only the drops happen. The size is
                // read once before the loop, so entries added to h while callbacks run are not
                // called on this pass.
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void c(c.i.a.b_2 _db) {
                // This is the same loop as in b(), but each entry's a(_db) is called instead. It
                // is skipped entirely when h is null.
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(c.i.a.b_2 _db) {
                a_4 = _db;
                // Foreign-key enforcement in SQLite is a per-connection setting that starts off,
                // so it is switched on each time this runs rather than once when the tables are
                // created. Without it, the tripId reference from ShortListHotelEntity to
                // ShortListTripEntity sits in the schema but is never checked. It runs before
                // r(_db) and before the h callbacks, so every step after this line already sees
                // the constraint enforced.
                _db.B("PRAGMA foreign_keys = ON");
                r(_db);
                // The callbacks run last, after the handle is stored, foreign keys are on and
                // r(_db) has run.
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void f(c.i.a.b_2 _db) {
                androidx.room.a1.c_2.a(_db);
            }

            // Compares every table found on disk with the schema the entities expect.
            @Override
            protected s0.b_2 g(c.i.a.b_2 _db) {
                // Each table block here has the same shape. The map is sized to the column count
                // (25 for Coupon) and holds one entry per column. The boolean matches NOT NULL in
                // the CREATE statement in a(), and the number is the column's place in PRIMARY
                // KEY, with 0 for columns outside it. For Coupon, pos, locale, test_id and variant
                // are 1 to 4, in the order the key lists them.
                final HashMap<String, androidx.room.a1.g_2.a> _columnsCoupon = new HashMap<String, androidx.room.a1.g_2.a>(25);
                _columnsCoupon.put("pos", new androidx.room.a1.g_2.a("pos", "TEXT", true, 1, null, 1));
                _columnsCoupon.put("locale", new androidx.room.a1.g_2.a("locale", "TEXT", true, 2, null, 1));
                _columnsCoupon.put("test_id", new androidx.room.a1.g_2.a("test_id", "TEXT", true, 3, null, 1));
                _columnsCoupon.put("variant", new androidx.room.a1.g_2.a("variant", "TEXT", true, 4, null, 1));
                _columnsCoupon.put("name", new androidx.room.a1.g_2.a("name", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("discount_amount", new androidx.room.a1.g_2.a("discount_amount", "INTEGER", true, 0, null, 1));
                _columnsCoupon.put("message", new androidx.room.a1.g_2.a("message", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("expiration_date", new androidx.room.a1.g_2.a("expiration_date", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("termsAndConditionsUrl", new androidx.room.a1.g_2.a("termsAndConditionsUrl", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("campaignImagePath", new androidx.room.a1.g_2.a("campaignImagePath", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("campaignBannerImagePath", new androidx.room.a1.g_2.a("campaignBannerImagePath", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("stayDateFrom", new androidx.room.a1.g_2.a("stayDateFrom", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("stayDateTo", new androidx.room.a1.g_2.a("stayDateTo", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("isRewardsCampaign", new androidx.room.a1.g_2.a("isRewardsCampaign", "INTEGER", true, 0, null, 1));
                _columnsCoupon.put("extraInformation", new androidx.room.a1.g_2.a("extraInformation", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("signedOutCTATitle", new androidx.room.a1.g_2.a("signedOutCTATitle", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("signedInCTATitle", new androidx.room.a1.g_2.a("signedInCTATitle", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("smallPrint", new androidx.room.a1.g_2.a("smallPrint", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("termsAndConditionsTitle", new androidx.room.a1.g_2.a("termsAndConditionsTitle", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("pimmsAttribute", new androidx.room.a1.g_2.a("pimmsAttribute", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("couponBadgeText", new androidx.room.a1.g_2.a("couponBadgeText", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("signedInBadgeDescription", new androidx.room.a1.g_2.a("signedInBadgeDescription", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("signedOutBadgeDescription", new androidx.room.a1.g_2.a("signedOutBadgeDescription", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("minimumStayLength", new androidx.room.a1.g_2.a("minimumStayLength", "INTEGER", true, 0, null, 1));
                _columnsCoupon.put("userEmail", new androidx.room.a1.g_2.a("userEmail", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysCoupon = new HashSet<androidx.room.a1.g_2.b_2>(0);
                // This set is empty because no CREATE statement in a() declares an index. Adding
                // an index to a table means adding it both there and here.
                final HashSet<androidx.room.a1.g_2.d_2> _indicesCoupon = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoCoupon = new androidx.room.a1.g_2("Coupon", _columnsCoupon, _foreignKeysCoupon, _indicesCoupon);
                final androidx.room.a1.g_2 _existingCoupon = androidx.room.a1.g_2.a(_db, "Coupon");
                // The method returns at the first table that differs, so one report names only one
                // table, and tables checked later are not looked at on that run. The message gives
                // the table name and the entity class, then the expected description followed by
                // the found one.
                if (!_infoCoupon.equals(_existingCoupon)) {
                    return new s0.b_2(false, "Coupon(com.norbevia.android.logic.coupon.Coupon).\n"
                            + " Expected:\n" + _infoCoupon + "\n"
                            + " Found:\n" + _existingCoupon);
                }
                // There are six columns keyed by forecast_id (position 1). Only forecast_id and
                // last_updated are NOT NULL, matching the CREATE statement.
                final HashMap<String, androidx.room.a1.g_2.a> _columnsWeatherForeCastCache = new HashMap<String, androidx.room.a1.g_2.a>(6);
                _columnsWeatherForeCastCache.put("forecast_id", new androidx.room.a1.g_2.a("forecast_id", "TEXT", true, 1, null, 1));
                _columnsWeatherForeCastCache.put("forecast_date", new androidx.room.a1.g_2.a("forecast_date", "TEXT", false, 0, null, 1));
                _columnsWeatherForeCastCache.put("forecast_checkin_json", new androidx.room.a1.g_2.a("forecast_checkin_json", "TEXT", false, 0, null, 1));
                _columnsWeatherForeCastCache.put("forecast_checkout_json", new androidx.room.a1.g_2.a("forecast_checkout_json", "TEXT", false, 0, null, 1));
                _columnsWeatherForeCastCache.put("forecast_info_class", new androidx.room.a1.g_2.a("forecast_info_class", "TEXT", false, 0, null, 1));
                _columnsWeatherForeCastCache.put("last_updated", new androidx.room.a1.g_2.a("last_updated", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysWeatherForeCastCache = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesWeatherForeCastCache = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoWeatherForeCastCache = new androidx.room.a1.g_2("WeatherForeCastCache", _columnsWeatherForeCastCache, _foreignKeysWeatherForeCastCache, _indicesWeatherForeCastCache);
                final androidx.room.a1.g_2 _existingWeatherForeCastCache = androidx.room.a1.g_2.a(_db, "WeatherForeCastCache");
                if (!_infoWeatherForeCastCache.equals(_existingWeatherForeCastCache)) {
                    return new s0.b_2(false, "WeatherForeCastCache(com.norbevia.android.logic.db.weather.WeatherInfo).\n"
                            + " Expected:\n" + _infoWeatherForeCastCache + "\n"
                            + " Found:\n" + _existingWeatherForeCastCache);
                }
                final HashMap<String, androidx.room.a1.g_2.a> _columnsApptimizeExperiment = new HashMap<String, androidx.room.a1.g_2.a>(3);
                _columnsApptimizeExperiment.put("appversion", new androidx.room.a1.g_2.a("appversion", "TEXT", true, 1, null, 1));
                _columnsApptimizeExperiment.put("experiment", new androidx.room.a1.g_2.a("experiment", "TEXT", true, 2, null, 1));
                _columnsApptimizeExperiment.put("cReportSent", new androidx.room.a1.g_2.a("cReportSent", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysApptimizeExperiment = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesApptimizeExperiment = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoApptimizeExperiment = new androidx.room.a1.g_2("ApptimizeExperiment", _columnsApptimizeExperiment, _foreignKeysApptimizeExperiment, _indicesApptimizeExperiment);
                final androidx.room.a1.g_2 _existingApptimizeExperiment = androidx.room.a1.g_2.a(_db, "ApptimizeExperiment");
                if (!_infoApptimizeExperiment.equals(_existingApptimizeExperiment)) {
                    return new s0.b_2(false, "ApptimizeExperiment(com.norbevia.android.logic.mvt.apptimize.ApptimizeExperiment).\n"
                            + " Expected:\n" + _infoApptimizeExperiment + "\n"
                            + " Found:\n" + _existingApptimizeExperiment);
                }
                final HashMap<String, androidx.room.a1.g_2.a> _columnsExperimentState = new HashMap<String, androidx.room.a1.g_2.a>(2);
                _columnsExperimentState.put("mvtInstance", new androidx.room.a1.g_2.a("mvtInstance", "TEXT", true, 1, null, 1));
                _columnsExperimentState.put("value", new androidx.room.a1.g_2.a("value", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysExperimentState = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesExperimentState = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoExperimentState = new androidx.room.a1.g_2("ExperimentState", _columnsExperimentState, _foreignKeysExperimentState, _indicesExperimentState);
                final androidx.room.a1.g_2 _existingExperimentState = androidx.room.a1.g_2.a(_db, "ExperimentState");
                if (!_infoExperimentState.equals(_existingExperimentState)) {
                    return new s0.b_2(false, "ExperimentState(com.norbevia.android.logic.mvt.ExperimentState).\n"
                            + " Expected:\n" + _infoExperimentState + "\n"
                            + " Found:\n" + _existingExperimentState);
                }
                // There are 22 columns. itineraryNumber, confirmationNumber and email carry
                // positions 1 to 3, matching PRIMARY KEY in the CREATE statement.
                final HashMap<String, androidx.room.a1.g_2.a> _columnsReservation = new HashMap<String, androidx.room.a1.g_2.a>(22);
                _columnsReservation.put("itineraryNumber", new androidx.room.a1.g_2.a("itineraryNumber", "TEXT", true, 1, null, 1));
                _columnsReservation.put("reservationState", new androidx.room.a1.g_2.a("reservationState", "TEXT", false, 0, null, 1));
                _columnsReservation.put("confirmationNumber", new androidx.room.a1.g_2.a("confirmationNumber", "TEXT", true, 2, null, 1));
                _columnsReservation.put("hotelId", new androidx.room.a1.g_2.a("hotelId", "TEXT", false, 0, null, 1));
                _columnsReservation.put("hotelName", new androidx.room.a1.g_2.a("hotelName", "TEXT", false, 0, null, 1));
                _columnsReservation.put("location", new androidx.room.a1.g_2.a("location", "TEXT", false, 0, null, 1));
                _columnsReservation.put("arrivalDate", new androidx.room.a1.g_2.a("arrivalDate", "TEXT", false, 0, null, 1));
                _columnsReservation.put("departureDate", new androidx.room.a1.g_2.a("departureDate", "TEXT", false, 0, null, 1));
                _columnsReservation.put("arrivalDateInMillis", new androidx.room.a1.g_2.a("arrivalDateInMillis", "INTEGER", false, 0, null, 1));
                _columnsReservation.put("departureDateInMillis", new androidx.room.a1.g_2.a("departureDateInMillis", "INTEGER", false, 0, null, 1));
                _columnsReservation.put("email", new androidx.room.a1.g_2.a("email", "TEXT", true, 3, null, 1));
                _columnsReservation.put("encryptedUser", new androidx.room.a1.g_2.a("encryptedUser", "TEXT", false, 0, null, 1));
                _columnsReservation.put("lastUpdated", new androidx.room.a1.g_2.a("lastUpdated", "TEXT", false, 0, null, 1));
                _columnsReservation.put("reviewUrl", new androidx.room.a1.g_2.a("reviewUrl", "TEXT", false, 0, null, 1));
                _columnsReservation.put("encryptedChangeId", new androidx.room.a1.g_2.a("encryptedChangeId", "TEXT", false, 0, null, 1));
                _columnsReservation.put("address1", new androidx.room.a1.g_2.a("address1", "TEXT", false, 0, null, 1));
                _columnsReservation.put("city", new androidx.room.a1.g_2.a("city", "TEXT", false, 0, null, 1));
                _columnsReservation.put("postalCode", new androidx.room.a1.g_2.a("postalCode", "TEXT", false, 0, null, 1));
                _columnsReservation.put("country", new androidx.room.a1.g_2.a("country", "TEXT", false, 0, null, 1));
                _columnsReservation.put("hotelImageURL", new androidx.room.a1.g_2.a("hotelImageURL", "TEXT", false, 0, null, 1));
                _columnsReservation.put("geolocationLat", new androidx.room.a1.g_2.a("geolocationLat", "REAL", false, 0, null, 1));
                _columnsReservation.put("geolocationLon", new androidx.room.a1.g_2.a("geolocationLon", "REAL", false, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysReservation = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesReservation = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoReservation = new androidx.room.a1.g_2("reservation", _columnsReservation, _foreignKeysReservation, _indicesReservation);
                final androidx.room.a1.g_2 _existingReservation = androidx.room.a1.g_2.a(_db, "reservation");
                if (!_infoReservation.equals(_existingReservation)) {
                    return new s0.b_2(false, "reservation(com.norbevia.android.logic.api.reservation.list.dao.ReservationEntity).\n"
                            + " Expected:\n" + _infoReservation + "\n"
                            + " Found:\n" + _existingReservation);
                }
                final HashMap<String, androidx.room.a1.g_2.a> _columnsReservationDetails = new HashMap<String, androidx.room.a1.g_2.a>(5);
                _columnsReservationDetails.put("itinerary_number", new androidx.room.a1.g_2.a("itinerary_number", "TEXT", true, 1, null, 1));
                _columnsReservationDetails.put("reservation_details_json", new androidx.room.a1.g_2.a("reservation_details_json", "TEXT", false, 0, null, 1));
                _columnsReservationDetails.put("reservation_state", new androidx.room.a1.g_2.a("reservation_state", "TEXT", false, 0, null, 1));
                _columnsReservationDetails.put("last_updated", new androidx.room.a1.g_2.a("last_updated", "TEXT", false, 0, null, 1));
                _columnsReservationDetails.put("offline_access_message_seen", new androidx.room.a1.g_2.a("offline_access_message_seen", "INTEGER", false, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysReservationDetails = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesReservationDetails = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoReservationDetails = new androidx.room.a1.g_2("reservation_details", _columnsReservationDetails, _foreignKeysReservationDetails, _indicesReservationDetails);
                final androidx.room.a1.g_2 _existingReservationDetails = androidx.room.a1.g_2.a(_db, "reservation_details");
                if (!_infoReservationDetails.equals(_existingReservationDetails)) {
                    return new s0.b_2(false, "reservation_details(com.norbevia.android.logic.api.reservation.details.dao.ReservationDetailsEntity).\n"
                            + " Expected:\n" + _infoReservationDetails + "\n"
                            + " Found:\n" + _existingReservationDetails);
                }
                final HashMap<String, androidx.room.a1.g_2.a> _columnsSearchRoomEntity = new HashMap<String, androidx.room.a1.g_2.a>(3);
                _columnsSearchRoomEntity.put("roomNo", new androidx.room.a1.g_2.a("roomNo", "INTEGER", true, 1, null, 1));
                _columnsSearchRoomEntity.put("numberOfAdults", new androidx.room.a1.g_2.a("numberOfAdults", "INTEGER", true, 0, null, 1));
                _columnsSearchRoomEntity.put("ageOfChildren", new androidx.room.a1.g_2.a("ageOfChildren", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysSearchRoomEntity = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesSearchRoomEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoSearchRoomEntity = new androidx.room.a1.g_2("SearchRoomEntity", _columnsSearchRoomEntity, _foreignKeysSearchRoomEntity, _indicesSearchRoomEntity);
                final androidx.room.a1.g_2 _existingSearchRoomEntity = androidx.room.a1.g_2.a(_db, "SearchRoomEntity");
                if (!_infoSearchRoomEntity.equals(_existingSearchRoomEntity)) {
                    return new s0.b_2(false, "SearchRoomEntity(com.norbevia.android.logic.db.searchrooms.SearchRoomEntity).\n"
                            + " Expected:\n" + _infoSearchRoomEntity + "\n"
                            + " Found:\n" + _existingSearchRoomEntity);
                }
                final HashMap<String, androidx.room.a1.g_2.a> _columnsHotelImagesEntity = new HashMap<String, androidx.room.a1.g_2.a>(2);
                _columnsHotelImagesEntity.put("hotelId", new androidx.room.a1.g_2.a("hotelId", "INTEGER", true, 1, null, 1));
                _columnsHotelImagesEntity.put("hotelImagesJson", new androidx.room.a1.g_2.a("hotelImagesJson", "TEXT", true, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysHotelImagesEntity = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesHotelImagesEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoHotelImagesEntity = new androidx.room.a1.g_2("HotelImagesEntity", _columnsHotelImagesEntity, _foreignKeysHotelImagesEntity, _indicesHotelImagesEntity);
                final androidx.room.a1.g_2 _existingHotelImagesEntity = androidx.room.a1.g_2.a(_db, "HotelImagesEntity");
                if (!_infoHotelImagesEntity.equals(_existingHotelImagesEntity)) {
                    return new s0.b_2(false, "HotelImagesEntity(com.norbevia.android.logic.db.hotelimage.dao.HotelImagesEntity).\n"
                            + " Expected:\n" + _infoHotelImagesEntity + "\n"
                            + " Found:\n" + _existingHotelImagesEntity);
                }
                final HashMap<String, androidx.room.a1.g_2.a> _columnsHotelCacheEntity = new HashMap<String, androidx.room.a1.g_2.a>(3);
                _columnsHotelCacheEntity.put("hotelId", new androidx.room.a1.g_2.a("hotelId", "TEXT", true, 1, null, 1));
                _columnsHotelCacheEntity.put("hotelJson", new androidx.room.a1.g_2.a("hotelJson", "TEXT", true, 0, null, 1));
                _columnsHotelCacheEntity.put("lastUpdated", new androidx.room.a1.g_2.a("lastUpdated", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysHotelCacheEntity = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesHotelCacheEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoHotelCacheEntity = new androidx.room.a1.g_2("HotelCacheEntity", _columnsHotelCacheEntity, _foreignKeysHotelCacheEntity, _indicesHotelCacheEntity);
                final androidx.room.a1.g_2 _existingHotelCacheEntity = androidx.room.a1.g_2.a(_db, "HotelCacheEntity");
                if (!_infoHotelCacheEntity.equals(_existingHotelCacheEntity)) {
                    return new s0.b_2(false, "HotelCacheEntity(com.norbevia.android.logic.db.hoteldetails.dao.HotelCacheEntity).\n"
                            + " Expected:\n" + _infoHotelCacheEntity + "\n"
                            + " Found:\n" + _existingHotelCacheEntity);
                }
                // All four key columns are INTEGER NOT NULL with positions 1 to 4. The order must
                // match PRIMARY KEY(checkInDate, checkOutDate, numberOfAdults, numberOfChildren).
                final HashMap<String, androidx.room.a1.g_2.a> _columnsHotelAlreadySeenEntity = new HashMap<String, androidx.room.a1.g_2.a>(5);
                _columnsHotelAlreadySeenEntity.put("checkInDate", new androidx.room.a1.g_2.a("checkInDate", "INTEGER", true, 1, null, 1));
                _columnsHotelAlreadySeenEntity.put("checkOutDate", new androidx.room.a1.g_2.a("checkOutDate", "INTEGER", true, 2, null, 1));
                _columnsHotelAlreadySeenEntity.put("numberOfAdults", new androidx.room.a1.g_2.a("numberOfAdults", "INTEGER", true, 3, null, 1));
                _columnsHotelAlreadySeenEntity.put("numberOfChildren", new androidx.room.a1.g_2.a("numberOfChildren", "INTEGER", true, 4, null, 1));
                _columnsHotelAlreadySeenEntity.put("hotelsIds", new androidx.room.a1.g_2.a("hotelsIds", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysHotelAlreadySeenEntity = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesHotelAlreadySeenEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoHotelAlreadySeenEntity = new androidx.room.a1.g_2("HotelAlreadySeenEntity", _columnsHotelAlreadySeenEntity, _foreignKeysHotelAlreadySeenEntity, _indicesHotelAlreadySeenEntity);
                final androidx.room.a1.g_2 _existingHotelAlreadySeenEntity = androidx.room.a1.g_2.a(_db, "HotelAlreadySeenEntity");
                if (!_infoHotelAlreadySeenEntity.equals(_existingHotelAlreadySeenEntity)) {
                    return new s0.b_2(false, "HotelAlreadySeenEntity(com.norbevia.android.logic.db.hoteldetails.dao.HotelAlreadySeenEntity).\n"
                            + " Expected:\n" + _infoHotelAlreadySeenEntity + "\n"
                            + " Found:\n" + _existingHotelAlreadySeenEntity);
                }
                // There are 21 columns, with id as the only key column. The nine flag columns are
                // the NOT NULL ones besides id.
                final HashMap<String, androidx.room.a1.g_2.a> _columnsAvailabilityHotel = new HashMap<String, androidx.room.a1.g_2.a>(21);
                _columnsAvailabilityHotel.put("id", new androidx.room.a1.g_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsAvailabilityHotel.put("dealId", new androidx.room.a1.g_2.a("dealId", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("dealMsg", new androidx.room.a1.g_2.a("dealMsg", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("giftCards", new androidx.room.a1.g_2.a("giftCards", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("greatRate", new androidx.room.a1.g_2.a("greatRate", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("buyNowPayLater", new androidx.room.a1.g_2.a("buyNowPayLater", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("rewardsCollect", new androidx.room.a1.g_2.a("rewardsCollect", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("rewardsRedeem", new androidx.room.a1.g_2.a("rewardsRedeem", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("dealOfTheDay", new androidx.room.a1.g_2.a("dealOfTheDay", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("sponsored", new androidx.room.a1.g_2.a("sponsored", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("pdpUrl", new androidx.room.a1.g_2.a("pdpUrl", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("unavailable", new androidx.room.a1.g_2.a("unavailable", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("formattedPrice", new androidx.room.a1.g_2.a("formattedPrice", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("oldFormattedPrice", new androidx.room.a1.g_2.a("oldFormattedPrice", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("price", new androidx.room.a1.g_2.a("price", "REAL", false, 0, null, 1));
                _columnsAvailabilityHotel.put("priceInfo", new androidx.room.a1.g_2.a("priceInfo", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("priceSummary", new androidx.room.a1.g_2.a("priceSummary", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("legalInfoForStrikethroughPrices", new androidx.room.a1.g_2.a("legalInfoForStrikethroughPrices", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("fullyBundledPricePerStay", new androidx.room.a1.g_2.a("fullyBundledPricePerStay", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("totalPricePerStay", new androidx.room.a1.g_2.a("totalPricePerStay", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("roomCount", new androidx.room.a1.g_2.a("roomCount", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysAvailabilityHotel = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesAvailabilityHotel = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoAvailabilityHotel = new androidx.room.a1.g_2("AvailabilityHotel", _columnsAvailabilityHotel, _foreignKeysAvailabilityHotel, _indicesAvailabilityHotel);
                final androidx.room.a1.g_2 _existingAvailabilityHotel = androidx.room.a1.g_2.a(_db, "AvailabilityHotel");
                if (!_infoAvailabilityHotel.equals(_existingAvailabilityHotel)) {
                    return new s0.b_2(false, "AvailabilityHotel(com.norbevia.android.logic.api.availability.model.AvailabilityHotel).\n"
                            + " Expected:\n" + _infoAvailabilityHotel + "\n"
                            + " Found:\n" + _existingAvailabilityHotel);
                }
                // There are nine columns keyed by tripId. This table's definition must still match
                // on disk for the foreign key from ShortListHotelEntity to hold.
                final HashMap<String, androidx.room.a1.g_2.a> _columnsShortListTripEntity = new HashMap<String, androidx.room.a1.g_2.a>(9);
                _columnsShortListTripEntity.put("tripId", new androidx.room.a1.g_2.a("tripId", "TEXT", true, 1, null, 1));
                _columnsShortListTripEntity.put("destinationId", new androidx.room.a1.g_2.a("destinationId", "TEXT", false, 0, null, 1));
                _columnsShortListTripEntity.put("roomCount", new androidx.room.a1.g_2.a("roomCount", "INTEGER", true, 0, null, 1));
                _columnsShortListTripEntity.put("timestamp", new androidx.room.a1.g_2.a("timestamp", "INTEGER", false, 0, null, 1));
                _columnsShortListTripEntity.put("checkInDate", new androidx.room.a1.g_2.a("checkInDate", "INTEGER", false, 0, null, 1));
                _columnsShortListTripEntity.put("checkOutDate", new androidx.room.a1.g_2.a("checkOutDate", "INTEGER", false, 0, null, 1));
                _columnsShortListTripEntity.put("shortListRooms", new androidx.room.a1.g_2.a("shortListRooms", "TEXT", false, 0, null, 1));
                _columnsShortListTripEntity.put("adultCount", new androidx.room.a1.g_2.a("adultCount", "INTEGER", true, 0, null, 1));
                _columnsShortListTripEntity.put("childCount", new androidx.room.a1.g_2.a("childCount", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysShortListTripEntity = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesShortListTripEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoShortListTripEntity = new androidx.room.a1.g_2("ShortListTripEntity", _columnsShortListTripEntity, _foreignKeysShortListTripEntity, _indicesShortListTripEntity);
                final androidx.room.a1.g_2 _existingShortListTripEntity = androidx.room.a1.g_2.a(_db, "ShortListTripEntity");
                if (!_infoShortListTripEntity.equals(_existingShortListTripEntity)) {
                    return new s0.b_2(false, "ShortListTripEntity(com.norbevia.android.logic.db.planner.entity.ShortListTripEntity).\n"
                            + " Expected:\n" + _infoShortListTripEntity + "\n"
                            + " Found:\n" + _existingShortListTripEntity);
                }
                // There are 26 columns. tripId is position 1 and hotelId is position 2. latitude
                // and longitude are REAL NOT NULL here, unlike the nullable coordinates in
                // reservation.
                final HashMap<String, androidx.room.a1.g_2.a> _columnsShortListHotelEntity = new HashMap<String, androidx.room.a1.g_2.a>(26);
                _columnsShortListHotelEntity.put("tripId", new androidx.room.a1.g_2.a("tripId", "TEXT", true, 1, null, 1));
                _columnsShortListHotelEntity.put("hotelId", new androidx.room.a1.g_2.a("hotelId", "INTEGER", true, 2, null, 1));
                _columnsShortListHotelEntity.put("isSavedHotel", new androidx.room.a1.g_2.a("isSavedHotel", "INTEGER", true, 0, null, 1));
                _columnsShortListHotelEntity.put("lastView", new androidx.room.a1.g_2.a("lastView", "INTEGER", false, 0, null, 1));
                _columnsShortListHotelEntity.put("savedTime", new androidx.room.a1.g_2.a("savedTime", "INTEGER", false, 0, null, 1));
                _columnsShortListHotelEntity.put("hotelName", new androidx.room.a1.g_2.a("hotelName", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("address1", new androidx.room.a1.g_2.a("address1", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("address2", new androidx.room.a1.g_2.a("address2", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("address3", new androidx.room.a1.g_2.a("address3", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("locality", new androidx.room.a1.g_2.a("locality", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("postalCode", new androidx.room.a1.g_2.a("postalCode", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("starRating", new androidx.room.a1.g_2.a("starRating", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("countryName", new androidx.room.a1.g_2.a("countryName", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("obfuscateCoordinates", new androidx.room.a1.g_2.a("obfuscateCoordinates", "INTEGER", true, 0, null, 1));
                _columnsShortListHotelEntity.put("guestRatingValue", new androidx.room.a1.g_2.a("guestRatingValue", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("guestRatingScale", new androidx.room.a1.g_2.a("guestRatingScale", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("qualitativeBadgeText", new androidx.room.a1.g_2.a("qualitativeBadgeText", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("localiziedQualitativeBadgeText", new androidx.room.a1.g_2.a("localiziedQualitativeBadgeText", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("reviewsTotalCount", new androidx.room.a1.g_2.a("reviewsTotalCount", "INTEGER", false, 0, null, 1));
                _columnsShortListHotelEntity.put("image", new androidx.room.a1.g_2.a("image", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("latitude", new androidx.room.a1.g_2.a("latitude", "REAL", true, 0, null, 1));
                _columnsShortListHotelEntity.put("longitude", new androidx.room.a1.g_2.a("longitude", "REAL", true, 0, null, 1));
                _columnsShortListHotelEntity.put("distance", new androidx.room.a1.g_2.a("distance", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("deleted", new androidx.room.a1.g_2.a("deleted", "INTEGER", true, 0, null, 1));
                _columnsShortListHotelEntity.put("products", new androidx.room.a1.g_2.a("products", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("alternativeRooms", new androidx.room.a1.g_2.a("alternativeRooms", "TEXT", false, 0, null, 1));
                // The capacity is 1 because this is the only table in the schema with a foreign
                // key. Every other table passes an empty set.
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysShortListHotelEntity = new HashSet<androidx.room.a1.g_2.b_2>(1);
                // This mirrors the FOREIGN KEY clause in the CREATE statement for
                // ShortListHotelEntity: the referenced table, the two NO ACTION actions and the
                // tripId-to-tripId column pairing. If one side changes without the other, the
                // comparison below reports a mismatch for this table.
                _foreignKeysShortListHotelEntity.add(new androidx.room.a1.g_2.b_2("ShortListTripEntity", "NO ACTION", "NO ACTION", Arrays.asList("tripId"), Arrays.asList("tripId")));
                final HashSet<androidx.room.a1.g_2.d_2> _indicesShortListHotelEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoShortListHotelEntity = new androidx.room.a1.g_2("ShortListHotelEntity", _columnsShortListHotelEntity, _foreignKeysShortListHotelEntity, _indicesShortListHotelEntity);
                final androidx.room.a1.g_2 _existingShortListHotelEntity = androidx.room.a1.g_2.a(_db, "ShortListHotelEntity");
                if (!_infoShortListHotelEntity.equals(_existingShortListHotelEntity)) {
                    return new s0.b_2(false, "ShortListHotelEntity(com.norbevia.android.logic.db.planner.entity.ShortListHotelEntity).\n"
                            + " Expected:\n" + _infoShortListHotelEntity + "\n"
                            + " Found:\n" + _existingShortListHotelEntity);
                }
                final HashMap<String, androidx.room.a1.g_2.a> _columnsResponseEntity = new HashMap<String, androidx.room.a1.g_2.a>(3);
                _columnsResponseEntity.put("url", new androidx.room.a1.g_2.a("url", "TEXT", true, 1, null, 1));
                _columnsResponseEntity.put("response", new androidx.room.a1.g_2.a("response", "TEXT", false, 0, null, 1));
                _columnsResponseEntity.put("timestamp", new androidx.room.a1.g_2.a("timestamp", "INTEGER", false, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysResponseEntity = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesResponseEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoResponseEntity = new androidx.room.a1.g_2("ResponseEntity", _columnsResponseEntity, _foreignKeysResponseEntity, _indicesResponseEntity);
                final androidx.room.a1.g_2 _existingResponseEntity = androidx.room.a1.g_2.a(_db, "ResponseEntity");
                if (!_infoResponseEntity.equals(_existingResponseEntity)) {
                    return new s0.b_2(false, "ResponseEntity(com.norbevia.android.logic.db.responsecache.entity.ResponseEntity).\n"
                            + " Expected:\n" + _infoResponseEntity + "\n"
                            + " Found:\n" + _existingResponseEntity);
                }
                final HashMap<String, androidx.room.a1.g_2.a> _columnsUserEntity = new HashMap<String, androidx.room.a1.g_2.a>(8);
                _columnsUserEntity.put("email", new androidx.room.a1.g_2.a("email", "TEXT", true, 1, null, 1));
                _columnsUserEntity.put("loginToken", new androidx.room.a1.g_2.a("loginToken", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("informalSalutation", new androidx.room.a1.g_2.a("informalSalutation", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("wrEnabled", new androidx.room.a1.g_2.a("wrEnabled", "INTEGER", true, 0, null, 1));
                _columnsUserEntity.put("accountNumber", new androidx.room.a1.g_2.a("accountNumber", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("profileId", new androidx.room.a1.g_2.a("profileId", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("tier", new androidx.room.a1.g_2.a("tier", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("hasBookingInApp", new androidx.room.a1.g_2.a("hasBookingInApp", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysUserEntity = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesUserEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoUserEntity = new androidx.room.a1.g_2("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
                final androidx.room.a1.g_2 _existingUserEntity = androidx.room.a1.g_2.a(_db, "UserEntity");
                if (!_infoUserEntity.equals(_existingUserEntity)) {
                    return new s0.b_2(false, "UserEntity(com.norbevia.android.logic.db.user.UserEntity).\n"
                            + " Expected:\n" + _infoUserEntity + "\n"
                            + " Found:\n" + _existingUserEntity);
                }
                final HashMap<String, androidx.room.a1.g_2.a> _columnsImageCacheEntity = new HashMap<String, androidx.room.a1.g_2.a>(2);
                _columnsImageCacheEntity.put("uri", new androidx.room.a1.g_2.a("uri", "TEXT", true, 1, null, 1));
                _columnsImageCacheEntity.put("downloadTime", new androidx.room.a1.g_2.a("downloadTime", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysImageCacheEntity = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesImageCacheEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoImageCacheEntity = new androidx.room.a1.g_2("ImageCacheEntity", _columnsImageCacheEntity, _foreignKeysImageCacheEntity, _indicesImageCacheEntity);
                final androidx.room.a1.g_2 _existingImageCacheEntity = androidx.room.a1.g_2.a(_db, "ImageCacheEntity");
                if (!_infoImageCacheEntity.equals(_existingImageCacheEntity)) {
                    return new s0.b_2(false, "ImageCacheEntity(com.norbevia.android.logic.db.imagecache.entity.ImageCacheEntity).\n"
                            + " Expected:\n" + _infoImageCacheEntity + "\n"
                            + " Found:\n" + _existingImageCacheEntity);
                }
                final HashMap<String, androidx.room.a1.g_2.a> _columnsCurrencyEntity = new HashMap<String, androidx.room.a1.g_2.a>(4);
                _columnsCurrencyEntity.put("currencyName", new androidx.room.a1.g_2.a("currencyName", "TEXT", true, 1, null, 1));
                _columnsCurrencyEntity.put("currencyValue", new androidx.room.a1.g_2.a("currencyValue", "TEXT", true, 0, null, 1));
                _columnsCurrencyEntity.put("isSelected", new androidx.room.a1.g_2.a("isSelected", "INTEGER", true, 0, null, 1));
                _columnsCurrencyEntity.put("isTopCurrency", new androidx.room.a1.g_2.a("isTopCurrency", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysCurrencyEntity = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesCurrencyEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoCurrencyEntity = new androidx.room.a1.g_2("CurrencyEntity", _columnsCurrencyEntity, _foreignKeysCurrencyEntity, _indicesCurrencyEntity);
                final androidx.room.a1.g_2 _existingCurrencyEntity = androidx.room.a1.g_2.a(_db, "CurrencyEntity");
                if (!_infoCurrencyEntity.equals(_existingCurrencyEntity)) {
                    return new s0.b_2(false, "CurrencyEntity(com.norbevia.android.logic.db.currency.entity.CurrencyEntity).\n"
                            + " Expected:\n" + _infoCurrencyEntity + "\n"
                            + " Found:\n" + _existingCurrencyEntity);
                }
                // Positions 1 to 3 match the three-column key in the CREATE statement. This is the
                // last block before the success result.
                final HashMap<String, androidx.room.a1.g_2.a> _columnsInsightReportEntity = new HashMap<String, androidx.room.a1.g_2.a>(4);
                _columnsInsightReportEntity.put("appversion", new androidx.room.a1.g_2.a("appversion", "TEXT", true, 1, null, 1));
                _columnsInsightReportEntity.put("experiment", new androidx.room.a1.g_2.a("experiment", "TEXT", true, 2, null, 1));
                _columnsInsightReportEntity.put("reportName", new androidx.room.a1.g_2.a("reportName", "TEXT", true, 3, null, 1));
                _columnsInsightReportEntity.put("reported", new androidx.room.a1.g_2.a("reported", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysInsightReportEntity = new HashSet<androidx.room.a1.g_2.b_2>(0);
                final HashSet<androidx.room.a1.g_2.d_2> _indicesInsightReportEntity = new HashSet<androidx.room.a1.g_2.d_2>(0);
                final androidx.room.a1.g_2 _infoInsightReportEntity = new androidx.room.a1.g_2("InsightReportEntity", _columnsInsightReportEntity, _foreignKeysInsightReportEntity, _indicesInsightReportEntity);
                final androidx.room.a1.g_2 _existingInsightReportEntity = androidx.room.a1.g_2.a(_db, "InsightReportEntity");
                if (!_infoInsightReportEntity.equals(_existingInsightReportEntity)) {
                    return new s0.b_2(false, "InsightReportEntity(com.norbevia.android.logic.mvt.InsightReportEntity).\n"
                            + " Expected:\n" + _infoInsightReportEntity + "\n"
                            + " Found:\n" + _existingInsightReportEntity);
                }
                // This is reached only when all 18 tables matched, since any mismatch has already
                // returned with false.
                return new s0.b_2(true, null);
            }

            @Override
            public void e(c.i.a.b_2 _db) {
            }
        }, "9cc50ba6a27947a418de6a0ca0286fdd", "6e92d363861ad11418f9240961b09f53");
        // The builder is seeded from configuration.b and configuration.c, and the callback must be
        // set before a() is called, because only the result of a() reaches configuration.a.
        final c.i.a.c_2.b_2.a _sqliteConfigBuilder = c.i.a.c_2.b_2.a(configuration.b);
        _sqliteConfigBuilder.c(configuration.c);
        _sqliteConfigBuilder.b(_openCallback);
        final c.i.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final c.i.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    // Type converters each DAO needs, keyed by the DAO type.
    @Override
    protected Map<Class<?>, List<Class<?>>> l() {
        // A new map is built on each call. It has 19 entries, one per DAO getter above, each keyed
        // by the interface the getter returns and filled from the same Impl class that getter
        // constructs. A new getter needs its own entry here.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchDao.class, SessionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchHistoryDao.class, WishlistDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DeviceDao.class, SearchSettingsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AnalyticsDao.class, AnalyticsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MvtDao.class, MvtDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocationDao.class, WeatherDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CityDao.class, HotelImageDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RecentSearchDao.class, SearchRoomDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RegionDao.class, UserDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(HotelDao.class, HotelDetailsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ReservationDao.class, ReservationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ReservationDetailsDao.class, ReservationDetailsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ReviewDao.class, ShortListDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CouponDao.class, ResponseCacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ExperimentDao.class, ExperimentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CurrencyDao.class, ImageCacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AvailabilityDao.class, AvailabilityDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ImageCacheDao.class, CurrencyDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
