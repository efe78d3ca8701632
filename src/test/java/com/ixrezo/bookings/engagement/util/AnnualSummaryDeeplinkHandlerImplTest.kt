/*
 * Tests the annual summary deep-link handler with a recording action handler, a fixed endpoint and
 * the real brand name provider. For the thank-you item, the handler builds the summary link from
 * the E3 endpoint url and starts a share chooser from the activity behind the given context,
 * instead of opening the link. Without an activity nothing is started. verifyDeeplink accepts only
 * the lower-case summary path.
 */
package com.ixrezo.bookings.engagement.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import annualsummary.ItemId
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringProvider
import com.ixrezo.bookings.server.EndPoint
import com.ixrezo.bookings.server.EndpointProviderInterface
import com.ixrezo.bookings.utils.BrandNameProvider
import com.ixrezo.bookings.utils.navigation.DeepLinkActionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnnualSummaryDeeplinkHandlerImplTest {

    /**
     * Urls passed to the action handler; the thank-you item should leave this list empty.
     */
    private val opened = mutableListOf<String>()

    private val handler = AnnualSummaryDeeplinkHandlerImpl(
        object : DeepLinkActionHandler {
            override fun handleDeepLink(url: String, context: Context, finishAfterNavigation: Boolean) {
                opened += url
            }
        },
        object : EndpointProviderInterface {
            // Only the E3 url feeds the built link, as the shared text shows; getEndPoint throws
            // if it is ever called.
            override val domainUrl = "www.example.com"
            override fun getEndPoint(): EndPoint = throw UnsupportedOperationException()
            override fun getE3EndpointUrl() = "https://www.example.com/"
        },
        BrandNameProvider(StringProvider(RuntimeEnvironment.getApplication())),
    )

    @Test
    fun theThankYouItemSharesTheBuiltLinkFromTheActivityUnderTheContext() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Passing a ContextWrapper shows that the handler finds the activity beneath the wrapper.
        handler.handleDeeplinkAction(ItemId.ThankYouTraveler, null, ContextWrapper(activity))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The intent inside the chooser carries the link as its text and the brand name as its
        // subject.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.example.com/mobile/deeplink/annual-summary", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Norbevia", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(opened.isEmpty())
    }

    @Test
    fun withoutAnActivityNothingOpensAndOnlyTheLowerCasePathIsTheSummarysLink() {
        val app = RuntimeEnvironment.getApplication()

        handler.handleDeeplinkAction(ItemId.ThankYouTraveler, "https://www.example.com/x", app)

        // The application context is not an activity, so no chooser is started.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(handler.verifyDeeplink("https://www.example.com/mobile/deeplink/annual-summary"))
        // The path match is case sensitive.
        assertFalse(handler.verifyDeeplink("https://www.example.com/mobile/deeplink/Annual-Summary"))
    }
}
