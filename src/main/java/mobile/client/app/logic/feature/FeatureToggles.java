package mobile.client.app.logic.feature;

import com.norbevia.android.logic.config.ConfigService;

/**
 * Whether a feature is on: its configuration value is "true".
 */
public final class FeatureToggles {

    private FeatureToggles() {
    }

    public static boolean isEnabled(Feature feature) {
        return ConfigService.isEnabled(feature.getConfigKey());
    }
}
