/*
 * Renders a checkout form module made of collapsible sections from a SmartFormQuery result, and
 * runs the module's client-side validation through a signal bus. GarvaVioCollapsibleContainer
 * forwards to GarvaVioCollapsibleContainerContent. That composable shows a shimmer while loading,
 * registers the signal handlers, and on success has the view model initialize each section before
 * composing one GarvaVioContainerSectionElements per section. GarvaVioContainerSectionElements
 * builds SectionElement objects through SectionElementFactory, adds a multi-room element when
 * needed, and passes them to GarvaVioCollapsibleContainerSectionElementsContainer, which draws one
 * collapsible card per section UI state. A ValidationStartSignal on the checkout topic sets a
 * shared flag, each section group then runs validateSections, and onValidationCheck publishes a
 * success or failure signal; a later ValidationInfoSignal on the checkout topic submits the form
 * through the view model.
 */
package checkout.garvavio.collapsible

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import builders.SectionElementBuilder
import callbacks.ElementCallbacks
import com.bex.graphqlmodels.type.HeadingType
import com.bex.graphqlmodels.type.LineOfBusinessDomain
import com.eg.zenlatro.checkout.common.BreadCrumbLogEvent
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.zenlatro.checkout.common.ModuleValidationFailedEvent
import com.eg.zenlatro.checkout.common.ModuleValidationSuccessEvent
import com.eg.zenlatro.checkout.common.composable.RequiredText
import com.eg.zenlatro.checkout.garvavio.analytics.GarvaVioEventMapper
import com.eg.zenlatro.checkout.garvavio.analytics.GarvaVioEventType
import com.eg.zenlatro.checkout.garvavio.analytics.GarvaVioTrackingAction
import com.eg.zenlatro.checkout.garvavio.analytics.GarvaVioTrackingData
import com.eg.zenlatro.checkout.garvavio.presentation.viewModel.collapsible.CollapsibleSectionUiState
import com.eg.zenlatro.checkout.garvavio.presentation.viewModel.collapsible.GarvaVioCollapsibleViewModel
import com.renvarix.egds.tokens.c_2
import components.HeadingText
import elements.MultiRoomSectionElement
import checkout.garvavio.section.SectionElement
import elements.SectionElementFactory
import experiments.isSmartFormExperimentEnabled
import experiments.isSmartFormSectionExperimentEnabled
import fetch.FetchCallback
import fragments.SmartFormSectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import locals.LocalExperimentProvider
import locals.LocalSignalProvider
import locals.LocalTelemetryProvider
import locals.LocalTrackingProvider
import messaging.EgSignalProvider
import models.HeadingTextData
import monitoring.ModuleLevel
import monitoring.ModuleResultTracker
import queries.SmartFormQuery
import result.QueryResult
import scroll.ScrollEvent
import signals.ModuleTelemetry
import signals.MultiRoomStatusPayload
import signals.MultiRoomStatusSignal
import app.checkout.signal.NoOpFetchCallback
import signals.ScrollToModuleSignal
import signals.ShimmerLoadingCard
import signals.UserStateEventType
import signals.UserStateSignal
import app.checkout.signal.ValidationError
import app.checkout.signal.ValidationInfoSignal
import app.checkout.signal.ValidationPhase
import app.checkout.signal.ValidationSignal
import app.checkout.signal.ValidationSignalPayload
import app.checkout.signal.ValidationSourceType
import signals.ValidationStartSignal
import utils.FormFieldValidator
import utils.MultiRoomLogKeys
import visibility.trackVisibility

/**
 * Public entry point that passes every argument through unchanged. The default view model comes
 * from viewModel(), so it belongs to the current ViewModelStoreOwner and outlives recompositions.
 * scrollEvents is not passed, so the content gets its own fresh MutableSharedFlow and receives no
 * outside scroll requests through this path.
 */
@Composable
fun GarvaVioCollapsibleContainer(
    result: QueryResult<SmartFormQuery.Data>,
    sessionId: String,
    lineOfBusiness: LineOfBusinessDomain,
    modifier: Modifier = Modifier,
    garvaVioViewModel: GarvaVioCollapsibleViewModel = viewModel(),
    sessionToken: String,
    tag: String = "",
    onRefresh: FetchCallback = NoOpFetchCallback,
    onShowToast: (String) -> Unit
) {
    GarvaVioCollapsibleContainerContent(
        result = result,
        sessionId = sessionId,
        lineOfBusiness = lineOfBusiness,
        modifier = modifier,
        garvaVioViewModel = garvaVioViewModel,
        sessionToken = sessionToken,
        tag = tag,
        onRefresh = onRefresh,
        onShowToast = onShowToast
    )
}

/**
 * Holds all module state and wiring: tracking, telemetry, signal subscriptions, the validation
 * round trip and the choice of what to render for each QueryResult case. Callers that need to push
 * scroll requests can pass their own scrollEvents flow; the default flow has no other holder.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun GarvaVioCollapsibleContainerContent(
    result: QueryResult<SmartFormQuery.Data>,
    sessionId: String,
    lineOfBusiness: LineOfBusinessDomain,
    modifier: Modifier = Modifier,
    garvaVioViewModel: GarvaVioCollapsibleViewModel,
    sessionToken: String,
    tag: String = "",
    onRefresh: FetchCallback = NoOpFetchCallback,
    onShowToast: (String) -> Unit,
    scrollEvents: MutableSharedFlow<ScrollEvent> = MutableSharedFlow()
) {
    // bringIntoView is a suspend call, and the signal and flow handlers below use this scope to
    // launch it so that it is tied to the composition.
    val coroutineScope = rememberCoroutineScope()
    val signalProvider = LocalSignalProvider.current
    val telemetryProvider = LocalTelemetryProvider.current
    val tracking = LocalTrackingProvider.current.tracking
    val context = LocalContext.current
    val experimentProvider = LocalExperimentProvider.current

    // Sends an analytics event only when GarvaVioEventMapper produces one for this data; a null
    // mapping is dropped without sending anything. The line of business name is passed to tracking
    // as a second argument.
    fun trackFormEvent(data: GarvaVioTrackingData) {
        val event = GarvaVioEventMapper.toEvent(sessionId, data, lineOfBusiness)
        if (event != null) {
            tracking.trackEvent(event, lineOfBusiness.name)
        }
    }

    // Tracks FORM_INITIATED at most once per view model instance: the flag is cleared right after
    // the first tracked interaction, so later calls do nothing until something sets isFormEnabled
    // back to true.
    fun onUserInteraction() {
        if (garvaVioViewModel.isFormEnabled) {
            trackFormEvent(GarvaVioTrackingData(eventType = GarvaVioEventType.FORM_INITIATED))
            garvaVioViewModel.isFormEnabled = false
        }
    }

    // Set by a ValidationStartSignal from the checkout topic and cleared in onValidationCheck.
    // Each section group starts its validation while this is true.
    var isValidationRequested by remember { mutableStateOf(false) }
    var isMultiRoom by remember { mutableStateOf(false) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Outer list groups errors by section in multi-room bookings; otherwise it holds a single
    // group containing every error.
    var validationErrors by remember { mutableStateOf(emptyList<List<ValidationError>>()) }
    // These lambdas are remembered without keys, so they keep the view model and context from the
    // first composition for the lifetime of this call site.
    val onSectionClick: (Int) -> Unit = remember {
        { index -> garvaVioViewModel.markInputComplete(index) }
    }
    val onFormValuesChanged: (Map<String, List<String>>) -> Unit = remember {
        { values -> garvaVioViewModel.onFormValuesChanged.invoke(values) }
    }
    val showValidationErrors: (List<List<ValidationError>>) -> Unit = remember {
        { errors -> garvaVioViewModel.applyGuestErrors(errors, context.resources) }
    }
    // Read on every composition, but the effects launched with Unit keys below capture the value
    // from their first run. A later configuration change does not update the scroll area they use.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
    // Collected with the lifecycle, so UI state updates only flow while the lifecycle is at least
    // STARTED.
    val sectionsUiState = garvaVioViewModel.sectionsUiState.collectAsStateWithLifecycle()

    // Reports load results for a CRITICAL module. A retry triggers onRefresh, and an error
    // response is tracked as FORM_FAILED with its error messages; when the response has no error
    // list, formError is null.
    ModuleResultTracker(
        result = result,
        moduleName = "garvavio_collapsible",
        moduleLevel = ModuleLevel.CRITICAL,
        lineOfBusiness = lineOfBusiness,
        sessionId = sessionId,
        isModuleEnabled = { true },
        reportErrors = true,
        onRetry = { onRefresh.invoke() },
        onError = { errorResponse ->
            trackFormEvent(
                GarvaVioTrackingData(
                    eventType = GarvaVioEventType.FORM_FAILED,
                    formError = errorResponse.errors?.map { it.message }
                )
            )
        }
    )

    // The subscription handlers are registered once, so they read these updated states to get the
    // latest token and sections instead of the values from the first composition. While the result
    // carries no data, the sections are null and submitForm receives an empty list.
    val currentSessionToken by rememberUpdatedState(sessionToken)
    val currentSections by rememberUpdatedState(result.data?.garvaVio?.content?.sections)

    // Keyed on result, so it runs again for each new result instance. Only a Success result
    // recomputes isMultiRoom, publishes the multi-room status and logs whether the booking is
    // multi-room or single-room.
    LaunchedEffect(result) {
        if (result is QueryResult.Success) {
            isMultiRoom = hasMultiRoomElements(result.data.garvaVio.content.containers)
            signalProvider.publish(
                MultiRoomStatusSignal("garvavio_collapsible", MultiRoomStatusPayload(isMultiRoom, true))
            )
            ModuleTelemetry.logInfo(
                telemetryProvider,
                BreadCrumbLogEvent(
                    moduleName = "garvavio_collapsible",
                    message = "smart_form_multi_room_status",
                    sessionId = sessionId,
                    lineOfBusinessTelemetryType = lineOfBusiness,
                    extraInfo = mapOf(
                        MultiRoomLogKeys.statusKey to
                            if (isMultiRoom) MultiRoomLogKeys.multiRoom else MultiRoomLogKeys.singleRoom
                    )
                )
            )
        }
    }

    // Registers four signal handlers once, passing the effect's own scope and Dispatchers.Main.
    LaunchedEffect(Unit) {
        signalProvider.subscribe(ValidationStartSignal::class, this, Dispatchers.Main, null) { signal ->
            if (signal.topic == "checkout") {
                // Validation only starts when the view model accepts the booking identifier. A
                // rejected identifier is logged as an error with the identifier attached, and the
                // flag is left untouched.
                if (garvaVioViewModel.updateBookingIdentifier(signal.payload.bookingIdentifier)) {
                    isValidationRequested = true
                } else {
                    ModuleTelemetry.logError(
                        telemetryProvider,
                        BreadCrumbLogEvent(
                            moduleName = "garvavio_collapsible",
                            message = "multiple_booking_flow_with_same_bookingIdentifier",
                            sessionId = sessionId,
                            lineOfBusinessTelemetryType = lineOfBusiness,
                            extraInfo = mapOf("bookingIdentifier" to signal.payload.bookingIdentifier)
                        )
                    )
                }
            }
        }
        // The "checkout" filter keeps the ValidationInfoSignal this module publishes under
        // "garvavio_collapsible" from triggering a second submit.
        signalProvider.subscribe(ValidationInfoSignal::class, this, Dispatchers.Main, null) { signal ->
            if (signal.topic == "checkout") {
                // Submits with the current sections and session token held by the updated states
                // above.
                garvaVioViewModel.submitForm(
                    sessionId,
                    signalProvider,
                    lineOfBusiness,
                    telemetryProvider,
                    currentSections ?: emptyList(),
                    currentSessionToken
                )
            }
        }
        signalProvider.subscribe(ScrollToModuleSignal::class, this, Dispatchers.Main, null) { signal ->
            if (signal.topic == "garvavio_collapsible") {
                // For example, a screen height of 800 gives a zero-width rectangle spanning 0 to
                // 1200 vertically. bringIntoView asks the enclosing scrollable containers to show
                // that area of the module.
                val area = Rect(0.0f, 0.0f, 0.0f, screenHeightDp * 1.5f)
                coroutineScope.launch {
                    bringIntoViewRequester.bringIntoView(area)
                }
            }
        }
        // This handler has no topic filter, so a USER_STATE_UPDATED event from any topic triggers
        // a refresh; every other event type is ignored.
        signalProvider.subscribe(UserStateSignal::class, this, Dispatchers.Main, null) { signal ->
            when (signal.payload.eventType) {
                UserStateEventType.USER_STATE_UPDATED -> onRefresh.invoke()
                else -> Unit
            }
        }
    }

    // Every item emitted on scrollEvents triggers the same scroll request as ScrollToModuleSignal;
    // the item's value is not read.
    LaunchedEffect(Unit) {
        scrollEvents.collect {
            coroutineScope.launch {
                bringIntoViewRequester.bringIntoView(Rect(0.0f, 0.0f, 0.0f, screenHeightDp * 1.5f))
            }
        }
    }

    // Called by each section group with that group's errors. Each call replaces validationErrors
    // and clears isValidationRequested, and the flattened list decides the outcome. Remembered
    // without keys, so it keeps the session, providers and line of business from the first
    // composition.
    val onValidationCheck: (List<List<ValidationError>>) -> Unit = remember {
        { errors ->
            validationErrors = errors
            isValidationRequested = false
            // For example, [[], []] flattens to an empty list and counts as success, while [[a],
            // []] counts as a failure with one invalid field.
            if (validationErrors.flatten().isEmpty()) {
                ModuleTelemetry.logInfo(
                    telemetryProvider,
                    ModuleValidationSuccessEvent(
                        moduleName = "garvavio_collapsible",
                        sessionId = sessionId,
                        lineOfBusinessTelemetryType = lineOfBusiness
                    )
                )
                // Success is announced under this module's own topic, which the
                // ValidationInfoSignal handler above ignores. A submit therefore waits for a
                // ValidationInfoSignal on the checkout topic.
                signalProvider.publish(
                    ValidationInfoSignal(
                        "garvavio_collapsible",
                        ValidationSignalPayload(
                            phase = ValidationPhase.PRE_BOOK_VALIDATION,
                            validationSource = ValidationSourceType.CLIENT,
                            bookingIdentifier = garvaVioViewModel.bookingIdentifier
                        )
                    )
                )
            } else {
                // Hands the grouped errors to the view model together with resources, so that it
                // can apply them to the guest sections.
                showValidationErrors(errors)
                // For errors [[a, b], [c]], the count is 3 and fieldsInfo lists the three input
                // ids in order.
                ModuleTelemetry.logError(
                    telemetryProvider,
                    ModuleValidationFailedEvent(
                        moduleName = "garvavio_collapsible",
                        sessionId = sessionId,
                        lineOfBusinessTelemetryType = lineOfBusiness,
                        numberOfInvalidFields = validationErrors.flatten().size,
                        fieldsInfo = validationErrors.flatten().map { it.inputId }
                    )
                )
                // Failure is published as a ValidationSignal with severityCode 1 and the current
                // booking identifier.
                signalProvider.publish(
                    ValidationSignal(
                        "garvavio_collapsible",
                        ValidationSignalPayload(
                            phase = ValidationPhase.PRE_BOOK_VALIDATION,
                            validationSource = ValidationSourceType.CLIENT,
                            severityCode = 1,
                            bookingIdentifier = garvaVioViewModel.bookingIdentifier
                        )
                    )
                )
                // Builds a single string of input id prefixes joined by a pipe. For example, the
                // ids firstName||0 and email||0 give firstName|email. An id without the
                // double-pipe separator is used whole, because split always returns at least one
                // part.
                trackFormEvent(
                    GarvaVioTrackingData(
                        eventType = GarvaVioEventType.FORM_FIELD_VALIDATION_FAILED,
                        formError = listOf(
                            validationErrors.flatten().joinToString(separator = "|") { error ->
                                error.inputId.split("||").firstOrNull().toString()
                            }
                        ),
                        businessContext = "garvavio_module",
                        controlName = "book_button_click_validation_error",
                        controlNameDescription = "Garvavio Validation Error"
                    )
                )
            }
        }
    }

    // Error and any other result render nothing here. Load failures are only reported through
    // ModuleResultTracker above.
    when (result) {
        is QueryResult.Loading -> {
            // The caller's modifier goes to the shimmer card and not to this column.
            Column(modifier = Modifier) {
                // The heading comes from the view model, so a heading set by an earlier
                // initialization can appear above the shimmer while a new result loads.
                val heading = garvaVioViewModel.heading
                if (heading != null) {
                    HeadingText(
                        modifier = Modifier.testTag("GarvaVioSectionHeading"),
                        data = HeadingTextData(heading.text, HeadingType.H5, null)
                    )
                    Spacer(modifier = Modifier.height(c_2.B5()))
                }
                ShimmerLoadingCard(modifier = modifier.fillMaxWidth().height(c_2.E4()))
            }
        }

        is QueryResult.Success -> {
            // Runs after the Success content is first composed and again for each new result
            // instance. It initializes one view model section per section fragment, in container
            // order, passing null elements and heading through when a fragment is missing.
            LaunchedEffect(result) {
                result.data.garvaVio.content.containers.forEach { container ->
                    container.containerFragment.sections.forEach { section ->
                        val elements = section.sectionFragment?.elements
                        garvaVioViewModel.initializeSection(
                            elements,
                            context.resources,
                            section.sectionFragment?.heading
                        )
                    }
                }
            }
            // The bring-into-view requester is attached only in the Success branch, so scroll
            // requests have no target while loading or after an error. Visibility is tracked once:
            // it logs the presented event and a FORM_PRESENTED event carrying the field summary of
            // the first section.
            Column(
                modifier = modifier
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .testTag("GarvaVioCollapsibleMainContainer")
                    .trackVisibility(
                        moduleName = "garvavio_collapsible",
                        trackOnce = true,
                        onVisible = {
                            ModuleTelemetry.logInfo(
                                telemetryProvider,
                                ModulePresentedEvent(
                                    moduleName = "garvavio_collapsible",
                                    sessionId = sessionId,
                                    lineOfBusinessTelemetryType = lineOfBusiness
                                )
                            )
                            trackFormEvent(
                                GarvaVioTrackingData(
                                    eventType = GarvaVioEventType.FORM_PRESENTED,
                                    action = GarvaVioTrackingAction(identifier = tag),
                                    formVariant = "collapsible",
                                    formFields = getUiStateSummary(sectionsUiState.value)
                                )
                            )
                        }
                    )
                    .semantics { testTagsAsResourceId = true }
            ) {
                // Composes one section group per section fragment. All groups share the view
                // model's form values and callbacks, and each text resolver is limited to its own
                // fragment's elements.
                result.data.garvaVio.content.containers.forEach { container ->
                    container.containerFragment.sections.forEach { section ->
                        GarvaVioContainerSectionElements(
                            heading = section.sectionFragment?.heading,
                            elements = section.sectionFragment?.elements,
                            formValues = garvaVioViewModel.formValues,
                            onFieldValueChanged = garvaVioViewModel.onFieldValueChanged,
                            onFormValuesChanged = garvaVioViewModel.onFormValuesChanged,
                            isValidationRequested = isValidationRequested,
                            onValidationCheck = onValidationCheck,
                            onUserInteraction = ::onUserInteraction,
                            trackFormEvent = ::trackFormEvent,
                            onShowToast = onShowToast,
                            sessionId = sessionId,
                            lineOfBusiness = lineOfBusiness,
                            sectionsUiState = sectionsUiState,
                            onSectionClick = onSectionClick,
                            onSectionValuesChanged = onFormValuesChanged,
                            textResolver = { inputString ->
                                garvaVioViewModel.sectionTextResolver(
                                    section.sectionFragment?.elements ?: emptyList(),
                                    inputString
                                )
                            },
                            getBookingIdentifier = { garvaVioViewModel.bookingIdentifier },
                            isMultiRoomBooking = garvaVioViewModel.isMultiRoomBooking
                        )
                    }
                }
            }
        }

        is QueryResult.Error -> Unit

        else -> Unit
    }
}

/**
 * Turns one section fragment's elements into SectionElement objects, handles reset requests from
 * any of them, runs validation while a request is pending, and passes the result to the layout
 * composable.
 */
@Composable
fun GarvaVioContainerSectionElements(
    heading: SmartFormSectionFragment.Heading?,
    elements: List<SmartFormSectionFragment.Element>?,
    formValues: StateFlow<Map<String, List<String>>>,
    onFieldValueChanged: (String, List<String>) -> Unit,
    onFormValuesChanged: (Map<String, List<String>>) -> Unit,
    isValidationRequested: Boolean,
    onValidationCheck: (List<List<ValidationError>>) -> Unit,
    onUserInteraction: () -> Unit,
    trackFormEvent: (GarvaVioTrackingData) -> Unit,
    onShowToast: (String) -> Unit,
    sessionId: String,
    lineOfBusiness: LineOfBusinessDomain,
    sectionsUiState: State<List<CollapsibleSectionUiState>?>,
    onSectionClick: (Int) -> Unit,
    onSectionValuesChanged: (Map<String, List<String>>) -> Unit,
    textResolver: (String) -> String,
    getBookingIdentifier: () -> String,
    isMultiRoomBooking: Boolean
) {
    // The experiment flags are read on every composition, but the factory and elements below only
    // pick them up when their remember keys change.
    val experimentProvider = LocalExperimentProvider.current
    val isFormExperimentEnabled = isSmartFormExperimentEnabled(experimentProvider)
    val isSectionExperimentEnabled = isSmartFormSectionExperimentEnabled(experimentProvider)
    val telemetryProvider = LocalTelemetryProvider.current
    var resetRequested by remember { mutableStateOf(false) }
    val elementStates = MutableStateFlow(emptyMap<String, String>())

    // Rebuilt only when onFieldValueChanged changes identity. All other callbacks, the validator
    // and the experiment flag are fixed at that point, and the field validation, focus and blur
    // hooks do nothing.
    val sectionElementFactory = remember(onFieldValueChanged) {
        SectionElementFactory(
            SectionElementBuilder(
                ElementCallbacks(
                    onFieldValueChanged = onFieldValueChanged,
                    validator = FormFieldValidator(),
                    onUserInteraction = onUserInteraction,
                    trackFormEvent = trackFormEvent,
                    telemetryProvider = telemetryProvider,
                    lineOfBusiness = lineOfBusiness,
                    sessionId = sessionId,
                    onFieldValidated = { _, _, _ -> },
                    onFieldFocused = { },
                    onFieldBlurred = { }
                ),
                isFormExperimentEnabled,
                { }
            )
        )
    }

    // Rebuilt only when the elements list changes. Elements the factory returns null for are
    // dropped, a null elements list gives null, and the list is mutable so that a multi-room
    // element can be appended below.
    val sectionElements = remember(elements) {
        elements?.mapNotNull { element ->
            sectionElementFactory.createSection(
                element = element,
                formValues = formValues,
                onFormValuesChanged = onFormValuesChanged,
                onReset = { resetRequested = true },
                onUserInteraction = onUserInteraction,
                trackFormEvent = trackFormEvent,
                onShowToast = onShowToast,
                isCollapsible = true,
                textResolver = textResolver,
                isFormExperimentEnabled = isFormExperimentEnabled,
                isMultiRoomBooking = isMultiRoomBooking,
                onSectionsChanged = { },
                elementStates = elementStates.asStateFlow(),
                isSectionExperimentEnabled = isSectionExperimentEnabled
            )
        }?.toMutableList()
    }
    // The none check makes the append happen at most once per remembered list, so recomposition
    // does not add duplicates. The added element goes at the end, after the factory-built
    // elements.
    if (isMultiRoomBooking && sectionElements != null && sectionElements.none { it is MultiRoomSectionElement }) {
        sectionElements.add(
            MultiRoomSectionElement(
                null,
                onFormValuesChanged,
                formValues,
                onUserInteraction,
                trackFormEvent,
                sessionId,
                lineOfBusiness,
                onShowToast,
                true,
                isFormExperimentEnabled,
                true
            )
        )
    }
    sectionElements?.toList()

    // Picks whichever multi-room element comes first, whether it came from the factory or from the
    // append above; it is null when there is none.
    val multiRoomSection = remember(sectionElements, isMultiRoomBooking) {
        sectionElements?.firstOrNull { it is MultiRoomSectionElement }
    }

    // A reset requested by any element resets every element of this group during the next
    // composition and then clears the flag.
    if (resetRequested) {
        sectionElements?.forEach { it.reset() }
        resetRequested = false
    }

    // Because the effect sits inside this branch, it leaves composition once the flag drops back
    // to false. A later request therefore starts a fresh run, so validation runs once per request.
    if (isValidationRequested) {
        val signalProvider = LocalSignalProvider.current
        LaunchedEffect(Unit) {
            validateSections(
                getBookingIdentifier,
                sectionElements ?: emptyList(),
                onValidationCheck,
                signalProvider,
                isMultiRoomBooking
            )
        }
    }

    GarvaVioCollapsibleContainerSectionElementsContainer(
        heading = heading,
        sectionsUiState = sectionsUiState,
        sessionId = sessionId,
        lineOfBusiness = lineOfBusiness,
        sectionElements = sectionElements,
        multiRoomSection = multiRoomSection,
        onSectionClick = onSectionClick,
        onSectionValuesChanged = onSectionValuesChanged,
        getBookingIdentifier = getBookingIdentifier,
        isMultiRoomBooking = isMultiRoomBooking
    )
}

/**
 * Lays out the heading row with the required marker, then one collapsible card per section UI
 * state. Nothing beyond the heading row is drawn while the UI state list is null.
 */
@Composable
fun GarvaVioCollapsibleContainerSectionElementsContainer(
    heading: SmartFormSectionFragment.Heading?,
    sectionsUiState: State<List<CollapsibleSectionUiState>?>,
    sessionId: String,
    lineOfBusiness: LineOfBusinessDomain,
    sectionElements: List<SectionElement>?,
    multiRoomSection: SectionElement?,
    onSectionClick: (Int) -> Unit,
    onSectionValuesChanged: (Map<String, List<String>>) -> Unit,
    getBookingIdentifier: () -> String,
    isMultiRoomBooking: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(c_2.B5())
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (heading != null) {
                HeadingText(
                    modifier = Modifier.weight(1.0f).testTag("GarvaVioSectionHeading"),
                    data = HeadingTextData(heading.text, HeadingType.H5, null)
                )
            }
            RequiredText()
        }
        // Cards follow the order of the UI state list. For example, with three states in a
        // multi-room booking, the card at index 1 gets element 1, and an index with no element
        // gets null. Only the first card receives the multi-room element, and multi-room cards use
        // their own UI state title instead of the fragment heading.
        sectionsUiState.value?.forEachIndexed { index, uiState ->
            GarvaVioCollapsibleCta(
                modifier = Modifier.fillMaxWidth(),
                uiElement = uiState,
                sessionId = sessionId,
                lineOfBusinessTelemetryType = lineOfBusiness,
                // In a multi-room booking every card gets only its own room's section
                sectionElements = if (isMultiRoomBooking) {
                    sectionElements?.getOrNull(index)?.let { listOf(it) }
                } else {
                    sectionElements
                },
                rawSection = if (index == 0) multiRoomSection else null,
                textOverride = if (isMultiRoomBooking) uiState.title else heading?.text,
                onSectionSelected = { onSectionClick(index) },
                onFieldsChanged = onSectionValuesChanged,
                getBookingIdentifier = getBookingIdentifier
            )
        }
    }
}

/** Returns true when any section element of the given containers carries room data. */
fun hasMultiRoomElements(containers: List<SmartFormQuery.Container>): Boolean =
    containers.any { container ->
        container.containerFragment.sections.any { section ->
            section.sectionFragment?.elements?.any { it.room != null } == true
        }
    }

/** Lists the traveler fields shown by the first section, or null when there is none. */
fun getUiStateSummary(uiState: List<CollapsibleSectionUiState>?): String? {
    // Both an empty list and a first entry without traveler info give null.
    val travelerInfo = uiState?.getOrNull(0)?.travelerInfo ?: return null
    // For example, traveler info with a phone gives firstName|lastName|email|phone; without one it
    // gives the same list minus phone.
    return if (travelerInfo.phone != null) {
        "firstName|lastName|email|phone"
    } else {
        "firstName|lastName|email"
    }
}

/**
 * Announces the start of client validation under this module's topic, validates every element, and
 * reports the grouped errors through onValidationCheck. The booking identifier is read when this
 * function is called, not when the request was made.
 */
fun validateSections(
    getBookingIdentifier: () -> String,
    sections: List<SectionElement>,
    onValidationCheck: (List<List<ValidationError>>) -> Unit,
    signalProvider: EgSignalProvider,
    isMultiRoomBooking: Boolean
) {
    // The topic here is not checkout, so the ValidationStartSignal handler in
    // GarvaVioCollapsibleContainerContent ignores this publish and no validation loop starts.
    signalProvider.publish(
        ValidationStartSignal(
            "garvavio_collapsible",
            ValidationSignalPayload(
                phase = ValidationPhase.PRE_BOOK_VALIDATION,
                validationSource = ValidationSourceType.CLIENT,
                bookingIdentifier = getBookingIdentifier()
            )
        )
    )
    // Multi-room bookings report errors per section, otherwise all errors form one group
    val errors = if (isMultiRoomBooking) {
        // For example, two elements returning [e1] and [] give [[e1], []] in a multi-room booking,
        // and [[e1]] otherwise; the flattened count is the same in both cases.
        sections.map { it.validate() }
    } else {
        listOf(sections.flatMap { it.validate() })
    }
    // Called exactly once per run, including when there are no elements, which yields [] or [[]].
    // Both flatten to empty and count as success.
    onValidationCheck(errors)
}
