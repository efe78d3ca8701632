/*
 * Makes sure the shared configuration values exist before callers go on, and fills them through a
 * ConfigInitializer only when they are still empty.
 */
package com.norbevia.android.logic.config.repository;

import android.content.Context;

import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;

import io.reactivex.Completable;

/**
 * Completes once the configuration is loaded, loading it first when startup has not.
 */
public class ConfigRepository {

    private final Context context;
    private final ConfigService configService;

    public ConfigRepository(Context context, ConfigService configService) {
        this.context = context;
        this.configService = configService;
    }

    /**
     * Nothing runs until subscription, and each subscription checks the values again.
     */
    public Completable load() {
        return Completable.fromAction(() -> {
            if (!ConfigService.isLoaded()) {
                ConfigInitializer initializer = new ConfigInitializer(context);
                // setup must come before commit, because setup hands the initializer the map that
                // commit fills.
                configService.setup(initializer);
                initializer.commit();
            }
            // If commit left the values empty, the Completable ends with an error instead of
            // completing.
            if (!ConfigService.isLoaded()) {
                throw new IllegalStateException("No configuration");
            }
        });
    }
}
