/*
 * Supplies the reservation details table's create and update SQL by overriding both lookup hooks
 * of CommonSQLiteOpenHelperFragment, each statement read from configuration under its own key.
 */
package com.norbevia.android.storage.db.reservation.openhelper;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelperFragment;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

/**
 * Reservation details table helper class.
 */
public class ReservationDetailsSQLiteOpenHelper extends CommonSQLiteOpenHelperFragment {

    @Override
    public String lookupCreateStatement() {
        // Returns the configured text as given, so the table schema lives in configuration and not
        // in code.
        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_CREATE_RESERVATION_DETAILS_TABLE_STATEMENT);
    }

    @Override
    public String lookupUpdateStatement() {
        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_UPDATE_RESERVATION_DETAILS_TABLE_STATEMENT);
    }
}
