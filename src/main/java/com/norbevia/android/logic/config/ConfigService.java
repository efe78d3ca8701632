package com.norbevia.android.logic.config;

import com.norbevia.android.presentation.common.app.ConfigInitializer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the configuration values; the initializer given to setup fills them on commit.
 */
public class ConfigService {

    private static final Map<ConfigKey, String> VALUES = new ConcurrentHashMap<>();

    public static String getValue(ConfigKey key) {
        return VALUES.get(key);
    }

    public static String getString(ConfigKey key) {
        return getValue(key);
    }

    public static boolean isEnabled(ConfigKey key) {
        return Boolean.parseBoolean(getValue(key));
    }

    public static boolean isLoaded() {
        return !VALUES.isEmpty();
    }

    public void setup(ConfigInitializer initializer) {
        initializer.setTarget(VALUES);
    }
}
