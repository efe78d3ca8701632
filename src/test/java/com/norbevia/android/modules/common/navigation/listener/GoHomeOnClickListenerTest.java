/*
 * A click on a view inside a resumed activity starts the home screen, and the test checks the
 * target class and the clear-top flag on the started intent.
 */
package com.norbevia.android.modules.common.navigation.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The home button opens the home screen on top of the screens above it cleared. */
@RunWith(RobolectricTestRunner.class)
public class GoHomeOnClickListenerTest {

    @Test
    public void clickOpensTheHomeScreen() {
        // Set up to resume, so that the activity's shadow records the started intent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new GoHomeOnClickListener().onClick(new View(activity));

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), started.getComponent().getClassName());
        // The flag is checked with a bit mask, so other flags may be set as well.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
