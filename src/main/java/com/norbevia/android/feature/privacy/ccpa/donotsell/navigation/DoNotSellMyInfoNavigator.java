package com.norbevia.android.feature.privacy.ccpa.donotsell.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the CCPA screen where the user asks that their personal information is not sold.
 */
public class DoNotSellMyInfoNavigator {

    public void navigate(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.norbevia.android.presentation.privacy.ccpa.donotsellmyinfo.router.DoNotSellMyInfoActivity"));
    }
}
