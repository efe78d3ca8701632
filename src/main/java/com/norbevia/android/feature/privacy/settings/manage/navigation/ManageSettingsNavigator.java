package com.norbevia.android.feature.privacy.settings.manage.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the privacy settings screen from the More menu (the screen reports its consent only when
 * it was opened from there).
 */
public class ManageSettingsNavigator {

    public void navigate(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.norbevia.android.presentation.privacy.gdpr.manage.router.ManageSettingsActivity")
                .putExtra("FromMoreActivityIntentKey", true));
    }
}
