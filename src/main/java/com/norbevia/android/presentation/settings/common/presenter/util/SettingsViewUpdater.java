package com.norbevia.android.presentation.settings.common.presenter.util;

import android.app.Activity;
import android.widget.TextView;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;

import java.util.Locale;

/**
 * Fills the settings' country and currency texts.
 */
public final class SettingsViewUpdater {

    private SettingsViewUpdater() {
    }

    /**
     * The POS country's name, in the device's language.
     */
    public static void updateCountryValue(Activity activity, TextView countryValue) {
        String country = ConfigService.getValue(ConfigKey.POS_COUNTRY);
        countryValue.setText(country == null ? "" : new Locale("", country).getDisplayCountry());
    }

    /**
     * The selected currency's code, until its name has loaded.
     */
    public static void updateCurrencyValue(Activity activity, TextView currencyValue) {
        String code = new CurrencyFormatter().getSelectedCode();
        currencyValue.setText(code == null ? "" : code);
    }

    public static void setCurrencyText(TextView currencyValue, String name) {
        currencyValue.setText(name);
    }
}
