package com.norbevia.android.common.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen of the app from an activity, with the given extras (none when null).
 */
public class NavigationLauncher {

    private final Activity activity;
    private final Class<? extends Activity> destination;
    private final Bundle parameters;

    public NavigationLauncher(Activity activity, Class<? extends Activity> destination, Bundle parameters) {
        this.activity = activity;
        this.destination = destination;
        this.parameters = parameters;
    }

    public void open() {
        Intent intent = new Intent(activity, destination);
        if (parameters != null) {
            intent.putExtras(parameters);
        }
        activity.startActivity(intent);
    }
}
