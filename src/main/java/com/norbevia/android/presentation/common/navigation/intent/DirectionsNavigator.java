package com.norbevia.android.presentation.common.navigation.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.presentation.common.navigation.NavigationTarget;

/**
 * Opens directions: a directions address as it is, or a street address in the map app's search.
 */
public class DirectionsNavigator {

    public NavigationTarget forDirections(Activity activity, String directions) {
        Uri uri = directions.startsWith("http") || directions.contains(":")
                ? Uri.parse(directions)
                : Uri.parse("geo:0,0?q=" + Uri.encode(directions));
        return new NavigationTarget(activity, new Intent(Intent.ACTION_VIEW, uri), false);
    }
}
