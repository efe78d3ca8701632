/*
 * Drives the phone and tablet inbox activities with Robolectric. The tests check the title, the
 * reported page name, the drawer state, the list size, what a row tap starts, and the read flags
 * kept by AnalyticsTracker. The phone test takes a row view straight from the adapter and clicks
 * it. The wide-screen test runs under the sw600dp qualifier and idles the main looper, so queued
 * fragment work finishes before it looks at the detail container.
 */
package com.norbevia.android.presentation.notification.inbox.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.DriveDirectLocalNotificationDetailFragment;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The inbox list: without the Marketing Cloud (never ready here) it lists the app's two own
 * messages; a tap on one marks it read and opens its detail screen. On a wide screen (two panes)
 * the first row opens at once beside the list.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {

    @Test
    public void theWelcomeMessageOpensItsDetailAndIsRead() {
        NotificationListActivity inbox = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        assertEquals("Your messages", inbox.getSupportActionBar().getTitle().toString());
        // PageName is read from the values the reporting service holds once setup has finished.
        assertEquals("MESSAGES", AppComponent.AppComponentHelper.get(inbox).reportingService().getValues().get("PageName"));
        // The phone inbox has its navigation drawer disabled; the tablet test below expects the
        // opposite.
        assertFalse(inbox.getNavigationDrawer().isEnabled());

        ListView list = inbox.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        // Checked before the click, so the later true can only come from the tap.
        assertFalse(AnalyticsTracker.getInstance().getBoolean(AnalyticsTracker.PreferenceKey.LOCAL_MESSAGE_READ, inbox, false));

        // getView builds the view for position 1, the welcome row, and clicking it triggers the
        // row's own click handling.
        list.getAdapter().getView(1, null, list).performClick();

        Intent detail = shadowOf(inbox).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The message type travels as its enum name under the local-notification extra key.
        assertEquals("WELCOME", detail.getStringExtra(IntentExtraKey.LOCAL_NOTIFICATION.getKey()));
        assertTrue(AnalyticsTracker.getInstance().getBoolean(AnalyticsTracker.PreferenceKey.LOCAL_MESSAGE_READ, inbox, false));
    }

    @Test
    public void theTabletInboxKeepsItsDrawerEnabled() {
        TabletNotificationListActivity inbox = Robolectric.buildActivity(TabletNotificationListActivity.class).setup().get();
        assertTrue(inbox.getNavigationDrawer().isEnabled());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aWideScreenOpensTheFirstMessageBesideTheList() {
        TabletNotificationListActivity inbox = Robolectric.buildActivity(TabletNotificationListActivity.class).setup().get();
        // Idling runs the fragment work posted to the main looper; before that, the detail
        // container may still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(inbox.getSupportFragmentManager().findFragmentById(R.id.notification_detail_container)
                instanceof DriveDirectLocalNotificationDetailFragment);
        // Null here shows that, on a wide screen, the first message opens as a fragment and not as
        // a new activity.
        assertNull(shadowOf(inbox).getNextStartedActivity());
        // The flag checked is the drive-direct one, matching the fragment type found in the
        // container above.
        assertTrue(AnalyticsTracker.getInstance().getBoolean(AnalyticsTracker.PreferenceKey.LOCAL_MESSAGE_DRIVE_DIRECT_READ, inbox, false));
    }
}
