/*
 * Drives BookingFormViewModel through the shared signal bus. The tests publish module lifecycle,
 * validation, update, adjustment and confirmation signals, then read the view model's flows and
 * the telemetry event names the provider records. Each publish and each new collector is followed
 * by idling the Robolectric main looper, because the scope and the signal subscriptions run on
 * Dispatchers.Main and nothing is delivered until that queued work runs. The view model has to be
 * subscribed to the scope before any signal is published; tearDown cancels the scope and drains
 * the looper so no collector outlives a test.
 */
package app.checkout.signal

import android.os.Looper
import app.content.ContextInput2
import app.content.LineOfBusiness
import app.signal.Signal
import com.eg.calnovan.providers.TelemetryProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import sharedui.SharedUI
import telemetry.TelemetryEvent
import vallato.DatadogTracker

@RunWith(RobolectricTestRunner::class)
class BookingFormViewModelTest {

    /**
     * Names of the events passed to the telemetry log call, in order; logEvent calls are not
     * recorded.
     */
    private val logged = mutableListOf<String>()
    /**
     * With a SupervisorJob, one failing collector does not cancel the others launched in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Only the members the view model reads carry values; checkoutFlow and navigator throw if
     * either is ever touched.
     */
    private val session = object : CheckoutSession {
        override val checkoutSessionId: String? = "cs-1"
        override val lineOfBusiness = LineOfBusiness.values().first()
        override val domainUrl = ""
        override val isSessionActive = true
        override val checkoutFlow: ListingsHeaderArgs get() = throw UnsupportedOperationException()
        override var sessionToken: String? = null
        override fun observeState(): StateFlow<AuthenticationState?> = MutableStateFlow(null)
        override val navigator: CheckoutNavigator get() = throw UnsupportedOperationException()
        override val sessionId: String? = null
        override fun startSession(sessionId: String?, sessionToken: String?, tripId: String?, lineOfBusinessDomain: LineOfBusiness, legacyUrl: String?) {}
        override val tripId: String? = null
    }

    private val online = object : OnlineStatusProvider {
        override fun isOnline(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    @Before
    fun setUp() {
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = "http://127.0.0.1:1/graphql"
            },
            telemetryProvider = object : TelemetryProvider {
                // Keeps only the event name; data, message and throwable are ignored.
                override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {
                    logged += event.name
                }
                override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {}
            },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
    }

    @After
    fun tearDown() {
        // Cancelling first and then idling lets any work queued on the main looper by the
        // cancellation run before the next test.
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idling after each publish makes every Main-dispatched handler finish before the caller's
     * next assertion.
     */
    private fun publish(signal: Signal<*, *>) {
        SharedUI.egSignalProvider.publish(signal)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The view model registers its signal subscriptions in subscribe; idling lets them take effect
     * before the test publishes anything.
     */
    private fun startedViewModel(): BookingFormViewModel {
        val viewModel = BookingFormViewModel(session, DatadogTracker(), CheckoutTracker(), online)
        viewModel.subscribe(scope)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun aValidatedAndUpdatedModuleLeadsFromTheBookButtonToTheBookingSubmission() {
        val viewModel = startedViewModel()
        val submissions = mutableListOf<SubmitBookingRequest>()
        val preBook = mutableListOf<ValidationSignalPayload>()
        // Each booking request the view model hands to the infinite-loader flow is captured as one
        // submission.
        scope.launch { viewModel.getInfiniteLoaderFlow().collect { submissions += it } }
        // Only ValidationInfoSignal from the "checkout" module counts, so the test's own
        // payment-module info signal further down is filtered out.
        SharedUI.egSignalProvider.subscribe<ValidationInfoSignal>(scope, Dispatchers.Main) {
            if (it.moduleName == "checkout") preBook += it.payload
        }
        shadowOf(Looper.getMainLooper()).idle()

        // Payment first loads and then reports success with a validation step, so the booking has
        // to wait for payment's own validation.
        publish(ModuleLoadingSignal("payment"))
        publish(ModuleLoadSuccessSignal("payment", ModuleLoadSuccessSignalPayload(moduleHasValidationStep = true)))
        val validation = ValidationSignalPayload(validationPhase = ValidationPhase.PRE_BOOK_VALIDATION, sourceType = ValidationSourceType.CLIENT, bookingIdentifier = "b-1")
        // The checkout module's pre-book validation for booking b-1 starts the flow; the test
        // expects the visible state to be true right after it.
        publish(ValidationSignal("checkout", validation))
        assertEquals(true, viewModel.getVisible().value)
        // Payment answers the same validation and reports its info; by then one checkout info
        // signal for b-1 has gone out, but no booking has been submitted yet.
        publish(ValidationSignal("payment", validation))
        publish(ValidationInfoSignal("payment", validation))
        assertEquals(listOf("b-1"), preBook.map { it.bookingIdentifier })
        assertEquals(emptyList<SubmitBookingRequest>(), submissions)

        // Payment's update report for the same booking id, carrying the first ErrorCode constant,
        // is the step after which exactly one submission is expected.
        publish(ErrorReportSignal("payment", UpdateSignalPayload(operationName = ErrorCode.values().first(), bookingIdentifier = "b-1")))

        assertEquals(1, submissions.size)
        // All three event names must appear somewhere in the log; their order is not checked.
        assert("booking_initiated" in logged && "book_button_clicked" in logged && "validation_success" in logged)
    }

    @Test
    fun aModuleWithErrorsBlocksTheBookingAndNamesItsSectionAndANonRecoverableLoadFailureIsReported() {
        val viewModel = startedViewModel()
        val messages = mutableListOf<String>()
        val errors = mutableListOf<String>()
        // Collected from the start so both the section message and the error emitted further down
        // are caught.
        scope.launch { viewModel.getValidationMessageFlow().collect { messages += it } }
        scope.launch { viewModel.getErrorFlow().collect { errors += it } }
        shadowOf(Looper.getMainLooper()).idle()

        // Only the load-success signal is published for payment in this test.
        publish(ModuleLoadSuccessSignal("payment", ModuleLoadSuccessSignalPayload(moduleHasValidationStep = true)))
        // An errorCount of 2 is what turns this validation into a failed one.
        val payload = ValidationSignalPayload(validationPhase = ValidationPhase.PRE_BOOK_VALIDATION, sourceType = ValidationSourceType.CLIENT, errorCount = 2, bookingIdentifier = "b-2")
        publish(ValidationSignal("checkout", payload))
        // Payment answers with an AdjustmentSignal carrying the errors; the message flow then
        // names the module with errors, and the visible state is false.
        publish(AdjustmentSignal("payment", payload))

        assertEquals(listOf("payment"), messages)
        assertEquals(false, viewModel.getVisible().value)

        // A non-recoverable failure from the product_summary module, with an empty error list, is
        // reported on the error flow as that module's name.
        publish(ConfirmationSignal("product_summary", FailureSignalPayload(error = emptyList(), type = ErrorType.NON_RECOVERABLE)))
        assertEquals(listOf("product_summary"), errors)
    }
}
