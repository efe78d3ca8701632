/*
 * Builds a real CheckoutViewModel against a stub GraphQL server, with SharedUI initialized to
 * point at it and to record telemetry. The tests drive the view model through onStarted, handle
 * and publishInteraction, then poll the main looper until the expected state, logs or events
 * appear. They check that the default template's two modules load in order and that a module
 * intent reaches each module but its publisher, that a published interaction comes back as a
 * logged success, and that a failed update signal from garvavio sends the traveller to the error
 * page. Teardown cancels collectors, clears the view model and stops the server.
 */
package app.checkout.container

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.checkout.AbandonBookingUseCase
import app.checkout.BookButtonUseCase
import app.checkout.BookProductUseCase
import app.checkout.GetSessionUseCase
import app.checkout.PublishInteractionUseCase
import app.checkout.UpdateAndBookUseCase
import app.checkout.ValidateOKCCSessionUseCase
import app.checkout.signal.AuthenticationState
import app.checkout.signal.BookingFormViewModel
import app.checkout.signal.CheckoutContainerExternalNavigationPayload
import app.checkout.signal.CheckoutContextProvider
import app.checkout.signal.CheckoutDestination
import app.checkout.signal.CheckoutIntent
import app.checkout.signal.CheckoutNavigator
import app.checkout.signal.CheckoutSession
import app.checkout.signal.CheckoutTracker
import app.checkout.signal.ContainerScreenState
import app.checkout.signal.ErrorCode
import app.checkout.signal.ListingsHeaderArgs
import app.checkout.signal.ModuleUpdateFailedError
import app.checkout.signal.OnlineStatusProvider
import app.checkout.signal.PublishedEvent
import app.checkout.signal.UpdateSignal
import app.checkout.signal.UpdateSignalPayload
import app.content.ContextInput2
import app.content.EventName
import app.content.LineOfBusiness
import app.module.holder.ModuleKey
import app.module.template.ComponentFactory
import app.template.components.ComponentsStore
import app.template.composer.ComponentStore
import app.template.observer.DataResult
import app.template.registry.ComponentRegistry
import statemanagement.StateStore
import app.template.viewmodel.IntentDispatcher
import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateComponentMetadata
import com.eg.android.core.template.models.TemplateResponse
import com.eg.android.core.template.models.TemplateState
import com.eg.calnovan.providers.TelemetryProvider
import com.norbevia.android.stubserver.StartServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import repository.AbandonBookingRepository
import repository.BookButtonRepository
import repository.BookProductRepository
import repository.GetSessionRepository
import repository.PublishInteractionRepository
import repository.UpdateAndBookRepository
import repository.ValidateOKCCSessionRepository
import sharedui.SharedUI
import telemetry.TelemetryEvent
import uistate.UiEvent
import vallato.DatadogTracker

@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {

    /**
     * Port 0 lets the system pick a free port; server.url then carries the actual one, which
     * serverUrl builds on.
     */
    private val server = StartServer(0).start()
    /**
     * Synchronized, because telemetry may log from background threads while the test thread reads
     * the list. Each entry pairs the event name with its data.
     */
    private val logged = java.util.Collections.synchronizedList(mutableListOf<Pair<String, Map<String, String?>?>>())
    /**
     * Collectors launched here run on the main dispatcher, which under Robolectric progresses only
     * when the main looper is idled; SupervisorJob keeps one failed collector from cancelling the
     * rest.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Owns the view model; clearing it in teardown ends the view model's lifetime.
     */
    private val store = ViewModelStore()
    private lateinit var viewModel: CheckoutViewModel

    /**
     * A fixed, anonymous, active lodging session with id "checkout-1". checkoutFlow throws, so any
     * path that reads it fails the test.
     */
    private val session = object : CheckoutSession {
        override val checkoutSessionId: String? = "checkout-1"
        override val lineOfBusiness = LineOfBusiness.LODGING
        override val domainUrl = ""
        override val isSessionActive = true
        override val checkoutFlow: ListingsHeaderArgs get() = throw UnsupportedOperationException()
        override var sessionToken: String? = "token-checkout-1-118923"
        override fun observeState(): StateFlow<AuthenticationState?> = MutableStateFlow(AuthenticationState.ANONYMOUS)
        override val navigator: CheckoutNavigator = object : CheckoutNavigator {}
        override val sessionId: String? = "checkout-1"
        override fun startSession(sessionId: String?, sessionToken: String?, tripId: String?, lineOfBusinessDomain: LineOfBusiness, legacyUrl: String?) {}
        override val tripId: String? = null
    }

    /**
     * Always reports online, so no step waits on connectivity.
     */
    private val online = object : OnlineStatusProvider {
        override fun isOnline(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    @Before
    fun setUp() {
        // Runs before anything else in the setup, because the GraphQL client and the signal
        // provider used below come from SharedUI's component. Only log calls are recorded;
        // logEvent calls are dropped.
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = server.url + "/graphql"
            },
            telemetryProvider = object : TelemetryProvider {
                override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {
                    logged += event.name to data
                }
                override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {}
            },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
        // One client shared by all repositories, so every request goes to the stub server.
        val client = SharedUI.sharedUIComponent.graphQLClient()
        val datadog = DatadogTracker()
        val stateStore = StateStore<DataResult>(DataResult.Idle())
        val componentsStore = ComponentsStore()
        // The template the registry maps to "checkout/checkout-app-default": payment then
        // garvavio, the order the first test expects.
        val template = TemplateResponse(
            listOf(
                TemplateComponent("payment", TemplateComponentMetadata("pay-1")),
                TemplateComponent("garvavio", TemplateComponentMetadata("contact-1")),
            )
        )
        // Keys each module by its type and metadata id, with an empty id when metadata is missing.
        val defaultFactory = object : ComponentFactory {
            override fun create(templateComponent: TemplateComponent) =
                ModuleKey.of(templateComponent.type, templateComponent.metadata?.id ?: "")
        }
        // Every use case gets a repository over the same client; BookingFormViewModel and
        // ContainerScreenState share the fake session and the online provider.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CheckoutViewModel(
            stateStore,
            SharedUI.sharedUIComponent,
            IntentDispatcher(),
            ComponentStore(),
            componentsStore,
            emptySet(),
            emptySet(),
            ComponentStateObserver(statemanagement.StateHolder(stateStore), componentsStore),
            GetSessionUseCase(GetSessionRepository(client), datadog, session),
            BookProductUseCase(BookProductRepository(client), session),
            UpdateAndBookUseCase(UpdateAndBookRepository(client)),
            AbandonBookingUseCase(AbandonBookingRepository(client)),
            ValidateOKCCSessionUseCase(ValidateOKCCSessionRepository(client)),
            PublishInteractionUseCase(PublishInteractionRepository(client)),
            BookButtonUseCase(BookButtonRepository(client)),
            datadog,
            CheckoutContextProvider(session),
            CheckoutSessionState(
                MutableStateFlow(ContextInput2()), MutableStateFlow(emptyMap()), MutableStateFlow("checkout-1"),
                MutableStateFlow(""), MutableStateFlow(LineOfBusiness.LODGING), MutableStateFlow(""), MutableStateFlow(""),
            ),
            StateStore<TemplateState>(TemplateState.Loading),
            ComponentRegistry(mapOf("checkout/checkout-app-default" to template), emptyMap(), defaultFactory),
            CheckoutTracker(),
            object : CheckoutNavigator {},
            ContainerScreenState(BookingFormViewModel(session, datadog, CheckoutTracker(), online), session, SharedUI.egSignalProvider),
            online,
        ) as T
        }
        // Getting the view model through ViewModelProvider ties it to store, so store.clear() in
        // teardown clears it.
        viewModel = ViewModelProvider(store, factory)[CheckoutViewModel::class.java]
    }

    @After
    fun tearDown() {
        // Collectors are cancelled first and the view model cleared next, then queued main-looper
        // work is run before the server is stopped.
        scope.cancel()
        store.clear()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Polls condition every 20 ms or so for up to 10 s, idling the main looper each turn so
     * main-thread work can progress. On timeout it returns silently and leaves the failure to the
     * assertions; the last idle flushes whatever the final step queued.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startingLoadsTheTemplatesModulesAndAModuleIntentReachesTheOthersButNotItsPublisher() {
        // Loading the template runs asynchronously, so the test waits for the Loaded state.
        viewModel.onStarted()
        waitFor { viewModel.templateState.currentState() is TemplateState.Loaded }

        assertEquals(listOf("payment", "garvavio"), viewModel.componentsStore.getComponents().map { it.type })
        val heard = mutableMapOf<String, MutableList<UiEvent>>()
        // Each module's inbound events are kept under its type; a module that gets none has no
        // entry at all.
        viewModel.componentsStore.getComponents().forEach { component ->
            scope.launch { component.inboundFlow.collect { heard.getOrPut(component.type) { mutableListOf() } += it } }
        }
        // Idles once so that the collectors have started before the intent is sent.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.handle(CheckoutIntent.ModuleUpdateEvent("payment", "payment"))
        waitFor { heard["garvavio"] != null }

        // null rather than empty: payment received no event at all.
        assertEquals(null, heard["payment"])
        // garvavio got exactly one event from the intent.
        assertEquals(1, heard["garvavio"]?.size)
    }

    @Test
    fun aPublishedInteractionIsRecordedByTheServerAndLogged() {
        viewModel.publishInteraction(EventName.CHECKOUT_PAGE_LOAD)
        waitFor { logged.any { it.first == "publish_interaction_mutation" } }

        // !! cannot fail here, since waitFor ended only after such an entry appeared or the
        // timeout passed.
        val data = logged.first { it.first == "publish_interaction_mutation" }.second!!
        assertEquals("true", data["is_success"])
        // The exact response text comes from the stub server.
        assertEquals("Success: CHECKOUT_PAGE_LOAD recorded (1)", data["response"])
    }

    @Test
    fun aContactModulesFailedUpdateSendsTheTravellerToTheErrorPage() {
        val events = mutableListOf<UiEvent>()
        // Collecting starts before onStarted, so that no event from the run is missed.
        scope.launch { viewModel.eventPublisher.events.collect { events += it } }
        viewModel.onStarted()
        waitFor { viewModel.templateState.currentState() is TemplateState.Loaded }

        // Published on the same SharedUI signal provider that ContainerScreenState was built with;
        // the operation name is the first ErrorCode value.
        SharedUI.egSignalProvider.publish(
            UpdateSignal("garvavio", UpdateSignalPayload(operationName = ErrorCode.values().first(), bookingIdentifier = "b-1"))
        )
        waitFor { events.isNotEmpty() }

        // single() fails unless exactly one event was published, which must be navigation with the
        // checkout container's payload.
        val navigation = (events.single() as PublishedEvent.NavigationEvent).payload as CheckoutContainerExternalNavigationPayload
        assertEquals(CheckoutDestination.ERROR_PAGE, navigation.destination)
        assertEquals(ModuleUpdateFailedError("garvavio"), navigation.errorScreenData?.reason)
        // The failure is also logged to telemetry.
        assertTrue(logged.any { it.first == "error_initiated" })
    }
}
