/*
 * Parses a sign-in answer through the real trip-details query and provides a recording tracker
 * through the composition local. The component is shown with a state that starts as loading, and
 * at first only the loading tag is checked. After the state switches to success, the texts appear
 * and the impression event is tracked once with its server payload. Clicking the button then emits
 * an open-URL navigation action and tracks the link's own click event.
 */
package welvirex

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import analytics.DataResult
import app.content.ContextInput2
import app.graphql.Response2
import app.providers.SharedProviders
import com.apollographql.apollo3.api.parseJsonResponse
import com.eg.clickstream.Event
import com.eg.zenlatro.trips.common.navigation.TripsNavigationAction
import inputs.TripsSignInIds
import inputs.TripsSignInRequestParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queries.TripDetailsSignInQuery
import testsupport.ComposeHarness
import tracking.Tracking
import tracking.TrackingProvider

@RunWith(RobolectricTestRunner::class)
class WelviRexComponentTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * The impression and the link each carry a distinct event name and payload string, so the test
     * can tell which analytics fired.
     */
    private val answer = """{"data":{"welviRex":{"signInResponse":{"successResponse":{
        "primary":"Sign in to see your booking","secondaries":["Your trip details are saved to your account"],
        "button":{"primary":"Sign in","accessibility":"Sign in to your account"},
        "impressionAnalytics":{"clickstreamAnalytics":{"event":{"clickstreamEvent":{"eventName":"sign_in.presented","eventVersion":"1.0"}},"payload":"{\"p\":1}"}},
        "action":{"link":{"value":"https://example.test/signin","target":"EXTERNAL","analytics":{"clickstreamAnalytics":{"event":{"clickstreamEvent":{"eventName":"sign_in.selected","eventVersion":"1.0"}},"payload":"{\"p\":2}"}}}}}}}}}"""

    @Test
    fun theSignInCardShowsTracksItsImpressionAndItsButtonOpensTheLink() {
        val query = TripDetailsSignInQuery(ContextInput2(), TripsSignInRequestParams(TripsSignInIds("item-1", "view-1")))
        val body = query.parseJsonResponse(answer).data!!
        val tracked = mutableListOf<Pair<String, String?>>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) {
                // The cast to DataResult fails the test if the component tracks any other event
                // type.
                tracked += (event as DataResult).eventName to serverPayload
            }
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
        }
        val actions = mutableListOf<TripsNavigationAction>()
        // Starting from Loading lets one composition be checked both before and after the data
        // arrives.
        val state = mutableStateOf<Response2<TripDetailsSignInQuery.Body>>(Response2.Loading(null))
        val host = ComposeHarness().show {
            // The component gets its tracker from this composition local, so the fake must be
            // provided around it.
            CompositionLocalProvider(SharedProviders.trackingProvider provides TrackingProvider { tracking }) {
                WelviRexComponent(androidx.compose.ui.Modifier, state) { actions += it }
            }
        }
        assertTrue(host.tags().contains("WelviRexLoadingComponent"))

        // Changing the state schedules recomposition, and idle lets it settle before the texts are
        // read.
        state.value = Response2.Success(body)
        host.idle()
        assertTrue(host.texts().containsAll(listOf("Sign in to see your booking", "Your trip details are saved to your account", "Sign in")))
        // At this point only the impression has been tracked, once, with the impression payload.
        assertEquals(listOf("sign_in.presented" to "{\"p\":1}"), tracked)

        host.click(text = "Sign in")
        // The click yields exactly one OpenUrl action with the link's URL and true as its second
        // argument.
        assertEquals(listOf(TripsNavigationAction.OpenUrl("https://example.test/signin", true)), actions)
        // The click event follows the impression and carries the link's own payload rather than
        // the impression's.
        assertEquals("sign_in.selected" to "{\"p\":2}", tracked.last())
        host.close()
    }
}
