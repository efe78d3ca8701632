/*
 * Shows the rewards screen of onboarding and lets the user sign in through one of two embedded
 * sign-in navigators or move on. Each sign-in path sets a screen name chosen by signInMode and
 * starts its navigator with its own request code. The result comes back through onActivityResult,
 * which records SIGN_IN_SUCCESS and then either opens the notifications prompt or closes the
 * screen. When SWAP_ORDER_OF_ONBOARDING_SCREENS is on, this screen runs before
 * OnBoardingNotificationsActivity instead of after it. onStop clears FIRST_APP_OPEN_NEW_FLAG,
 * which onRewardsComplete reads.
 */
package com.norbevia.android.presentation.boarding.rewards;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.analytics.boarding.RewardsTracker;
import com.norbevia.android.databinding.RewardsActivityBinding;
import com.norbevia.android.di.component.ActivityFlow;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.session.SessionService;
import com.norbevia.android.presentation.authentication.embedded.navigation.EmbeddedAuthNavigator;
import com.norbevia.android.presentation.boarding.notification.OnBoardingNotificationsActivity;
import com.norbevia.android.ui.common.view.base.activity.BaseActivity;

public class ReBoardingRewardsActivity extends BaseActivity implements RewardsScreenCallback {

    /**
     * These fields are not assigned in this class and must be set before onCreate, which calls
     * sessionTracker, rewardsTracker and featureFlags.
     */
    PreferenceService preferences;
    SessionService sessionTracker;
    EmbeddedAuthNavigator rewardsSignIn;
    EmbeddedAuthNavigator signInOnboarding;
    MvtConfig featureFlags;
    boolean signInMode;
    RewardsTracker rewardsTracker;

    private ActivityFlow createFlow() {
        return ActivityFlow.ActivityFlowFactory.create(this);
    }

    private void applyFlow(ActivityFlow activityFlow) {
        activityFlow.applyRewards(this);
    }

    /**
     * Finishes right after starting the prompt so this screen does not stay underneath it. The
     * prompt is started with no IS_ONBOARDING extra.
     */
    private void openNotificationsScreen() {
        Intent openNotificationsIntent = new Intent(this, OnBoardingNotificationsActivity.class);
        startActivity(openNotificationsIntent);
        finish();
    }

    @Override
    public void openReboardingSignIn() {
        if (!signInMode) {
            rewardsSignIn.setScreenName("Mob :: %s :: reboarding");
        } else {
            rewardsSignIn.setScreenName("Mob :: %s :: signin screen onboarding");
        }
        rewardsSignIn.setRequestCode(63);
        rewardsSignIn.prepare();
        rewardsSignIn.start(this);
        rewardsTracker.trackSignIn();
    }

    @Override
    protected void bindFlow() {
        applyFlow(createFlow());
    }

    @Override
    public void openSignInOnboarding() {
        if (!signInMode) {
            signInOnboarding.setScreenName("Mob :: %s :: reboarding");
        } else {
            signInOnboarding.setScreenName("Mob :: %s :: signin screen onboarding");
        }
        signInOnboarding.setRequestCode(64);
        signInOnboarding.prepare();
        signInOnboarding.start(this);
        // Starting sign-in onboarding is tracked as a skip, while openReboardingSignIn tracks a
        // sign-in.
        rewardsTracker.trackSkip();
    }

    @Override
    public void onRewardsComplete() {
        // Defaults to true when nothing is stored. Example: with the swap flag on, the first
        // completion opens the notifications prompt. Once any stop of this screen has stored
        // false, completion just finishes.
        boolean firstAppOpen = preferences.getBoolean(PreferenceService.PreferenceKey.FIRST_APP_OPEN_NEW_FLAG, true);
        if (featureFlags.isEnabled(FeatureFlag.SWAP_ORDER_OF_ONBOARDING_SCREENS, false) && firstAppOpen) {
            openNotificationsScreen();
        } else {
            finish();
        }
        rewardsTracker.trackComplete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rewards_activity;
    }

    @Override
    protected void bindLayout(ViewDataBinding binding) {
        super.bindLayout(binding);
        RewardsActivityBinding boundBinding = (RewardsActivityBinding) binding;
        boundBinding.setCallback(this);
        boundBinding.setSwapCta(featureFlags.isFeatureOn(MvtFeature.SWAP_ONBOARDING_CTA));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 63: reboarding sign-in, 64: sign-in onboarding; a successful sign-in returns the request code
        if ((requestCode == 63 && resultCode == 63)
                || (requestCode == 64 && resultCode == 64)) {
            preferences.put(PreferenceService.PreferenceKey.SIGN_IN_SUCCESS, true);
            // Unlike onRewardsComplete, this path does not check FIRST_APP_OPEN_NEW_FLAG, so with
            // the swap flag on a successful sign-in opens the notifications prompt every time.
            if (featureFlags.isEnabled(FeatureFlag.SWAP_ORDER_OF_ONBOARDING_SCREENS, false)) {
                openNotificationsScreen();
            } else {
                androidx.core.app.ActivityCompat.finishAfterTransition(this);
            }
        } else {
            // Any other pair, such as request code 63 with a different result code, goes to the
            // base class and leaves this screen open.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionTracker.start();
        rewardsTracker.trackShown();
        featureFlags.logAccess(FeatureFlag.SWAP_ORDER_OF_ONBOARDING_SCREENS);
    }

    @Override
    protected void onStop() {
        preferences.put(PreferenceService.PreferenceKey.FIRST_APP_OPEN_NEW_FLAG, false);
        super.onStop();
    }
}
