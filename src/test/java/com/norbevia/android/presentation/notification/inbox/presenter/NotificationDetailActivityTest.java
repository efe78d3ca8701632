/*
 * Drives the notification detail activity with Robolectric through its two intent builders, one
 * for a local welcome message and one for a message URL, plus a bare intent to the tablet
 * subclass. Each test builds the activity with setup, which runs create, start and resume. It then
 * reads views, the fragment manager or the queue of activities started on the activity's shadow.
 * Link handling is checked by calling the page's WebViewClient directly, without loading any page.
 */
package com.norbevia.android.presentation.notification.inbox.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.initial.presenter.InitialActivity;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.LocalNotificationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A message's detail screen: the welcome message shows its items and leads to the home screen; a
 * message page keeps its links out of its view (an app link opens the launch screen with it, any
 * other the browser); an intent with no message closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationDetailActivityTest {

    @Test
    public void theWelcomeMessageLeadsToTheHomeScreen() {
        Intent intent = NotificationDetailActivity.createLocalIntent(RuntimeEnvironment.getApplication(), LocalNotificationType.WELCOME);
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();

        TextView welcome = detail.findViewById(R.id.notification_local_welcome_text);
        // The expected text is built from the brand string resource, so the check follows whatever
        // value the resources hold.
        assertEquals("Welcome to " + detail.getString(R.string.brand_name), welcome.getText().toString());

        detail.findViewById(R.id.notification_local_item_button).performClick();

        // getNextStartedActivity pops the intent that the button click queued.
        assertEquals(HomePageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedScreenShowsTheMessageOnce() {
        Intent intent = NotificationDetailActivity.createLocalIntent(RuntimeEnvironment.getApplication(), LocalNotificationType.WELCOME);
        // recreate destroys the activity and rebuilds it with its saved state. A count of one
        // shows the restored fragment is not joined by a second copy of the message.
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().recreate().get();

        assertEquals(1, detail.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void anIntentWithoutAMessageClosesTheScreen() {
        // Built from the tablet subclass with no message extra at all, and the activity is already
        // finishing once setup returns.
        NotificationDetailActivity detail = Robolectric.buildActivity(TabletNotificationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabletNotificationDetailActivity.class)).setup().get();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aMessagesLinksLeaveItsPage() {
        Intent intent = NotificationDetailActivity.createUrlIntent(RuntimeEnvironment.getApplication(), "https://www.norbevia.test/message/1");
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        WebView page = detail.findViewById(R.id.notification_detail);

        // A true result from shouldOverrideUrlLoading means the WebView does not load the link
        // itself; the activity starts an intent for it instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "hotelsapp://search?destination=Paris"));
        // The custom-scheme link goes to the launch activity, with the full link kept as the
        // intent's data.
        Intent appLink = shadowOf(detail).getNextStartedActivity();
        assertEquals(InitialActivity.class.getName(), appLink.getComponent().getClassName());
        assertEquals("hotelsapp://search?destination=Paris", appLink.getDataString());

        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.norbevia.test/deals"));
        // A web link becomes a plain ACTION_VIEW intent carrying the URL as data, with no
        // component set by the test's checks.
        Intent pageLink = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pageLink.getAction());
        assertEquals("https://www.norbevia.test/deals", pageLink.getDataString());
    }
}
