package com.norbevia.android.logic.mvt.feature.config.model;

/**
 * A feature's MVT setting: whether it is on, and the variant served (the control form when off).
 */
public class MvtConfigValue {

    public static final String CONTROL = "control";

    private final boolean enabled;
    private final String value;

    public MvtConfigValue(boolean enabled, String value) {
        this.enabled = enabled;
        this.value = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getValue() {
        return value;
    }
}
