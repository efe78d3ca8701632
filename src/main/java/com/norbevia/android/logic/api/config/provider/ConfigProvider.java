package com.norbevia.android.logic.api.config.provider;

import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.common.model.common.locale.POS;

/**
 * The app's configuration: the point of sale (country and locale) that the app runs in.
 */
public class ConfigProvider {

    private static final ConfigProvider INSTANCE = new ConfigProvider();

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public POS getConfig() {
        return new AbTestSettings().getPos();
    }
}
