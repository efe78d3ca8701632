/*
 * Supplies the previous destinations table's create and update SQL by overriding both lookup hooks
 * of CommonSQLiteOpenHelperFragment, each read from configuration under its own key.
 */
package com.norbevia.android.storage.db.search.openhelper;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelperFragment;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

/**
 * SQLiteOpenHelper implementation to create and update the database.
 */
public class PreviousDestinationsSQLiteOpenHelper extends CommonSQLiteOpenHelperFragment {

    @Override
    public String lookupCreateStatement() {
        return ConfigurationProvider
                .getConfigValue(ConfigurationKey.DB_CREATE_PREVIOUS_DESTINATIONS_TABLE_STATEMENT);
    }

    @Override
    public String lookupUpdateStatement() {
        // Returns whatever the configuration holds for this key, so changes to the table's update
        // SQL are made there rather than in code.
        return ConfigurationProvider
                .getConfigValue(ConfigurationKey.DB_UPDATE_PREVIOUS_DESTINATIONS_TABLE_STATEMENT);
    }
}
