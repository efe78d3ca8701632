package com.norbevia.android.logic.mvt.experiment;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Whether the screens take their tablet form: a large or extra-large screen.
 */
public class KesOnAppExperiment {

    private final Context context;

    public KesOnAppExperiment(Context context) {
        this.context = context;
    }

    public boolean isTablet() {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
