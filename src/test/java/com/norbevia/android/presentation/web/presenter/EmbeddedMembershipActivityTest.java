/*
 * Puts a user into the app-wide session, opens the membership screen, presses back, and checks
 * that the session no longer has a user and that the screen is finishing.
 */
package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The membership page: leaving it signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedMembershipActivityTest {

    @Test
    public void backSignsTheUserOutAndCloses() {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        // The user is set before the screen is built, so a cleared user after back can only come
        // from the screen.
        app.userService().getSession().setUser("ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedMembershipActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://site.test/membership");
        ActivityController<EmbeddedMembershipActivity> controller = Robolectric.buildActivity(EmbeddedMembershipActivity.class, intent);
        EmbeddedMembershipActivity screen = controller.setup().get();

        screen.onBackPressed();

        // The session is the app-wide one, so this test also leaves no signed-in user behind for
        // later tests.
        assertNull(app.userService().getSession().getUser());
        assertTrue(screen.isFinishing());
    }
}
