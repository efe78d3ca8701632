package com.norbevia.android.presentation.travelguide.poilist.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.travelguide.hub.router.PoiListParams;

/**
 * Opens the screen of a hub section that has one (the getting-there overview, by class name), with its params
 * under POI_LIST_PARAMS.
 */
public class PoiListRouter {

    public static final String PARAMS_KEY = "POI_LIST_PARAMS";

    private PoiListParams params;

    public void setParams(PoiListParams params) {
        this.params = params;
    }

    public void navigate(Activity activity) {
        activity.startActivity(new Intent()
                .setClassName(activity, "com.norbevia.android.presentation.travelguide.gettingthere.router.TravelGuideGettingThereActivity")
                .putExtra(PARAMS_KEY, params));
    }
}
