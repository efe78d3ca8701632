package com.norbevia.android.storage.db.common.openhelper;

import android.database.sqlite.SQLiteDatabase;

import com.norbevia.common.util.Validation;

/**
 * Commons for implementations of {@link SQLiteOpenHelperFragment}
 */
public abstract class CommonSQLiteOpenHelperFragment implements SQLiteOpenHelperFragment {

    /**
     * See {@link #lookupCreateStatement()}
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs unconditionally. execSQL executes a single statement, so the configured value must
        // hold exactly one.
        db.execSQL(lookupCreateStatement());
    }

    /**
     * See {@link #lookupUpdateStatement()}
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        String updateStatement = lookupUpdateStatement();

        // A fragment whose table needs no change returns an empty statement. The statement does
        // not depend on oldVersion or newVersion, so the same one runs on every upgrade.
        if (Validation.notEmpty(updateStatement)) {
            db.execSQL(updateStatement);
        }
    }

    /**
     * Must lookup and return update statement of SQLite table
     * @return must return SQLite statement for upgrading the DB table of fragment
     */
    public abstract String lookupUpdateStatement();

    /**
     * Must lookup and return create statement of SQLite table
     * @return must return SQLite statement for creating the DB table of fragment
     */
    public abstract String lookupCreateStatement();

}
