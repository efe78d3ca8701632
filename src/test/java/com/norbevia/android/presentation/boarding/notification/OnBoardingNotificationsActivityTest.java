/*
 * Sets up the onboarding notifications activity and clicks its allow button. It then checks that
 * the push preference was stored, that the rewards activity was started with the onboarding extra,
 * and that the prompt finished.
 */
package com.norbevia.android.presentation.boarding.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norbevia.android.R;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.boarding.rewards.ReBoardingRewardsActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notifications prompt of a first start: allowing turns push on and, for a signed-out user,
 * goes on to the rewards screen as part of the onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingNotificationsActivityTest {

    @Test
    public void allowingTurnsPushOnAndOpensRewardsForSignedOutUser() {
        // setup() takes the activity through create, start and resume, so the button is laid out
        // and clickable.
        OnBoardingNotificationsActivity activity = Robolectric.buildActivity(OnBoardingNotificationsActivity.class).setup().get();

        activity.findViewById(R.id.notificationsAllow).performClick();

        // Read with a default of false, so the assertion passes only if the click stored true.
        assertTrue(PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.PUSH_NOTIFICATION_ENABLED, false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReBoardingRewardsActivity.class.getName(), next.getComponent().getClassName());
        // Also read with a default of false, so a missing extra fails the test.
        assertTrue(next.getBooleanExtra(IntentExtraKey.IS_ONBOARDING.key(), false));
        // The prompt closes itself rather than staying behind the rewards screen.
        assertTrue(activity.isFinishing());
    }
}
