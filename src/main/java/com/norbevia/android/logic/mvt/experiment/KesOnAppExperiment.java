package com.norbevia.android.logic.mvt.experiment;

import android.content.Context;
import android.content.res.Configuration;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;

/**
 * Whether the screens take their tablet form: a large or extra-large screen.
 */
public class KesOnAppExperiment {

    private final Context context;

    public KesOnAppExperiment(Context context) {
        this.context = context;
    }

    /**
     * Whether the KES-on-app test is on for this session (its MVT flag): the home page modules
     * then take their large layouts.
     */
    public boolean isEnabled() {
        return AppComponent.AppComponentHelper.get(context).mvtConfig().isEnabled(FeatureFlag.KES_ON_APP, false);
    }

    public boolean isTablet() {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
