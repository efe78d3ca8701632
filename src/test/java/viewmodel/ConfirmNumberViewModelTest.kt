/*
 * Drives the view model through a real Apollo client whose network transport is a fake. The fake
 * records each send mutation, then either answers with the given data and errors or throws a
 * network exception. A stub processor derives a token from the identifier, and a recording
 * telemetry provider keeps the event names. Each view model starts out observing a
 * number-confirmation response. A code is sent by fetching the OTP list, storing it and then
 * sending, and the main looper is pumped until loading clears. The tests check navigation on
 * success, the banner for server errors, and the error value for a failed call.
 */
package viewmodel

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.content.ContextInput2
import ato.AtoProcessor
import authlistfragments.AuthListSuccessResponse
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.NetworkTransport
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.clickstream.Event
import confirmnumber.AuthenticateType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import telemetry.TelemetryEvent
import tracking.Tracking

@RunWith(RobolectricTestRunner::class)
class ConfirmNumberViewModelTest {

    /**
     * Collects every mutation that reaches a fake transport; it is shared by all view models one
     * test builds.
     */
    private val sent = mutableListOf<SendOtpMutation>()
    /**
     * Holds the names of telemetry events logged through the fake provider, in order.
     */
    private val logged = mutableListOf<String>()

    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) = Unit
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
    }
    private val telemetry = object : TelemetryProvider {
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {
            logged += event.name
        }
        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
    }

    /** Answers each send with [answer] (data and errors), or fails it when [answer] is null. */
    private fun viewModel(answer: Pair<SendOtpMutation.SendOtp?, List<Error>?>?): ConfirmNumberViewModel {
        val transport = object : NetworkTransport {
            // The mutation is recorded before the outcome is decided, so a send that fails is
            // still counted; throwing inside the flow makes the call fail instead of returning a
            // response with errors.
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> = flow {
                sent += request.operation as SendOtpMutation
                if (answer == null) throw ApolloNetworkException("offline")
                // The cast is unchecked because the transport is generic in D, but the earlier
                // cast of the operation already rejects anything other than the send mutation.
                @Suppress("UNCHECKED_CAST")
                emit(ApolloResponse.Builder(request.operation, request.requestUuid, SendOtpMutation.Data(answer.first) as D).errors(answer.second).build())
            }

            override fun dispose() = Unit
        }
        val ato = object : AtoProcessor {
            // Prefixing the identifier lets a test see which value the token came from; for this
            // number the token is "ato-+15550100".
            override fun assess(context: Context, identifier: String): String? = "ato-$identifier"
        }
        // startObserving runs before the view model is returned, so each test starts in the number
        // flow with the phone number already set.
        return ConfirmNumberViewModel(ApolloClient.Builder().networkTransport(transport).build(), ato).apply {
            startObserving(
                AuthListSuccessResponse("Confirm", null, "+15550100", null, null, null, null),
                AuthenticateType.AUTHENTICATE_NUMBER,
            )
        }
    }

    /**
     * Sending takes two steps: the OTP list is fetched and stored with updateOTPList, and only
     * then does sendOTPInput run, which is why the send sits inside getOtpList's callback.
     */
    private fun ConfirmNumberViewModel.sendNumberCode(onSent: (String, String?) -> Unit) {
        getOtpList(getAuthenticateNumberOTPInput(), RuntimeEnvironment.getApplication()) {
            updateOTPList(AuthenticateType.AUTHENTICATE_NUMBER, it)
            sendOTPInput(ContextInput2(), "+15550100", AuthenticateType.AUTHENTICATE_NUMBER, tracking, telemetry, onSent)
        }
    }

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 20 ms, for about two seconds
     * in all. Sleeping between passes gives work outside the main looper time to post its result.
     * On timeout it returns quietly and leaves the assertions to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSentCodeGoesWithTheDeviceTokenAndRecipientsAndLeadsOn() {
        val vm = viewModel(SendOtpMutation.SendOtp("otp-ctx", "flow-1") to null)
        val navigated = mutableListOf<String>()
        vm.sendNumberCode { context, flow -> navigated += "$context $flow" }
        // Waits for both the navigation callback and the cleared loading value, since either may
        // happen first.
        idleUntil { navigated.isNotEmpty() && vm.getConfirmNumberOTPLoading().value == null }

        assertEquals(listOf("otp-ctx flow-1"), navigated)
        assertEquals("ato-+15550100", sent.single().atoToken)
        assertEquals(listOf("+15550100"), sent.single().recipients)
        assertNull(vm.getConfirmNumberOTPLoading().value)
    }

    @Test
    fun aRefusedCodeShowsTheServersMessageAndAFailedCallBecomesTheError() {
        // This answer carries null data plus an error. The view model treats it as a refusal: the
        // server's message goes to the banner and the error value stays null.
        val refused = viewModel(null to listOf(Error("Too many attempts", null, null, null, null)))
        // Calling error() in the callback makes the test throw if a refused send navigates anyway.
        refused.sendNumberCode { _, _ -> error("not sent") }
        idleUntil { refused.getConfirmNumberOTPLoading().value == null }
        assertEquals("Too many attempts", refused.getBanner().value)
        assertNull(refused.getError().value)

        // A null answer makes the transport throw, so the exception's message becomes the error
        // value. The single logged entry shows that the refused send above logged no telemetry and
        // this one logged one failure.
        val failed = viewModel(null)
        failed.sendNumberCode { _, _ -> error("not sent") }
        idleUntil { failed.getConfirmNumberOTPLoading().value == null }
        assertEquals("offline", failed.getError().value?.message)
        assertEquals(listOf("LoginTelemetry.SendOtp.Failure"), logged)
    }
}
