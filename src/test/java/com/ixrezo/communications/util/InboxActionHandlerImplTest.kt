/*
 * Sends each inbox event type through the two action handlers, using fakes that append a
 * description to `calls`. The expected list shows which collaborator got each event, and in what
 * order. The repo's suspend update can finish after handle returns, so the repo fake counts down a
 * latch that the first test waits on before comparing. Activities that the handlers start directly
 * are read back from the activity's Robolectric shadow. The last test turns on Robolectric's
 * activity resolution check, and under it the unmatched external link leads to no call at all.
 */
package com.ixrezo.communications.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.card.actions.FenroNixEvent
import com.ixrezo.PaymentsHandler
import com.ixrezo.bookings.androidcommon.permissions.sharedUI.PushNotificationPersistenceSource
import com.ixrezo.bookings.androidcommon.utils.EGWebViewLauncher
import com.ixrezo.bookings.utils.navigation.DeepLinkActionHandler
import com.ixrezo.bookings.utils.navigation.INavUtilsWrapper
import com.ixrezo.communications.factory.ConversationDetailUrlFactory
import com.ixrezo.communications.inbox.FenroNixRepo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.PerformanceTrackable
import tracking.TrackingEvent

@RunWith(RobolectricTestRunner::class)
class InboxActionHandlerImplTest {

    /**
     * A real, set-up activity, so that its shadow can capture startActivity calls.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val calls = mutableListOf<String>()
    /**
     * The repo fake releases this latch, so the test can wait for the asynchronous count update.
     */
    private val counted = CountDownLatch(1)

    private val navUtils = object : INavUtilsWrapper {
        override fun showAccountSignIn(context: Context) { calls += "signIn" }
        override fun navigateToInboxConversationDetailActivity(context: Context, conversationId: String) { calls += "detail $conversationId" }
    }
    private val deepLinks = object : DeepLinkActionHandler {
        override fun handleDeepLink(url: String, context: Context, finishAfterNavigation: Boolean) { calls += "deeplink $url" }
    }
    private val webView = object : EGWebViewLauncher {
        override fun launchWebViewActivityWithStringTitle(context: Context, url: String, title: String, toolbarTitle: String?, shouldOpenLinksInBrowser: Boolean) {
            calls += "web $url $shouldOpenLinksInBrowser"
        }
        override fun launchWebViewActivity(context: Context, titleResId: Int, url: String, toolbarTitle: String?) = Unit
        override fun launchMerchWebViewWithInterceptor(context: Context, url: String, adTrackingUrl: String?) = Unit
    }
    private val payments = object : PaymentsHandler {
        override fun handle(action: FenroNixEvent.OpenUrl, navUtilsWrapper: INavUtilsWrapper) { calls += "pay ${action.url}" }
    }
    private val repo = object : FenroNixRepo {
        override suspend fun updateEntryPoint(unseenNotifications: Int?, unreadConversations: Int?) {
            calls += "counts $unseenNotifications $unreadConversations"
            // Counts down only after recording, so the entry is already in `calls` when await
            // returns.
            counted.countDown()
        }
        override suspend fun clearUnseenNotificationsOnTabLoaded() = Unit
        override suspend fun clearUnseenActivityOnAllConversationsSeen() = Unit
    }
    private val rum = object : PerformanceTrackable {
        override fun trackEvent(event: TrackingEvent) = Unit
    }
    private val persistence = PushNotificationPersistenceSource(activity)

    @Test
    fun eachInboxEventGoesToItsScreenOrStore() {
        val handler = InboxActionHandlerImpl(navUtils, persistence, deepLinks, repo, payments, rum, webView)

        // In this handler, ConversationSelected goes to the native detail screen; in the messages
        // handler below it becomes a deep link instead.
        handler.handle(FenroNixEvent.ConversationSelected(activity, "c1"))
        // OpenSettings leads to account sign-in.
        handler.handle(FenroNixEvent.OpenSettings(activity))
        // OpenUrl goes to the payments handler.
        handler.handle(FenroNixEvent.OpenUrl(activity, "https://pay"))
        // An html URL opens in the web view, with links sent to the browser, as the recorded true
        // flag shows.
        handler.handle(FenroNixEvent.HtmlDeeplink(activity, "https://help/page.html"))
        // The handler appends turnoffalerts=true after the existing query before passing the URL
        // to the deep-link handler.
        handler.handle(FenroNixEvent.TurnOffAlertsDeeplink(activity, "app://alerts?id=1"))
        // Dismissal writes to persistence and records nothing in `calls`, so the banner check at
        // the end covers it.
        handler.handle(FenroNixEvent.OnDismissPushOptInReminder)
        // Only the second count reaches the repo; the first arrives there as null, as "counts null
        // 2" shows.
        handler.handle(FenroNixEvent.UnreadCounts(3, 2))
        assertTrue(counted.await(5, TimeUnit.SECONDS))

        assertEquals(
            listOf(
                "detail c1", "signIn", "pay https://pay", "web https://help/page.html true",
                "deeplink app://alerts?id=1&turnoffalerts=true", "counts null 2",
            ),
            calls,
        )
        // The banner is now off because of the OnDismissPushOptInReminder event above.
        assertFalse(persistence.shouldShowBanner())
    }

    @Test
    fun externalLinksAndResourcesLeaveTheAppAndABlankResourceIsIgnored() {
        // The messages handler takes a URL factory instead of persistence and repo, and turns
        // selected conversations into deep links.
        val handler = FenroNixMessagesActionHandlerImpl(navUtils, deepLinks, urlFactory, payments, rum, webView)
        val started = shadowOf(activity)

        // A blank resource starts no activity.
        handler.handle(FenroNixEvent.OpenResource(activity, " "))
        assertNull(started.nextStartedActivity)
        handler.handle(FenroNixEvent.OpenResource(activity, "tel:123"))
        // A non-blank resource is wrapped in a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, started.nextStartedActivity.action)
        // With the third argument set to true, the link opens outside the app as a plain intent on
        // its URL, not through the deep-link handler.
        handler.handle(FenroNixEvent.TurnOffAlertsDeeplink(activity, "https://site/alerts", true))
        assertEquals("https://site/alerts", started.nextStartedActivity.dataString)

        handler.handle(FenroNixEvent.ConversationSelected(activity, "c9"))
        // This is the only call recorded in this test, so the resource and alert events above
        // reached none of the fakes.
        assertEquals(listOf("deeplink app://conversation/c9"), calls)
    }

    @Test
    fun anExternalLinkThatNoInstalledAppCanOpenIsIgnored() {
        // With resolution checks on, nothing resolves the custom scheme below, so the handler must
        // neither start it nor fall back to another collaborator.
        shadowOf(activity.application).checkActivities(true)
        val handler = InboxActionHandlerImpl(navUtils, persistence, deepLinks, repo, payments, rum, webView)

        handler.handle(FenroNixEvent.TurnOffAlertsDeeplink(activity, "partnerapp://trip/7", true))

        assertEquals(emptyList<String>(), calls)
    }

    /**
     * Declared after the tests, but property initializers run at construction, before any test
     * body uses this factory.
     */
    private val urlFactory = object : ConversationDetailUrlFactory {
        override fun generateConversationUrl(conversationId: String, isFromInbox: Boolean) = "app://conversation/$conversationId"
    }
}
