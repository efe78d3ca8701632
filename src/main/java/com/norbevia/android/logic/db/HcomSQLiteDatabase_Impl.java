/*
 * Backs a Room database of 18 SQLite tables and hands out one data-access object per interface,
 * each built the first time it is asked for. Every getter reads a volatile field, and on a miss it
 * locks the database object, checks again and constructs the matching Impl with this database, so
 * all later callers share that one instance. createOpenHelper wraps a schema delegate that
 * creates, drops, opens and validates the tables, and clearAllTables reaches the file through the
 * helper that method returns. createInvalidationTracker, createAllTables, dropAllTables,
 * onValidateSchema and clearAllTables each spell out the same 18 tables, so a schema change has to
 * touch all of them together. getRequiredTypeConverters pairs each DAO interface with the
 * converter list its Impl reports.
 */
package com.norbevia.android.logic.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norbevia.android.logic.config.ConfigDao;
import com.norbevia.android.logic.config.ConfigDaoImpl;
import com.norbevia.android.logic.db.favorites.dao.FavoritesDao;
import com.norbevia.android.logic.db.availability.dao.AvailabilityDaoImpl;
import com.norbevia.android.logic.review.storage.dao.ReviewFilterDao;
import com.norbevia.android.logic.db.bookings.dao.ReservationDaoImpl;
import com.norbevia.android.logic.db.coupon.CouponDao;
import com.norbevia.android.logic.db.bookings.dao.ReservationDetailsDaoImpl;
import com.norbevia.android.logic.review.storage.dao.ReviewDao;
import com.norbevia.android.logic.db.bookings.dao.ShortListDaoImpl;
import com.norbevia.android.logic.db.currency.dao.CurrencyDao;
import com.norbevia.android.logic.db.currencies.dao.ImageCacheDaoImpl;
import com.norbevia.android.logic.db.trip.dao.TripDao;
import com.norbevia.android.logic.db.experiment.dao.ExperimentDaoImpl;
import com.norbevia.android.logic.review.storage.dao.ReviewSummaryDao;
import com.norbevia.android.logic.db.forecast.WeatherDaoImpl;
import com.norbevia.android.logic.db.hotel.dao.HotelDao;
import com.norbevia.android.logic.db.hotel.dao.HotelDetailsDaoImpl;
import com.norbevia.android.logic.db.photo.dao.PhotoDao;
import com.norbevia.android.logic.db.images.dao.HotelImageDaoImpl;
import com.norbevia.android.logic.db.device.dao.DeviceDao;
import com.norbevia.android.logic.db.responses.ResponseCacheDaoImpl;
import com.norbevia.android.logic.db.destination.dao.RecentSearchDao;
import com.norbevia.android.logic.db.destination.dao.RegionDao;
import com.norbevia.android.logic.db.rooms.dao.SearchRoomDaoImpl;
import com.norbevia.android.logic.db.rooms.dao.UserDaoImpl;
import com.norbevia.android.logic.db.settings.dao.SettingsDao;
import com.norbevia.android.logic.db.settings.dao.SearchSettingsDaoImpl;
import com.norbevia.android.logic.storage.local.dao.CurrencyDaoImpl;
import com.norbevia.android.logic.db.search.dao.SearchFilterDao;
import com.norbevia.android.logic.db.search.dao.SearchDao;
import com.norbevia.android.logic.db.search.dao.SearchHistoryDao;
import com.norbevia.android.logic.storage.local.dao.SessionDaoImpl;
import com.norbevia.android.logic.storage.local.dao.WishlistDaoImpl;
import com.norbevia.android.logic.analytics.storage.events.dao.AnalyticsDao;
import com.norbevia.android.logic.tracking.persistence.analytics.dao.AnalyticsDaoImpl;
import com.norbevia.android.logic.analytics.storage.mvt.dao.MvtDao;
import com.norbevia.android.logic.tracking.persistence.mvt.dao.MvtDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RoomDatabase calls createInvalidationTracker and createOpenHelper while it is being set up, and
 * the 19 getters below each lazily build and cache one DAO bound to this instance.
 */
public final class HcomSQLiteDatabase_Impl extends HcomSQLiteDatabase {
    /**
     * Cache for getSearchFilterDao, holding an ImageCacheDaoImpl once set; it is null until the
     * first call and is never reset in this class. It is volatile so a thread taking the unlocked
     * fast path sees the fully built object another thread stored under the lock.
     */
    private volatile SearchFilterDao imageCacheDao;

    /**
     * Cache for getDeviceDao, holding the ResponseCacheDaoImpl after its first call.
     */
    private volatile DeviceDao responseCacheDao;

    /**
     * Cache for getReviewDao, holding the ShortListDaoImpl after its first call.
     */
    private volatile ReviewDao shortListDao;

    /**
     * Cache for getCurrencyDao, holding the CurrencyDaoImpl after its first call.
     */
    private volatile CurrencyDao currencyDao;

    /**
     * Cache for getPhotoDao, holding the HotelImageDaoImpl after its first call.
     */
    private volatile PhotoDao hotelImageDao;

    /**
     * Cache for getRegionDao, holding the UserDaoImpl after its first call.
     */
    private volatile RegionDao userDao;

    /**
     * Cache for getAnalyticsDao, holding the AnalyticsDaoImpl after its first call.
     */
    private volatile AnalyticsDao analyticsDao;

    /**
     * Cache for getConfigDao, holding the ConfigDaoImpl after its first call.
     */
    private volatile ConfigDao configDao;

    /**
     * Cache for getHotelDao, holding the HotelDetailsDaoImpl after its first call.
     */
    private volatile HotelDao hotelDetailsDao;

    /**
     * Cache for getFavoritesDao, holding the AvailabilityDaoImpl after its first call.
     */
    private volatile FavoritesDao availabilityDao;

    /**
     * Cache for getSearchDao, holding the SessionDaoImpl after its first call.
     */
    private volatile SearchDao sessionDao;

    /**
     * Cache for getReviewFilterDao, holding the ReservationDaoImpl after its first call.
     */
    private volatile ReviewFilterDao reservationDao;

    /**
     * Cache for getSearchHistoryDao, holding the WishlistDaoImpl after its first call.
     */
    private volatile SearchHistoryDao wishlistDao;

    /**
     * Cache for getReviewSummaryDao, holding the WeatherDaoImpl after its first call.
     */
    private volatile ReviewSummaryDao weatherDao;

    /**
     * Cache for getSettingsDao, holding the SearchSettingsDaoImpl after its first call.
     */
    private volatile SettingsDao searchSettingsDao;

    /**
     * Cache for getCouponDao, holding the ReservationDetailsDaoImpl after its first call.
     */
    private volatile CouponDao reservationDetailsDao;

    /**
     * Cache for getRecentSearchDao, holding the SearchRoomDaoImpl after its first call.
     */
    private volatile RecentSearchDao searchRoomDao;

    /**
     * Cache for getMvtDao, holding the MvtDaoImpl after its first call.
     */
    private volatile MvtDao mvtDao;

    /**
     * Cache for getTripDao, holding the ExperimentDaoImpl after its first call.
     */
    private volatile TripDao experimentDao;

    /**
     * Returns the single SessionDaoImpl for this database through double-checked locking. Once the
     * field is set, the first read returns it without taking any lock. On a miss,
     * synchronized(this) lets only one thread at a time re-check and construct, so two threads
     * racing on the first call still end up with one shared instance. The monitor is this database
     * object, and all 19 getters share it, so first calls to different getters also wait on each
     * other.
     */
    @Override
    public SearchDao getSearchDao() {
        if (sessionDao != null) {
            return sessionDao;
        } else {
            // Only the slow path locks. Once the field is non-null, later calls never reach this
            // block.
            synchronized(this) {
                // This second check keeps a thread that waited on the lock from building another
                // instance: it finds the field already set by the thread that got there first.
                if(sessionDao == null) {
                    // The DAO is stored in the volatile field before the lock is released, so
                    // every later unlocked read sees the finished object.
                    sessionDao = new SessionDaoImpl(this);
                }
                // Returning inside the lock hands a waiting thread the same object the first
                // thread stored.
                return sessionDao;
            }
        }
    }

    /**
     * Uses the same double-checked locking as getSearchDao and yields a WishlistDaoImpl typed as
     * SearchHistoryDao. Its converters are registered under SearchHistoryDao.class in
     * getRequiredTypeConverters.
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
     * Uses the same double-checked locking as getSearchDao and builds a ConfigDaoImpl, whose
     * converter list is keyed by ConfigDao.class in getRequiredTypeConverters.
     */
    @Override
    public ConfigDao getConfigDao() {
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
     * Uses the same double-checked locking as getSearchDao. The object returned as FavoritesDao is
     * an AvailabilityDaoImpl, and its converters are keyed by FavoritesDao.class.
     */
    @Override
    public FavoritesDao getFavoritesDao() {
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
     * Uses the same double-checked locking as getSearchDao. It returns the cached
     * HotelDetailsDaoImpl as a HotelDao, and the converter entry for it is keyed by
     * HotelDao.class.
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
     * Uses the same double-checked locking as getSearchDao and returns a SearchRoomDaoImpl under
     * the RecentSearchDao type. The matching converter entry is keyed by RecentSearchDao.class.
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
     * Uses the same double-checked locking as getSearchDao and returns a HotelImageDaoImpl as a
     * PhotoDao, paired with PhotoDao.class in getRequiredTypeConverters.
     */
    @Override
    public PhotoDao getPhotoDao() {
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
     * Uses the same double-checked locking as getSearchDao and returns a UserDaoImpl typed as
     * RegionDao, whose converters are keyed by RegionDao.class.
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
     * the SearchFilterDao type.
     */
    @Override
    public SearchFilterDao getSearchFilterDao() {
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
     * the CurrencyDao type.
     */
    @Override
    public CurrencyDao getCurrencyDao() {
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
     * Uses the same double-checked locking as getSearchDao. The ReviewDao it hands out is a
     * ShortListDaoImpl, and its converters sit under ReviewDao.class.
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
     * Uses the same double-checked locking as getSearchDao, building an AnalyticsDaoImpl on the
     * first call and returning the cached one afterwards.
     */
    @Override
    public AnalyticsDao getAnalyticsDao() {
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
     * Uses the same double-checked locking as getSearchDao, building an MvtDaoImpl on the first
     * call and returning the cached one afterwards.
     */
    @Override
    public MvtDao getMvtDao() {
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
     * Uses the same double-checked locking as getSearchDao. The TripDao returned is an
     * ExperimentDaoImpl, paired with TripDao.class in getRequiredTypeConverters.
     */
    @Override
    public TripDao getTripDao() {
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
     * Uses the same double-checked locking as getSearchDao and returns a WeatherDaoImpl under the
     * ReviewSummaryDao type, with converters keyed by ReviewSummaryDao.class.
     */
    @Override
    public ReviewSummaryDao getReviewSummaryDao() {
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
     * Uses the same double-checked locking as getSearchDao and returns a ReservationDaoImpl typed
     * as ReviewFilterDao, with converters keyed by ReviewFilterDao.class.
     */
    @Override
    public ReviewFilterDao getReviewFilterDao() {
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
     * Uses the same double-checked locking as getSearchDao and returns a ReservationDetailsDaoImpl
     * as a CouponDao, paired with CouponDao.class for converters.
     */
    @Override
    public CouponDao getCouponDao() {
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
     * Uses the same double-checked locking as getSearchDao and returns a ResponseCacheDaoImpl
     * typed as DeviceDao, with converters keyed by DeviceDao.class.
     */
    @Override
    public DeviceDao getDeviceDao() {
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
     * Uses the same double-checked locking as getSearchDao and returns a SearchSettingsDaoImpl as
     * a SettingsDao, with converters keyed by SettingsDao.class.
     */
    @Override
    public SettingsDao getSettingsDao() {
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

    /**
     * Builds the tracker that records which of the listed tables changed, so observers registered
     * on those table names can be notified. It is handed the live connection later, in onOpen.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because createAllTables creates no shadow tables and no views, only
        // plain tables.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The 18 names here must be exactly the tables created in createAllTables and dropped in
        // dropAllTables. Adding a table means editing all three lists and adding a matching block
        // in onValidateSchema.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Coupon", "WeatherForeCastCache", "ApptimizeExperiment", "ExperimentState", "reservation", "reservation_details", "SearchRoomEntity", "HotelImagesEntity", "HotelCacheEntity", "HotelAlreadySeenEntity", "AvailabilityHotel", "ShortListTripEntity", "ShortListHotelEntity", "ResponseEntity", "UserEntity", "ImageCacheEntity", "CurrencyEntity", "InsightReportEntity");
    }

    /**
     * Wraps the schema delegate below in a RoomOpenHelper, then has the factory from the Room
     * configuration build a SupportSQLiteOpenHelper with that wrapper as its callback. The
     * delegate's methods run when that helper opens, creates or upgrades the file.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash string passed after this delegate must stay identical to the one createAllTables
        // writes into room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(95) {
            // Runs the CREATE statements for all 18 tables and then records the identity hash. IF
            // NOT EXISTS lets it run over a file where some tables already exist without failing.
            // A table that already exists in a different shape is left untouched, and only
            // onValidateSchema would catch that.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The key has four columns, so two rows may share pos and locale as long as
                // test_id or variant differs. Outside the key, only discount_amount,
                // isRewardsCampaign and minimumStayLength are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Coupon` (`pos` TEXT NOT NULL, `locale` TEXT NOT NULL, `test_id` TEXT NOT NULL, `variant` TEXT NOT NULL, `name` TEXT, `discount_amount` INTEGER NOT NULL, `message` TEXT, `expiration_date` TEXT, `termsAndConditionsUrl` TEXT, `campaignImagePath` TEXT, `campaignBannerImagePath` TEXT, `stayDateFrom` TEXT, `stayDateTo` TEXT, `isRewardsCampaign` INTEGER NOT NULL, `extraInformation` TEXT, `signedOutCTATitle` TEXT, `signedInCTATitle` TEXT, `smallPrint` TEXT, `termsAndConditionsTitle` TEXT, `pimmsAttribute` TEXT, `couponBadgeText` TEXT, `signedInBadgeDescription` TEXT, `signedOutBadgeDescription` TEXT, `minimumStayLength` INTEGER NOT NULL, `userEmail` TEXT, PRIMARY KEY(`pos`, `locale`, `test_id`, `variant`))");
                // forecast_id alone is the key, so the table holds at most one row per forecast
                // id. last_updated is the only other required column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherForeCastCache` (`forecast_id` TEXT NOT NULL, `forecast_date` TEXT, `forecast_checkin_json` TEXT, `forecast_checkout_json` TEXT, `forecast_info_class` TEXT, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`forecast_id`))");
                // Holds one row per appversion and experiment pair, and cReportSent is required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ApptimizeExperiment` (`appversion` TEXT NOT NULL, `experiment` TEXT NOT NULL, `cReportSent` INTEGER NOT NULL, PRIMARY KEY(`appversion`, `experiment`))");
                // Holds one row per mvtInstance, and value may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ExperimentState` (`mvtInstance` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`mvtInstance`))");
                // The key spans itineraryNumber, confirmationNumber and email, so one itinerary
                // number can appear once for each distinct confirmation number and email. The
                // millisecond dates are nullable INTEGERs beside the TEXT dates, and
                // geolocationLat and geolocationLon are nullable REALs.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reservation` (`itineraryNumber` TEXT NOT NULL, `reservationState` TEXT, `confirmationNumber` TEXT NOT NULL, `hotelId` TEXT, `hotelName` TEXT, `location` TEXT, `arrivalDate` TEXT, `departureDate` TEXT, `arrivalDateInMillis` INTEGER, `departureDateInMillis` INTEGER, `email` TEXT NOT NULL, `encryptedUser` TEXT, `lastUpdated` TEXT, `reviewUrl` TEXT, `encryptedChangeId` TEXT, `address1` TEXT, `city` TEXT, `postalCode` TEXT, `country` TEXT, `hotelImageURL` TEXT, `geolocationLat` REAL, `geolocationLon` REAL, PRIMARY KEY(`itineraryNumber`, `confirmationNumber`, `email`))");
                // This table is keyed by itinerary_number alone, unlike reservation, whose key
                // also takes confirmationNumber and email. No foreign key links the two tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reservation_details` (`itinerary_number` TEXT NOT NULL, `reservation_details_json` TEXT, `reservation_state` TEXT, `last_updated` TEXT, `offline_access_message_seen` INTEGER, PRIMARY KEY(`itinerary_number`))");
                // Holds one row per roomNo. numberOfAdults is required, while ageOfChildren is
                // TEXT and may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchRoomEntity` (`roomNo` INTEGER NOT NULL, `numberOfAdults` INTEGER NOT NULL, `ageOfChildren` TEXT, PRIMARY KEY(`roomNo`))");
                // Both columns are NOT NULL, so every row carries its images JSON. hotelId is
                // declared INTEGER here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HotelImagesEntity` (`hotelId` INTEGER NOT NULL, `hotelImagesJson` TEXT NOT NULL, PRIMARY KEY(`hotelId`))");
                // hotelId is TEXT here, and each row needs both its hotelJson and an INTEGER
                // lastUpdated.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HotelCacheEntity` (`hotelId` TEXT NOT NULL, `hotelJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`hotelId`))");
                // The key is the four search values, so each combination of check-in, check-out,
                // adults and children holds a single hotelsIds text. For example, the same dates
                // with 2 adults and 0 children, and with 2 adults and 1 child, are two separate
                // rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HotelAlreadySeenEntity` (`checkInDate` INTEGER NOT NULL, `checkOutDate` INTEGER NOT NULL, `numberOfAdults` INTEGER NOT NULL, `numberOfChildren` INTEGER NOT NULL, `hotelsIds` TEXT, PRIMARY KEY(`checkInDate`, `checkOutDate`, `numberOfAdults`, `numberOfChildren`))");
                // id is the only key. giftCards, greatRate, buyNowPayLater, rewardsCollect,
                // rewardsRedeem, dealOfTheDay, sponsored and unavailable are the eight required
                // INTEGER columns, and every price column may be NULL, with price the only REAL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AvailabilityHotel` (`id` INTEGER NOT NULL, `dealId` TEXT, `dealMsg` TEXT, `giftCards` INTEGER NOT NULL, `greatRate` INTEGER NOT NULL, `buyNowPayLater` INTEGER NOT NULL, `rewardsCollect` INTEGER NOT NULL, `rewardsRedeem` INTEGER NOT NULL, `dealOfTheDay` INTEGER NOT NULL, `sponsored` INTEGER NOT NULL, `pdpUrl` TEXT, `unavailable` INTEGER NOT NULL, `formattedPrice` TEXT, `oldFormattedPrice` TEXT, `price` REAL, `priceInfo` TEXT, `priceSummary` TEXT, `legalInfoForStrikethroughPrices` TEXT, `fullyBundledPricePerStay` TEXT, `totalPricePerStay` TEXT, `roomCount` TEXT, PRIMARY KEY(`id`))");
                // ShortListHotelEntity refers to this table through tripId. roomCount, adultCount
                // and childCount are required, while timestamp and the two dates are nullable
                // INTEGERs.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShortListTripEntity` (`tripId` TEXT NOT NULL, `destinationId` TEXT, `roomCount` INTEGER NOT NULL, `timestamp` INTEGER, `checkInDate` INTEGER, `checkOutDate` INTEGER, `shortListRooms` TEXT, `adultCount` INTEGER NOT NULL, `childCount` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
                // (tripId, hotelId) is the key, so a hotel appears once per trip but may appear in
                // several trips. With foreign keys on, inserting a row whose tripId has no
                // ShortListTripEntity row fails at the end of the statement. ON DELETE NO ACTION
                // means deleting a trip that still has hotel rows fails the same way, rather than
                // removing those rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShortListHotelEntity` (`tripId` TEXT NOT NULL, `hotelId` INTEGER NOT NULL, `isSavedHotel` INTEGER NOT NULL, `lastView` INTEGER, `savedTime` INTEGER, `hotelName` TEXT, `address1` TEXT, `address2` TEXT, `address3` TEXT, `locality` TEXT, `postalCode` TEXT, `starRating` TEXT, `countryName` TEXT, `obfuscateCoordinates` INTEGER NOT NULL, `guestRatingValue` TEXT, `guestRatingScale` TEXT, `qualitativeBadgeText` TEXT, `localiziedQualitativeBadgeText` TEXT, `reviewsTotalCount` INTEGER, `image` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `distance` TEXT, `deleted` INTEGER NOT NULL, `products` TEXT, `alternativeRooms` TEXT, PRIMARY KEY(`tripId`, `hotelId`), FOREIGN KEY(`tripId`) REFERENCES `ShortListTripEntity`(`tripId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Holds one cached row per url, and response and timestamp may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ResponseEntity` (`url` TEXT NOT NULL, `response` TEXT, `timestamp` INTEGER, PRIMARY KEY(`url`))");
                // Holds one row per email. wrEnabled and hasBookingInApp are required and the
                // other columns are nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`email` TEXT NOT NULL, `loginToken` TEXT, `informalSalutation` TEXT, `wrEnabled` INTEGER NOT NULL, `accountNumber` TEXT, `profileId` TEXT, `tier` TEXT, `hasBookingInApp` INTEGER NOT NULL, PRIMARY KEY(`email`))");
                // Both columns are required, and uri is the key, so each uri keeps one
                // downloadTime.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageCacheEntity` (`uri` TEXT NOT NULL, `downloadTime` INTEGER NOT NULL, PRIMARY KEY(`uri`))");
                // currencyValue is stored as required TEXT, not a number. isSelected and
                // isTopCurrency are required INTEGERs, and the table holds one row per
                // currencyName.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyEntity` (`currencyName` TEXT NOT NULL, `currencyValue` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isTopCurrency` INTEGER NOT NULL, PRIMARY KEY(`currencyName`))");
                // The first two key columns, appversion and experiment, match the key of the table
                // with cReportSent, and reportName joins them in the key, so one pair can hold
                // several report rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `InsightReportEntity` (`appversion` TEXT NOT NULL, `experiment` TEXT NOT NULL, `reportName` TEXT NOT NULL, `reported` INTEGER NOT NULL, PRIMARY KEY(`appversion`, `experiment`, `reportName`))");
                // This table is created here but is absent from the drop list in dropAllTables and
                // the name list in createInvalidationTracker, so dropAllTables leaves it and its
                // hash row in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE means a rerun of createAllTables overwrites the row with this
                // id instead of adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cc50ba6a27947a418de6a0ca0286fdd')");
            }

            // RoomOpenHelper uses this for destructive migration, then creates the tables again.
            // The drops all run before any callback, so each callback sees the tables already
            // gone.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // This drops exactly the 18 tables named in createInvalidationTracker, and IF EXISTS
                // lets it run when some of them were never created. room_master_table is not
                // dropped here.
                _db.execSQL("DROP TABLE IF EXISTS `Coupon`");
                _db.execSQL("DROP TABLE IF EXISTS `WeatherForeCastCache`");
                _db.execSQL("DROP TABLE IF EXISTS `ApptimizeExperiment`");
                _db.execSQL("DROP TABLE IF EXISTS `ExperimentState`");
                _db.execSQL("DROP TABLE IF EXISTS `reservation`");
                _db.execSQL("DROP TABLE IF EXISTS `reservation_details`");
                _db.execSQL("DROP TABLE IF EXISTS `SearchRoomEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `HotelImagesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `HotelCacheEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `HotelAlreadySeenEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `AvailabilityHotel`");
                _db.execSQL("DROP TABLE IF EXISTS `ShortListTripEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ShortListHotelEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ResponseEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ImageCacheEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `CurrencyEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `InsightReportEntity`");
                // A null mCallbacks means nothing is registered, and only the drops happen. The size is
                // read once before the loop, so entries added to mCallbacks while callbacks run are not
                // called on this pass.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Each registered callback gets the same handle the drops ran on.
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables on a new file, so the callbacks run
            // with all 18 tables and the hash row already in place.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // This is the same loop as in dropAllTables, but each entry's onCreate(_db) is
                // called instead. It is skipped entirely when mCallbacks is null.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored in the inherited mDatabase field first, before any
                // statement below runs on it.
                mDatabase = _db;
                // Foreign-key enforcement in SQLite is a per-connection setting that starts off,
                // so it is switched on each time this runs rather than once when the tables are
                // created. Without it, the tripId reference from ShortListHotelEntity to
                // ShortListTripEntity sits in the schema but is never checked. It runs before
                // internalInitInvalidationTracker(_db) and before the callbacks, so every step
                // after this line already sees the constraint enforced.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Hands this connection to the tracker built in createInvalidationTracker, which
                // needs it before change notifications for the 18 tables can work.
                internalInitInvalidationTracker(_db);
                // The callbacks run last, after the handle is stored, foreign keys are on and
                // internalInitInvalidationTracker(_db) has run.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // RoomOpenHelper calls this before running migrations. DBUtil.dropFtsSyncTriggers
            // removes any triggers in the file that keep FTS tables in sync, and no FTS table is
            // defined in createAllTables.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares every table found on disk with the schema the entities expect.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table block here has the same shape. The map is sized to the column count
                // (25 for Coupon) and holds one entry per column. The boolean matches NOT NULL in
                // the CREATE statement in createAllTables, and the number is the column's place in PRIMARY
                // KEY, with 0 for columns outside it. For Coupon, pos, locale, test_id and variant
                // are 1 to 4, in the order the key lists them.
                final HashMap<String, TableInfo.Column> _columnsCoupon = new HashMap<String, TableInfo.Column>(25);
                // TableInfo.Column takes the name, the declared type, the NOT NULL flag, the key
                // position, a default value and one more argument. The null default matches the
                // CREATE statements, none of which sets DEFAULT.
                _columnsCoupon.put("pos", new TableInfo.Column("pos", "TEXT", true, 1, null, 1));
                _columnsCoupon.put("locale", new TableInfo.Column("locale", "TEXT", true, 2, null, 1));
                _columnsCoupon.put("test_id", new TableInfo.Column("test_id", "TEXT", true, 3, null, 1));
                _columnsCoupon.put("variant", new TableInfo.Column("variant", "TEXT", true, 4, null, 1));
                // From here on the Coupon columns sit outside the key, so each has position 0.
                // Only discount_amount, isRewardsCampaign and minimumStayLength are marked true.
                _columnsCoupon.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("discount_amount", new TableInfo.Column("discount_amount", "INTEGER", true, 0, null, 1));
                _columnsCoupon.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("termsAndConditionsUrl", new TableInfo.Column("termsAndConditionsUrl", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("campaignImagePath", new TableInfo.Column("campaignImagePath", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("campaignBannerImagePath", new TableInfo.Column("campaignBannerImagePath", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("stayDateFrom", new TableInfo.Column("stayDateFrom", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("stayDateTo", new TableInfo.Column("stayDateTo", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("isRewardsCampaign", new TableInfo.Column("isRewardsCampaign", "INTEGER", true, 0, null, 1));
                _columnsCoupon.put("extraInformation", new TableInfo.Column("extraInformation", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("signedOutCTATitle", new TableInfo.Column("signedOutCTATitle", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("signedInCTATitle", new TableInfo.Column("signedInCTATitle", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("smallPrint", new TableInfo.Column("smallPrint", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("termsAndConditionsTitle", new TableInfo.Column("termsAndConditionsTitle", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("pimmsAttribute", new TableInfo.Column("pimmsAttribute", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("couponBadgeText", new TableInfo.Column("couponBadgeText", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("signedInBadgeDescription", new TableInfo.Column("signedInBadgeDescription", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("signedOutBadgeDescription", new TableInfo.Column("signedOutBadgeDescription", "TEXT", false, 0, null, 1));
                _columnsCoupon.put("minimumStayLength", new TableInfo.Column("minimumStayLength", "INTEGER", true, 0, null, 1));
                _columnsCoupon.put("userEmail", new TableInfo.Column("userEmail", "TEXT", false, 0, null, 1));
                // Coupon declares no foreign key, so an empty set is expected. A foreign key
                // present only in the file would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCoupon = new HashSet<TableInfo.ForeignKey>(0);
                // This set is empty because no CREATE statement in createAllTables declares an index. Adding
                // an index to a table means adding it both there and here.
                final HashSet<TableInfo.Index> _indicesCoupon = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCoupon = new TableInfo("Coupon", _columnsCoupon, _foreignKeysCoupon, _indicesCoupon);
                // TableInfo.read reads the table's live schema on this connection, so the
                // comparison is against what the file holds, not what createAllTables meant to
                // create.
                final TableInfo _existingCoupon = TableInfo.read(_db, "Coupon");
                // The first table that differs ends validation. Later tables are not read, and the
                // message names only this one.
                if (!_infoCoupon.equals(_existingCoupon)) {
                    // The text gives the table name, the entity class in parentheses, then the
                    // expected and the found descriptions, so a differing column shows up by
                    // comparing the two.
                    return new RoomOpenHelper.ValidationResult(false, "Coupon(com.norbevia.android.logic.coupon.Coupon).\n"
                            + " Expected:\n" + _infoCoupon + "\n"
                            + " Found:\n" + _existingCoupon);
                }
                // WeatherForeCastCache has six columns, and forecast_id is the only key column, at
                // position 1.
                final HashMap<String, TableInfo.Column> _columnsWeatherForeCastCache = new HashMap<String, TableInfo.Column>(6);
                _columnsWeatherForeCastCache.put("forecast_id", new TableInfo.Column("forecast_id", "TEXT", true, 1, null, 1));
                _columnsWeatherForeCastCache.put("forecast_date", new TableInfo.Column("forecast_date", "TEXT", false, 0, null, 1));
                _columnsWeatherForeCastCache.put("forecast_checkin_json", new TableInfo.Column("forecast_checkin_json", "TEXT", false, 0, null, 1));
                _columnsWeatherForeCastCache.put("forecast_checkout_json", new TableInfo.Column("forecast_checkout_json", "TEXT", false, 0, null, 1));
                _columnsWeatherForeCastCache.put("forecast_info_class", new TableInfo.Column("forecast_info_class", "TEXT", false, 0, null, 1));
                // Besides the key, last_updated is the only column marked true, matching its NOT
                // NULL in the CREATE statement.
                _columnsWeatherForeCastCache.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherForeCastCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeatherForeCastCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeatherForeCastCache = new TableInfo("WeatherForeCastCache", _columnsWeatherForeCastCache, _foreignKeysWeatherForeCastCache, _indicesWeatherForeCastCache);
                final TableInfo _existingWeatherForeCastCache = TableInfo.read(_db, "WeatherForeCastCache");
                if (!_infoWeatherForeCastCache.equals(_existingWeatherForeCastCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "WeatherForeCastCache(com.norbevia.android.logic.db.weather.WeatherInfo).\n"
                            + " Expected:\n" + _infoWeatherForeCastCache + "\n"
                            + " Found:\n" + _existingWeatherForeCastCache);
                }
                // appversion and experiment take key positions 1 and 2, in the order of PRIMARY
                // KEY(appversion, experiment).
                final HashMap<String, TableInfo.Column> _columnsApptimizeExperiment = new HashMap<String, TableInfo.Column>(3);
                _columnsApptimizeExperiment.put("appversion", new TableInfo.Column("appversion", "TEXT", true, 1, null, 1));
                _columnsApptimizeExperiment.put("experiment", new TableInfo.Column("experiment", "TEXT", true, 2, null, 1));
                _columnsApptimizeExperiment.put("cReportSent", new TableInfo.Column("cReportSent", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApptimizeExperiment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApptimizeExperiment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApptimizeExperiment = new TableInfo("ApptimizeExperiment", _columnsApptimizeExperiment, _foreignKeysApptimizeExperiment, _indicesApptimizeExperiment);
                final TableInfo _existingApptimizeExperiment = TableInfo.read(_db, "ApptimizeExperiment");
                if (!_infoApptimizeExperiment.equals(_existingApptimizeExperiment)) {
                    return new RoomOpenHelper.ValidationResult(false, "ApptimizeExperiment(com.norbevia.android.logic.mvt.apptimize.ApptimizeExperiment).\n"
                            + " Expected:\n" + _infoApptimizeExperiment + "\n"
                            + " Found:\n" + _existingApptimizeExperiment);
                }
                // ExperimentState has two columns, and value is the nullable one.
                final HashMap<String, TableInfo.Column> _columnsExperimentState = new HashMap<String, TableInfo.Column>(2);
                _columnsExperimentState.put("mvtInstance", new TableInfo.Column("mvtInstance", "TEXT", true, 1, null, 1));
                _columnsExperimentState.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExperimentState = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExperimentState = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExperimentState = new TableInfo("ExperimentState", _columnsExperimentState, _foreignKeysExperimentState, _indicesExperimentState);
                final TableInfo _existingExperimentState = TableInfo.read(_db, "ExperimentState");
                if (!_infoExperimentState.equals(_existingExperimentState)) {
                    return new RoomOpenHelper.ValidationResult(false, "ExperimentState(com.norbevia.android.logic.mvt.ExperimentState).\n"
                            + " Expected:\n" + _infoExperimentState + "\n"
                            + " Found:\n" + _existingExperimentState);
                }
                // Key positions follow the PRIMARY KEY clause, not the order the columns are put
                // here. email is the eleventh column added yet has position 3, after
                // itineraryNumber at 1 and confirmationNumber at 2.
                final HashMap<String, TableInfo.Column> _columnsReservation = new HashMap<String, TableInfo.Column>(22);
                _columnsReservation.put("itineraryNumber", new TableInfo.Column("itineraryNumber", "TEXT", true, 1, null, 1));
                _columnsReservation.put("reservationState", new TableInfo.Column("reservationState", "TEXT", false, 0, null, 1));
                _columnsReservation.put("confirmationNumber", new TableInfo.Column("confirmationNumber", "TEXT", true, 2, null, 1));
                _columnsReservation.put("hotelId", new TableInfo.Column("hotelId", "TEXT", false, 0, null, 1));
                _columnsReservation.put("hotelName", new TableInfo.Column("hotelName", "TEXT", false, 0, null, 1));
                _columnsReservation.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsReservation.put("arrivalDate", new TableInfo.Column("arrivalDate", "TEXT", false, 0, null, 1));
                _columnsReservation.put("departureDate", new TableInfo.Column("departureDate", "TEXT", false, 0, null, 1));
                _columnsReservation.put("arrivalDateInMillis", new TableInfo.Column("arrivalDateInMillis", "INTEGER", false, 0, null, 1));
                _columnsReservation.put("departureDateInMillis", new TableInfo.Column("departureDateInMillis", "INTEGER", false, 0, null, 1));
                _columnsReservation.put("email", new TableInfo.Column("email", "TEXT", true, 3, null, 1));
                _columnsReservation.put("encryptedUser", new TableInfo.Column("encryptedUser", "TEXT", false, 0, null, 1));
                _columnsReservation.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", false, 0, null, 1));
                _columnsReservation.put("reviewUrl", new TableInfo.Column("reviewUrl", "TEXT", false, 0, null, 1));
                _columnsReservation.put("encryptedChangeId", new TableInfo.Column("encryptedChangeId", "TEXT", false, 0, null, 1));
                _columnsReservation.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, 1));
                _columnsReservation.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                _columnsReservation.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, 1));
                _columnsReservation.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsReservation.put("hotelImageURL", new TableInfo.Column("hotelImageURL", "TEXT", false, 0, null, 1));
                // The coordinates are checked as nullable REAL, so adding NOT NULL to either in
                // the CREATE statement alone would fail validation.
                _columnsReservation.put("geolocationLat", new TableInfo.Column("geolocationLat", "REAL", false, 0, null, 1));
                _columnsReservation.put("geolocationLon", new TableInfo.Column("geolocationLon", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReservation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReservation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReservation = new TableInfo("reservation", _columnsReservation, _foreignKeysReservation, _indicesReservation);
                final TableInfo _existingReservation = TableInfo.read(_db, "reservation");
                if (!_infoReservation.equals(_existingReservation)) {
                    return new RoomOpenHelper.ValidationResult(false, "reservation(com.norbevia.android.logic.api.reservation.list.dao.ReservationEntity).\n"
                            + " Expected:\n" + _infoReservation + "\n"
                            + " Found:\n" + _existingReservation);
                }
                // Five columns keyed by itinerary_number, where offline_access_message_seen is
                // checked as a nullable INTEGER.
                final HashMap<String, TableInfo.Column> _columnsReservationDetails = new HashMap<String, TableInfo.Column>(5);
                _columnsReservationDetails.put("itinerary_number", new TableInfo.Column("itinerary_number", "TEXT", true, 1, null, 1));
                _columnsReservationDetails.put("reservation_details_json", new TableInfo.Column("reservation_details_json", "TEXT", false, 0, null, 1));
                _columnsReservationDetails.put("reservation_state", new TableInfo.Column("reservation_state", "TEXT", false, 0, null, 1));
                _columnsReservationDetails.put("last_updated", new TableInfo.Column("last_updated", "TEXT", false, 0, null, 1));
                _columnsReservationDetails.put("offline_access_message_seen", new TableInfo.Column("offline_access_message_seen", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReservationDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReservationDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReservationDetails = new TableInfo("reservation_details", _columnsReservationDetails, _foreignKeysReservationDetails, _indicesReservationDetails);
                final TableInfo _existingReservationDetails = TableInfo.read(_db, "reservation_details");
                if (!_infoReservationDetails.equals(_existingReservationDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "reservation_details(com.norbevia.android.logic.api.reservation.details.dao.ReservationDetailsEntity).\n"
                            + " Expected:\n" + _infoReservationDetails + "\n"
                            + " Found:\n" + _existingReservationDetails);
                }
                // roomNo is at key position 1 and numberOfAdults is required, while ageOfChildren
                // is optional TEXT.
                final HashMap<String, TableInfo.Column> _columnsSearchRoomEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsSearchRoomEntity.put("roomNo", new TableInfo.Column("roomNo", "INTEGER", true, 1, null, 1));
                _columnsSearchRoomEntity.put("numberOfAdults", new TableInfo.Column("numberOfAdults", "INTEGER", true, 0, null, 1));
                _columnsSearchRoomEntity.put("ageOfChildren", new TableInfo.Column("ageOfChildren", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRoomEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchRoomEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchRoomEntity = new TableInfo("SearchRoomEntity", _columnsSearchRoomEntity, _foreignKeysSearchRoomEntity, _indicesSearchRoomEntity);
                final TableInfo _existingSearchRoomEntity = TableInfo.read(_db, "SearchRoomEntity");
                if (!_infoSearchRoomEntity.equals(_existingSearchRoomEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchRoomEntity(com.norbevia.android.logic.db.searchrooms.SearchRoomEntity).\n"
                            + " Expected:\n" + _infoSearchRoomEntity + "\n"
                            + " Found:\n" + _existingSearchRoomEntity);
                }
                // Both columns are marked true because both are declared NOT NULL, and hotelId is
                // checked as INTEGER.
                final HashMap<String, TableInfo.Column> _columnsHotelImagesEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsHotelImagesEntity.put("hotelId", new TableInfo.Column("hotelId", "INTEGER", true, 1, null, 1));
                _columnsHotelImagesEntity.put("hotelImagesJson", new TableInfo.Column("hotelImagesJson", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHotelImagesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHotelImagesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHotelImagesEntity = new TableInfo("HotelImagesEntity", _columnsHotelImagesEntity, _foreignKeysHotelImagesEntity, _indicesHotelImagesEntity);
                final TableInfo _existingHotelImagesEntity = TableInfo.read(_db, "HotelImagesEntity");
                if (!_infoHotelImagesEntity.equals(_existingHotelImagesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "HotelImagesEntity(com.norbevia.android.logic.db.hotelimage.dao.HotelImagesEntity).\n"
                            + " Expected:\n" + _infoHotelImagesEntity + "\n"
                            + " Found:\n" + _existingHotelImagesEntity);
                }
                // hotelId is checked as TEXT here, while HotelImagesEntity checks it as INTEGER.
                // Each block has to copy the type from its own table's CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsHotelCacheEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsHotelCacheEntity.put("hotelId", new TableInfo.Column("hotelId", "TEXT", true, 1, null, 1));
                _columnsHotelCacheEntity.put("hotelJson", new TableInfo.Column("hotelJson", "TEXT", true, 0, null, 1));
                _columnsHotelCacheEntity.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHotelCacheEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHotelCacheEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHotelCacheEntity = new TableInfo("HotelCacheEntity", _columnsHotelCacheEntity, _foreignKeysHotelCacheEntity, _indicesHotelCacheEntity);
                final TableInfo _existingHotelCacheEntity = TableInfo.read(_db, "HotelCacheEntity");
                if (!_infoHotelCacheEntity.equals(_existingHotelCacheEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "HotelCacheEntity(com.norbevia.android.logic.db.hoteldetails.dao.HotelCacheEntity).\n"
                            + " Expected:\n" + _infoHotelCacheEntity + "\n"
                            + " Found:\n" + _existingHotelCacheEntity);
                }
                // The four key columns carry positions 1 to 4 in the order of the PRIMARY KEY
                // clause. Only hotelsIds sits outside the key, and it is nullable.
                final HashMap<String, TableInfo.Column> _columnsHotelAlreadySeenEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsHotelAlreadySeenEntity.put("checkInDate", new TableInfo.Column("checkInDate", "INTEGER", true, 1, null, 1));
                _columnsHotelAlreadySeenEntity.put("checkOutDate", new TableInfo.Column("checkOutDate", "INTEGER", true, 2, null, 1));
                _columnsHotelAlreadySeenEntity.put("numberOfAdults", new TableInfo.Column("numberOfAdults", "INTEGER", true, 3, null, 1));
                _columnsHotelAlreadySeenEntity.put("numberOfChildren", new TableInfo.Column("numberOfChildren", "INTEGER", true, 4, null, 1));
                _columnsHotelAlreadySeenEntity.put("hotelsIds", new TableInfo.Column("hotelsIds", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHotelAlreadySeenEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHotelAlreadySeenEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHotelAlreadySeenEntity = new TableInfo("HotelAlreadySeenEntity", _columnsHotelAlreadySeenEntity, _foreignKeysHotelAlreadySeenEntity, _indicesHotelAlreadySeenEntity);
                final TableInfo _existingHotelAlreadySeenEntity = TableInfo.read(_db, "HotelAlreadySeenEntity");
                if (!_infoHotelAlreadySeenEntity.equals(_existingHotelAlreadySeenEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "HotelAlreadySeenEntity(com.norbevia.android.logic.db.hoteldetails.dao.HotelAlreadySeenEntity).\n"
                            + " Expected:\n" + _infoHotelAlreadySeenEntity + "\n"
                            + " Found:\n" + _existingHotelAlreadySeenEntity);
                }
                // Sized for 21 columns. Besides the key column id, the eight required INTEGERs are
                // marked true, and every TEXT or REAL column is false.
                final HashMap<String, TableInfo.Column> _columnsAvailabilityHotel = new HashMap<String, TableInfo.Column>(21);
                _columnsAvailabilityHotel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAvailabilityHotel.put("dealId", new TableInfo.Column("dealId", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("dealMsg", new TableInfo.Column("dealMsg", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("giftCards", new TableInfo.Column("giftCards", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("greatRate", new TableInfo.Column("greatRate", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("buyNowPayLater", new TableInfo.Column("buyNowPayLater", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("rewardsCollect", new TableInfo.Column("rewardsCollect", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("rewardsRedeem", new TableInfo.Column("rewardsRedeem", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("dealOfTheDay", new TableInfo.Column("dealOfTheDay", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("sponsored", new TableInfo.Column("sponsored", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("pdpUrl", new TableInfo.Column("pdpUrl", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("unavailable", new TableInfo.Column("unavailable", "INTEGER", true, 0, null, 1));
                _columnsAvailabilityHotel.put("formattedPrice", new TableInfo.Column("formattedPrice", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("oldFormattedPrice", new TableInfo.Column("oldFormattedPrice", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
                _columnsAvailabilityHotel.put("priceInfo", new TableInfo.Column("priceInfo", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("priceSummary", new TableInfo.Column("priceSummary", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("legalInfoForStrikethroughPrices", new TableInfo.Column("legalInfoForStrikethroughPrices", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("fullyBundledPricePerStay", new TableInfo.Column("fullyBundledPricePerStay", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("totalPricePerStay", new TableInfo.Column("totalPricePerStay", "TEXT", false, 0, null, 1));
                _columnsAvailabilityHotel.put("roomCount", new TableInfo.Column("roomCount", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAvailabilityHotel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAvailabilityHotel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAvailabilityHotel = new TableInfo("AvailabilityHotel", _columnsAvailabilityHotel, _foreignKeysAvailabilityHotel, _indicesAvailabilityHotel);
                final TableInfo _existingAvailabilityHotel = TableInfo.read(_db, "AvailabilityHotel");
                if (!_infoAvailabilityHotel.equals(_existingAvailabilityHotel)) {
                    return new RoomOpenHelper.ValidationResult(false, "AvailabilityHotel(com.norbevia.android.logic.api.availability.model.AvailabilityHotel).\n"
                            + " Expected:\n" + _infoAvailabilityHotel + "\n"
                            + " Found:\n" + _existingAvailabilityHotel);
                }
                // Nine columns keyed by tripId. These rows are what the ShortListHotelEntity
                // foreign key points at.
                final HashMap<String, TableInfo.Column> _columnsShortListTripEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsShortListTripEntity.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1, null, 1));
                _columnsShortListTripEntity.put("destinationId", new TableInfo.Column("destinationId", "TEXT", false, 0, null, 1));
                _columnsShortListTripEntity.put("roomCount", new TableInfo.Column("roomCount", "INTEGER", true, 0, null, 1));
                _columnsShortListTripEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
                _columnsShortListTripEntity.put("checkInDate", new TableInfo.Column("checkInDate", "INTEGER", false, 0, null, 1));
                _columnsShortListTripEntity.put("checkOutDate", new TableInfo.Column("checkOutDate", "INTEGER", false, 0, null, 1));
                _columnsShortListTripEntity.put("shortListRooms", new TableInfo.Column("shortListRooms", "TEXT", false, 0, null, 1));
                _columnsShortListTripEntity.put("adultCount", new TableInfo.Column("adultCount", "INTEGER", true, 0, null, 1));
                _columnsShortListTripEntity.put("childCount", new TableInfo.Column("childCount", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShortListTripEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShortListTripEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShortListTripEntity = new TableInfo("ShortListTripEntity", _columnsShortListTripEntity, _foreignKeysShortListTripEntity, _indicesShortListTripEntity);
                final TableInfo _existingShortListTripEntity = TableInfo.read(_db, "ShortListTripEntity");
                if (!_infoShortListTripEntity.equals(_existingShortListTripEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShortListTripEntity(com.norbevia.android.logic.db.planner.entity.ShortListTripEntity).\n"
                            + " Expected:\n" + _infoShortListTripEntity + "\n"
                            + " Found:\n" + _existingShortListTripEntity);
                }
                // Sized 26 for its 26 columns, with tripId and hotelId at key positions 1 and 2.
                final HashMap<String, TableInfo.Column> _columnsShortListHotelEntity = new HashMap<String, TableInfo.Column>(26);
                _columnsShortListHotelEntity.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1, null, 1));
                _columnsShortListHotelEntity.put("hotelId", new TableInfo.Column("hotelId", "INTEGER", true, 2, null, 1));
                _columnsShortListHotelEntity.put("isSavedHotel", new TableInfo.Column("isSavedHotel", "INTEGER", true, 0, null, 1));
                _columnsShortListHotelEntity.put("lastView", new TableInfo.Column("lastView", "INTEGER", false, 0, null, 1));
                _columnsShortListHotelEntity.put("savedTime", new TableInfo.Column("savedTime", "INTEGER", false, 0, null, 1));
                _columnsShortListHotelEntity.put("hotelName", new TableInfo.Column("hotelName", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("address3", new TableInfo.Column("address3", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("starRating", new TableInfo.Column("starRating", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("obfuscateCoordinates", new TableInfo.Column("obfuscateCoordinates", "INTEGER", true, 0, null, 1));
                _columnsShortListHotelEntity.put("guestRatingValue", new TableInfo.Column("guestRatingValue", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("guestRatingScale", new TableInfo.Column("guestRatingScale", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("qualitativeBadgeText", new TableInfo.Column("qualitativeBadgeText", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("localiziedQualitativeBadgeText", new TableInfo.Column("localiziedQualitativeBadgeText", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("reviewsTotalCount", new TableInfo.Column("reviewsTotalCount", "INTEGER", false, 0, null, 1));
                _columnsShortListHotelEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                // latitude and longitude are required REALs here, while the geolocation pair in
                // reservation is nullable.
                _columnsShortListHotelEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsShortListHotelEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsShortListHotelEntity.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                _columnsShortListHotelEntity.put("products", new TableInfo.Column("products", "TEXT", false, 0, null, 1));
                _columnsShortListHotelEntity.put("alternativeRooms", new TableInfo.Column("alternativeRooms", "TEXT", false, 0, null, 1));
                // Sized 1 for the one foreign key; every other table in this method expects an
                // empty set.
                final HashSet<TableInfo.ForeignKey> _foreignKeysShortListHotelEntity = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are the parent table, the on-delete and on-update actions, then
                // the child and parent column lists. Each has to match the FOREIGN KEY clause in
                // createAllTables, so changing NO ACTION there but not here fails validation.
                _foreignKeysShortListHotelEntity.add(new TableInfo.ForeignKey("ShortListTripEntity", "NO ACTION", "NO ACTION", Arrays.asList("tripId"), Arrays.asList("tripId")));
                final HashSet<TableInfo.Index> _indicesShortListHotelEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShortListHotelEntity = new TableInfo("ShortListHotelEntity", _columnsShortListHotelEntity, _foreignKeysShortListHotelEntity, _indicesShortListHotelEntity);
                final TableInfo _existingShortListHotelEntity = TableInfo.read(_db, "ShortListHotelEntity");
                if (!_infoShortListHotelEntity.equals(_existingShortListHotelEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShortListHotelEntity(com.norbevia.android.logic.db.planner.entity.ShortListHotelEntity).\n"
                            + " Expected:\n" + _infoShortListHotelEntity + "\n"
                            + " Found:\n" + _existingShortListHotelEntity);
                }
                // url is the key, and response and timestamp are nullable.
                final HashMap<String, TableInfo.Column> _columnsResponseEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsResponseEntity.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                _columnsResponseEntity.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, 1));
                _columnsResponseEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResponseEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesResponseEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoResponseEntity = new TableInfo("ResponseEntity", _columnsResponseEntity, _foreignKeysResponseEntity, _indicesResponseEntity);
                final TableInfo _existingResponseEntity = TableInfo.read(_db, "ResponseEntity");
                if (!_infoResponseEntity.equals(_existingResponseEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ResponseEntity(com.norbevia.android.logic.db.responsecache.entity.ResponseEntity).\n"
                            + " Expected:\n" + _infoResponseEntity + "\n"
                            + " Found:\n" + _existingResponseEntity);
                }
                // Eight columns keyed by email, with only wrEnabled and hasBookingInApp marked
                // true outside the key.
                final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(8);
                _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, 1));
                _columnsUserEntity.put("loginToken", new TableInfo.Column("loginToken", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("informalSalutation", new TableInfo.Column("informalSalutation", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("wrEnabled", new TableInfo.Column("wrEnabled", "INTEGER", true, 0, null, 1));
                _columnsUserEntity.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("tier", new TableInfo.Column("tier", "TEXT", false, 0, null, 1));
                _columnsUserEntity.put("hasBookingInApp", new TableInfo.Column("hasBookingInApp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
                final TableInfo _existingUserEntity = TableInfo.read(_db, "UserEntity");
                if (!_infoUserEntity.equals(_existingUserEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserEntity(com.norbevia.android.logic.db.user.UserEntity).\n"
                            + " Expected:\n" + _infoUserEntity + "\n"
                            + " Found:\n" + _existingUserEntity);
                }
                // uri and downloadTime are both marked true, since both are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsImageCacheEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsImageCacheEntity.put("uri", new TableInfo.Column("uri", "TEXT", true, 1, null, 1));
                _columnsImageCacheEntity.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImageCacheEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImageCacheEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImageCacheEntity = new TableInfo("ImageCacheEntity", _columnsImageCacheEntity, _foreignKeysImageCacheEntity, _indicesImageCacheEntity);
                final TableInfo _existingImageCacheEntity = TableInfo.read(_db, "ImageCacheEntity");
                if (!_infoImageCacheEntity.equals(_existingImageCacheEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImageCacheEntity(com.norbevia.android.logic.db.imagecache.entity.ImageCacheEntity).\n"
                            + " Expected:\n" + _infoImageCacheEntity + "\n"
                            + " Found:\n" + _existingImageCacheEntity);
                }
                // currencyValue is checked as required TEXT, so switching it to a numeric type in
                // only one place fails validation.
                final HashMap<String, TableInfo.Column> _columnsCurrencyEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsCurrencyEntity.put("currencyName", new TableInfo.Column("currencyName", "TEXT", true, 1, null, 1));
                _columnsCurrencyEntity.put("currencyValue", new TableInfo.Column("currencyValue", "TEXT", true, 0, null, 1));
                _columnsCurrencyEntity.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsCurrencyEntity.put("isTopCurrency", new TableInfo.Column("isTopCurrency", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrencyEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrencyEntity = new TableInfo("CurrencyEntity", _columnsCurrencyEntity, _foreignKeysCurrencyEntity, _indicesCurrencyEntity);
                final TableInfo _existingCurrencyEntity = TableInfo.read(_db, "CurrencyEntity");
                if (!_infoCurrencyEntity.equals(_existingCurrencyEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CurrencyEntity(com.norbevia.android.logic.db.currency.entity.CurrencyEntity).\n"
                            + " Expected:\n" + _infoCurrencyEntity + "\n"
                            + " Found:\n" + _existingCurrencyEntity);
                }
                // Three key columns at positions 1 to 3, and reported is the only required column
                // outside the key.
                final HashMap<String, TableInfo.Column> _columnsInsightReportEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsInsightReportEntity.put("appversion", new TableInfo.Column("appversion", "TEXT", true, 1, null, 1));
                _columnsInsightReportEntity.put("experiment", new TableInfo.Column("experiment", "TEXT", true, 2, null, 1));
                _columnsInsightReportEntity.put("reportName", new TableInfo.Column("reportName", "TEXT", true, 3, null, 1));
                _columnsInsightReportEntity.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInsightReportEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInsightReportEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInsightReportEntity = new TableInfo("InsightReportEntity", _columnsInsightReportEntity, _foreignKeysInsightReportEntity, _indicesInsightReportEntity);
                final TableInfo _existingInsightReportEntity = TableInfo.read(_db, "InsightReportEntity");
                if (!_infoInsightReportEntity.equals(_existingInsightReportEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "InsightReportEntity(com.norbevia.android.logic.mvt.InsightReportEntity).\n"
                            + " Expected:\n" + _infoInsightReportEntity + "\n"
                            + " Found:\n" + _existingInsightReportEntity);
                }
                // Reached only when all 18 tables matched their expected TableInfo.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Left empty. With no FTS table defined in createAllTables, there are no sync triggers
            // for this step to put back.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "9cc50ba6a27947a418de6a0ca0286fdd", "6e92d363861ad11418f9240961b09f53");
        // The builder is seeded from configuration.context and configuration.name, and the callback must be
        // set before build() is called, because only the result of build() reaches the factory.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory taken from the Room configuration decides which helper implementation is
        // used, and this method returns it unchanged. clearAllTables later reaches the file
        // through getOpenHelper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Empties every table in one transaction; foreign keys are checked at its end.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database allows main-thread queries.
        super.assertNotMainThread();
        // Getting the writable database opens the file if no connection is open yet, which runs
        // onOpen first, so foreign keys are already on for the deletes.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All 18 deletes share this one transaction, so either all take effect or none do.
            super.beginTransaction();
            // Without deferral, deleting ShortListTripEntity before ShortListHotelEntity would
            // fail while hotel rows still point at trips. With deferral, the check waits for
            // commit, when both tables are empty. SQLite turns this setting off again when the
            // transaction ends.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // room_master_table is not among these deletes, so its identity hash row stays.
            _db.execSQL("DELETE FROM `Coupon`");
            _db.execSQL("DELETE FROM `WeatherForeCastCache`");
            _db.execSQL("DELETE FROM `ApptimizeExperiment`");
            _db.execSQL("DELETE FROM `ExperimentState`");
            _db.execSQL("DELETE FROM `reservation`");
            _db.execSQL("DELETE FROM `reservation_details`");
            _db.execSQL("DELETE FROM `SearchRoomEntity`");
            _db.execSQL("DELETE FROM `HotelImagesEntity`");
            _db.execSQL("DELETE FROM `HotelCacheEntity`");
            _db.execSQL("DELETE FROM `HotelAlreadySeenEntity`");
            _db.execSQL("DELETE FROM `AvailabilityHotel`");
            _db.execSQL("DELETE FROM `ShortListTripEntity`");
            _db.execSQL("DELETE FROM `ShortListHotelEntity`");
            _db.execSQL("DELETE FROM `ResponseEntity`");
            _db.execSQL("DELETE FROM `UserEntity`");
            _db.execSQL("DELETE FROM `ImageCacheEntity`");
            _db.execSQL("DELETE FROM `CurrencyEntity`");
            _db.execSQL("DELETE FROM `InsightReportEntity`");
            // Skipped if any delete throws, and endTransaction then rolls the whole set back.
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction always ends, and it commits only when
            // setTransactionSuccessful was reached.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction. If the caller had an outer transaction open,
            // endTransaction above closed only the inner one, and the file is not compacted on
            // this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Type converters each DAO needs, keyed by the DAO type.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Holds 19 entries, one per getter. Each key is the interface a getter returns, and each
        // value comes from the Impl that getter builds, for example SearchDao with SessionDaoImpl.
        // Changing a getter's Impl means changing its entry here as well.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchDao.class, SessionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchHistoryDao.class, WishlistDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SettingsDao.class, SearchSettingsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AnalyticsDao.class, AnalyticsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MvtDao.class, MvtDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ReviewSummaryDao.class, WeatherDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PhotoDao.class, HotelImageDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RecentSearchDao.class, SearchRoomDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RegionDao.class, UserDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(HotelDao.class, HotelDetailsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ReviewFilterDao.class, ReservationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CouponDao.class, ReservationDetailsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ReviewDao.class, ShortListDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DeviceDao.class, ResponseCacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TripDao.class, ExperimentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchFilterDao.class, ImageCacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FavoritesDao.class, AvailabilityDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CurrencyDao.class, CurrencyDaoImpl.getRequiredConverters());
        // RoomDatabase reads this map during setup to match each required converter class against
        // the converters it was given.
        return _typeConvertersMap;
    }
}
