package mobile.client.app.logic.feature;

import com.norbevia.android.logic.config.ConfigKey;

/**
 * Features that the configuration switches on or off, each read under its configuration key.
 */
public enum Feature {

    FACEBOOK_SIGNIN_ENABLED(ConfigKey.FACEBOOK_SIGNIN_ENABLED);

    private final ConfigKey configKey;

    Feature(ConfigKey configKey) {
        this.configKey = configKey;
    }

    public ConfigKey getConfigKey() {
        return configKey;
    }
}
