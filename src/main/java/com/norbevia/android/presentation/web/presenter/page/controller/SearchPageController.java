package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;

/**
 * The booking screen's controller of the search pages, with the experiment that the first page's
 * controller is given too.
 */
public class SearchPageController implements PageController {

    private final Activity activity;
    private final KesOnAppExperiment experiment;

    public SearchPageController(Activity activity, KesOnAppExperiment experiment) {
        this.activity = activity;
        this.experiment = experiment;
    }
}
