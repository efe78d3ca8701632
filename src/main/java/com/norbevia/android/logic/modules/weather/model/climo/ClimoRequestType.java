/*
 * Names the kinds of climate request and maps each to its URL fragment, read from ConfigService on
 * every call to getUrlFragment. Summary maps to the month-summary key, and each of the four
 * constants has its own case.
 */
package com.norbevia.android.logic.modules.weather.model.climo;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;

public enum ClimoRequestType {

    Actuals,
    Normals,
    Records,
    Summary;

    public final String getUrlFragment() {
        String urlFragment;
        // No fragment is stored in a constant; each call asks ConfigService for the value under
        // that constant's key.
        switch (this) {
            case Actuals:
                urlFragment = ConfigService.getValue(ConfigKey.WEATHER_API_CLIMO_ACTUALS);
                break;
            case Normals:
                urlFragment = ConfigService.getValue(ConfigKey.WEATHER_API_CLIMO_NORMALS);
                break;
            case Records:
                urlFragment = ConfigService.getValue(ConfigKey.WEATHER_API_CLIMO_RECORDS);
                break;
            case Summary:
                urlFragment = ConfigService.getValue(ConfigKey.WEATHER_API_CLIMO_MONTH_SUMMARY);
                break;
            default:
                urlFragment = "";
                break;
        }
        return urlFragment;
    }
}
