package com.norbevia.android.presentation.common.navigation.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.presentation.common.navigation.NavigationTarget;

/**
 * Opens a place in the device's map app: a geo address at the position, labelled with the place.
 */
public class LocationNavigator {

    public NavigationTarget forLocation(Activity activity, String title, String name, double latitude, double longitude) {
        String label = name != null ? name : title;
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + (label != null ? "(" + Uri.encode(label) + ")" : ""));
        return new NavigationTarget(activity, new Intent(Intent.ACTION_VIEW, uri), false);
    }
}
