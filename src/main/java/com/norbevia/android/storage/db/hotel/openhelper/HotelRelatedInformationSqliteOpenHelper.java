/*
 * Supplies the configured create and upgrade SQL for the hotel info table;
 * CommonSQLiteOpenHelperFragment executes the create statement in onCreate and the upgrade
 * statement only when Validation.notEmpty accepts it.
 */
package com.norbevia.android.storage.db.hotel.openhelper;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelperFragment;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

/**
 * Take care about creating of table for hotel-related table
 * 
 */
public class HotelRelatedInformationSqliteOpenHelper extends CommonSQLiteOpenHelperFragment {

    @Override
    public String lookupCreateStatement() {
        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_CREATE_HOTEL_INFO_TABLE_STATEMENT);
    }

    @Override
    public String lookupUpdateStatement() {
        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_UPDATE_HOTEL_INFO_TABLE_STATEMENT);
    }

}
