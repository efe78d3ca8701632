/*
 * Renders ConfirmPhoneNumber from an already-loaded AuthListSuccessResponse held in a mutable
 * state. Tracking and the SMS OTP navigation handler are recording fakes, while telemetry and the
 * ATO processor do nothing. After checking that the title and the primary button text each appear
 * once, the test taps the node described as Dismiss. It expects two effects in order: the dismiss
 * analytics sent through trackEvent, then onBackButtonClicked. navigateTo also records, so any
 * navigation during the test would show up in the calls list.
 */
package confirmnumber

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.content.ContextInput2
import app.providers.SharedProviders
import ato.AtoProcessor
import authlistfragments.AuthAnalytics
import authlistfragments.AuthListSuccessResponse
import com.apollographql.apollo3.ApolloClient
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.clickstream.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import smsotp.OtpContext
import smsotp.SmsOtpNavigationActionHandler
import telemetry.TelemetryEvent
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfirmPhoneNumberTest {

    @Test
    fun theGivenListIsShownAndBackTracksItsDismissThenLeaves() {
        val calls = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            // The expected entry "track r.close close Click" means eventName is r.close, linkName
            // is close and eventType is Click. So AuthAnalytics' second value becomes the event
            // name and its first becomes the link name.
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                calls += "track $eventName $linkName $eventType"
            }
        }
        val telemetry = object : TelemetryProvider {
            override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit

            override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
        }
        val handler = object : SmsOtpNavigationActionHandler {
            override fun onBackButtonClicked() {
                calls += "back"
            }

            override fun navigateTo(context: String, otpContext: OtpContext, identifier: String?, otpPrompt: String?, flowContext: String?) {
                calls += "navigate $otpContext"
            }
        }
        // dismissAnalytics is the only analytics given, and the single tracked entry the test
        // expects comes from the dismiss tap.
        val response = AuthListSuccessResponse(
            title = "Confirm your number",
            subTitle = "We'll text a code",
            identifier = "+1 555 0100",
            primaryCTA = AuthListSuccessResponse.Cta("Send code", null),
            impressionAnalytics = null,
            dismissAnalytics = AuthAnalytics("close", "r.close"),
            otherWaysSignInSection = null,
        )
        val roots = mutableListOf<ViewRootForTest>()
        // Every Compose view root created during setContent is captured so its semantics can be
        // searched. The static callback is reset in finally.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.trackingProvider provides object : TrackingProvider {
                        override fun getTracking(): Tracking = tracking
                    },
                    SharedProviders.telemetryProvider provides telemetry,
                    SharedProviders.contextInput provides object : ContextInputProvider {
                        override fun contextInput() = ContextInput2()
                    },
                    SharedProviders.apolloClient provides ApolloClient.Builder().serverUrl("http://localhost:1/graphql").build(),
                ) {
                    ConfirmPhoneNumber(
                        authListState = mutableStateOf(response),
                        smsOtpNavigationActionHandler = handler,
                        atoProcessor = object : AtoProcessor {
                            override fun assess(context: Context, identifier: String): String? = null
                        },
                    )
                }
            }
            idle()

            val nodes = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            assertEquals(1, nodes.count { it.hasText("Confirm your number") })
            assertEquals(1, nodes.count { it.hasText("Send code") })
            // The dismiss control is matched by content description, not by text. first throws if
            // no node's description contains Dismiss.
            nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Dismiss") == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        assertEquals(listOf("track r.close close Click", "back"), calls)
    }

    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun idle() {
        // Ten 100 ms steps of the main looper let composition and the dismiss handler's work
        // settle.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
