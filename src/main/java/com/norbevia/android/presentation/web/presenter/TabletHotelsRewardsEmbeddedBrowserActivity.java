/*
 * Shows rewards web content on tablets with a navigation bar and reacts to sign-in and
 * point-of-sale (POS) changes. Activity results are matched against fixed pairs of request and
 * result codes. Sign-in and POS outcomes send the user home through notifyActivityReloaded, with a
 * flag that tells home whether the reload followed a POS change. Stop, back and leaving rewards
 * each report the same speed-tracking scenario before the superclass runs. Navigation uses a
 * RewardsNavigationBuilder that is given the tracker and the preference service.
 */
package com.norbevia.android.presentation.web.presenter;

import android.content.Intent;
import android.view.Menu;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.RewardsBrowserBinding;
import com.norbevia.android.di.component.RewardsBrowserComponent;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.feature.common.account.listener.AccountStateListener;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.feature.common.navigation.annotation.NavigationMarkers;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;
import com.norbevia.android.logic.account.store.RewardsManager;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.web.presenter.navigation.RewardsNavigationBuilder;

import javax.inject.Inject;

@NavigationMarkers.WithNavBar
public class TabletHotelsRewardsEmbeddedBrowserActivity extends RewardsEmbeddedBrowserActivity implements AccountStateListener {


    /**
     * Reset in clearSearchSession.
     */
    @Inject
    public RewardsManager callUsPresenter;

    @Inject
    public SpeedTrackingReporter eventTracker;

    /**
     * Records sign-in success and is passed to the navigation builder.
     */
    @Inject
    public PreferenceService userStateStore;

    /**
     * Bound into the rewards layout by bindNavBarViewModel.
     */
    @Inject
    public NavBarViewModel navBarViewModel;

    @Override
    protected  void injectDependencies() {
        RewardsBrowserComponent.Initializer.init(this).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_mainhub_rewards;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_webview_rewards, menu);
        menu.findItem(R.id.menu_webview_chat).setVisible(cartographyClient.isChatEnabled());

        ToolbarHelper.setTitle(getSupportActionBar(), R.string.btn_rewards);
        return true;
    }

    /**
     * The binding must be a RewardsBrowserBinding; any other binding class throws
     * ClassCastException at the cast.
     */
    @Override
    protected void bindNavBarViewModel(ViewDataBinding binding) {
        super.bindNavBarViewModel(binding);
        ((RewardsBrowserBinding) binding).setNavBarViewModel(navBarViewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {


        // Checks run in order and the first match wins. For example, request 32685 with result 64
        // satisfies isKnownResult and calls onSignInSucceeded. 32685 with 66 calls
        // onPosChangeCancelled, 32685 with 56847 reloads home with the POS flag true, and any
        // other pair goes to the superclass.
        if (isKnownResult(requestCode, resultCode)) {

            onSignInSucceeded();

        } else if (isPosChangeResult(requestCode, resultCode)) {

            onPosChangeCancelled();

        } else if (isPosChangeCancelResult(requestCode, resultCode)) {
            notifyActivityReloaded(true);

        } else {
            super.onActivityResult(requestCode, resultCode, intent);

        }
    }

    private boolean isKnownResult(int requestCode, int resultCode) {
        return isSignInResult(requestCode, resultCode) || isSignInCancelResult(requestCode, resultCode);
    }

    private boolean isSignInResult(int requestCode, int resultCode) {
        // Request codes 63, 64 and 32685 count as sign-in requests. Result 63 matches here and
        // result 64 matches isSignInCancelResult, and both feed isKnownResult.
        return (requestCode == 63 || requestCode == 64 || requestCode == 32685) && (resultCode == 63);
    }

    private boolean isPosChangeResult(int requestCode, int resultCode) {
        // Request 32685 is shared with the sign-in checks, so results 63 and 64 are claimed by
        // isKnownResult before 66 or 56847 are tested here.
        return requestCode == 32685 && resultCode == 66;
    }

    private boolean isSignInCancelResult(int requestCode, int resultCode) {
        return (requestCode == 63 || requestCode == 64 || requestCode == 32685) && (resultCode == 64);
    }

    private boolean isPosChangeCancelResult(int requestCode, int resultCode) {
        return requestCode == 32685 && resultCode == 56847;
    }

    @Override
    protected RewardsNavigationBuilder createNavigationHandler() {
        // The tracker and preference service are set through setters after construction and before
        // the builder is returned.
        RewardsNavigationBuilder rewardsPresenter =
                new RewardsNavigationBuilder(getWebViewHolder(), this, getPageControllers());
        rewardsPresenter.setSpeedTrackingReporter(eventTracker);
        rewardsPresenter.setPreferenceService(userStateStore);
        return rewardsPresenter;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return (CoordinatorLayout) findViewById(R.id.rewards_web_view_coordinator);
    }

    @Override
    protected void clearSearchSession() {
        callUsPresenter.reset();
    }

    @Override
    protected void onStop() {
        eventTracker.reportScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.REWARDS);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        eventTracker.reportScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.REWARDS);
        super.onBackPressed();
    }

    @Override
    public void onRewardsLeave() {
        eventTracker.reportScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.REWARDS);
        super.onRewardsLeave();
    }


    @Override
    public void onSignInSucceeded() {
        // After the superclass handling, stores SIGN_IN_SUCCESS as true, then reopens home with
        // the POS flag false.
        super.onSignInSucceeded();
        userStateStore.put(PreferenceService.PreferenceKey.SIGN_IN_SUCCESS, Boolean.TRUE);
        notifyActivityReloaded(false);
    }

    @Override
    public void onPosChanged() {
        super.onPosChanged();
        notifyActivityReloaded(true);
    }

    @Override
    public void onPosChangeCancelled() {
        super.onPosChangeCancelled();
        notifyActivityReloaded(false);
    }

    /**
     * Up navigation always targets HomePageActivity.
     */
    @Override
    public Intent getParentActivityIntent() {
        return new Intent(this, HomePageActivity.class);
    }

    /**
     * Builds a home request that carries ACTIVITY_RELOADED_AFTER_POS_CHANGE. The flag is true from
     * onPosChanged and the POS-cancel result, and false from sign-in and onPosChangeCancelled.
     * When shouldStartNewTask holds, NEW_TASK with CLEAR_TASK makes home the root of a fresh task
     * and removes the activities of the old one.
     */
    private void notifyActivityReloaded(boolean activityReloadedAfterPOSChange) {
        NavigationRequest request = new ActionBuilder().createHomeRequest(this);
        request.getIntent().putExtra(IntentExtraKey.ACTIVITY_RELOADED_AFTER_POS_CHANGE.getKey(), activityReloadedAfterPOSChange);
        if(shouldStartNewTask()) {
            request.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        request.navigate();
    }
}
