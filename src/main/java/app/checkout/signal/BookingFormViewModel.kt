/*
 * Coordinates a booking form built from separately loaded modules by turning event-bus signals
 * into one ModuleLoadStatus entry per module. These entries decide when the form counts as
 * presented, when the book button is enabled, and when validation and the booking mutation run.
 * Load signals fill moduleStates, and for the three modules seeded by subscribe they also fill
 * moduleLoadResults, which drives page-load telemetry once. A booking runs in a fixed order: a
 * checkout ValidationSignal sets the booking identifier and resets the validation-step modules,
 * each module reports success or failure, all successes lead to submitValidation publishing a
 * pre-book signal, and all modules reporting UpdateSuccess lead to submitBooking emitting on the
 * infinite-loader flow. UI state leaves through the read-only flows returned by the getters, and
 * no bus signal is handled until subscribe has been called with a scope.
 */
package app.checkout.signal

import bookingsummary.BookingSummaryLayout.AttributeKey.DATADOG_ATTRIBUTES
import checkoutdata.AncillaryRequest.BookButtonData
import checkoutdata.AncillaryRequest.DialogGroup
import app.checkout.tracking.CheckoutTrackingEvent as CheckoutEvent
import checkoutcommon.CheckoutPresentedSignal
import com.eg.zenlatro.checkout.common.BookButtonClickedEvent
import com.eg.zenlatro.checkout.common.BookingInitiatedEvent
import com.eg.zenlatro.checkout.common.CheckoutModuleStateUpdatedEvent
import com.eg.zenlatro.checkout.common.CheckoutPresentedEvent
import com.eg.zenlatro.checkout.common.InfiniteBookingLoaderEvent
import com.eg.zenlatro.checkout.common.NTTIModuleLoadedEvent
import com.eg.zenlatro.checkout.common.NTTIPageInitiatedEvent
import com.eg.zenlatro.checkout.common.NTTIPageLoadedEvent
import com.eg.zenlatro.checkout.common.ValidationSuccessEvent
import com.eg.zenlatro.checkout.common.composable.runWhenOnline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import vallato.DatadogTracker
import sharedui.SharedUI

/**
 * Every telemetry and clickstream call reads the session id and line of business from
 * checkoutContextProvider at the moment of the call, and a null session id is sent as an empty
 * string.
 */
class BookingFormViewModel(
    private val checkoutContextProvider: CheckoutSession,
    private val datadogTracker: DatadogTracker,
    private val clickstreamTracker: CheckoutTracker,
    private val networkStatusProvider: OnlineStatusProvider,
) {
    /**
     * This is the same provider passed to runWhenOnline as its signal, so the bus subscriptions
     * and the online-check calls share one event bus.
     */
    private val eventBus = SharedUI.egSignalProvider

    /**
     * The getters return read-only views. The StateFlow ones (visibility, book button data, dialog
     * group, viewport) hand their current value to each new collector. The SharedFlow ones
     * (messages, errors, URLs, loader, presented, reset) have no replay and reach only collectors
     * that are active when the value is emitted.
     */
    fun getTopBannerVisibleFlow() = topBannerVisible
    fun getModuleErrorFlow() = moduleErrorFlow
    fun getMessageFlow() = messageFlow
    fun getValidationMessageFlow() = validationMessageFlow
    fun getVisible() = visible
    fun getLoadingVisible() = loadingVisible
    fun getInfiniteLoaderFlow() = infiniteLoaderFlow
    fun getScrollToModuleFlow() = scrollToModuleFlow
    fun getErrorFlow() = errorFlow
    fun getSessionIdFlow() = sessionIdFlow
    fun getUrlFlow() = urlFlow
    fun getFlagFlow() = flagFlow
    fun getBackToTopVisible() = backToTopVisible
    fun getFooterVisible() = footerVisible
    fun getBookButtonData() = bookButtonData
    fun getDialogGroup() = dialogGroup
    fun getPresentedFlow() = presentedFlow
    fun getViewportExited() = viewportExited
    fun getResetFlow() = resetFlow

    /**
     * This is a StateFlow assignment, so setting the same value again does not notify collectors.
     * LoadInitiated sets it to false, and publishModuleStates and resetBookingState set it to
     * true.
     */
    fun setEnabledState(isEnabled: Boolean) {
        enabledState.value = isEnabled
    }

    /**
     * Set to true when a booking or validation starts and to false when it ends in an error, a
     * dismiss or a reset.
     */
    fun setVisibleState(isVisible: Boolean) {
        visibleState.value = isVisible
    }

    /**
     * tryEmit on a MutableStateFlow always succeeds and has the same effect as assigning its
     * value.
     */
    fun setBackToTopVisibleState(isVisible: Boolean) {
        backToTopState.tryEmit(isVisible)
    }

    fun setFooterVisibleState(isVisible: Boolean) {
        footerState.tryEmit(isVisible)
    }

    fun setTopBannerVisibleState(isVisible: Boolean) {
        topBannerState.tryEmit(isVisible)
    }

    /**
     * Public entry for state changes. The update and load handlers also go through it with no
     * identifier, which stores null in place of any earlier identifier for that module.
     */
    fun setModuleState(
        moduleName: String,
        state: ModuleLoadStatus,
        bookingFlowIdentifier: String? = null,
    ) {
        updateModuleState(moduleName, state, bookingFlowIdentifier)
    }

    /**
     * The new state is stored before dispatching, so the checks below and handlers such as
     * onModuleUpdateFailed see the state that was just received.
     */
    private fun updateModuleState(moduleName: String, state: ModuleLoadStatus, bookingFlowIdentifier: String?) {
        moduleStates[moduleName] = state to bookingFlowIdentifier

        when (state) {
            is ModuleLoadStatus.LoadInitiated -> {
                // A module that starts loading disables the button until publishModuleStates finds
                // no module still loading.
                setEnabledState(false)
            }

            is ModuleLoadStatus.LoadSuccess -> {
                // A load time is logged only for modules seeded by resetModuleStates, and only for
                // the first success after each subscribe, because the entry is then set to true.
                // The time is measured from when the view model was created.
                if (moduleLoadResults.containsKey(moduleName) &&
                    moduleLoadResults[moduleName] != true
                ) {
                    TelemetryLogger.logInfo(
                        logEvent = NTTIModuleLoadedEvent(
                            checkoutSessionID = checkoutContextProvider.checkoutSessionId ?: "",
                            lineOfBusiness = checkoutContextProvider.lineOfBusiness,
                            moduleName = moduleName,
                            moduleLoadTimeMs = System.currentTimeMillis() - startTimeMillis,
                            pageName = "booking_form",
                        ),
                    )
                    recordModuleLoad(moduleName, true)
                }
                // Both checks run on every success, so a module that finishes late can still
                // enable the button and complete the presentation.
                publishModuleStates()
                checkAllModulesPresented()
            }

            is ModuleLoadStatus.LoadFailure -> {
                // A failing tracked module is marked false, which holds back onAllModulesLoaded
                // until that module later succeeds.
                if (moduleLoadResults.containsKey(moduleName)) {
                    recordModuleLoad(moduleName, false)
                }
                // An irrecoverable failure is tracked and its module name is emitted on errorFlow.
                // While this state stands, neither publishModuleStates nor
                // checkAllModulesPresented can pass, because their filters exclude it.
                if (state.type == ErrorType.NON_RECOVERABLE) {
                    datadogTracker.trackPageEvent(moduleName, "Page_Load_Failure", true)
                    clickstreamTracker.trackCheckoutEvent(
                        checkoutContextProvider.checkoutSessionId ?: "",
                        CheckoutEvent.BOOKING_FORM_FAILED,
                        checkoutContextProvider.lineOfBusiness
                    )
                    errorEmitter.tryEmit(moduleName)
                } else {
                    publishModuleStates()
                    checkAllModulesPresented()
                }
            }

            is ModuleLoadStatus.ValidationInitiated -> {}

            is ModuleLoadStatus.ValidationSuccess -> {
                // Any module's success triggers a re-check across all modules, and the booking
                // step is then attempted through runPreBookMutations.
                onModuleErrorsResolved()
            }

            is ModuleLoadStatus.ValidationFailure -> {
                onModuleErrorReported(moduleName, state)
            }

            is ModuleLoadStatus.ValidationStateUpdate -> {
                onModuleErrorCleared(moduleName, state)
            }

            is ModuleLoadStatus.UpdateSuccess -> {
                onModuleUpdateSucceeded(moduleName)
            }

            is ModuleLoadStatus.UpdateFailed -> {
                onModuleUpdateFailed(moduleName)
            }
        }
    }

    /**
     * Latch that makes onAllModulesLoaded fire at most once per view model. resetModuleStates does
     * not clear it.
     */
    private var allModulesLoaded = false
    /**
     * Both writers check containsKey first, so only the keys seeded by resetModuleStates are ever
     * updated.
     */
    private val moduleLoadResults = mutableMapOf<String, Boolean>()

    private fun recordModuleLoad(moduleName: String, isModuleLoadSuccess: Boolean) {
        moduleLoadResults[moduleName] = isModuleLoadSuccess
        // Fires when every tracked entry is true. For example, garvavio=true,
        // product_summary=true, price_details=false does not fire yet.
        if (!allModulesLoaded && moduleLoadResults.none { !it.value }) {
            onAllModulesLoaded()
            allModulesLoaded = true
        }
    }

    fun setViewportState(hasExitedViewport: Boolean) {
        viewportState.tryEmit(hasExitedViewport)
    }

    fun setLoadingVisibleState(isVisible: Boolean) {
        loadingVisibleState.tryEmit(isVisible)
    }

    fun scrollToModule(message: String) {
        scrollToModuleEmitter.tryEmit(message)
    }

    fun openUrl(url: String) {
        urlEmitter.tryEmit(url)
    }

    /**
     * Proceeds only when moduleStates is non-empty and every module with a validation step is in
     * ValidationSuccess. submitValidation is then handed as the block to runWhenOnline.
     */
    fun runPreBookMutations() {
        if (hasNoBlockingModules()) {
            runWhenOnline(
                operationName = "PreBookMutations",
                moduleName = "BookButton",
                checkoutSessionId = checkoutContextProvider.checkoutSessionId ?: "",
                signal = SharedUI.egSignalProvider,
                networkStatusProvider = networkStatusProvider,
                telemetryProvider = SharedUI.telemetryProvider,
            ) {
                submitValidation()
            }
        }
    }

    /**
     * Holds the latest status for each module name, paired with the booking identifier of the
     * signal that set it. Entries are never removed here, and mutableMapOf keeps them in insertion
     * order.
     */
    private val moduleStates = mutableMapOf<String, Pair<ModuleLoadStatus, String?>>()

    /**
     * True only when the module's stored answer is ValidationSuccess or ValidationFailure for
     * exactly this identifier. A module reset by resetLoadingModules holds LoadSuccess with a null
     * identifier, so it does not match.
     */
    private fun isBookingIdentifierMatch(moduleName: String, identifier: String?): Boolean =
        (
                moduleStates[moduleName]?.first is ModuleLoadStatus.ValidationSuccess ||
                        moduleStates[moduleName]?.first is ModuleLoadStatus.ValidationFailure
                ) &&
                moduleStates[moduleName]?.second == identifier

    /**
     * Seeds the tracked load results and logs the page start before subscribing, so that loads
     * reported afterwards are measured. moduleStates and the presented latch are not cleared, so a
     * second call keeps earlier module entries.
     */
    fun subscribe(scope: CoroutineScope) {
        resetModuleStates()
        subscribeToModuleUpdates(scope)
        subscribeToModuleEvents(scope)
    }

    /**
     * Each private MutableStateFlow is paired with the read-only view that a getter returns.
     * topBannerState starts as true, and the others start as false or null.
     */
    private val loadingVisibleState = MutableStateFlow(false)
    private val loadingVisible = loadingVisibleState.asStateFlow()
    private val backToTopState = MutableStateFlow(false)
    private val backToTopVisible = backToTopState.asStateFlow()
    /**
     * These shared flows have no replay and one extra buffer slot. A value emitted while nothing
     * collects is dropped, and tryEmit also drops a value and returns false if a slow collector
     * still holds the buffered one.
     */
    private val scrollToModuleEmitter = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val scrollToModuleFlow = scrollToModuleEmitter.asSharedFlow()
    private val footerState = MutableStateFlow(false)
    private val footerVisible = footerState.asStateFlow()
    private val urlEmitter = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val urlFlow = urlEmitter.asSharedFlow()
    private val bookButtonDataState = MutableStateFlow<BookButtonData?>(null)
    private val bookButtonData = bookButtonDataState.asStateFlow()
    private val dialogGroupState = MutableStateFlow<DialogGroup?>(null)
    private val dialogGroup = dialogGroupState.asStateFlow()
    private val enabledState = MutableStateFlow(false)
    private val enabled = enabledState.asStateFlow()
    private val visibleState = MutableStateFlow(false)
    private val visible = visibleState.asStateFlow()
    private val topBannerState = MutableStateFlow(true)
    private val topBannerVisible = topBannerState.asStateFlow()
    private val viewportState = MutableStateFlow(false)
    private val viewportExited = viewportState.asStateFlow()
    private val resetEmitter = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val resetFlow = resetEmitter.asSharedFlow()

    /**
     * Set once at construction. Module load times, page load time and presentation time are all
     * measured from this value.
     */
    private var startTimeMillis = System.currentTimeMillis()

    /**
     * Runs at most once, guarded by presentedEmitter. It requires a non-empty map in which no
     * module is LoadInitiated and none failed irrecoverably. For example, A=LoadSuccess and
     * B=recoverable LoadFailure gives 2 of 2 modules and the form is presented; if B were
     * LoadInitiated, only 1 of 2 would pass and nothing would happen.
     */
    fun checkAllModulesPresented() {
        if (!presentedEmitter.value) {
            val filteredModules = moduleStates.filterValues { (state, _) ->
                state != ModuleLoadStatus.LoadInitiated &&
                        (state as? ModuleLoadStatus.LoadFailure)?.type != ErrorType.NON_RECOVERABLE
            }
            if (filteredModules.count() == moduleStates.count() && moduleStates.isNotEmpty()) {
                val pageLoadDuration = System.currentTimeMillis() - startTimeMillis

                clickstreamTracker.trackCheckoutEvent(
                    checkoutContextProvider.checkoutSessionId ?: "",
                    CheckoutEvent.BOOKING_FORM_PRESENTED,
                    checkoutContextProvider.lineOfBusiness
                )
                TelemetryLogger.logInfo(
                    logEvent = CheckoutPresentedEvent(
                        checkoutSessionID = checkoutContextProvider.checkoutSessionId ?: "",
                        lineOfBusiness = checkoutContextProvider.lineOfBusiness,
                        pageLoadTimeMs = pageLoadDuration,
                        garvavioShown = true,
                    ),
                )
                presentedChannel.tryEmit(Unit)
                eventBus.publish(CheckoutPresentedSignal(moduleName = CHECKOUT_MODULE_NAME))
                presentedEmitter.value = true
            }
        }
    }

    /**
     * Latch for checkAllModulesPresented; once it is true, this instance never reports
     * presentation again.
     */
    private val presentedEmitter = MutableStateFlow(false)
    private val presented = presentedEmitter.asStateFlow()
    /**
     * Carries the module name of an irrecoverable load failure.
     */
    private val errorEmitter = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val errorFlow = errorEmitter.asSharedFlow()

    /**
     * Clears and reseeds the three tracked modules as not yet loaded. Each one must then report
     * LoadSuccess before recordModuleLoad can fire onAllModulesLoaded.
     */
    private fun resetModuleStates() {
        TelemetryLogger.logInfo(
            logEvent = NTTIPageInitiatedEvent(
                checkoutSessionID = checkoutContextProvider.checkoutSessionId ?: "",
                lineOfBusiness = checkoutContextProvider.lineOfBusiness,
                pageName = "booking_form",
            ),
        )
        moduleLoadResults.clear()
        moduleLoadResults["garvavio"] = false
        moduleLoadResults["product_summary"] = false
        moduleLoadResults["price_details"] = false
    }

    /**
     * True when every validation-step module has reached UpdateSuccess. For example,
     * X=UpdateSuccess and Y=ValidationSuccess (both with a validation step) gives false because Y
     * still counts; modules without a validation step are ignored.
     */
    private fun hasNoActiveModules() =
        moduleStates.filterValues { (state) ->
            state.moduleHasValidationStep && state !is ModuleLoadStatus.UpdateSuccess
        }.isEmpty() && moduleStates.isNotEmpty()

    /**
     * Same shape as hasNoActiveModules, but every validation-step module must be in
     * ValidationSuccess. An empty map gives false.
     */
    private fun hasNoBlockingModules() =
        moduleStates.filterValues { (state) ->
            state.moduleHasValidationStep && state !is ModuleLoadStatus.ValidationSuccess
        }.isEmpty() && moduleStates.isNotEmpty()

    /**
     * True once no validation-step module is still waiting, meaning none is in LoadSuccess or
     * ValidationInitiated. Unlike the two checks above, an empty map gives true.
     */
    private fun hasNoPendingValidation() =
        moduleStates.filterValues { (state) ->
            state.moduleHasValidationStep && (state is ModuleLoadStatus.LoadSuccess || state is ModuleLoadStatus.ValidationInitiated)
        }.isEmpty()

    /**
     * Running record of error counts per module. It is emptied when a new booking starts, grows on
     * ValidationFailure and shrinks on ValidationStateUpdate.
     */
    private var validationState: CheckoutValidationState = CheckoutValidationState.EMPTY

    /**
     * markBookingIdle and markBookingInProgress keep these two flags opposite.
     * bookingInProgressState guards onBookButtonClicked, so clicks are ignored while a booking is
     * in progress.
     */
    private val bookingInProgressState = MutableStateFlow(false)
    private val bookingInProgress = bookingInProgressState.asStateFlow()
    private val bookingIdleState = MutableStateFlow(false)
    private val bookingIdle = bookingIdleState.asStateFlow()

    /**
     * Also reached from handleCheckoutSignal after the new booking identifier is stored, so the
     * click event logs that identifier.
     */
    fun onBookButtonClicked() {
        if (!bookingInProgressState.value) {
            markBookingInProgress()
            validationState = CheckoutValidationState.EMPTY
            setVisibleState(true)
            // Returns every validation-step module to a waiting state, so the next
            // ValidationFailure or success is counted only after each module answers again.
            resetLoadingModules()

            TelemetryLogger.logInfo(
                logEvent = BookButtonClickedEvent(
                    checkoutSessionID = checkoutContextProvider.checkoutSessionId ?: "",
                    lineOfBusiness = checkoutContextProvider.lineOfBusiness,
                    bookingIdentifier = bookingIdentifier,
                ),
            )
            datadogTracker.trackClick("Book_Button_Click")
            clickstreamTracker.trackCheckoutEvent(
                checkoutContextProvider.checkoutSessionId ?: "",
                CheckoutEvent.PURCHASE_SUBMITTED,
                checkoutContextProvider.lineOfBusiness
            )
        }
    }

    private fun markBookingIdle() {
        bookingInProgressState.value = false
        bookingIdleState.value = true
    }

    private fun markBookingInProgress() {
        bookingInProgressState.value = true
        bookingIdleState.value = false
    }

    /**
     * Returns the form to an idle, hidden and enabled state, which lets onBookButtonClicked
     * proceed again.
     */
    fun resetBookingState() {
        markBookingIdle()
        setVisibleState(false)
        setEnabledState(true)
    }

    /**
     * Only existing keys are overwritten, with moduleHasValidationStep kept as true and the
     * identifier cleared, so no module matches in isBookingIdentifierMatch until it reports for
     * the new booking.
     */
    private fun resetLoadingModules() {
        moduleStates.forEach { (key, value) ->
            if (value.first.moduleHasValidationStep) {
                moduleStates[key] = ModuleLoadStatus.LoadSuccess(true) to null
            }
        }
    }

    fun updateBookButtonData(newBookButtonData: BookButtonData?) {
        bookButtonDataState.value = newBookButtonData
    }

    fun updateDialogGroup(newDialogGroup: DialogGroup?) {
        dialogGroupState.value = newDialogGroup
    }

    /**
     * Carries the request that starts the booking loader. Only submitBooking emits on it, and only
     * for an identifier not seen before.
     */
    private val infiniteLoaderEmitter = MutableSharedFlow<SubmitBookingRequest>(extraBufferCapacity = 1)
    private val infiniteLoaderFlow = infiniteLoaderEmitter.asSharedFlow()

    /**
     * Carries the failure details that onModuleUpdateFailed builds from the stored UpdateFailed
     * state.
     */
    private val moduleErrorEmitter = MutableSharedFlow<ModuleUpdateFailureInfo>(extraBufferCapacity = 1)
    private val moduleErrorFlow = moduleErrorEmitter.asSharedFlow()

    private val validationMessageEmitter = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val validationMessageFlow = validationMessageEmitter.asSharedFlow()

    private val sessionIdEmitter = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    private val sessionIdFlow = sessionIdEmitter.asSharedFlow()

    private val messageEmitter = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val messageFlow = messageEmitter.asSharedFlow()

    private val flagEmitter = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private val flagFlow = flagEmitter.asSharedFlow()

    /**
     * Both identifiers start with the same value, so submitBooking treats a booking as a duplicate
     * until a checkout ValidationSignal supplies a different identifier.
     */
    private var lastBookingIdentifier = "Uninitialized"
    private var bookingIdentifier = "Uninitialized"

    private val bookingErrorEmitter = MutableSharedFlow<CheckoutValidationState>(extraBufferCapacity = 1)
    private val bookingErrorFlow = bookingErrorEmitter.asSharedFlow()

    private var pendingPayload: Any? = null

    /**
     * Started in submitValidation and stopped in getLoadDurations.
     */
    private val loadTimer = ElapsedTimer()

    private val presentedChannel = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val presentedFlow = presentedChannel.asSharedFlow()

    /**
     * Returns the timer's stop result first and the milliseconds since construction second.
     */
    fun getLoadDurations(): Pair<Long, Long> {
        val time = loadTimer.stop()
        val pageLoadDuration = System.currentTimeMillis() - startTimeMillis

        return Pair(time, pageLoadDuration)
    }

    private fun publishModuleStates() {
        // Enable once no module is still loading or failed irrecoverably
        val loadedModules = moduleStates.filterValues { (state, _) ->
            state != ModuleLoadStatus.LoadInitiated &&
                    (state as? ModuleLoadStatus.LoadFailure)?.type != ErrorType.NON_RECOVERABLE
        }
        if (loadedModules.count() == moduleStates.count() && moduleStates.isNotEmpty()) {
            setEnabledState(true)
        }
        // Logs every module's status class name, or an empty string if the class has none, on
        // every call. This method only ever enables the button; disabling happens only on
        // LoadInitiated.
        TelemetryLogger.logInfo(
            logEvent = CheckoutModuleStateUpdatedEvent(
                checkoutSessionID = checkoutContextProvider.checkoutSessionId ?: "",
                lineOfBusiness = checkoutContextProvider.lineOfBusiness,
                moduleStates = moduleStates.map { (moduleName, moduleState) ->
                    moduleName to (moduleState.first::class.simpleName ?: "")
                }.toMap(),
            ),
        )
    }

    /**
     * Ends the booking attempt by hiding the loader and going idle, then emits the message,
     * throwable and extra information read back from the UpdateFailed state stored by
     * updateModuleState. Any of these is null if that state is absent.
     */
    private fun onModuleUpdateFailed(moduleName: String) {
        setVisibleState(false)
        markBookingIdle()
        datadogTracker.trackPageEvent(moduleName, "Module_Update_Failure", true)
        val updateFailedState = (moduleStates[moduleName]?.first as? ModuleLoadStatus.UpdateFailed)
        moduleErrorEmitter.tryEmit(
            ModuleUpdateFailureInfo(
                moduleName = moduleName,
                errorMessage = updateFailedState?.errorMessage,
                throwable = updateFailedState?.throwable,
                additionalInformation = updateFailedState?.additionalInformation,
            ),
        )
    }

    /**
     * The booking mutation starts only when this success is the last one needed, meaning every
     * validation-step module has reached UpdateSuccess.
     */
    private fun onModuleUpdateSucceeded(moduleName: String) {
        datadogTracker.trackClick("Module_Update_Success")
        if (hasNoActiveModules()) {
            triggerBookMutations()
        }
    }

    /**
     * A null error count is recorded as 0. Errors are shown only once no validation-step module is
     * still waiting, so all modules' counts appear together and the message comes from
     * findCheckoutSection when it finds one.
     */
    private fun onModuleErrorReported(moduleName: String, state: ModuleLoadStatus.ValidationFailure) {
        markBookingIdle()
        validationState = validationState.addState(
            state = ModuleValidationState(
                errorCount = state.errorCount ?: 0,
                moduleName = moduleName
            )
        )

        if (hasNoPendingValidation()) {
            setVisibleState(false)
            bookingErrorEmitter.tryEmit(validationState)
            val errorMessage = validationState.findCheckoutSection()
            if (errorMessage != null) {
                validationMessageEmitter.tryEmit(errorMessage)
            }
        }
    }

    /**
     * Removes the module's entry with its current count and always re-emits the updated state,
     * even while validation is still pending.
     */
    private fun onModuleErrorCleared(moduleName: String, state: ModuleLoadStatus.ValidationStateUpdate) {
        validationState = validationState.removeState(
            state = ModuleValidationState(
                errorCount = state.errorCount ?: 0,
                moduleName = moduleName
            )
        )

        bookingErrorEmitter.tryEmit(validationState)
    }

    /**
     * For example, A=ValidationFailure with 2 errors and B now ValidationSuccess: nothing is
     * pending and the total is 2, so errors are shown; runPreBookMutations then does nothing
     * because A is not ValidationSuccess.
     */
    private fun onModuleErrorsResolved() {
        if (hasNoPendingValidation() && validationState.totalErrorCount > 0) {
            setVisibleState(false)
            bookingErrorEmitter.tryEmit(validationState)
            val errorMessage = validationState.findCheckoutSection()
            if (errorMessage != null) {
                validationMessageEmitter.tryEmit(errorMessage)
            }
        }
        runPreBookMutations()
    }

    /**
     * Attaches each tracked module name to the page-load trace and closes it, then logs the time
     * since construction. recordModuleLoad guarantees this runs only once.
     */
    private fun onAllModulesLoaded() {
        moduleLoadResults.keys.forEach { moduleName ->
            datadogTracker.trackAttribute(
                "bookingform_bookingformlodging",
                moduleName
            )
        }
        datadogTracker.endTracking("bookingform_bookingformlodging")
        TelemetryLogger.logInfo(
            logEvent = NTTIPageLoadedEvent(
                checkoutSessionID = checkoutContextProvider.checkoutSessionId ?: "",
                lineOfBusiness = checkoutContextProvider.lineOfBusiness,
                pageLoadTimeMs = System.currentTimeMillis() - startTimeMillis,
                pageName = "booking_form",
            ),
        )
    }

    /**
     * Wraps submitBooking in runWhenOnline under the BookMutation operation name.
     */
    private fun triggerBookMutations() {
        runWhenOnline(
            operationName = "BookMutation",
            moduleName = "BookButton",
            checkoutSessionId = checkoutContextProvider.checkoutSessionId ?: "",
            signal = SharedUI.egSignalProvider,
            networkStatusProvider = networkStatusProvider,
            telemetryProvider = SharedUI.telemetryProvider
        ) {
            submitBooking()
        }
    }

    /**
     * Each signal type is routed to one handler on Dispatchers.Main. The maps these handlers
     * change have no locking, and all of them are reached through these main-dispatcher callbacks
     * or the public methods.
     */
    fun subscribeToModuleEvents(scope: CoroutineScope) {
        eventBus.subscribe<ValidationSignal>(scope, Dispatchers.Main) { signal ->
            handleCheckoutSignal(signal)
        }
        eventBus.subscribe<ValidationInfoSignal>(scope, Dispatchers.Main) { signal ->
            handleModuleSignal(signal)
        }
        eventBus.subscribe<AdjustmentSignal>(scope, Dispatchers.Main) { signal ->
            handleModuleProgress(signal)
        }
        eventBus.subscribe<ValidationWarningSignal>(scope, Dispatchers.Main) { signal ->
            handleModuleLoadingStep(signal)
        }
        eventBus.subscribe<UpdateFailureSignal>(scope, Dispatchers.Main) { signal ->
            handleModuleUpdateStarted(signal)
        }
        eventBus.subscribe<ErrorReportSignal>(scope, Dispatchers.Main) { signal ->
            handleModuleDataReceived(signal)
        }
        eventBus.subscribe<UpdateSignal>(scope, Dispatchers.Main) { signal ->
            handleModuleError(signal)
        }
        eventBus.subscribe<ModulePayloadSignal>(scope, Dispatchers.Main) { signal ->
            handleSessionIdUpdate(signal)
        }
        eventBus.subscribe<MessageUpdateSignal>(scope, Dispatchers.Main) { signal ->
            handleMessageUpdate(signal)
        }
        eventBus.subscribe<AbandonBookingSignal>(scope, Dispatchers.Main) { signal ->
            handleFlagUpdate(signal)
        }
        eventBus.subscribe<DismissSignal>(scope, Dispatchers.Main) { signal ->
            handleDismissSignal(signal)
        }
        eventBus.subscribe<BookingInProgressSignal>(scope, Dispatchers.Main) { signal ->
            handleViewportSignal(signal)
        }
    }

    /**
     * Shows the loader and starts the timer before logging, so getLoadDurations measures from the
     * start of pre-book validation.
     */
    private fun submitValidation() {
        setVisibleState(true)
        loadTimer.start()

        TelemetryLogger.logInfo(
            logEvent = ValidationSuccessEvent(
                checkoutSessionID = checkoutContextProvider.checkoutSessionId ?: "",
                lineOfBusiness = checkoutContextProvider.lineOfBusiness,
                validationTimes = moduleStates.mapValues { (_, moduleStateV) -> moduleStateV.first.toString() },
            )
        )
        datadogTracker.trackEvent(
            "Validation_Success",
            mapOf(
                DATADOG_ATTRIBUTES to mapOf(
                    "moduleName" to "checkout"
                )
            )
        )
        clickstreamTracker.trackCheckoutEvent(
            checkoutContextProvider.checkoutSessionId ?: "",
            CheckoutEvent.BOOKING_FORM_VALIDATION_SUCCEEDED,
            checkoutContextProvider.lineOfBusiness,
        )

        // handleModuleSignal skips ValidationInfoSignal carrying the checkout name, so this
        // publication never becomes a module entry here.
        eventBus.publish(
            ValidationInfoSignal(
                moduleName = CHECKOUT_MODULE_NAME, payload = ValidationSignalPayload(
                    validationPhase = ValidationPhase.PRE_BOOK_VALIDATION,
                    sourceType = ValidationSourceType.CLIENT,
                    bookingIdentifier = bookingIdentifier
                )
            )
        )
    }

    /**
     * Guards against submitting the same booking twice. For example, the first call for identifier
     * "b1" records it and emits the loader request, and a second call while the identifier is
     * still "b1" only logs a duplicate event.
     */
    private fun submitBooking() {
        if (lastBookingIdentifier != bookingIdentifier) {
            lastBookingIdentifier = bookingIdentifier
            setVisibleState(true)

            TelemetryLogger.logInfo(
                logEvent = BookingInitiatedEvent(
                    checkoutSessionID = checkoutContextProvider.checkoutSessionId ?: "",
                    lineOfBusiness = checkoutContextProvider.lineOfBusiness,
                    bookingIdentifier = bookingIdentifier,
                ),
            )
            datadogTracker.trackEvent(
                "Book_Mutation_Initiated",
                mapOf(
                    DATADOG_ATTRIBUTES to mapOf(
                        "moduleName" to "checkout"
                    )
                )
            )
            infiniteLoaderEmitter.tryEmit(SubmitBookingRequest(sessionReset = false))
        } else {
            // Same booking identifier as the last attempt: only log it
            TelemetryLogger.logInfo(
                logEvent = BookingInitiatedEvent(
                    checkoutSessionID = checkoutContextProvider.checkoutSessionId ?: "",
                    lineOfBusiness = checkoutContextProvider.lineOfBusiness,
                    bookingIdentifier = bookingIdentifier,
                    isDuplicateBooking = true,
                ),
            )
        }
    }

    /**
     * A signal with the checkout name starts a new booking. Signals from any other module mark
     * that module as validating.
     */
    private fun handleCheckoutSignal(signal: ValidationSignal) {
        if (signal.moduleName == CHECKOUT_MODULE_NAME) {
            bookingIdentifier = signal.payload.bookingIdentifier
            onBookButtonClicked()
        }
        else {
            // The module already answered for this identifier, so the repeat is only logged and
            // its stored answer is kept.
            if (isBookingIdentifierMatch(signal.moduleName, signal.payload.bookingIdentifier)) {
                TelemetryLogger.logInfo(
                    logEvent = InfiniteBookingLoaderEvent(
                        checkoutSessionID = checkoutContextProvider.checkoutSessionId ?: "",
                        lineOfBusiness = checkoutContextProvider.lineOfBusiness,
                        bookingIdentifier = bookingIdentifier,
                        payloadModuleName = signal.moduleName,
                    )
                )
            } else {
                // The module's earlier validation-step flag is carried forward, and a module not
                // seen before gets false, which makes the booking checks ignore it.
                updateModuleState(
                    moduleName = signal.moduleName,
                    state = ModuleLoadStatus.ValidationInitiated(
                        moduleHasValidationStep = moduleStates[signal.moduleName]?.first?.moduleHasValidationStep ?: false
                    ),
                    bookingFlowIdentifier = signal.payload.bookingIdentifier
                )
            }
        }
    }

    /**
     * A module's success is stored with its identifier, which allows a later repeat of the same
     * identifier to be recognized.
     */
    private fun handleModuleSignal(signal: ValidationInfoSignal) {
        if (signal.moduleName != CHECKOUT_MODULE_NAME) {
            updateModuleState(
                moduleName = signal.moduleName,
                state = ModuleLoadStatus.ValidationSuccess(moduleStates[signal.moduleName]?.first?.moduleHasValidationStep ?: false),
                bookingFlowIdentifier = signal.payload.bookingIdentifier
            )
        }
    }

    /**
     * Hides the loader and goes idle without changing module states or enabling the button.
     */
    private fun handleDismissSignal(signal: DismissSignal) {
        setVisibleState(false)
        markBookingIdle()
    }

    /**
     * Lets another component mark a booking as running or finished, which blocks or re-allows
     * onBookButtonClicked.
     */
    private fun handleViewportSignal(signal: BookingInProgressSignal) {
        if (signal.isBookingInProgress) {
            markBookingInProgress()
        } else {
            markBookingIdle()
        }
    }

    /**
     * An AdjustmentSignal is stored as ValidationFailure with the payload's error count.
     */
    private fun handleModuleProgress(signal: AdjustmentSignal) {
        updateModuleState(
            moduleName = signal.moduleName,
            state = ModuleLoadStatus.ValidationFailure(signal.payload.errorCount, moduleStates[signal.moduleName]?.first?.moduleHasValidationStep ?: false),
            bookingFlowIdentifier = signal.payload.bookingIdentifier
        )
    }

    /**
     * A ValidationWarningSignal is stored as ValidationStateUpdate, which removes that module's
     * errors from validationState.
     */
    private fun handleModuleLoadingStep(signal: ValidationWarningSignal) {
        updateModuleState(
            moduleName = signal.moduleName,
            state = ModuleLoadStatus.ValidationStateUpdate(signal.payload.errorCount, moduleStates[signal.moduleName]?.first?.moduleHasValidationStep ?: false),
            bookingFlowIdentifier = signal.payload.bookingIdentifier
        )
    }

    /**
     * An UpdateFailureSignal is only tracked as an event; it does not change any module state.
     */
    private fun handleModuleUpdateStarted(signal: UpdateFailureSignal) {
        datadogTracker.trackEvent(
            "Module_Update_Initiated",
            mapOf(
                DATADOG_ATTRIBUTES to mapOf(
                    "moduleName" to signal.moduleName
                )
            )
        )
    }

    /**
     * An ErrorReportSignal keeps its extra information in pendingPayload and marks the module as
     * UpdateSuccess, which can trigger the booking mutation.
     */
    private fun handleModuleDataReceived(signal: ErrorReportSignal) {
        pendingPayload = signal.payload.additionalInformation

        setModuleState(
            moduleName = signal.moduleName,
            state = ModuleLoadStatus.UpdateSuccess(moduleStates[signal.moduleName]?.first?.moduleHasValidationStep ?: false)
        )
    }

    /**
     * An UpdateSignal is stored as UpdateFailed with the payload's details, which
     * onModuleUpdateFailed then reads back.
     */
    private fun handleModuleError(signal: UpdateSignal) {
        setModuleState(
            moduleName = signal.moduleName,
            state = ModuleLoadStatus.UpdateFailed(signal.payload.errorMessage, signal.payload.throwable, signal.payload.additionalInformation, moduleStates[signal.moduleName]?.first?.moduleHasValidationStep ?: false)
        )
    }

    /**
     * Emits the payload's confirmationStatus, or null when the payload is null.
     */
    private fun handleSessionIdUpdate(payloadSignal: ModulePayloadSignal) {
        sessionIdEmitter.tryEmit(payloadSignal.payload?.confirmationStatus)
    }

    private fun handleMessageUpdate(signal: MessageUpdateSignal) {
        messageEmitter.tryEmit(signal.payload.message)
    }

    /**
     * A null payload is emitted as false.
     */
    private fun handleFlagUpdate(signal: AbandonBookingSignal) {
        flagEmitter.tryEmit(signal.payload?.shouldShowErrorBanner ?: false)
    }

    /**
     * Load signals: loading is stored as LoadInitiated, success as LoadSuccess with the module's
     * validation-step flag, and a ConfirmationSignal as LoadFailure with the payload's error type.
     */
    fun subscribeToModuleUpdates(scope: CoroutineScope) {
        eventBus.subscribe<ModuleLoadingSignal>(scope, Dispatchers.Main) { signal ->
            handleModuleReset(signal)
        }
        eventBus.subscribe<ModuleLoadSuccessSignal>(scope, Dispatchers.Main) { signal ->
            handleModuleLoaded(signal)
        }
        eventBus.subscribe<ConfirmationSignal>(scope, Dispatchers.Main) { signal ->
            handleModuleDisabled(signal)
        }
    }

    private fun handleModuleReset(signal: ModuleLoadingSignal) {
        setModuleState(signal.moduleName, ModuleLoadStatus.LoadInitiated)
    }

    private fun handleModuleLoaded(signal: ModuleLoadSuccessSignal) {
        // This entry is keyed by featureArea, while the other load signals are keyed by
        // moduleName.
        setModuleState(signal.featureArea, ModuleLoadStatus.LoadSuccess(signal.payload.moduleHasValidationStep))
    }

    private fun handleModuleDisabled(signal: ConfirmationSignal) {
        setModuleState(signal.moduleName, ModuleLoadStatus.LoadFailure(signal.payload.type))
    }

    /**
     * Goes out on resetFlow, which has no replay, so it reaches only collectors that are active at
     * that moment.
     */
    fun emitReset() {
        resetEmitter.tryEmit(Unit)
    }

    companion object {
        /**
         * Name used to tell this view model's own bus signals apart from those sent by modules.
         */
        private const val CHECKOUT_MODULE_NAME = "checkout"
    }
}
