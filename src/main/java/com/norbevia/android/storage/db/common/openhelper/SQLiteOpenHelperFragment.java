package com.norbevia.android.storage.db.common.openhelper;

import android.database.sqlite.SQLiteDatabase;

/**
 * Declaration of mandatory callbacks for the modelization of Android SQLiteOpenHelper.
 * How these fragments are assembled into bigger scheme can be found in the class
 * {@link com.norbevia.android.storage.db.common.builder.SQLiteOpenHelperFragementBuilder}
 * 
 */
public interface SQLiteOpenHelperFragment {

    /**
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    void onCreate(SQLiteDatabase db);

    /**
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
