package com.norbevia.android.presentation.boarding.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.norbevia.android.R;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.authentication.embedded.navigation.EmbeddedAuthNavigator;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The rewards screen after an update: showing it ends the re-boarding that was due, and its sign-in
 * button opens the sign-in screen for the re-boarding's result.
 */
@RunWith(RobolectricTestRunner.class)
public class ReBoardingRewardsActivityTest {

    @Test
    public void signInOpensSignInForReboardingResult() {
        PreferenceService.init(org.robolectric.RuntimeEnvironment.getApplication());
        PreferenceService.getInstance().put(PreferenceService.PreferenceKey.UPDATED_APP, true);
        ReBoardingRewardsActivity activity = Robolectric.buildActivity(ReBoardingRewardsActivity.class).setup().get();

        activity.findViewById(R.id.rewardsSignIn).performClick();

        assertFalse(PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.UPDATED_APP, true));
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginNavigator.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(63, signIn.requestCode);
        assertEquals("Mob :: Hotels :: reboarding", signIn.intent.getStringExtra(EmbeddedAuthNavigator.EXTRA_SCREEN_NAME));
    }
}
