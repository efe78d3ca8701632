package com.norbevia.android.presentation.boarding.rewards;

/**
 * The buttons of the rewards screen.
 */
public interface RewardsScreenCallback {

    void openReboardingSignIn();

    void openSignInOnboarding();

    void onRewardsComplete();
}
