package com.norbevia.android.presentation.travelguide.gettingthere.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.travelguide.model.GettingThereParams;

/**
 * Opens the screen of a getting-there section with its params under GETTING_THERE_SECTION_PARAMS,
 * which that screen reads.
 */
public class GettingThereSectionRouter {

    public static final String PARAMS_KEY = "GETTING_THERE_SECTION_PARAMS";

    private GettingThereParams params;

    public void setParams(GettingThereParams params) {
        this.params = params;
    }

    public void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, TravelGuideGettingThereSectionActivity.class).putExtra(PARAMS_KEY, params));
    }
}
