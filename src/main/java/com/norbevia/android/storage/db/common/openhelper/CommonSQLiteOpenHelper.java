package com.norbevia.android.storage.db.common.openhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norbevia.android.storage.db.common.builder.SQLiteOpenHelperFragementBuilder;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

/**
 * 
 * Single place with scope of SQLiteOpenHelper. It prevents existence of more instances of SQLiteOpenHelper which could cause <b>possible</b> deadlock
 * at accessing db.
 * <p>
 * We recommend you to use {@link Context#getApplicationContext()} to obtain an instance of this class to ensure that you hold an application context
 * to prevent memory leaks
 */
public final class CommonSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Single instance
     */
    private static volatile CommonSQLiteOpenHelper instance;

    /**
     * Built once per helper. The constructor is private and getInstance keeps a single helper, so
     * this fragment list stays fixed for the life of the process.
     */
    private SQLiteOpenHelperFragment[] fragments = new SQLiteOpenHelperFragementBuilder().buildFragments();

    /**
     * Each part of database is created and modified in separate class (in form of {@link SQLiteOpenHelperFragment}).
     * Here is encapsulated call of these classes.
     */
    private CommonSQLiteOpenHelper(Context context) {

        // getApplicationContext() is key, it keeps you from leaking the
        // Activity or BroadcastReceiver if someone passes one in.
        super(context.getApplicationContext(), lookupDatabaseName(), null, lookupDatabaseVersion().intValue());
    }

    /**
     * Use to get instance of {@link SQLiteOpenHelper}. It needs to be global. DO NOT USE TO CREATE ANOTHER INSTANCE OF
     * SQLiteOpenHelper!!!!!
     */
    public static CommonSQLiteOpenHelper getInstance(Context context) {

        // This is double-checked locking. The unsynchronized check keeps the common path free of
        // locking. The volatile field makes a fully constructed instance visible to other threads.
        if (null == instance) {
            createInstance(context);
        }
        return instance;
    }

    /**
     * Synchronized singleton implementation
     */
    private static synchronized void createInstance(Context context) {

        // Checked again under the class lock, because another thread may have created the instance
        // between the first check and taking the lock. Once an instance exists, the context passed
        // by later callers is ignored.
        if (null == instance) {
            instance = new CommonSQLiteOpenHelper(context);
        }
    }

    /**
     * Internal getter of
     * 
     * @return {@link ConfigurationKey#DB_DATABASE_VERSION}
     */
    private static Integer lookupDatabaseVersion() {

        // Throws NumberFormatException if the configured version is not an integer. Raising this
        // value makes existing databases go through onUpgrade.
        return Integer.parseInt(ConfigurationProvider.getConfigValue(ConfigurationKey.DB_DATABASE_VERSION));
    }

    /**
     * Internal getter of
     * @return {@link ConfigurationKey#DB_DATABASE_NAME}
     */
    private static String lookupDatabaseName() {

        return ConfigurationProvider.getConfigValue(ConfigurationKey.DB_DATABASE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Fragments create their tables in array order. An exception from any fragment stops the
        // loop and propagates out of onCreate.
        for (SQLiteOpenHelperFragment current : fragments) {

            current.onCreate(db);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Every fragment receives the same version pair, whether or not its own table changed.
        for (SQLiteOpenHelperFragment current : fragments) {

            current.onUpgrade(db, oldVersion, newVersion);
        }

    }

}
