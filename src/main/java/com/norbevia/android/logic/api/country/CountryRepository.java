package com.norbevia.android.logic.api.country;

import android.content.Context;

import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;
import com.norbevia.common.model.common.locale.POS;

import io.reactivex.Completable;

/**
 * Switches the app to another point of sale: its configuration (country, currency, site) is asked
 * of the config server and replaces the current one.
 */
public class CountryRepository {

    private final Context context;
    private final ConfigService configService;

    public CountryRepository(Context context, ConfigService configService) {
        this.context = context.getApplicationContext();
        this.configService = configService;
    }

    public Completable changeCountry(POS pos) {
        return Completable.fromAction(() -> {
            ConfigInitializer initializer = new ConfigInitializer(context, pos.getHcomLocale());
            configService.setup(initializer);
            initializer.commit();
        });
    }
}
