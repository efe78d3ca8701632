/*
 * Configures the Facebook SDK through an adapter before starting it. Automatic init is switched
 * off, and optional logging and the advertiser id are applied. The app id from config is set
 * before the final sdkInitialize call, so all settings are in place when the SDK starts.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import android.content.Context;

import com.facebook.LoggingBehavior;
import com.norbevia.android.logic.cookie.CookieService;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.social.facebook.FacebookAdapter;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookInitCommand implements AppInitCommand {

    private final FacebookAdapter facebookAdapter;
    /**
     * Lazy, so the cookie service is only resolved when execute first calls get().
     */
    private final dagger.Lazy<CookieService> privacyManager;

    public FacebookInitCommand(FacebookAdapter facebookAdapter, dagger.Lazy<CookieService> privacyManager) {
        Intrinsics.checkNotNullParameter(facebookAdapter, "facebookAdapter");
        Intrinsics.checkNotNullParameter(privacyManager, "privacyManager");
        this.facebookAdapter = facebookAdapter;
        this.privacyManager = privacyManager;
    }

    private final boolean isLoggingEnabled() {
        return ConfigService.isEnabled(ConfigKey.FACEBOOK_SDK_LOGGING);
    }

    @Override
    public void execute(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        timber.log.Timber.d("Initializing Facebook SDK");
        // Auto-init is disabled before any other setting, so the SDK does not start on its own
        // before it is configured.
        this.facebookAdapter.setAutoInitEnabled(false);
        if (isLoggingEnabled()) {
            // App event and request logging is turned on only when the config flag is enabled.
            this.facebookAdapter.setLoggingBehaviors(LoggingBehavior.APP_EVENTS, LoggingBehavior.REQUESTS);
        }
        // The advertiser id is passed only when the user has not opted out; otherwise no id is
        // set.
        if (!this.privacyManager.get().isOptedOut()) {
            this.facebookAdapter.setAdvertiserId(this.privacyManager.get().getAdvertisingId());
        }
        FacebookAdapter adapter = this.facebookAdapter;
        String value = ConfigService.getValue(ConfigKey.FACEBOOK_APP_ID);
        // A missing Facebook app id throws a NullPointerException here, so sdkInitialize is never
        // reached.
        Intrinsics.checkNotNullExpressionValue(value, "getConfigValue(ConfigurationKey.FACEBOOK_APP_ID)");
        adapter.setAppId(value);
        this.facebookAdapter.sdkInitialize(context);
    }
}
