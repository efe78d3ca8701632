/*
 * Reads the currency list as a Single. Nothing runs until subscription; the query then runs on the
 * subscribing thread, each row becomes a CurrencyItem, and the list is emitted, while a failure
 * reaches the subscriber as an error.
 */
package com.norbevia.android.logic.storage.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.norbevia.android.logic.currency.model.CurrencyItem;
import com.norbevia.android.logic.db.currency.dao.CurrencyDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Room's implementation of CurrencyDao, made by HcomSQLiteDatabase_Impl: each subscription to
 * getAll runs the DAO's query on the database and maps its rows to CurrencyItem.
 */
public final class CurrencyDaoImpl implements CurrencyDao {
    private final RoomDatabase __db;

    public CurrencyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Single<List<CurrencyItem>> getAll() {
        // Rows are read by position 0 to 3, so this column order must match the reads below.
        final String _sql = "SELECT currencyValue, currencyName, isTopCurrency AS topCurrency, isSelected AS selected FROM CurrencyEntity";
        return Single.fromCallable(new Callable<List<CurrencyItem>>() {
            @Override
            public List<CurrencyItem> call() {
                // The query takes no bind arguments, and the pooled statement must be released
                // after use.
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<CurrencyItem> _result = new ArrayList<CurrencyItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A NULL text column gives null rather than being read.
                        final String _tmpCurrencyValue = _cursor.isNull(0) ? null : _cursor.getString(0);
                        final String _tmpCurrencyName = _cursor.isNull(1) ? null : _cursor.getString(1);
                        // The flags are stored as integers: any nonzero value, such as 1, reads as
                        // true, and 0 reads as false.
                        final boolean _tmpTopCurrency = _cursor.getInt(2) != 0;
                        final boolean _tmpSelected = _cursor.getInt(3) != 0;
                        _result.add(new CurrencyItem(_tmpCurrencyValue, _tmpCurrencyName, _tmpTopCurrency, _tmpSelected));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        });
    }

    /**
     * No type converters are needed, since the columns map straight to String and boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
