/*
 * Opens the cookie policy in an app that handles viewing its URL, built from the base URL and a
 * configured path.
 */
package com.norbevia.android.feature.privacy.cookie.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.util.UrlProvider;

/**
 * Opens the cookie policy page of the company's site.
 */
public class CookiePolicyNavigator {

    public void navigate(Activity activity) {
        // The configured value is appended directly, so it must carry any separator the base URL
        // lacks.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(UrlProvider.getBaseUrl() + ConfigService.getString(ConfigKey.INFO_COOKIE_POLICY_URL))));
    }
}
