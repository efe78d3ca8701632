package com.norbevia.android.logic.db.currency.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.norbevia.android.logic.currency.model.CurrencyItem;

import java.util.List;

import io.reactivex.Single;

/**
 * The currencies stored on the device, which the settings screens show when loading them from the
 * network fails.
 */
@Dao
public interface CurrencyDao {

    @Query("SELECT currencyValue, currencyName, isTopCurrency AS topCurrency, isSelected AS selected FROM CurrencyEntity")
    Single<List<CurrencyItem>> getAll();
}
