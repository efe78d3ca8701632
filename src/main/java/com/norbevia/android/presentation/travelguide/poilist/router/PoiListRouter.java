package com.norbevia.android.presentation.travelguide.poilist.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.travelguide.hub.router.PoiListParams;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubSection;

/**
 * Opens the screen of a hub section that has one (the getting-there overview, by class name; for
 * the other sections their list of places), with its params under POI_LIST_PARAMS.
 */
public class PoiListRouter {

    public static final String PARAMS_KEY = "POI_LIST_PARAMS";

    private PoiListParams params;

    public void setParams(PoiListParams params) {
        this.params = params;
    }

    public void navigate(Activity activity) {
        Intent intent = params.getSection().getSection() == TravelGuideHubSection.GETTING_THERE
                ? new Intent().setClassName(activity, "com.norbevia.android.presentation.travelguide.gettingthere.router.TravelGuideGettingThereActivity")
                : new Intent(activity, TravelGuidePoiListActivity.class);
        activity.startActivity(intent.putExtra(PARAMS_KEY, params));
    }
}
