package com.norbevia.android.logic.application;

import android.content.Context;

import com.norbevia.android.common.service.ApplicationInfoService;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

import java.util.Locale;

/**
 * Maps the device to its point of sale (POS): the configured country, else the locale's.
 */
public class CountryMapper {

    public String getCountry() {
        String configured = ConfigService.getValue(ConfigKey.POS_COUNTRY);
        return configured != null ? configured : Locale.getDefault().getCountry();
    }

    /**
     * The name of the POS configuration, e.g. "pos_GB".
     */
    public String getConfig() {
        return "pos_" + getCountry();
    }

    /**
     * The id that analytics know this installation by: the app's device id, kept until the app is
     * removed.
     */
    public String getUserIdentifier() {
        return ApplicationInfoService.getInstance().getDeviceId(HotelsAndroidApplication.getAppContext());
    }

    /**
     * The id that experiment pilot groups target this installation by: the app's device id.
     */
    public String getTargetingId(Context context) {
        return ApplicationInfoService.getInstance().getDeviceId(context);
    }
}
