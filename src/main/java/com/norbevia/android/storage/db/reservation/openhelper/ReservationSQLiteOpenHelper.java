/*
 * Supplies the reservation table's create and update SQL by overriding both lookup hooks of
 * CommonSQLiteOpenHelperFragment, reading each statement from configuration.
 */
package com.norbevia.android.storage.db.reservation.openhelper;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelperFragment;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

/**
 * Reservation table helper class.
 */
public class ReservationSQLiteOpenHelper extends CommonSQLiteOpenHelperFragment {

    @Override
    public String lookupCreateStatement() {
        // The table schema text lives in configuration under this key, not in code.
        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_CREATE_RESERVATION_TABLE_STATEMENT);
    }

    @Override
    public String lookupUpdateStatement() {
        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_UPDATE_RESERVATION_TABLE_STATEMENT);
    }
}
