package com.norbevia.android.ui.common.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens one screen: its extras and request code are set first, then start opens it, for a result
 * when a request code was given.
 */
public abstract class AuthScreen {

    private final Intent intent = new Intent();

    private int requestCode = -1;

    protected abstract String getScreenClassName();

    public void putExtra(String key, boolean value) {
        intent.putExtra(key, value);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void start(Activity activity) {
        intent.setClassName(activity, getScreenClassName());
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
