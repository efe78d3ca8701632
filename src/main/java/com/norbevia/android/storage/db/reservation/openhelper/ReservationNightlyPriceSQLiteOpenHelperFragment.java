/*
 * Supplies the reservation nightly price table's create and update SQL by overriding both lookup
 * hooks of CommonSQLiteOpenHelperFragment, each read from configuration under a table-specific
 * key.
 */
package com.norbevia.android.storage.db.reservation.openhelper;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelperFragment;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

/**
 * Reservation nightly price table helper class.
 */
public class ReservationNightlyPriceSQLiteOpenHelperFragment extends CommonSQLiteOpenHelperFragment {

    @Override
    public String lookupCreateStatement() {
        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_CREATE_RESERVATION_NIGHTLY_PRICE_TABLE_STATEMENT);
    }

    @Override
    public String lookupUpdateStatement() {
        // The update statement has its own key, separate from the create statement's key.
        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_UPDATE_RESERVATION_NIGHTLY_PRICE_TABLE_STATEMENT);
    }
}
