package com.norbevia.android.presentation.common.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * A screen to go to from an activity: the intent that opens it, and whether the activity closes
 * once it is opened.
 */
public class NavigationTarget {

    private final Activity activity;
    private final Intent intent;
    private final boolean finishActivity;

    public NavigationTarget(Activity activity, Intent intent, boolean finishActivity) {
        this.activity = activity;
        this.intent = intent;
        this.finishActivity = finishActivity;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * True when some screen on the device opens the intent.
     */
    public boolean canLaunch() {
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    /**
     * Opens the screen, whether or not one is known to open it.
     */
    public void launch() {
        activity.startActivity(intent);
        if (finishActivity) {
            activity.finish();
        }
    }

    /**
     * Opens the screen when one opens the intent; otherwise nothing happens.
     */
    public void navigate() {
        if (canLaunch()) {
            launch();
        }
    }
}
