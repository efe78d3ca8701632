package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;

/**
 * The embedded browser's controller of the pages of the KES experiment.
 */
public class KesPageController implements PageController {

    private final Activity activity;
    private final KesOnAppExperiment experiment;

    public KesPageController(Activity activity, KesOnAppExperiment experiment) {
        this.activity = activity;
        this.experiment = experiment;
    }
}
