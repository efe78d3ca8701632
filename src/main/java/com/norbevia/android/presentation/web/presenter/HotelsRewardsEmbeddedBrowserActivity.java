/*
 * Rewards version of the navigation-bar embedded browser, with its own component, layout, menu,
 * navigation builder and bound navigation bar view model. Speed tracking for the rewards scenario
 * is ended on back, stop and reload. Activity results are sorted by request and result code:
 * sign-in results, reload-to-login results and POS reload results each end in starting the home
 * screen, with an extra telling whether the restart follows a POS change. The rewards manager
 * refreshes on every resume.
 */
package com.norbevia.android.presentation.web.presenter;

import android.content.Intent;
import android.view.Menu;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivityHotelsRewardsEmbeddedBrowserBinding;
import com.norbevia.android.di.component.RewardsComponent;
import com.norbevia.android.logic.account.store.RewardsManager;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.web.presenter.navigation.RewardsNavigationBuilder;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.view.CoordinatorProvider;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.ui.common.navigation.annotation.LayoutAnnotations;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;

import javax.inject.Inject;

@LayoutAnnotations.ActivityLayout
public class HotelsRewardsEmbeddedBrowserActivity extends NavBarEmbeddedBrowserActivity implements CoordinatorProvider {

    @Inject
    public RewardsManager rewardsManager;

    @Inject
    public CallUsTextFormatter pointsChecker;

    @Inject
    public SpeedTrackingReporter trackingHelper;

    @Inject
    public PreferenceService signInNotifier;

    @Inject
    public NavBarViewModel navBarViewModel;

    @Override
    protected void injectDependencies() {
        RewardsComponent.Companion.create(this)
                .inject(this);
    }

    @Override
    protected void afterResume() {
        // Replaces the empty base hook, so each resume refreshes the rewards data.
        rewardsManager.refresh();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding viewDataBinding) {
        super.onBindingCreated(viewDataBinding);
        // The cast holds only while getLayoutId returns the rewards layout that generates this
        // binding class.
        final ActivityHotelsRewardsEmbeddedBrowserBinding binding = (ActivityHotelsRewardsEmbeddedBrowserBinding) viewDataBinding;
        binding.setNavBarViewModel(navBarViewModel);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        // Returns null when the current layout has no view with this id.
        return (CoordinatorLayout) findViewById(R.id.root_zoomable_coordinator);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotels_rewards_embedded_browser;
    }

    @Override
    protected RewardsNavigationBuilder createNavigationHandler() {
        // Built from the controllers the base onCreate already created, plus the speed tracking
        // reporter and the preference service.
        RewardsNavigationBuilder impl = new RewardsNavigationBuilder(getWebViewHolder(),
                this, getPageControllers());
        impl.setSpeedTrackingReporter(trackingHelper);
        impl.setPreferenceService(signInNotifier);
        return impl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Checked in order: sign-in results, then reload-to-login, then POS reload; anything else
        // goes to the base handling, including its reload-flag and file-chooser cases.
        if (isRewardsResult(requestCode, resultCode)) {
            onSignInSuccess();
        } else if ((isReloadResultCode(requestCode, resultCode))) {
            backToLoginRequested();
        } else if ((isActivityReloadCode(requestCode, resultCode))) {
            sendReloadBroadcast(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The scenario is ended on back, stop and reload, so a back followed by a stop ends it
        // twice.
        trackingHelper.endScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.REWARDS);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.rewards_action_bar, menu);
        // The info item shows only when pointsChecker reports call-us enabled.
        menu.findItem(R.id.menu_info).setVisible(pointsChecker.isCallUsEnabled());
        ToolbarHelper.setTitle(getSupportActionBar(), R.string.hotels_rewards_title_webview);
        return true;
    }

    @Override
    protected void onStop() {
        trackingHelper.endScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.REWARDS);
        super.onStop();
    }

    private boolean isFirstResultCode(int requestCode, int resultCode) {
        // Matches result 63 from any of the three request codes; isSecondResultCode is the same
        // check with result 64.
        return (requestCode == 63
                || requestCode == 64
                || requestCode == 32685)
                && resultCode == 63;
    }

    private boolean isSecondResultCode(int requestCode, int resultCode) {
        return (requestCode == 63
                || requestCode == 64
                || requestCode == 32685)
                && resultCode == 64;
    }

    /**
     * Only request 32685 with result 56847 takes the POS reload path.
     */
    private boolean isActivityReloadCode(int requestCode, int resultCode) {
        return requestCode == 32685 && resultCode == 56847;
    }

    private boolean isReloadResultCode(int requestCode, int resultCode) {
        return requestCode == 32685 && resultCode == 66;
    }

    /**
     * True for result 63 or 64 with request 63, 64 or 32685, for example request 64 with result
     * 63.
     */
    private boolean isRewardsResult(int requestCode, int resultCode) {
        return isFirstResultCode(requestCode, resultCode) || isSecondResultCode(requestCode, resultCode);
    }

    @Override
    public void backToLoginRequested() {
        super.backToLoginRequested();
        sendReloadBroadcast(false);
    }

    /**
     * Starts the home request built by ActionBuilder; the extra tells it whether the restart
     * follows a POS change, and the task is cleared first when shouldClearTask says so.
     */
    private void sendReloadBroadcast(boolean reloadAfterPosChange) {
        NavigationRequest request = new ActionBuilder().createHomeRequest(this);
        request.getIntent().putExtra(IntentExtraKey.ACTIVITY_RELOADED_AFTER_POS_CHANGE.getKey(), reloadAfterPosChange);
        if (shouldClearTask()) {
            request.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        request.start();
    }

    @Override
    public void onPosChanged() {
        // A POS change restarts home with the flag set to true.
        super.onPosChanged();
        sendReloadBroadcast(true);
    }

    @Override
    public void onSignInSuccess() {
        super.onSignInSuccess();
        // The success is stored in preferences before home is restarted.
        signInNotifier.put(PreferenceService.PreferenceKey.SIGN_IN_SUCCESS, Boolean.TRUE);
        sendReloadBroadcast(false);
    }

    @Override
    public void reloadRequested() {
        // Ends the scenario before delegating the reload request.
        trackingHelper.endScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.REWARDS);
        super.reloadRequested();
    }
}
