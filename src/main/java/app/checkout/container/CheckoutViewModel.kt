/*
 * Runs a checkout container screen on top of a template-driven component view model, with the
 * default template and standard state observers swapped for a checkout state observer. onStarted
 * wires the screen state's request flows (book, abandon, update-and-book, module failures and
 * updates, error screens, interactions, session reloads) to methods that launch use cases in
 * viewModelScope and switch the screen's loading flag. Intents and payloads fan out to the
 * components in componentsStore, each in its own coroutine. Confirmation, error and web view
 * navigation goes out as NavigationEvents through one EventPublisher, and outcomes are logged
 * through TelemetryLogger and the Datadog tracker.
 */
package app.checkout.container

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.content.EventName
import app.content.UiSignalPayloadSharedInput as PriceSummaryAction
import app.adapter.SummaryItem
import app.checkout.AbandonBookingParams
import app.checkout.AbandonBookingUseCase
import app.checkout.BookButtonUseCase
import app.checkout.BookProductParams
import app.checkout.BookProductUseCase
import app.checkout.GetSessionQueryParams
import app.checkout.GetSessionUseCase
import app.checkout.PublishInteractionMutationParams
import app.checkout.PublishInteractionUseCase
import app.checkout.UpdateAndBookParams
import app.checkout.UpdateAndBookUseCase
import app.checkout.ValidateOKCCSessionUseCase
import app.checkout.signal.CheckoutNavigator
import app.checkout.result.resultDescription
import app.checkout.signal.CheckoutBroadcastPayload
import app.checkout.signal.CheckoutContainerExternalNavigationPayload
import app.checkout.signal.CheckoutContextProvider
import app.checkout.signal.CheckoutDestination
import app.checkout.signal.CheckoutIntent
import app.checkout.signal.CheckoutTracker as ClickstreamTracker
import app.checkout.signal.ConfirmationScreenData
import app.checkout.signal.ContainerScreenState
import app.checkout.signal.ErrorType2
import app.checkout.signal.ModuleLoadFailed
import app.checkout.signal.toSectionName
import app.checkout.signal.ModuleUpdateFailedError
import app.checkout.signal.ModuleUpdateFailureInfo
import app.checkout.signal.OnlineStatusProvider
import app.checkout.signal.PublishedEvent
import app.adapter.PriceSummarySignalPayload
import app.checkout.signal.SessionTokenLogSignal
import app.checkout.signal.SessionTokenLogSignalPayload
import app.checkout.signal.TelemetryLogger
import app.checkout.signal.UnrecoverableErrorScreenData
import app.checkout.signal.WebViewRedirectionData
import vallato.DatadogTracker
import app.events.EventPublisher
import app.graphql.Response
import sharedui.SharedUI
import app.template.components.ComponentsStore
import g14.SharedUIComponent
import app.template.composer.ComponentStore
import app.checkout.container.ObserveTemplateJob
import app.template.extras.StandardStateObserver
import app.checkout.container.FetchTemplateJob
import app.template.handler.IntentHandler
import app.template.intent.TemplateIntent
import uistate.UiEvent
import app.template.observer.DataResult
import app.template.observer.StateCollector
import app.template.registry.ComponentHost
import app.template.registry.ComponentRegistry
import statemanagement.StateHolder
import statemanagement.StateStore
import app.template.viewmodel.ComponentViewModel
import app.template.viewmodel.IntentDispatcher
import com.eg.android.core.template.models.TemplateState
import com.eg.zenlatro.checkout.common.AbandonBookingInitiatedEvent
import com.eg.zenlatro.checkout.common.ErrorInitiated
import com.eg.zenlatro.checkout.common.PublishInteractionMutationEvent
import com.eg.zenlatro.checkout.common.UpdateAndBookMutationInitiatedEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.content.LineOfBusiness
import com.apollographql.apollo3.api.Optional

/**
 * Only the observer set given to the base class is changed here. All other collaborators go to the
 * base class as they are or are kept as properties for the use case calls below.
 */
class CheckoutViewModel(
    stateHolder: StateStore<DataResult>,
    componentProvider: SharedUIComponent,
    intentDispatcher: IntentDispatcher,
    componentComposerStore: ComponentStore,
    componentsStore: ComponentsStore,
    intentHandlers: Set<@JvmSuppressWildcards IntentHandler>,
    stateObservers: Set<@JvmSuppressWildcards StateCollector<*>>,
    checkoutStateObserver: ComponentStateObserver,
    private val getSessionInfoUseCase: GetSessionUseCase,
    private val bookProductUseCase: BookProductUseCase,
    private val updateAndBookUseCase: UpdateAndBookUseCase,
    private val abandonBookingUseCase: AbandonBookingUseCase,
    private val validateOKCCSessionUseCase: ValidateOKCCSessionUseCase,
    private val publishInteractionUseCase: PublishInteractionUseCase,
    private val getBookButtonDataUseCase: BookButtonUseCase,
    private val datadogTracker: DatadogTracker,
    private val checkoutContextProvider: CheckoutContextProvider,
    private val inputStore: InputStore,
    override val templateState: StateStore<TemplateState>,
    override val componentRegistry: ComponentRegistry,
    private val clickstreamTracker: ClickstreamTracker,
    private val checkoutNavigator: CheckoutNavigator,
    val checkoutContainerScreenState: ContainerScreenState,
    val networkStatusProvider: OnlineStatusProvider
) : ComponentViewModel(
    stateHolder,
    componentProvider,
    intentDispatcher,
    componentComposerStore,
    componentsStore,
    buildSet<StateCollector<*>> {
        // The default template and component observers are replaced by the checkout state observer
        addAll(stateObservers.filterNot { it is ObserveTemplateJob || it is StandardStateObserver })
        // Added after the filter, so the checkout observer stays in the set even if it is itself
        // one of the filtered observer types.
        add(checkoutStateObserver)
    }
),
    ComponentHost {

    // Holds the latest value from checkoutContextUpdates, written by the collector started in
    // onStarted; it is null until the first emission.
    private var sessionState: Any? = null
    // Kept so handle can pass every intent to these handlers after the base class and the
    // components have had it.
    private val intentHandlers = intentHandlers
    // Every navigation event and session-token log signal in this view model goes out through this
    // publisher.
    val eventPublisher: EventPublisher = EventPublisher(SharedUI.egSignalProvider)
    // Wraps the same stateHolder that is handed to the base class.
    override val stateManager = StateHolder(stateHolder)

    // Launches eight collectors, one per request flow, each running until viewModelScope is
    // cancelled. A second call adds a second set, and each request would then be handled twice.
    fun observeScreenState() {
        viewModelScope.launch {
            // The emitted value is not used; bookProduct reads the session id and booking token
            // from the checkout context.
            checkoutContainerScreenState.bookRequests().collect {
                bookProduct()
            }
        }

        viewModelScope.launch {
            // The emitted value is the internalNavigation flag.
            checkoutContainerScreenState.abandonRequests().collect {
                abandonBooking(it)
            }
        }

        viewModelScope.launch {
            // The emitted value is the error token sent with the update-and-book mutation.
            checkoutContainerScreenState.updateAndBookRequests().collect {
                updateAndBook(it)
            }
        }

        viewModelScope.launch {
            checkoutContainerScreenState.moduleUpdateFailures().collect {
                handleModuleUpdateFailure(it)
            }
        }

        viewModelScope.launch {
            checkoutContainerScreenState.moduleUpdates().collect {
                notifyModuleUpdated(it)
            }
        }
        viewModelScope.launch {
            checkoutContainerScreenState.errorScreenRequests().collect {
                navigateToErrorScreen(it)
            }
        }
        viewModelScope.launch {
            checkoutContainerScreenState.interactionEvents().collect {
                publishInteraction(it)
            }
        }
        viewModelScope.launch {
            checkoutContainerScreenState.sessionRequests().collect {
                getSessionInfo(it)
            }
        }
    }

    // Starts the request collectors before attaching the screen state to viewModelScope. It then
    // starts the template fetch and the session query, and watches the checkout context.
    fun onStarted() {
        observeScreenState()
        checkoutContainerScreenState.attach(viewModelScope)
        fetchTemplate()
        // Uses the default flag, true; the session query's collector clears the loading flag on
        // each emission.
        getSessionInfo()
        viewModelScope.launch {
            inboundFlow.emit(
                TemplateIntent.StartupInboundJob
            )

        }

        viewModelScope.launch {
            // Each context update replaces sessionState, so only the latest one is kept.
            checkoutContextProvider.checkoutContextUpdates().collect {
                sessionState = it
            }
        }

    }

    /** The checkout session that the container reads its ids and line of business from. */
    fun getCheckoutContext(): CheckoutContextProvider = checkoutContextProvider

    /** Reloads the checkout session (the traveller signed in, say): the page loads until it is read. */
    fun updateLoading() {
        // Loading is set before the query starts, and getSessionInfo clears it when the query
        // emits.
        checkoutContainerScreenState.setLoading(true)
        getSessionInfo()
    }

    // The telemetry log runs in its own coroutine, while loading and interactivity are switched
    // off at once. Only loading is cleared again when the use case emits; interactive stays false
    // in this method.
    fun abandonBooking(internalNavigation: Boolean) {
        viewModelScope.launch {
            // isExternalNavigation is the inverse of the flag, so a call with true logs false. A
            // missing session id is logged as "".
            TelemetryLogger.logInfo(
                logEvent = AbandonBookingInitiatedEvent(
                    "checkout",
                    checkoutSessionId = checkoutContextProvider.getCheckoutSessionId() ?: "",
                    lineOfBusiness = checkoutContextProvider.getLineOfBusiness(),
                    isExternalNavigation = !internalNavigation
                )
            )

        }
        checkoutContainerScreenState.setLoading(true)
        checkoutContainerScreenState.setInteractive(false)
        viewModelScope.launch {
            // Unlike bookProduct, the session id and booking token are passed on as they are, even
            // when null.
            abandonBookingUseCase.execute(
                AbandonBookingParams(
                    checkoutContextProvider.getCheckoutSessionId(),
                    checkoutContextProvider.getBookingToken(),
                    inputStore.sharedInput().value
                )
            ).collectLatest {
                // Each emission clears loading. collectLatest cancels a block still running when a
                // newer value arrives.
                checkoutContainerScreenState.setLoading(false)
            }
        }
    }

    // Does not set loading itself; it only clears it when the use case emits. A null session id or
    // booking token becomes "".
    fun bookProduct() {
        viewModelScope.launch {
            bookProductUseCase.execute(
                BookProductParams(
                    checkoutContextProvider.getCheckoutSessionId() ?: "",
                    checkoutContextProvider.getBookingToken() ?: "",
                    inputStore.sharedInput().value
                )
            ).collectLatest {
                checkoutContainerScreenState.setLoading(false)
            }
        }
    }

    // The base handler runs first. A CheckoutIntent then goes to every component whose type
    // differs from the intent's publisherModuleName. For example, an intent published by "payment"
    // skips any component of type "payment". Every intent of any type then reaches each intent
    // handler.
    override fun handle(intent: UiEvent) {
        super.handle(intent)
        when (intent) {
            is CheckoutIntent -> {
                componentsStore.getComponents().forEach { component ->
                    if (intent.publisherModuleName != component.type) {
                        // Each component handles the intent in its own coroutine, so one slow
                        // handler does not hold up the others, and no order between components is
                        // set.
                        viewModelScope.launch { component.handle(intent) }
                    }
                }
            }

            else -> {}
        }
        // Runs synchronously, after the component coroutines have been launched but not
        // necessarily finished.
        intentHandlers.forEach {
            it.handle(intent)
        }
    }

    // Logs the start, turns loading on and runs the mutation with the error token, booking input,
    // session id ("" when null) and shared input read at launch time. Loading is cleared on each
    // emission; interactivity is not touched.
    fun updateAndBook(errorToken: String) {
        viewModelScope.launch {
            TelemetryLogger.logInfo(
                logEvent = UpdateAndBookMutationInitiatedEvent(
                    "checkout",
                    checkoutSessionId = checkoutContextProvider.getCheckoutSessionId() ?: "",
                    lineOfBusiness = checkoutContextProvider.getLineOfBusiness(),
                    errorToken = errorToken
                )
            )

        }
        checkoutContainerScreenState.setLoading(true)
        viewModelScope.launch {
            updateAndBookUseCase.execute(
                UpdateAndBookParams(
                    errorToken,
                    inputStore.bookingInput().value,
                    checkoutContextProvider.getCheckoutSessionId() ?: "",
                    inputStore.sharedInput().value
                )
            ).collectLatest {
                checkoutContainerScreenState.setLoading(false)
            }
        }
    }


    // Only the first server-side signal is used. A null or empty list gives null, and a second
    // signal is ignored. If the first signal has no summary items, summaryItems stays null and
    // null is what reaches Optional.present.
    fun buildPriceSummaryAction(serverSideSignals: List<PriceSummarySignalPayload>?): PriceSummaryAction? {
        var summaryItems: MutableList<SummaryItem>? = null
        val signal = serverSideSignals?.firstOrNull()

        if (signal != null) {
            val currency = signal.data.content.currency
            val priceSummaryTray = signal.data.content.priceSummaryTray
            val summary = signal.data.content.summaryItems
            if (summary != null) {
                summaryItems = ArrayList()
                for (item in summary) {
                    // secondaryLabel is copied as it is, while primaryLabel and hourMinuteSeconds
                    // are each wrapped in Optional.present.
                    summaryItems.add(
                        SummaryItem(
                            primaryLabel = Optional.present(item.fields.primaryLabel),
                            secondaryLabel = item.fields.secondaryLabel,
                            hourMinuteSeconds = Optional.present(item.fields.hourMinuteSeconds)
                        )
                    )
                }
            }
            // The item list goes into templateName and the tray text into
            // priceBreakDownSummaryText. A signal is enough for a non-null result even when it
            // carries no items.
            return PriceSummaryAction(
                priceBreakDownSummaryText = priceSummaryTray,
                templateName = Optional.present(summaryItems),
                currency = currency,
            )
        }
        return null
    }

    // Publishes a pre-query log signal, then reads the session uuid, line of business and shared
    // input at that moment and runs the session query. Callers from onStarted and updateLoading
    // use the default flag true; session requests from the screen state pass their own value.
    fun getSessionInfo(useSeparateBackgroundServiceForSessionInfo: Boolean = true) {
        viewModelScope.launch {
            eventPublisher.publish(
                SessionTokenLogSignal(
                    moduleName = "checkout",
                    payload = SessionTokenLogSignalPayload(
                        operationName = "Pre_GetSession_Query"
                    )
                )
            )
            val uuid32character = inputStore.sessionUuid().value
            // A missing line of business falls back to UNCLASSIFIED instead of failing the query.
            val LOB = inputStore.lineOfBusiness().value ?: LineOfBusiness.UNCLASSIFIED
            val sharedInput = inputStore.sharedInput().value
            getSessionInfoUseCase.execute(
                GetSessionQueryParams(
                    uuid32character,
                    useSeparateBackgroundServiceForSessionInfo,
                    LOB,
                    sharedInput
                )
            ).collectLatest {
                checkoutContainerScreenState.setLoading(false)
            }
        }
    }


    // Unlike handle, no component is skipped: every component in the store receives the payload,
    // each in its own coroutine.
    fun dispatchPayload(payload: CheckoutBroadcastPayload) {
        componentsStore.getComponents().forEach { component ->
            viewModelScope.launch {
                component.handle(payload)
            }
        }
    }

    // Sends the price summary action and its signal urn to every component, again with none
    // skipped and one coroutine each.
    fun dispatchUiSignal(
        payload: PriceSummaryAction,
        signalUrn: String,
    ) {
        componentsStore.getComponents().forEach { component ->
            viewModelScope.launch {
                component.handle(payload, signalUrn)
            }
        }
    }

    // Builds one event from the response and logs it at a level chosen by the response type.
    // publishInteraction passes its hotelID here as orderId. The session id becomes "" when null,
    // and the event name is logged as its enum name.
    fun logPublishInteractionResult(
        result: Response<String?>,
        eventName: EventName,
        errorToken: String?,
        orderId: String?,
    ) {
        val checkoutSessionId = checkoutContextProvider.getCheckoutSessionId() ?: ""
        val isSuccess = result is Response.SuccessResponse
        val event = PublishInteractionMutationEvent(
            "CheckoutPublishInteractionMutation",
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = checkoutContextProvider.getLineOfBusiness(),
            errorToken = errorToken,
            orderId = orderId,
            eventName = eventName.name,
            response = resultDescription(result),
            isSuccess = isSuccess,
        )

        // Only a SuccessResponse is logged as info and only an ErrorResponse as an error. Any
        // other Response subtype (loading) is not logged.
        if (isSuccess)
            TelemetryLogger.logInfo(
                logEvent = event
            )
        else if (result is Response.ErrorResponse) {
            TelemetryLogger.logError(
                logEvent = event,
                throwable = result.throwable
            )
        }
    }


    // Publishes at once on the calling thread, with no coroutine, carrying the order id and price
    // summary for the confirmation page.
    fun navigateToConfirmation(
        orderId: String,
        uiSignalPayloadSharedInput: PriceSummaryAction,
    ) {
        eventPublisher.publish(
            PublishedEvent.NavigationEvent(
                "checkout",
                CheckoutContainerExternalNavigationPayload(
                    destination = CheckoutDestination.CONFIRMATION_PAGE,
                    confirmationScreenData = ConfirmationScreenData(
                        orderId = orderId,
                        uiSignalPayloadSharedInput = uiSignalPayloadSharedInput
                    )
                )
            )
        )
    }


    // Runs three steps in order on the calling thread: a Datadog event, an error log, then the
    // navigation event. The log takes errorName as the section, the reason's toString as errorType
    // and the current error token from the input store, with an empty message.
    fun navigateToErrorScreen(errorScreenData: UnrecoverableErrorScreenData) {
        datadogTracker.trackEvent(
            "checkout",
            "Error_Redirect_Initiated",
            true
        )
        val checkoutSessionId = checkoutContextProvider.getCheckoutSessionId() ?: ""
        TelemetryLogger.logError(
            logEvent = ErrorInitiated(
                checkoutSessionId = checkoutSessionId,
                lineOfBusiness = checkoutContextProvider.getLineOfBusiness(),
                errorToken = inputStore.errorToken().value,
                section = errorScreenData.errorName,
                errorMessage = "",
                errorType = errorScreenData.reason.toString()
            )
        )
        eventPublisher.publish(
            PublishedEvent.NavigationEvent(
                "checkout",
                CheckoutContainerExternalNavigationPayload(
                    destination = CheckoutDestination.ERROR_PAGE,
                    errorScreenData = errorScreenData
                )
            )
        )
    }

    // Reached only from openUrl, for urls that OpenUrlChecker does not report as external.
    private fun openWebView(url: String) {
        eventPublisher.publish(
            PublishedEvent.NavigationEvent(
                "checkout",
                CheckoutContainerExternalNavigationPayload(
                    destination = CheckoutDestination.WEBVIEW,
                    webviewData = WebViewRedirectionData(url)
                )
            )
        )

    }

    // Only NON_RECOVERABLE errors act; any other error type is ignored. A page-load interaction is
    // published first, then the error screen opens with a ModuleLoadFailed reason for the module.
    fun handleModuleError(moduleName: String, errorType: ErrorType2) {
        if (errorType == ErrorType2.NON_RECOVERABLE) {
            publishInteraction(EventName.CHECKOUT_PAGE_LOAD)
            navigateToErrorScreen(
                UnrecoverableErrorScreenData(
                    null,
                    ModuleLoadFailed(moduleName),
                    toSectionName(moduleName),
                    "ModuleLoadFailed"
                )
            )
        }
    }

    // Gift card and payment failures only flag the failure on the screen state and keep the user
    // on checkout. Garvavio failures leave the when and go to the unrecoverable error screen. Any
    // other module name is ignored.
    fun handleModuleUpdateFailure(failureInfo: ModuleUpdateFailureInfo) {
        when (failureInfo.moduleName) {
            "gift_card_module" -> {
                checkoutContainerScreenState.setModuleUpdateFailed(true)
                return
            }

            "garvavio", "garvavio_collapsible" -> {
            }

            "payment" -> {
                checkoutContainerScreenState.setModuleUpdateFailed(true)
                return
            }

            else -> {
                return
            }
        }
        // Reached only for the two garvavio module names, since every other branch returns first.
        navigateToErrorScreen(
            UnrecoverableErrorScreenData(
                null,
                ModuleUpdateFailedError(failureInfo.moduleName),
                toSectionName(failureInfo.moduleName),
                "ModuleUpdateFailed"
            )
        )
    }

    // Reads the session id and request correlation id ("" when either is null) and the shared
    // input at launch time. Each response the mutation emits is passed to
    // logPublishInteractionResult with the same event, error token and hotel id.
    fun publishInteraction(eventType: EventName, hotelID: String? = null, errorToken: String? = null) {
        viewModelScope.launch {
            publishInteractionUseCase.execute(
                PublishInteractionMutationParams(
                    checkoutContextProvider.getCheckoutSessionId() ?: "",
                    eventType,
                    inputStore.sharedInput().value,
                    "App.Hotels.Checkout.Payment,H,40",
                    errorToken,
                    hotelID,
                    checkoutContextProvider.getRequestCorrelationId() ?: ""
                )
            ).collectLatest { result ->
                logPublishInteractionResult(
                    result,
                    eventType,
                    errorToken,
                    hotelID
                )
            }
        }
    }

    // External urls are opened through the navigator with the given context. Any other url is
    // published as a web view navigation event.
    fun openUrl(url: String, context: Context) {
        if (OpenUrlChecker.isExternal(url)) {
            checkoutNavigator.openExternalUrl(url, context)
        } else openWebView(url)
    }

    // The event's publisher name is always "checkout", so only components of type "checkout" are
    // skipped. An update of "payment" still reaches a component of type "payment".
    fun notifyModuleUpdated(moduleName: String) {
        val e = CheckoutIntent.ModuleUpdateEvent(
            "checkout",
            moduleName
        )
        componentsStore.getComponents().forEach { component ->
            if (e.publisherModuleName != component.type) {
                viewModelScope.launch { component.handle(e) }
            }
        }
    }

    // Called only from onStarted. It emits a FetchTemplateJob for the fixed checkout template path
    // on inboundFlow in its own coroutine.
    private fun fetchTemplate() {
        viewModelScope.launch {
            inboundFlow.emit(
                FetchTemplateJob("", "checkout/checkout-app-default", null)
            )
        }
    }
}
