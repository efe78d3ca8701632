/*
 * Renders a checkout form from a smart-form query result and coordinates its validation,
 * submission and analytics through a signal bus. The public entry point resolves a Hilt view model
 * and hands everything to a private content composable. That composable subscribes to checkout
 * signals, holds the validation state, and passes view-model callbacks down to the internal
 * content. The internal content shows a loading card, the sectioned form, or nothing on error.
 * Each section builds its field elements, validates them when validationTriggered becomes true,
 * and reports the errors through onValidationCheck, which publishes either a success or a failure
 * signal; a success signal on the checkout topic then triggers submitGarvaVio.
 */
package checkout.garvavio.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import card.Border
import card.CardContent
import card.CardProps
import card.CardVariant
import checkoutcommon.CheckoutEventType
import checkoutcommon.CheckoutPresentedSignal
import checkoutcommon.FormValuesSignal
import app.checkout.signal.LoadingCard
import checkoutcommon.MultiRoomStatusPayload
import checkoutcommon.MultiRoomStatusSignal
import app.checkout.signal.NoOpFetchCallback
import checkoutcommon.GarvaVioSignal
import app.checkout.signal.TelemetryLogger
import checkoutcommon.UserStateSignal
import app.checkout.signal.ValidationError
import checkoutcommon.ValidationFailedSignal
import app.checkout.signal.ValidationPhase
import app.checkout.signal.ValidationSignalPayload
import app.checkout.signal.ValidationSourceType
import checkoutcommon.ValidationStartedSignal
import checkoutcommon.ValidationSuccessSignal
import com.bex.graphqlmodels.type.HeadingSize
import com.bex.graphqlmodels.type.LineOfBusinessDomain
import com.eg.zenlatro.checkout.R
import com.eg.zenlatro.checkout.common.BreadCrumbLogEvent
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.zenlatro.checkout.common.ModuleValidationFailedEvent
import com.eg.zenlatro.checkout.common.ModuleValidationSuccessEvent
import com.eg.zenlatro.checkout.garvavio.analytics.FormElementFactory
import com.eg.zenlatro.checkout.garvavio.analytics.GarvaVioAdditionalData
import com.eg.zenlatro.checkout.garvavio.analytics.GarvaVioEventType
import com.eg.zenlatro.checkout.garvavio.analytics.GarvaVioTrackingData
import com.eg.zenlatro.checkout.garvavio.presentation.viewModel.standard.GarvaVioViewModel
import com.eg.calnovan.providers.Tracking
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import compositionlocals.LocalExperimentProvider
import compositionlocals.LocalSignalProvider
import compositionlocals.LocalTelemetryProvider
import compositionlocals.LocalTrackingProvider
import experimentflags.isCardBorderEnabled
import experimentflags.isFormValuesSignalEnabled
import experimentflags.isGarvaVioFieldsEnabled
import experimentflags.isSpacingUpdateEnabled
import experimentflags.isValidationErrorCountEnabled
import experiments.SmartFormExperiment
import fetch.FetchCallback
import formactions.FormElementActions
import formfactory.SectionElementFactory
import fragments.MultiRoomMappingFragment
import fragments.SmartFormSectionFragment
import headingmodels.HeadingData
import headings.SectionHeading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import monitoring.ModuleLevel
import monitoring.ModuleLoadMonitoring
import prefill.PrefillSignal
import queries.SmartFormQuery
import result.DataResult
import checkout.garvavio.section.SectionElement
import section.SectionElementCreator
import signals.EgSignalProvider
import smartformutils.FormFieldHelper
import smartformutils.MultiRoomLogKeys
import smartformutils.isCardholderNamePrefillEnabled
import typography.TypographyColor
import typography.TypographyStyle
import visibility.trackModulePresented

/**
 * Public entry point that only resolves the Hilt-scoped view model by default and forwards every
 * argument unchanged. Tests or previews can pass their own view model instead.
 */
@Composable
internal fun GarvaVioContainer(
    result: DataResult<SmartFormQuery.Data>,
    sessionId: String,
    lineOfBusiness: LineOfBusinessDomain,
    modifier: Modifier = Modifier,
    viewmodel: GarvaVioViewModel = hiltViewModel(),
    sessionToken: String,
    trackingLabel: String = "",
    refreshCallback: FetchCallback = NoOpFetchCallback,
    onShowToast: (String) -> Unit,
    isDetailsIOFeatureFlagEnabled: Boolean = false,
    doPostSaveCall: MutableSharedFlow<PrefillSignal> = MutableSharedFlow()
) {
    GarvaVioContainerContent(
        result = result,
        sessionId = sessionId,
        lineOfBusiness = lineOfBusiness,
        modifier = modifier,
        garvaVioViewModel = viewmodel,
        sessionToken = sessionToken,
        trackingLabel = trackingLabel,
        refreshCallback = refreshCallback,
        onShowToast = onShowToast,
        isDetailsIOFeatureFlagEnabled = isDetailsIOFeatureFlagEnabled,
        doPostSaveCall = doPostSaveCall
    )
}

/**
 * Owns the screen-level state and all signal subscriptions, then wires view-model callbacks into
 * the stateless internal content.
 */
@Composable
private fun GarvaVioContainerContent(
    result: DataResult<SmartFormQuery.Data>,
    sessionId: String,
    lineOfBusiness: LineOfBusinessDomain,
    modifier: Modifier = Modifier,
    garvaVioViewModel: GarvaVioViewModel,
    sessionToken: String,
    trackingLabel: String = "",
    refreshCallback: FetchCallback = NoOpFetchCallback,
    onShowToast: (String) -> Unit,
    isDetailsIOFeatureFlagEnabled: Boolean = false,
    doPostSaveCall: MutableSharedFlow<PrefillSignal> = MutableSharedFlow()
) {
    // The experiment flags are read on every composition, but the subscription effect below
    // captures their first-composition values because it is keyed on Unit.
    val experimentProvider = LocalExperimentProvider.current
    val isValidationErrorCountEnabled = isValidationErrorCountEnabled(experimentProvider)
    val isFormValuesSignalEnabled = isFormValuesSignalEnabled(experimentProvider)
    val coroutineScope = rememberCoroutineScope()
    val signalProvider = LocalSignalProvider.current
    val telemetryProvider = LocalTelemetryProvider.current
    val tracking = LocalTrackingProvider.current.tracking
    val isCardholderNamePrefillEnabled = isCardholderNamePrefillEnabled(experimentProvider)

    // Builds a log event from the session, the tracking data and the line of business. It sends
    // the event only when the factory returns a non-null event, using the line-of-business name as
    // the second argument.
    fun trackFormEvent(trackingData: GarvaVioTrackingData) {
        val trackingEvent = FormElementFactory.buildLogEvent(sessionId, trackingData, lineOfBusiness)
        trackingEvent?.let { tracking.send(it, lineOfBusiness.name) }
    }

    // Sends FORM_INITIATED once: the flag is cleared right after sending, so later interactions
    // send nothing until the view model sets the flag again.
    fun onUserInteraction() {
        if (garvaVioViewModel.isFormInitiated) {
            trackFormEvent(GarvaVioTrackingData(GarvaVioEventType.FORM_INITIATED))
            garvaVioViewModel.setFormInitiated(false)
        }
    }

    // Presents checkout with the given value only when the cardholder-name prefill flag is on and
    // the view model's canPresent() allows it. The value is passed on together with the shared
    // post-save flow.
    fun publishCardholderNamePrefillSignal(value: String) {
        if (isCardholderNamePrefillEnabled && garvaVioViewModel.canPresent()) {
            garvaVioViewModel.presentCheckout(value, doPostSaveCall)
        }
    }

    // Passes the error-count experiment flag to the view model once, when this composable first
    // enters composition.
    LaunchedEffect(Unit) {
        garvaVioViewModel.setValidationErrorCountEnabled(isValidationErrorCountEnabled)
    }

    // validationTriggered is set by the checkout ValidationStarted signal and cleared by
    // onValidationCheck. Each section watches it to start its own validation.
    var validationTriggered by remember { mutableStateOf(false) }
    // Holds the most recent error list from onValidationCheck. The GarvaVio and prefill handlers
    // read it when they run, because the delegated var reads the current state value.
    var validationErrors by remember { mutableStateOf(emptyList<ValidationError>()) }
    var isMultiRoom by remember { mutableStateOf(false) }
    // rememberUpdatedState lets the Unit-keyed subscription lambdas read the latest token and
    // submit data instead of the values from the first composition.
    val currentSessionToken by rememberUpdatedState(sessionToken)
    val currentSubmitData by rememberUpdatedState(result.data?.garvaVio?.content?.submitData)

    // Re-runs on each new result. Multi-room detection and its status signal happen only for a
    // success result while the form-values signal flag is off; otherwise isMultiRoom keeps its
    // previous value, which starts as false.
    LaunchedEffect(result) {
        if (result is DataResult.SuccessResult && !isFormValuesSignalEnabled) {
            isMultiRoom = hasMultiRoomFields(result.data.garvaVio.content.containers)
            // Publishes the detected multi-room status on the bus and logs a breadcrumb. The
            // breadcrumb uses the single- or multi-room value under the status key, for example
            // the single-room value when no field carries multiRoomInfo.
            signalProvider.publish(MultiRoomStatusSignal("garvavio", MultiRoomStatusPayload(isMultiRoom, false)))
            TelemetryLogger.logEvent(
                telemetryProvider,
                BreadCrumbLogEvent(
                    "garvavio",
                    "smart_form_multi_room_status",
                    sessionId = sessionId,
                    lineOfBusiness = lineOfBusiness,
                    data = mapOf(
                        MultiRoomLogKeys.statusKey to
                            if (isMultiRoom) MultiRoomLogKeys.multiRoomValue else MultiRoomLogKeys.singleRoomValue
                    )
                )
            )
        }
    }

    // Monitors load state as a critical module. Retry re-runs the fetch callback, and errors are
    // tracked as FORM_FAILED with the message of each returned error. This is the only error
    // handling here, because the internal content renders nothing for ErrorResult.
    ModuleLoadMonitoring(
        result,
        "garvavio",
        moduleLevel = ModuleLevel.CRITICAL,
        lineOfBusiness = lineOfBusiness,
        sessionId = sessionId,
        isEnabled = { true },
        trackLoadTime = true,
        onRetry = { refreshCallback.invoke() },
        onError = { errorResponse ->
            trackFormEvent(
                GarvaVioTrackingData(
                    GarvaVioEventType.FORM_FAILED,
                    errorResponse.errors?.map { it.message }
                )
            )
        }
    )

    // All subscriptions are registered once, receive the effect's own coroutine scope, and deliver
    // on the main dispatcher.
    LaunchedEffect(Unit) {
        signalProvider.subscribe(ValidationStartedSignal::class, this, Dispatchers.Main, null) { signal ->
            if (signal.topic == "checkout") {
                // Validation is started only when the view model accepts the signal's booking
                // identifier. A rejected identifier leaves validationTriggered unchanged and logs
                // a breadcrumb error that records the identifier.
                if (garvaVioViewModel.acceptBookingIdentifier(signal.payload.bookingIdentifier)) {
                    validationTriggered = true
                } else {
                    TelemetryLogger.logError(
                        telemetryProvider,
                        BreadCrumbLogEvent(
                            "garvavio",
                            "multiple_booking_flow_with_same_bookingIdentifier",
                            sessionId = sessionId,
                            lineOfBusiness = lineOfBusiness,
                            data = mapOf("bookingIdentifier" to signal.payload.bookingIdentifier)
                        )
                    )
                }
            }
        }
        // When checkout reports success, the form is submitted with the latest submit data (an
        // empty list if the result has none), the current session token, the feature flag and the
        // post-save flow.
        signalProvider.subscribe(ValidationSuccessSignal::class, this, Dispatchers.Main, null) { signal ->
            if (signal.topic == "checkout") {
                garvaVioViewModel.submitGarvaVio(
                    sessionId,
                    signalProvider,
                    lineOfBusiness,
                    currentSubmitData ?: emptyList(),
                    currentSessionToken,
                    isDetailsIOFeatureFlagEnabled,
                    doPostSaveCall
                )
            }
        }
        // Form values from other modules are applied as one map update, but only when the
        // form-values signal flag is enabled.
        signalProvider.subscribe(FormValuesSignal::class, this, Dispatchers.Main, null) { signal ->
            if (isFormValuesSignalEnabled) {
                garvaVioViewModel.onMultipleValuesChange.invoke(signal.payload)
            }
        }
        // The handler runs in a coroutine from the composition scope, passing the error-count flag
        // and the errors from the latest validation.
        signalProvider.subscribe(GarvaVioSignal::class, this, Dispatchers.Main, null) { signal ->
            if (signal.topic == "garvavio") {
                coroutineScope.launch {
                    garvaVioViewModel.onGarvaVioSignal(isValidationErrorCountEnabled, validationErrors)
                }
            }
        }
        // Any USER_STATE_UPDATED event, whatever its topic, triggers a refetch through the refresh
        // callback; all other event types are ignored.
        signalProvider.subscribe(UserStateSignal::class, this, Dispatchers.Main, null) { signal ->
            when (signal.payload.eventType) {
                CheckoutEventType.USER_STATE_UPDATED -> refreshCallback.invoke()
                else -> Unit
            }
        }
        // Records that checkout was presented, then tries the cardholder-name prefill. The prefill
        // still depends on the flag and on canPresent().
        signalProvider.subscribe(CheckoutPresentedSignal::class, this, Dispatchers.Main, null) { signal ->
            if (signal.topic == "checkout") {
                garvaVioViewModel.setCheckoutPresented(true)
                publishCardholderNamePrefillSignal("checkout_presented")
            }
        }
    }

    // Collects every prefill signal sent on the shared flow for as long as this composable stays
    // composed.
    LaunchedEffect(Unit) {
        // Each signal is handled in its own launched coroutine, so a slow onPrefillSignal does not
        // hold up collection of the next signal.
        doPostSaveCall.collect { prefillSignal ->
            coroutineScope.launch {
                garvaVioViewModel.onPrefillSignal(prefillSignal, isValidationErrorCountEnabled, validationErrors)
            }
        }
    }

    // Remembered without keys, so the same lambda instance lives for the whole composition and is
    // passed to every section.
    val onValidationCheck: (List<ValidationError>) -> Unit = remember {
        { errors ->
            validationErrors = errors
            // Clearing the trigger removes each section's validation effect from composition, so
            // the next trigger starts a fresh effect.
            validationTriggered = false
            // An empty list logs a success event and publishes a success signal carrying the
            // current booking identifier. Any error logs a failure, publishes a failure signal and
            // tracks the failed fields.
            if (validationErrors.isEmpty()) {
                TelemetryLogger.logEvent(
                    telemetryProvider,
                    ModuleValidationSuccessEvent("garvavio", sessionId = sessionId, lineOfBusiness = lineOfBusiness)
                )
                signalProvider.publish(
                    ValidationSuccessSignal(
                        "garvavio",
                        ValidationSignalPayload(
                            phase = ValidationPhase.PRE_BOOK_VALIDATION,
                            sourceType = ValidationSourceType.CLIENT,
                            bookingIdentifier = garvaVioViewModel.getBookingIdentifier()
                        )
                    )
                )
            } else {
                TelemetryLogger.logError(
                    telemetryProvider,
                    ModuleValidationFailedEvent(
                        "garvavio",
                        sessionId = sessionId,
                        lineOfBusiness = lineOfBusiness,
                        errorCount = if (isValidationErrorCountEnabled) {
                            // With the flag on, the count comes from the view model rather than
                            // from this list. With the flag off and three errors, for example,
                            // errorCount is 3.
                            garvaVioViewModel.validationErrorCount()
                        } else {
                            validationErrors.size
                        },
                        errorMessages = validationErrors.map { it.message }
                    )
                )
                signalProvider.publish(
                    ValidationFailedSignal(
                        "garvavio",
                        ValidationSignalPayload(
                            phase = ValidationPhase.PRE_BOOK_VALIDATION,
                            sourceType = ValidationSourceType.CLIENT,
                            errorCount = if (isValidationErrorCountEnabled) {
                                // Uses the same count rule as the telemetry event above, so the
                                // log and the signal report the same number.
                                garvaVioViewModel.validationErrorCount()
                            } else {
                                validationErrors.size
                            },
                            bookingIdentifier = garvaVioViewModel.getBookingIdentifier()
                        )
                    )
                )
                // The messages are joined into one string inside a single-element list. For
                // example, errors "Name required||detail" and "Email invalid" become ["Name
                // required|Email invalid"].
                trackFormEvent(
                    GarvaVioTrackingData(
                        GarvaVioEventType.FORM_FIELD_VALIDATION_FAILED,
                        // Only the part before "||" of each error message is tracked
                        listOf(validationErrors.joinToString("|") { error ->
                            error.message.split("||").firstOrNull().toString()
                        }),
                        moduleName = "garvavio_module",
                        errorType = "book_button_click_validation_error",
                        errorMessage = "Garvavio Validation Error"
                    )
                )
            }
        }
    }

    // Hands down the view model's flows and callbacks directly; the local functions are passed as
    // references.
    GarvaVioContainerInternalContent(
        result = result,
        modifier = modifier,
        inputValueFlow = garvaVioViewModel.inputValues,
        onValueChange = garvaVioViewModel.onValueChange,
        onMultipleValuesChange = garvaVioViewModel.onMultipleValuesChange,
        validationTriggered = validationTriggered,
        onValidationCheck = onValidationCheck,
        onUserInteraction = ::onUserInteraction,
        trackFormEvent = ::trackFormEvent,
        onShowToast = onShowToast,
        sessionId = sessionId,
        trackingLabel = trackingLabel,
        lineOfBusiness = lineOfBusiness,
        updateErrorFieldsState = garvaVioViewModel.updateErrorFieldsState,
        setFormFieldEntry = garvaVioViewModel.setFormFieldEntry,
        getOnlyCountryCodeValue = { "" },
        getBookingIdentifier = { garvaVioViewModel.getBookingIdentifier() },
        updateMultiRoomMappingList = garvaVioViewModel.updateMultiRoomMappingList,
        autofillMultiRoomFields = { inputId -> garvaVioViewModel.autofillMultiRoomFields(inputId) },
        fieldsRequiringValidation = garvaVioViewModel.fieldsRequiringValidation,
        updateFieldsRequiringValidation = garvaVioViewModel.updateFieldsRequiringValidation,
        updateGarvaVioMergeToggleData = { garvaVioViewModel.updateGarvaVioMergeToggleData(it) },
        isMultiRoom = isMultiRoom,
        publishCardholderNamePrefillSignal = ::publishCardholderNamePrefillSignal
    )
}

/**
 * Stateless renderer that switches on the load result. It iterates containers and their elements
 * and renders one section composable per element.
 */
@Composable
fun GarvaVioContainerInternalContent(
    result: DataResult<SmartFormQuery.Data>,
    modifier: Modifier = Modifier,
    inputValueFlow: StateFlow<Map<String, List<String>>>,
    onValueChange: (String, List<String>) -> Unit,
    onMultipleValuesChange: (Map<String, List<String>>) -> Unit,
    validationTriggered: Boolean,
    onValidationCheck: (List<ValidationError>) -> Unit,
    onUserInteraction: () -> Unit,
    trackFormEvent: (GarvaVioTrackingData) -> Unit,
    onShowToast: (String) -> Unit,
    sessionId: String,
    trackingLabel: String = "",
    lineOfBusiness: LineOfBusinessDomain,
    updateErrorFieldsState: (String, ValidationError, Boolean) -> Unit,
    setFormFieldEntry: (String) -> Unit,
    getOnlyCountryCodeValue: (String) -> String,
    getBookingIdentifier: () -> String,
    updateMultiRoomMappingList: (List<MultiRoomMappingFragment.Mapping>) -> Unit,
    autofillMultiRoomFields: (String) -> Unit,
    fieldsRequiringValidation: StateFlow<Set<String>>,
    updateFieldsRequiringValidation: (String) -> Unit,
    updateGarvaVioMergeToggleData: (List<MultiRoomMappingFragment.Mapping>) -> Unit,
    isMultiRoom: Boolean,
    publishCardholderNamePrefillSignal: (String) -> Unit = {}
) {
    val telemetryProvider = LocalTelemetryProvider.current

    // LoadingResult shows a full-width placeholder card at the loading height token, SuccessResult
    // shows the form, and ErrorResult renders nothing.
    when (result) {
        is DataResult.LoadingResult -> {
            LoadingCard(modifier.fillMaxWidth().height(DesignTokens.loadingHeight))
        }

        is DataResult.SuccessResult -> {
            // Runs during composition on each recomposition of the success branch, sending every
            // merge-toggle mapping list to the view model.
            mergeToggle(result.data, updateGarvaVioMergeToggleData)

            // The presented callback logs a module-presented event and tracks FORM_PRESENTED with
            // the tracking label. It is registered with isOneTime set.
            val mainContainer = modifier
                .testTag("GarvaVioMainContainer")
                .trackModulePresented("garvavio", isOneTime = true) {
                    TelemetryLogger.logEvent(
                        telemetryProvider,
                        ModulePresentedEvent("garvavio", sessionId = sessionId, lineOfBusiness = lineOfBusiness)
                    )
                    trackFormEvent(
                        GarvaVioTrackingData(
                            GarvaVioEventType.FORM_PRESENTED,
                            additionalData = GarvaVioAdditionalData(trackingLabel = trackingLabel)
                        )
                    )
                }
                .semantics { isTraversalGroup = true }

            // An element without a section passes null heading and fields, which yields a section
            // that renders no elements.
            Column(mainContainer) {
                result.data.garvaVio.content.containers.forEach { container ->
                    container.garvaVioContainer.elements.forEach { element ->
                        GarvaVioContainerSectionElements(
                            heading = element.garvaVioSection?.heading,
                            fields = element.garvaVioSection?.fields,
                            inputValueFlow = inputValueFlow,
                            onValueChange = onValueChange,
                            publishCardholderNamePrefillSignal = publishCardholderNamePrefillSignal,
                            onMultipleValuesChange = onMultipleValuesChange,
                            validationTriggered = validationTriggered,
                            onValidationCheck = onValidationCheck,
                            onUserInteraction = onUserInteraction,
                            trackFormEvent = trackFormEvent,
                            onShowToast = onShowToast,
                            sessionId = sessionId,
                            lineOfBusiness = lineOfBusiness,
                            updateErrorFieldsState = updateErrorFieldsState,
                            setFormFieldEntry = setFormFieldEntry,
                            getOnlyCountryCodeValue = getOnlyCountryCodeValue,
                            getBookingIdentifier = getBookingIdentifier,
                            updateMultiRoomMappingList = updateMultiRoomMappingList,
                            autofillMultiRoomFields = autofillMultiRoomFields,
                            fieldsRequiringValidation = fieldsRequiringValidation,
                            updateFieldsRequiringValidation = updateFieldsRequiringValidation,
                            isMultiRoom = isMultiRoom
                        )
                    }
                }
            }
        }

        is DataResult.ErrorResult -> Unit
    }
}

/**
 * Builds field elements for one section, refreshes them on request, runs validation when
 * triggered, and renders them.
 */
@Composable
fun GarvaVioContainerSectionElements(
    heading: SmartFormSectionFragment.Heading?,
    fields: List<SmartFormSectionFragment.Field>?,
    inputValueFlow: StateFlow<Map<String, List<String>>>,
    onValueChange: (String, List<String>) -> Unit,
    publishCardholderNamePrefillSignal: (String) -> Unit = {},
    onMultipleValuesChange: (Map<String, List<String>>) -> Unit,
    validationTriggered: Boolean,
    onValidationCheck: (List<ValidationError>) -> Unit,
    onUserInteraction: () -> Unit,
    trackFormEvent: (GarvaVioTrackingData) -> Unit,
    onShowToast: (String) -> Unit,
    sessionId: String,
    lineOfBusiness: LineOfBusinessDomain,
    updateErrorFieldsState: (String, ValidationError, Boolean) -> Unit,
    setFormFieldEntry: (String) -> Unit,
    getOnlyCountryCodeValue: (String) -> String,
    getBookingIdentifier: () -> String,
    updateMultiRoomMappingList: (List<MultiRoomMappingFragment.Mapping>) -> Unit,
    autofillMultiRoomFields: (String) -> Unit,
    fieldsRequiringValidation: StateFlow<Set<String>>,
    updateFieldsRequiringValidation: (String) -> Unit,
    isMultiRoom: Boolean
) {
    val telemetryProvider = LocalTelemetryProvider.current
    // Set by any element's refresh callback and consumed on the next composition of this section.
    var refreshRequested by remember { mutableStateOf(false) }
    val experimentProvider = LocalExperimentProvider.current
    val isGarvaVioFieldsEnabled = isGarvaVioFieldsEnabled(experimentProvider)
    val isFormValuesSignalEnabled = isFormValuesSignalEnabled(experimentProvider)

    // The element creator is rebuilt only when the onValueChange instance changes. The other
    // captured callbacks and flags keep the values they had when it was built.
    val elementCreator = remember(onValueChange) {
        val actions = FormElementActions(
            onValueChange,
            publishCardholderNamePrefillSignal,
            FormFieldHelper(),
            onUserInteraction,
            trackFormEvent,
            telemetryProvider,
            lineOfBusiness,
            sessionId,
            updateErrorFieldsState,
            setFormFieldEntry,
            updateFieldsRequiringValidation
        )
        SectionElementCreator(SectionElementFactory(actions, isGarvaVioFieldsEnabled, autofillMultiRoomFields))
    }

    // Elements are created once per fields list; fields that the creator maps to null are dropped.
    // A null fields list gives null elements.
    val elements = remember(fields) {
        fields?.mapNotNull { field ->
            elementCreator.create(
                field,
                inputValueFlow,
                onMultipleValuesChange,
                { refreshRequested = true },
                onUserInteraction,
                trackFormEvent,
                onShowToast,
                getOnlyCountryCodeValue = getOnlyCountryCodeValue,
                isGarvaVioFieldsEnabled = isGarvaVioFieldsEnabled,
                publishCardholderNamePrefillSignal = publishCardholderNamePrefillSignal,
                isMultiRoom = isMultiRoom,
                updateMultiRoomMappingList = updateMultiRoomMappingList,
                fieldsRequiringValidation = fieldsRequiringValidation,
                isFormValuesSignalEnabled = isFormValuesSignalEnabled
            )
        }?.toList()
    }

    // Calls refresh on every element, then resets the flag during the same composition so the
    // refresh runs once per request.
    if (refreshRequested) {
        elements?.forEach { it.refresh() }
        refreshRequested = false
    }

    // Each section runs its own effect with its own elements, and each one calls onValidationCheck
    // with that section's errors.
    if (validationTriggered) {
        val signalProvider = LocalSignalProvider.current
        // Keyed on Unit, so validation runs once while the flag stays true. onValidationCheck
        // clears the flag, which lets the next trigger run again.
        LaunchedEffect(Unit) {
            validateSections(elements ?: emptyList(), onValidationCheck, signalProvider, getBookingIdentifier)
        }
    }

    GarvaVioContainerSectionElementsContainer(
        elements = elements,
        heading = heading,
        isMultiRoom = isMultiRoom
    )
}

/**
 * Chooses the spacing and the card wrapping from experiment flags, then delegates the drawing to
 * GarvaVioContent.
 */
@Composable
fun GarvaVioContainerSectionElementsContainer(
    elements: List<SectionElement>?,
    heading: SmartFormSectionFragment.Heading?,
    isMultiRoom: Boolean
) {
    Column(verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing)) {
        val experimentProvider = LocalExperimentProvider.current
        val isSpacingUpdateEnabled = isSpacingUpdateEnabled(experimentProvider)
        // A Variant1 result for the big-batch experiment turns off the card border and its padding
        // even when the border flag is on.
        val isBigBatchV2 = experimentProvider.resolveExperiment(SmartFormExperiment.MASTER_BIG_BATCH_V2.id).isVariant1
        val isCardBorderEnabled = isCardBorderEnabled(experimentProvider)

        // Spacing between elements: the large token for multi-room and the medium token for
        // single-room when the spacing flag is on, and the large token whenever the flag is off.
        val spacing = if (isSpacingUpdateEnabled) {
            if (isMultiRoom) DesignTokens.spacingLarge else DesignTokens.spacingMedium
        } else {
            DesignTokens.spacingLarge
        }
        // Padding is added only when the content sits inside the bordered card, which uses the
        // same condition as the card branch below.
        val containerModifier = if (isCardBorderEnabled && !isBigBatchV2) {
            Modifier.padding(DesignTokens.spacing)
        } else {
            Modifier
        }

        if (isCardBorderEnabled && !isBigBatchV2) {
            CollectionCard(
                CardProps(
                    CardContent(false, content = {
                        GarvaVioContent(heading, elements, containerModifier, spacing)
                    }),
                    CardVariant.PRIMARY,
                    border = Border.DEFAULT
                ),
                Modifier.fillMaxWidth().testTag("GarvaVioContainerCardBorder")
            )
        } else {
            GarvaVioContent(heading, elements, containerModifier, spacing)
        }
    }
}

/**
 * Draws an optional heading, a required-field marker row, and then each element with the chosen
 * spacing.
 */
@Composable
fun GarvaVioContent(
    heading: SmartFormSectionFragment.Heading?,
    elements: List<SectionElement>?,
    containerModifier: Modifier,
    spacing: Dp
) {
    Column(
        modifier = containerModifier,
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing)
    ) {
        // A heading is drawn only when the section has one, using its text at H5 size.
        heading?.let {
            SectionHeading(Modifier.testTag("GarvaVioSectionHeading"), HeadingData(it.text, HeadingSize.H5, null))
        }
        // The required marker is an asterisk in the negative colour followed by the localized
        // required-fields text.
        Row(
            Modifier.testTag("RequiredText"),
            horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)
        ) {
            EGDSText("*", TypographyStyle.Highlighted(color = TypographyColor.NEGATIVE))
            EGDSText(stringResource(R.string.required_text), TypographyStyle.Regular())
        }
        // Each element draws its own content with a plain Modifier; a null list leaves this column
        // empty.
        Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
            elements?.forEach {
                it.Content(Modifier)
            }
        }
    }
}

/**
 * True when any field in any section of any container has non-null multiRoomInfo. Null containers,
 * null sections or null fields count as false.
 */
private fun hasMultiRoomFields(containers: List<SmartFormQuery.Container>?): Boolean =
    containers?.any { container ->
        container.garvaVioContainer.elements.any { element ->
            element.garvaVioSection?.fields?.any { it.multiRoomInfo != null } == true
        }
    } == true

/**
 * Flattens containers into sections and then fields. It calls the callback once per field that has
 * a merge toggle, so two such fields mean two calls.
 */
fun mergeToggle(
    garvaVioData: SmartFormQuery.Data,
    updateGarvaVioMergeToggleData: (List<MultiRoomMappingFragment.Mapping>) -> Unit
) {
    garvaVioData.garvaVio.content.containers
        .flatMap { it.garvaVioContainer.elements }
        .mapNotNull { it.garvaVioSection }
        .flatMap { it.fields }
        .mapNotNull { it.mergeToggle }
        .forEach { updateGarvaVioMergeToggleData(it.mappings) }
}

/**
 * Announces the start of client pre-book validation and then reports the collected errors
 * synchronously.
 */
private fun validateSections(
    sections: List<SectionElement>,
    onValidationCheck: (List<ValidationError>) -> Unit,
    signalProvider: EgSignalProvider,
    getBookingIdentifier: () -> String
) {
    // The start signal carries the booking identifier that is current when validation runs.
    signalProvider.publish(
        ValidationStartedSignal(
            "garvavio",
            ValidationSignalPayload(
                phase = ValidationPhase.PRE_BOOK_VALIDATION,
                sourceType = ValidationSourceType.CLIENT,
                bookingIdentifier = getBookingIdentifier()
            )
        )
    )
    // Validates every element and concatenates the error lists in order. When no element reports
    // errors, the callback gets an empty list, which onValidationCheck treats as success.
    onValidationCheck(sections.flatMap { it.validate() })
}
