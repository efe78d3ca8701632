package com.norbevia.android.presentation.common.navigation.intent;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.common.navigation.NavigationTarget;

/**
 * Up from a screen: its parent screen (the one it names as parent, else the app's launch
 * screen), brought to the front over the screens above it; the screen itself closes.
 */
public class UpNavigator {

    public NavigationTarget createUpNavigation(Activity activity) {
        Intent intent = activity.getParentActivityIntent();
        if (intent == null) {
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(activity.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return new NavigationTarget(activity, intent, true);
    }
}
