/*
 * Drives ShoppingLinkActionRouter, built for the cruise line of business, against a Robolectric
 * activity and checks which activity each link starts. The activity's shadow records the intents
 * it starts, and a stub logger collects the data map of every event it receives. An https or tel
 * link must start an activity and log nothing. An ftp link must start nothing and be logged with
 * its line of business and URL.
 */
package com.ixrezo.shoppingnavigation.navigation

import android.app.Activity
import android.content.Intent
import com.ixrezo.bookings.androidcommon.globalnav.GlobalNavActionHandlerImpl
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.platformfeatures.LineOfBusiness
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity
import com.norbevia.android.ui.common.IntentExtraKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoppingLinkActionRouterTest {
    /**
     * Holds only each event's data map; the event and error are dropped, so the tests compare maps
     * alone.
     */
    private val logged = mutableListOf<Map<String, String>>()
    private val logger = object : SystemEventLogger {
        override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) { logged += data }
    }
    /**
     * setup() brings the activity to the resumed state, so activities it starts are recorded by
     * its shadow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val router = ShoppingLinkActionRouter(LineOfBusiness.CRUISE, GlobalNavActionHandlerImpl(), logger)

    @Test
    fun anHttpsLinkOpensInTheAppsBrowserAndATelLinkInTheDialer() {
        router.handleLinkAction(activity, "https://example.test/cruise")
        // nextStartedActivity takes a recorded intent off the shadow's list, so the later tel
        // check sees only the dialer intent.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(EmbeddedBrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("https://example.test/cruise", browser.getStringExtra(IntentExtraKey.URL_PARAM.key))

        router.handleLinkAction(activity, "tel:5551234")
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        // Both links were handled, so nothing reached the logger.
        assertEquals(emptyList<Map<String, String>>(), logged)
    }

    @Test
    fun anHttpsLinkHoldingTelLettersLaterOpensInTheAppsBrowser() {
        // The later "hotel:" text contains "tel:", yet the link must still go to the browser and
        // not to the dialer.
        router.handleLinkAction(activity, "https://example.test/cruise/hotel:miami")
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(EmbeddedBrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("https://example.test/cruise/hotel:miami", browser.getStringExtra(IntentExtraKey.URL_PARAM.key))
    }

    @Test
    fun aLinkOfAnotherSchemeIsOnlyLogged() {
        router.handleLinkAction(activity, "ftp://example.test/file")
        // Null means no activity was started at all for the ftp link.
        assertNull(shadowOf(activity).nextStartedActivity)
        // The line of business is logged by its enum name, CRUISE, next to the full URL.
        assertEquals(listOf(mapOf("lob" to "CRUISE", "url" to "ftp://example.test/file")), logged)
    }
}
