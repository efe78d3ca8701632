/*
 * Shows the onboarding prompt that asks whether to allow push notifications and records the
 * answer. The layout binding sends button taps to onAllowNotifications or onDenyNotifications, and
 * a back press counts as a deny. Each answer stores PUSH_NOTIFICATION_ENABLED, may start
 * ReBoardingRewardsActivity, closes this screen and then tracks the answer. finish reports a
 * completed flow for signed-in users and a skipped one for everyone else, so each way out of the
 * screen goes through that tracking once.
 */
package com.norbevia.android.presentation.boarding.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.analytics.boarding.NotificationsTracker;
import com.norbevia.android.databinding.NotificationsActivityBinding;
import com.norbevia.android.di.component.ActivityFlow;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.boarding.rewards.ReBoardingRewardsActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.di.module.ActivityModule;
import com.norbevia.android.ui.common.di.module.ComponentFactory;
import com.norbevia.android.ui.common.di.component.ActivityComponent;
import com.norbevia.android.ui.common.view.base.activity.BaseActivity;

public class OnBoardingNotificationsActivity extends BaseActivity implements NotificationsPromptCallback {

    /**
     * None of these fields is assigned in this class. They must be set before onCreate calls
     * trackShown and logAccess, or those calls throw a NullPointerException. isSignedIn stays
     * false unless it is set, which sends finish down the skip path.
     */
    PreferenceService preferences;
    boolean isSignedIn;
    MvtConfig featureFlags;
    NotificationsTracker notificationsTracker;

    private void applyFlow(ActivityFlow activityFlow) {
        activityFlow.applyNotifications(this);
    }

    /**
     * Example: a signed-out user with SWAP_ORDER_OF_ONBOARDING_SCREENS off goes on to the rewards
     * screen. With the flag on, ReBoardingRewardsActivity comes first and can open this screen
     * itself, so it is not opened from here again.
     */
    private void finishOnboardingFlow() {
        if (!isSignedIn && !featureFlags.isEnabled(FeatureFlag.SWAP_ORDER_OF_ONBOARDING_SCREENS, false)) {
            openRewardsScreen();
        }
        finish();
    }

    private void openRewardsScreen() {
        Intent intent = new Intent(this, ReBoardingRewardsActivity.class);
        intent.putExtra(IntentExtraKey.IS_ONBOARDING.key(), true);
        startActivity(intent);
    }

    private void trackSkip() {
        // After this, ReBoardingRewardsActivity.onRewardsComplete reads false for the key and,
        // with the swap flag on, finishes instead of opening this prompt again.
        preferences.put(PreferenceService.PreferenceKey.FIRST_APP_OPEN_NEW_FLAG, false);

        ActivityComponent activityComponent = new ComponentFactory().create(new ActivityModule(this).skipFlow());
        activityComponent.inject();
        activityComponent.start();
    }

    private void trackComplete() {
        ActivityComponent activityComponent = new ComponentFactory().create(new ActivityModule(this).completeFlow());
        activityComponent.inject();
        activityComponent.start();
    }

    @Override
    protected void bindFlow() {
        applyFlow(ActivityFlow.ActivityFlowFactory.create(this));
    }

    @Override
    public void onAllowNotifications() {
        preferences.put(PreferenceService.PreferenceKey.PUSH_NOTIFICATION_ENABLED, true);
        // finish does not return early from this method, so the allowed event is still tracked
        // after the screen starts closing.
        finishOnboardingFlow();
        notificationsTracker.trackAllowed();
    }

    @Override
    public void finish() {
        // A back press finishes through the deny flow and once more through super.onBackPressed;
        // the flow is tracked only the first time.
        if (isFinishing()) {
            return;
        }
        if (isSignedIn) {
            trackComplete();
        } else {
            trackSkip();
        }
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notifications_activity;
    }

    @Override
    protected void bindLayout(ViewDataBinding binding) {
        super.bindLayout(binding);
        ((NotificationsActivityBinding) binding).setCallback(this);
    }

    @Override
    public void onBackPressed() {
        onDenyNotifications();
        super.onBackPressed();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationsTracker.trackShown();
        featureFlags.logAccess(FeatureFlag.SWAP_ORDER_OF_ONBOARDING_SCREENS);
    }

    @Override
    public void onDenyNotifications() {
        preferences.put(PreferenceService.PreferenceKey.PUSH_NOTIFICATION_ENABLED, false);
        finishOnboardingFlow();
        notificationsTracker.trackDenied();
    }
}
