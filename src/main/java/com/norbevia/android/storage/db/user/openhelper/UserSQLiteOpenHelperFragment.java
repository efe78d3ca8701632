/*
 * Supplies the SQL used to create and to update the user table, each read at call time from the
 * configuration under its own key, for the shared open-helper base class.
 */
package com.norbevia.android.storage.db.user.openhelper;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelperFragment;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

public class UserSQLiteOpenHelperFragment extends CommonSQLiteOpenHelperFragment {

    @Override
    public String lookupCreateStatement() {
        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_CREATE_USER_TABLE_STATEMENT);
    }

    @Override
    public String lookupUpdateStatement() {
        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_UPDATE_USER_TABLE_STATEMENT);
    }
}
