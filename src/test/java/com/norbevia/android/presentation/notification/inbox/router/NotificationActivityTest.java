/*
 * Drives the notification inbox activity, and the More screen's nav bar, with Robolectric. The
 * first test clicks a row to swap the list for the local-messages page and checks the read flag in
 * PreferenceService. It then presses back and checks that the list returns while the activity
 * stays open. The second test calls the nav bar view model directly and reads the intent it
 * starts.
 */
package com.norbevia.android.presentation.notification.inbox.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.more.router.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification inbox, opened by its action: on a phone a page opened from the list takes the
 * list's place and is marked read; back closes the page and shows the list again. The nav bar's
 * Messages item opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void aPageTakesTheListsPlaceUntilBack() {
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals("Notification inbox", AppComponent.AppComponentHelper.get(inbox).reportingService().getValues().get("PageName"));

        inbox.findViewById(R.id.notification_local_messages_row).performClick();

        assertEquals(View.VISIBLE, inbox.findViewById(R.id.notification_local_messages_page).getVisibility());
        assertEquals(View.GONE, inbox.findViewById(R.id.notification_list).getVisibility());
        // The flag is read with false as the default, so true means the tap wrote it.
        assertTrue(PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.LOCAL_MESSAGE_READ, false));

        // Back is consumed by the open page: the activity keeps running and only the two
        // visibilities swap back.
        inbox.onBackPressed();

        assertFalse(inbox.isFinishing());
        assertEquals(View.GONE, inbox.findViewById(R.id.notification_local_messages_page).getVisibility());
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.notification_list).getVisibility());
    }

    @Test
    public void theNavBarsMessagesItemOpensTheInbox() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        // Passes the Messages item id straight to the view model's selection handler instead of
        // clicking a menu view.
        more.navBarViewModel.onNavItemSelected(R.id.sf__action_messages);

        assertEquals(NotificationActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}
