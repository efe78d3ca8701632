/*
 * Hosts the deals screen. Dependencies are injected through the activity component and the layout
 * is bound to DealsViewModel. onCreate initializes the view model, sets the action bar title and
 * can open the near-me view at once when the launching intent asks for it. Speed-tracking
 * scenarios are reported when the screen becomes visible and again when it is left, and a session
 * is tracked on every resume.
 */
package com.norbevia.android.presentation.merch.deals.router;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivityDealsBinding;
import com.norbevia.android.di.component.activity.DealsActivityComponent;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.presentation.common.base.view.activity.BaseInboxActivity;
import com.norbevia.android.presentation.common.navigation.annotation.NavigationAnnotations;
import com.norbevia.android.presentation.merch.deals.viewmodel.DealsViewModel;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;
import com.norbevia.android.logic.analytics.tracker.SessionTracker;

import javax.inject.Inject;

@NavigationAnnotations.Entry
public class DealsActivity extends BaseInboxActivity {

    @Inject
    public DealsViewModel dealsViewModel;

    @Inject
    public SessionTracker sessionTracker;

    @Inject
    public SpeedTrackingReporter scenarioTracker;

    @Inject
    public NearMeHandler nearMeHandler;

    @Override
    protected void injectDependencies() {
        DealsActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding) {
        // The base binding runs first, then the deals view model is set as the layout's viewModel
        // variable. The cast assumes the activity_deals layout returned by getLayoutId.
        super.bindViewModel(viewDataBinding);

        ((ActivityDealsBinding) viewDataBinding).setViewModel(dealsViewModel);
    }

    @Override
    public void onBackPressed() {
        // Reported before super so the scenario is logged while the activity is still in front.
        // onStop reports the same scenario as well.
        scenarioTracker.reportScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.DEALS);
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deals;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called on every creation, including after the activity is recreated.
        dealsViewModel.initialize();

        getSupportActionBar().setTitle(R.string.deals_navheader_deals);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The extra defaults to false, so an intent without it skips showNearMe.
        if (getIntent().getBooleanExtra(IntentExtraKey.OPEN_DEALS_NEAR_ME.getKey(), false)) {
            nearMeHandler.showNearMe();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Scenarios 1 and 2 are reported on every post-resume, not only the first, once resume has
        // completed.
        scenarioTracker.reportScenario(SpeedTrackingScenario.SCENARIO_1, TrackingSection.DEALS);
        scenarioTracker.reportScenario(SpeedTrackingScenario.SCENARIO_2, TrackingSection.DEALS);

        sessionTracker.track();
    }

    @Override
    protected void onStop() {
        scenarioTracker.reportScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.DEALS);
        super.onStop();
    }
}
