package com.norbevia.android.common.intent;

import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

/**
 * The action string of an application broadcast: the application's package and the action.
 */
public final class IntentActionResolver {

    private IntentActionResolver() {
    }

    public static String resolve(IntentActions action) {
        return HotelsAndroidApplication.getAppContext().getPackageName() + "." + action.name();
    }
}
