/*
 * Builds a launch in two calls. openSubpage packs the model and the subpage into an intent, stores
 * a NavigationTarget for it and returns this navigator, so start can be chained right after it.
 * start then launches that stored target.
 */
package com.norbevia.android.presentation.common.navigation.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.presentation.common.navigation.NavigationTarget;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPage;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageActivity;

import java.io.Serializable;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * Opens a trip subpage in TripSubPageActivity with its model (the subpage's fragment reads it
 * under EXTRA_MODEL_KEY).
 */
public class SubpageNavigator {

    /**
     * Holds null until openSubpage runs, so start must come after at least one openSubpage; a
     * second openSubpage replaces the earlier target.
     */
    private NavigationTarget target;

    public SubpageNavigator openSubpage(Activity activity, Serializable model, TripSubPage subpage) {
        Bundle data = new Bundle();
        data.putSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY, model);
        Intent intent = new Intent(activity, TripSubPageActivity.class);
        // The subpage value picks what the activity shows. The model travels separately, as a
        // Bundle of its own under a second extra.
        intent.putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), subpage);
        intent.putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), data);
        target = new NavigationTarget(activity, intent, false);
        return this;
    }

    public void start() {
        target.launch();
    }
}
