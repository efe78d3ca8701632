/*
 * Holds the activity and an experiment of the type that SearchPageController and KesPageController
 * also take. It overrides no event, so it never takes an address and acts on no page event.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;

/**
 * The embedded browser's controller of its first page.
 */
public class FirstPageController implements PageController {

    private final Activity activity;
    private final KesOnAppExperiment experiment;

    public FirstPageController(Activity activity, KesOnAppExperiment experiment) {
        this.activity = activity;
        this.experiment = experiment;
    }
}
