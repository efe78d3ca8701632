/*
 * Builds the update screen with the FORCE_UPDATE_AVAILABLE extra on or off, clicks its buttons and
 * reads which activity, if any, the screen asked to start. The forced layout is recognised by the
 * tag its root view carries, and the toolbar's visibility is read through the screen's own getter.
 * The last test makes Robolectric refuse intents that nothing can handle, to check the screen
 * survives that case.
 */
package com.norbevia.android.presentation.update.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update screen: a forced update shows the hard layout without a toolbar; its update button
 * opens the store app only where one is installed, and the optional layout's second button opens
 * the store's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    private UpdateAppActivity start(boolean force) {
        // The extra is keyed by the enum constant's name(), while the other screens' tests key
        // their extras by getKey().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateAppActivity.class)
                .putExtra(IntentExtraKey.FORCE_UPDATE_AVAILABLE.name(), force);
        return Robolectric.buildActivity(UpdateAppActivity.class, intent).setup().get();
    }

    @Test
    public void aForcedUpdateOpensNoStoreWhereNoneIsInstalled() {
        UpdateAppActivity screen = start(true);

        assertNotNull(screen.getWindow().getDecorView().findViewWithTag("layout/activity_update_app_hard_0"));
        assertEquals(View.GONE, screen.getToolbarView().getVisibility());
        screen.findViewById(R.id.update_app_button).performClick();

        // Robolectric's package manager has no store app installed, so the update button must
        // start nothing and the next started activity is null.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theOptionalUpdateOpensTheStoreWebsite() {
        UpdateAppActivity screen = start(false);

        screen.findViewById(R.id.update_app_store_website_button).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected address is the store's details page for the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(),
                opened.getDataString());
    }

    @Test
    public void theStoreWebsiteButtonKeepsTheScreenWhereNoBrowserIsInstalled() {
        UpdateAppActivity screen = start(false);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device without a browser; the test then expects the screen to catch it and stay
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        screen.findViewById(R.id.update_app_store_website_button).performClick();

        assertFalse(screen.isFinishing());
    }
}
