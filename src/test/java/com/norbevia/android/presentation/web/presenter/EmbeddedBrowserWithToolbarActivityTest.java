/*
 * Builds the web screen that has a drawer, checks that the drawer is disabled and locked closed on
 * the start side, then presses back and expects the screen to finish.
 */
package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The phone web screen with a drawer: its drawer is locked closed, so back leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedBrowserWithToolbarActivityTest {

    @Test
    public void theDrawerIsLockedAndBackLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedBrowserWithToolbarActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://site.test/page");
        ActivityController<EmbeddedBrowserWithToolbarActivity> controller =
                Robolectric.buildActivity(EmbeddedBrowserWithToolbarActivity.class, intent);
        EmbeddedBrowserWithToolbarActivity screen = controller.setup().get();
        DrawerLayout drawer = screen.findViewById(R.id.web_p_embeddedbrowser_base_drawer_layout);

        // Both the screen's drawer state and the layout's lock mode are checked, so disabling one
        // without the other fails the test.
        assertFalse(screen.getDrawerState().isEnabled());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(android.view.Gravity.START));

        // With the drawer locked closed there is nothing for back to close, so the press must
        // finish the screen.
        screen.onBackPressed();

        assertTrue(screen.isFinishing());
    }
}
