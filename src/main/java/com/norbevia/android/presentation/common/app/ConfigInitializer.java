package com.norbevia.android.presentation.common.app;

import android.content.Context;

import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * Fetches the configuration of a locale (the point of sale the user chose in the settings, else the
 * device's) from the config server and, on commit, puts each known key into the map that
 * ConfigService handed over in setup.
 */
public class ConfigInitializer {

    private final RemoteService remoteService;
    private Map<ConfigKey, String> target;

    private final Locale locale;

    public ConfigInitializer(Context context) {
        this(context, new CountryStore().getLocale());
    }

    public ConfigInitializer(Context context, Locale locale) {
        remoteService = new RemoteService(context);
        this.locale = locale;
    }

    public void setTarget(Map<ConfigKey, String> target) {
        this.target = target;
    }

    public void commit() {
        try {
            JSONObject values = remoteService.get("/config?locale=" + locale);
            for (ConfigKey key : ConfigKey.values()) {
                if (values.has(key.name())) {
                    target.put(key, values.optString(key.name()));
                }
            }
        } catch (IOException e) {
            timber.log.Timber.e(e, "Config could not be loaded");
        }
    }
}
