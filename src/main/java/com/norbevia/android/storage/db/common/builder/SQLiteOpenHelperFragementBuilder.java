/*
 * Builds the list of table fragments that CommonSQLiteOpenHelper runs, in array order, from its
 * onCreate and onUpgrade, so the order here is the order in which each fragment's create or
 * upgrade SQL is executed.
 */
package com.norbevia.android.storage.db.common.builder;

import com.norbevia.android.storage.db.common.openhelper.SQLiteOpenHelperFragment;
import com.norbevia.android.storage.db.hotel.openhelper.HotelRelatedInformationSqliteOpenHelper;
import com.norbevia.android.storage.db.reservation.openhelper.ReservationDetailsSQLiteOpenHelper;
import com.norbevia.android.storage.db.reservation.openhelper.ReservationNightlyPriceSQLiteOpenHelperFragment;
import com.norbevia.android.storage.db.reservation.openhelper.ReservationSQLiteOpenHelper;
import com.norbevia.android.storage.db.search.openhelper.PreviousDestinationsSQLiteOpenHelper;
import com.norbevia.android.storage.db.user.openhelper.UserSQLiteOpenHelperFragment;

/**
 * @see com.norbevia.android.storage.db.common.openhelper.SQLiteOpenHelperFragment
 */
public class SQLiteOpenHelperFragementBuilder {

    /**
     * Returns a new array holding new fragment instances on every call; a new table takes part in
     * creation and upgrade only once its fragment is added here.
     */
    public SQLiteOpenHelperFragment[] buildFragments() {

        return new SQLiteOpenHelperFragment[]{new UserSQLiteOpenHelperFragment(), new ReservationNightlyPriceSQLiteOpenHelperFragment(),
                new ReservationDetailsSQLiteOpenHelper(), new ReservationSQLiteOpenHelper(), new HotelRelatedInformationSqliteOpenHelper(),
                new PreviousDestinationsSQLiteOpenHelper()};
    }

}
