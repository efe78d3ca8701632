/*
 * Starts the rewards screen, calls onActivityResult directly with chosen codes, and reads the next
 * started activity to check that home opens and what its reload extra says. The first test also
 * reads the sign-in preference the screen writes when the sign-in succeeds.
 */
package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rewards screen (manifest): a sign-in from it is remembered and home opens afresh; a country
 * change opens home as reloaded after it.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelsRewardsEmbeddedBrowserActivityTest {

    private HotelsRewardsEmbeddedBrowserActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelsRewardsEmbeddedBrowserActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://site.test/rewards");
        return Robolectric.buildActivity(HotelsRewardsEmbeddedBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void aSignInIsRememberedAndHomeOpens() {
        HotelsRewardsEmbeddedBrowserActivity screen = start();

        // 63: the embedded sign-in screen's answer on success.
        screen.onActivityResult(63, 63, null);

        // Read with a default of false, so the assertion passes only if the screen wrote true.
        assertTrue(PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.SIGN_IN_SUCCESS, false));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // Read with a default of true, so the extra must be present and false for this to pass.
        assertFalse(home.getBooleanExtra(IntentExtraKey.ACTIVITY_RELOADED_AFTER_POS_CHANGE.getKey(), true));
    }

    @Test
    public void aCountryChangeOpensHomeReloaded() {
        HotelsRewardsEmbeddedBrowserActivity screen = start();

        // With this pair of request and result codes, the test expects home to open with the
        // reload extra set.
        screen.onActivityResult(32685, 56847, null);

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // Read with a default of false, so the extra must be present and true.
        assertTrue(home.getBooleanExtra(IntentExtraKey.ACTIVITY_RELOADED_AFTER_POS_CHANGE.getKey(), false));
    }
}
