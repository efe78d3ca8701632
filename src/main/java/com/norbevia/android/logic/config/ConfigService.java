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

    /**
     * The value as a number; an absent value reads as 0.
     */
    public static Integer getInteger(ConfigKey key) {
        String value = getValue(key);
        return value == null ? Integer.valueOf(0) : Integer.valueOf(value.trim());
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
