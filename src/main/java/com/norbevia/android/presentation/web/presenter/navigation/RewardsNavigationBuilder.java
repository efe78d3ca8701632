/*
 * Adds speed reporting to the embedded browser's navigation. After the page controllers have
 * handled a finished page, two start scenarios are reported for the rewards section. The reporter
 * is set after construction, so pages that finish before it is set report nothing.
 */
package com.norbevia.android.presentation.web.presenter.navigation;

import android.app.Activity;
import android.webkit.WebView;

import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.view.WebViewHolder;

import java.util.List;

/**
 * The rewards screens' navigation: the embedded browser's, and once a rewards page has loaded,
 * the app's start scenarios are reported for the rewards section (as other sections report them
 * when they are shown).
 */
public class RewardsNavigationBuilder extends NavigationBuilderImpl {

    private SpeedTrackingReporter speedTrackingReporter;
    private PreferenceService preferenceService;

    public RewardsNavigationBuilder(WebViewHolder webViewHolder, Activity activity, List<PageController> pageControllers) {
        super(webViewHolder, activity, pageControllers);
    }

    public void setSpeedTrackingReporter(SpeedTrackingReporter speedTrackingReporter) {
        this.speedTrackingReporter = speedTrackingReporter;
    }

    public void setPreferenceService(PreferenceService preferenceService) {
        this.preferenceService = preferenceService;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The controllers run first, so the report follows whatever they do with the finished
        // page.
        super.onPageFinished(view, url);
        if (speedTrackingReporter != null) {
            // Both scenarios are sent on every finished page, not only the first, so a page with
            // redirects or further navigation reports again.
            speedTrackingReporter.reportScenario(SpeedTrackingScenario.SCENARIO_1, TrackingSection.REWARDS);
            speedTrackingReporter.reportScenario(SpeedTrackingScenario.SCENARIO_2, TrackingSection.REWARDS);
        }
    }
}
