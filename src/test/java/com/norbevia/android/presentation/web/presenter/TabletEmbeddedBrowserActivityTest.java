/*
 * Opens the tablet web screen on a URL, pushes an empty fragment onto the back stack, sends a back
 * key press, and checks that the press pops that entry while the activity stays open.
 */
package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The tablet web screen: back closes an open modal (a back stack entry) before it leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletEmbeddedBrowserActivityTest {

    @Test
    public void backPopsAnOpenModalFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabletEmbeddedBrowserActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://site.test/page");
        ActivityController<TabletEmbeddedBrowserActivity> controller = Robolectric.buildActivity(TabletEmbeddedBrowserActivity.class, intent);
        TabletEmbeddedBrowserActivity screen = controller.setup().get();
        // An empty fragment added with addToBackStack makes the entry count one. commit is
        // asynchronous, so the next line flushes it.
        screen.getSupportFragmentManager().beginTransaction().add(new Fragment(), "modal").addToBackStack(null).commit();
        screen.getSupportFragmentManager().executePendingTransactions();

        // Back reaches the activity through onKeyDown directly, and the pop it causes is flushed
        // before the count is read.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.getSupportFragmentManager().executePendingTransactions();

        assertEquals(0, screen.getSupportFragmentManager().getBackStackEntryCount());
        // Not finishing shows that the press went to the modal rather than to leaving the page.
        assertFalse(screen.isFinishing());
    }
}
