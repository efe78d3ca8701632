/*
 * Shows the merge button with an initial merge result and collects the header actions it emits,
 * the tracked events and the telemetry names. Before each draw, SharedUI is set up with a stub
 * context provider and a local server URL. The host is closed right after showing, and the actions
 * gathered up to then are returned. A successful merge with a payload tracks the linked event,
 * emits the links and then the message, and logs success. A failed merge without a payload tracks
 * the failure event, ends with the exit action and logs failure.
 */
package zalrotec

import androidx.compose.runtime.CompositionLocalProvider
import app.content.ContextInput2
import app.graphql.Response2
import app.providers.LocalTelemetryProvider
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.clickstream.Event
import fragments.AccountMergeResponse
import mergefailure.MergeFailureEvent
import mergelinked.MergeLinkedEvent
import mutations.AccountMergeMutation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import queries.AccountMergeQuery
import sharedui.SharedUI
import telemetry.TelemetryEvent
import testsupport.ComposeHarness
import tracking.Tracking

@RunWith(RobolectricTestRunner::class)
class ZalroTecButtonTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * Each tracked event is stored with its server payload.
     */
    private val tracked = mutableListOf<Pair<Event, String?>>()
    private val logged = mutableListOf<String>()
    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) {
            tracked += event to serverPayload
        }
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
    }
    private val telemetry = object : TelemetryProvider {
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {
            logged += event.name
        }
        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
    }

    /**
     * Builds a parsed success response for the merge mutation. A null message or payload becomes
     * JSON null, and any other value becomes a quoted string. For example, answer(true, "x", null)
     * writes "message":null,"analyticsPayload":"x". The status, continue URL and primary
     * experience are fixed.
     */
    private fun answer(success: Boolean, payload: String?, message: String?): Response2<AccountMergeMutation.Data> {
        val mutation = AccountMergeMutation(ContextInput2(), Optional.absent())
        val json = """{"data":{"mergeAccounts":{"success":$success,"status":"MERGED","continueUrl":"https://example.test/continue",
            "message":${message?.let { "\"$it\"" }},"analyticsPayload":${payload?.let { "\"$it\"" }},
            "signUpExperience":null,"primaryExperience":{"identifier":"step-2"},"secondaryExperience":null}}}"""
        return Response2.Success(mutation.parseJsonResponse(json).data!!)
    }

    /**
     * SharedUI is set up before composing because SharedUICompositionLocalProvider wraps the
     * button.
     */
    private fun draw(result: Response2<AccountMergeMutation.Data>): List<ListingsHeaderArgs> {
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = "http://127.0.0.1:1/graphql"
            },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
        val actions = mutableListOf<ListingsHeaderArgs>()
        val host = ComposeHarness().show {
            SharedUI.SharedUICompositionLocalProvider {
                CompositionLocalProvider(LocalTelemetryProvider provides telemetry) {
                    ZalroTecButton(
                        action = AccountMergeQuery.MergeAction("Merge accounts", "{}"),
                        contentDescription = null,
                        tracking = tracking,
                        onAction = { actions += it },
                        initialResult = result,
                    )
                }
            }
        }
        // Closing right after show means only actions emitted while the harness was showing are
        // returned.
        host.close()
        return actions
    }

    @Test
    fun aMergeThatLinkedTheAccountsTracksTheLinkedEventFollowsTheLinksAndShowsTheMessage() {
        val actions = draw(answer(true, "event=account_merge.linked", "Your accounts are linked"))

        // Exactly one event was tracked, it is of the linked type, and it carries the payload from
        // the answer.
        assertEquals(listOf(MergeLinkedEvent::class), tracked.map { it.first::class })
        assertEquals("event=account_merge.linked", tracked.single().second)
        // Links is built from the answer's status, continue URL and step-2 experience, and it
        // comes before the message.
        assertEquals(
            listOf(
                ListingsHeaderArgs.Links("MERGED", "https://example.test/continue", null, null, AccountMergeResponse.Experience("step-2")),
                ListingsHeaderArgs.Message("Your accounts are linked"),
            ),
            actions,
        )
        // Exactly one telemetry event, the success, was logged.
        assertEquals(listOf("LoginTelemetry.AccountMergeMutation.Success"), logged)
    }

    @Test
    fun aFailedMergeWithoutPayloadTracksTheFailureAndLeaves() {
        val actions = draw(answer(false, null, null))

        // A failed merge with no payload still tracks one failure event.
        assertEquals(listOf(MergeFailureEvent::class), tracked.map { it.first::class })
        // Only the last action is pinned; any earlier ones go unchecked.
        assertEquals(ListingsHeaderArgs.ExitAction, actions.last())
        assertEquals(listOf("LoginTelemetry.AccountMergeMutation.Failure"), logged)
    }
}
