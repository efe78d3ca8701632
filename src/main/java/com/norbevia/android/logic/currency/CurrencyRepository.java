package com.norbevia.android.logic.currency;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;

import io.reactivex.Completable;

/**
 * The currency prices are shown in: the POS currency that the configuration names.
 */
public class CurrencyRepository {

    private volatile String currency;

    public Completable refresh(boolean force) {
        return Completable.fromAction(() -> {
            if (force || currency == null) {
                currency = ConfigService.getValue(ConfigKey.CURRENCY);
            }
        });
    }

    public String getCurrency() {
        return currency;
    }
}
