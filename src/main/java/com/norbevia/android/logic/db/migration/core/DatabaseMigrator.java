package com.norbevia.android.logic.db.migration.core;

import android.content.Context;

/**
 * Deletes the databases of earlier app versions that the current one no longer opens.
 */
public class DatabaseMigrator {

    private static final String[] OBSOLETE_DATABASES = {"hotels.db", "hotels_cache.db"};

    private final Context context;

    public DatabaseMigrator(Context context) {
        this.context = context;
    }

    public void migrate() {
        for (String name : OBSOLETE_DATABASES) {
            context.deleteDatabase(name);
        }
    }
}
