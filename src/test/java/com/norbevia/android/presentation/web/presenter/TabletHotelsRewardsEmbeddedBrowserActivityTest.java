/*
 * Creates the rewards screen on a URL and delivers an activity result. It then checks both the
 * home intent the screen starts and the parent intent that up navigation uses.
 */
package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tablet rewards screen (manifest): a completed country change opens home as reloaded after
 * it, and up always leads home.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelsRewardsEmbeddedBrowserActivityTest {

    @Test
    public void aCountryChangeOpensHomeReloaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabletHotelsRewardsEmbeddedBrowserActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://site.test/rewards");
        TabletHotelsRewardsEmbeddedBrowserActivity screen =
                Robolectric.buildActivity(TabletHotelsRewardsEmbeddedBrowserActivity.class, intent).setup().get();

        // The result carries no data intent, so the extra on the home intent comes from the screen
        // itself.
        screen.onActivityResult(32685, 56847, null);

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // The reloaded extra defaults to false when absent, so true proves the screen set it.
        assertTrue(home.getBooleanExtra(IntentExtraKey.ACTIVITY_RELOADED_AFTER_POS_CHANGE.getKey(), false));
        // The parent activity intent is what up navigation follows, and it must name the home
        // screen.
        assertEquals(HomePageActivity.class.getName(), screen.getParentActivityIntent().getComponent().getClassName());
    }
}
