package com.norbevia.android.ui.common.navigation.action;

import android.app.Activity;
import android.content.Intent;

/**
 * A screen to open from an activity: started plainly, or for a result with its request code.
 */
public class NavigationRequest {

    private final Activity activity;
    private final Intent intent;
    private boolean forResult;
    private int requestCode;

    public NavigationRequest(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void enableResult() {
        forResult = true;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Opens the screen above the current one, never a second copy of it.
     */
    public void applyFlags() {
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Replaces the intent's flags.
     */
    public void setFlags(int flags) {
        intent.setFlags(flags);
    }

    public void execute() {
        if (forResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    public void start() {
        execute();
    }

    /**
     * Readies the request before it navigates: the screen opens above the current one.
     */
    public void prepare() {
        applyFlags();
    }

    public void navigate() {
        execute();
    }

    public void go() {
        execute();
    }

    public Intent getIntent() {
        return intent;
    }
}
