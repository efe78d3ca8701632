package com.norbevia.android.logic.app;

import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.preferences.PreferenceService.PreferenceKey;
import com.norbevia.common.model.common.locale.POS;

import java.util.Locale;

/**
 * The user's country of the current point of sale; the home screen holds one. The point of sale
 * the user picked in the settings is kept in the preferences; until then the device's locale
 * stands.
 */
public class CountryStore {

    /**
     * The picked point of sale, or null when the user picked none.
     */
    public POS getPos() {
        String name = PreferenceService.getInstance().getString(PreferenceKey.SELECTED_POS);
        return name == null ? null : POS.valueOf(name);
    }

    public void setPos(POS pos) {
        PreferenceService.getInstance().putString(PreferenceKey.SELECTED_POS, pos.name());
    }

    /**
     * The locale the configuration is asked for: the picked point of sale's, else the device's.
     */
    public Locale getLocale() {
        POS pos = getPos();
        return pos == null ? Locale.getDefault() : pos.getHcomLocale();
    }
}
