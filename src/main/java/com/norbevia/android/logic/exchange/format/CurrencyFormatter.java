package com.norbevia.android.logic.exchange.format;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.preferences.PreferenceService;

/**
 * The currency that prices are shown in: the one the user picked, else the POS currency that the
 * configuration names.
 */
public class CurrencyFormatter {

    public String getDefaultCode() {
        return ConfigService.getValue(ConfigKey.CURRENCY);
    }

    public String getSelectedCode() {
        String selected = PreferenceService.getInstance().getString(PreferenceService.PreferenceKey.SELECTED_CURRENCY);
        return selected != null ? selected : getDefaultCode();
    }

    public void setSelectedCode(String code) {
        PreferenceService.getInstance().putString(PreferenceService.PreferenceKey.SELECTED_CURRENCY, code);
    }

    /**
     * Forgets the user's pick (as after a change of country), so the POS currency applies again.
     */
    public void reset() {
        PreferenceService.getInstance().putString(PreferenceService.PreferenceKey.SELECTED_CURRENCY, null);
    }
}
