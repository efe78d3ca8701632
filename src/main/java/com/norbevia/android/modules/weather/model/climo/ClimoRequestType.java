/*
 * Maps each climo data set to its URL fragment, read from configuration on every call rather than
 * cached. Summary reads the month-summary key. The default branch returns an empty string and
 * applies only to a constant without its own case.
 */
package com.norbevia.android.modules.weather.model.climo;

import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;

/**
 * Represents the open climo/normal type of a climo request.
 */
public enum ClimoRequestType {

    Actuals,
    Normals,
    Records,
    Summary;

    public String getUrlFragment() {
        String urlFragment;
        switch (this) {
            case Actuals:
                urlFragment = ConfigManager.getValue(ConfigKey.WEATHER_API_CLIMO_ACTUALS);
                break;
            case Normals:
                urlFragment = ConfigManager.getValue(ConfigKey.WEATHER_API_CLIMO_NORMALS);
                break;
            case Records:
                urlFragment = ConfigManager.getValue(ConfigKey.WEATHER_API_CLIMO_RECORDS);
                break;
            case Summary:
                urlFragment = ConfigManager.getValue(ConfigKey.WEATHER_API_CLIMO_MONTH_SUMMARY);
                break;
            default:
                urlFragment = "";
        }
        return urlFragment;
    }
}
