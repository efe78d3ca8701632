/*
 * Holds the state of a confirmation screen that queries an ancillary offer for one order and then
 * books a product chosen from it. initialize must run before fetchSecondOffer, submitBooking or
 * the first query result, because those paths read the lateinit order id, line of business and
 * telemetry provider. Query results go from sharedUIQueryViewModel.state through the init
 * collector into bookingResultState. Clean successes are stored in ixtedorCache, so a later failed
 * residency change can fall back to the previous offer. Booking goes through
 * sharedUIMutationsViewModel, whose callbacks reach handleBookingResult, while navigation is
 * pushed as one-shot events on screenEvent.
 */
package app.ixtedor.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eg.calnovan.providers.TelemetryProvider
import cy.BookingResponse
import cy.ClickStream.ClickStreamEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import l14.Tracking
import app.graphql.EgError
import app.graphql.Response2
import o53.Analytics
import o53.AnalyticsEvent
import oy.AncillaryRequest
import pc.w0_2
import qy.TemplateData
import calnovan.viewmodel.MutationViewModel2
import calnovan.viewmodel.QueryController
import ux.BookingRequest
import x63.ScreenState
import x63.Template
import app.content.BookingInput
import app.content.BookingStatus
import app.content.ContextInput2
import app.content.Filter
import app.content.FilterKey
import app.content.IxtedorViewType
import app.content.LineOfBusiness2
import app.content.LocationInput
import app.content.PageLocation
import app.content.Placement
import app.content.PlacementBody
import app.content.ResidencyDetailsInput
import app.content.ShoppingCriteria
import yx.ModuleErrorSignal
import z63.IxtedorCache
import z63.IxtedorTracking
import z63.QueryReason
import z63.toState
import z63.toTemplateOrNull

class IxtedorConfirmationViewModel(
    private val sharedUIQueryViewModel: QueryController<AncillaryRequest.Data>,
    private val contextInput: ContextInput2,
    private val ixtedorCache: IxtedorCache,
    private val sharedUIMutationsViewModel: MutationViewModel2,
    private val tracking: l14.Tracking,
) : ViewModel() {

    var pendingProductId: String? = null

    /**
     * Latest offer query response, null until the first emission; after a failed residency change
     * it can hold cached data instead of what the query returned.
     */
    private val _bookingResultState: MutableStateFlow<Response2<AncillaryRequest.Data>?> =
        MutableStateFlow(null)
    val bookingResultState: StateFlow<Response2<AncillaryRequest.Data>?>
        get() = _bookingResultState

    /**
     * Read when each query result arrives, to decide whether a failure falls back to the cache,
     * and sent as QueryReason in every second-offer analytics event, so set it before
     * fetchSecondOffer.
     */
    val changeReason: MutableStateFlow<QueryReason> =
        MutableStateFlow(QueryReason.DEFAULT)

    /**
     * Set to true by both failure paths and back to false only when an offer query succeeds
     * without a template error.
     */
    private val _isLoading: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val isLoading: StateFlow<Boolean>
        get() = _isLoading

    /**
     * Holds either "INSURANCE_ADD_FAILURE" or "CHANGE_RESIDENCY_FAILURE" once a failure occurs;
     * nothing in this class resets it to null.
     */
    private val _errorType: MutableStateFlow<String?> =
        MutableStateFlow(null)
    val errorType: StateFlow<String?>
        get() = _errorType

    private val _screenState: MutableStateFlow<ScreenState> =
        MutableStateFlow(ScreenState.Idle)
    val screenState: StateFlow<ScreenState> = _screenState

    /**
     * With no replay, a collector only sees events emitted while it is subscribed, and events
     * emitted with no subscriber are dropped. The single extra buffer slot lets tryEmit succeed
     * once without waiting for a slow collector.
     */
    private val _screenEvent: MutableSharedFlow<ScreenState> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1)
    val screenEvent: SharedFlow<ScreenState> = _screenEvent.asSharedFlow()

    /**
     * Name of the last screen chosen by navigateToSection or the booking loader; only written
     * through setCurrentScreen.
     */
    private var currentScreen: String = ""

    /**
     * Template for the screen, replaced by updateTemplate or after a successful booking when the
     * current offer converts to one.
     */
    private val _template: MutableStateFlow<Template?> = MutableStateFlow(null)
    private val _templateStateValue: StateFlow<Template?> = _template.asStateFlow()

    /**
     * These lateinit fields are filled by initialize; reading one before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var residencyDetailsInput: ResidencyDetailsInput
    lateinit var orderId: String
    lateinit var lob: LineOfBusiness2
    private lateinit var telemetryProvider: TelemetryProvider
    /**
     * Passed as-is, possibly null, to the residency-change failure log.
     */
    var residencyRecordId: String? = null

    /**
     * Overwrites all four fields on every call; later analytics and requests use whatever values
     * were set last.
     */
    fun initialize(
        orderId: String,
        lob: LineOfBusiness2,
        residencyDetailsInput: ResidencyDetailsInput,
        telemetryProvider: TelemetryProvider,
    ) {
        this.orderId = orderId
        this.lob = lob
        this.residencyDetailsInput = residencyDetailsInput
        this.telemetryProvider = telemetryProvider
    }

    /**
     * Resets the UI by emitting Idle on the event flow; the suspending emit runs in
     * viewModelScope, so the caller never waits.
     */
    fun emitDefaultScreenState() {
        viewModelScope.launch {
            _screenEvent.emit(ScreenState.Idle)
        }
    }

    /**
     * Finds the template section whose id equals the action target and maps viewType to a screen
     * state. For example, "BENEFITLIST" with target "S2" matching a section with id "S2" sets
     * currentScreen to "BENEFITLIST" and emits BenefitList for that section. A null target, a
     * missing section, a null viewType or an unknown viewType returns with nothing emitted.
     */
    fun navigateToSection(
        action: ModuleErrorSignal?,
        template: Template,
        viewType: String?,
    ) {
        val clickedItemId = action?.target?.value ?: return
        val section = template.body.sections?.find { it.id == clickedItemId } ?: return
        viewType ?: return

        val screenState = when (viewType) {
            "RESIDENCY" -> {
                setCurrentScreen("RESIDENCY")
                ScreenState.Residency(section)
            }
            "BENEFITLIST" -> {
                setCurrentScreen("BENEFITLIST")
                ScreenState.BenefitList(section)
            }
            "SELECTION" -> {
                setCurrentScreen("SELECTION")
                ScreenState.Selection(section)
            }
            else -> return
        }

        emitScreenState(screenState)
    }

    fun setCurrentScreen(name: String) {
        currentScreen = name
    }

    /**
     * tryEmit returns false and drops the state when a subscriber exists and the single buffer
     * slot is still full.
     */
    fun emitScreenState(state: ScreenState) {
        viewModelScope.launch {
            _screenEvent.tryEmit(state)
        }
    }

    init {
        // Mirrors query results into the booking state; after a failed residency change the cached offer is shown again.
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled, and handles each Response2 from the shared
            // query controller in arrival order.
            sharedUIQueryViewModel.state.collectLatest { response ->
                when (response) {
                    is Response2.LoadingResponse -> {
                        _bookingResultState.value = response
                    }
                    is Response2.ErrorResponse -> {
                        // With a cached offer, the cached data is wrapped in the new
                        // ErrorResponse, so the earlier offer stays on screen while the throwable
                        // is still passed on. Without a cache, the error goes through unchanged
                        // and no residency failure is recorded.
                        if (changeReason.value == QueryReason.RESIDENCY_CHANGE) {
                            val cachedData = ixtedorCache.booking
                            if (cachedData != null) {
                                _bookingResultState.value =
                                    Response2.ErrorResponse(cachedData, response.throwable)
                                handleResidencyChangeFailure()
                            } else {
                                _bookingResultState.value = response
                            }
                        } else {
                            _bookingResultState.value = response
                        }
                    }
                    is Response2.SuccessResponse -> {
                        // A transport success can still carry a template error, which is tracked
                        // as a failed second offer rather than published.
                        val templateError = response.data.content?.templateData?.error
                        if (templateError != null) {
                            // Sends an empty string as CommonErrorType when the error has no
                            // details or no message.
                            val commonErrorType = templateError.details?.message.orEmpty()
                            Analytics.trackError(
                                telemetryProvider,
                                AnalyticsEvent(
                                    "ixtedor_second_offer",
                                    "confirmation_screen",
                                    "ixtedor_second_offer_failed",
                                    mapOf(
                                        "OrderId" to orderId,
                                        "LOB" to lob.rawValue,
                                        "QueryReason" to changeReason.value.name,
                                        "CommonErrorType" to commonErrorType,
                                    ),
                                ),
                            )
                            if (changeReason.value == QueryReason.RESIDENCY_CHANGE) {
                                val cachedData = ixtedorCache.booking
                                // Unlike the ErrorResponse branch, the residency failure here is
                                // recorded whether or not a cached offer exists; with one, it is
                                // republished as a success.
                                handleResidencyChangeFailure()
                                if (cachedData != null) {
                                    _bookingResultState.value =
                                        Response2.SuccessResponse(cachedData)
                                } else {
                                    _bookingResultState.value = response
                                }
                            } else {
                                _bookingResultState.value = response
                            }
                        } else {
                            // Only this path updates the cache and clears isLoading.
                            publishBookingSuccess(response)
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the attempt with the current changeReason, then starts the query; the result is not
     * returned here but arrives later through the init collector.
     */
    fun fetchSecondOffer() {
        Analytics.track(
            telemetryProvider,
            AnalyticsEvent(
                "ixtedor_second_offer",
                "confirmation_screen",
                "ixtedor_second_offer_initiated",
                mapOf(
                    "OrderId" to orderId,
                    "LOB" to lob.rawValue,
                    "QueryReason" to changeReason.value.name,
                ),
            ),
        )
        sharedUIQueryViewModel.fetch(buildSecondOfferQuery())
    }

    /**
     * Logs the "purchase.submitted" payload from the click stream (null if absent), then starts
     * the booking mutation. The same click stream list is kept for the success and failure events
     * that follow.
     */
    fun submitBooking(
        insuranceRecordId: String?,
        edgeToken: String?,
        productId: String?,
        clickStreamData: List<ClickStreamEvent>?,
    ) {
        IxtedorTracking.logSubmit(
            tracking,
            clickStreamData?.firstOrNull { it.payload.name == "purchase.submitted" }
                ?.payload?.value,
        )

        sharedUIMutationsViewModel.mutate(
            buildBookingRequest(insuranceRecordId, edgeToken, productId),
        ) { result ->
            handleBookingResult(clickStreamData, result)
        }
    }

    private fun handleBookingResult(
        clickStreamData: List<ClickStreamEvent>?,
        result: Response2<BookingRequest.Data>,
    ) {
        // For a loading result, currentScreen becomes "LOADER" even when the template has no
        // "BOOKING_LOADER_DIALOG" section; the dialog is emitted only if that section exists.
        when (result) {
            is Response2.LoadingResponse -> {
                val loaderSection = _templateStateValue.value?.body?.sections
                    ?.firstOrNull { it.id == "BOOKING_LOADER_DIALOG" }
                setCurrentScreen("LOADER")
                val dialogState = if (loaderSection != null) ScreenState.Dialog(loaderSection) else null
                if (dialogState != null) {
                    emitScreenState(dialogState)
                }
                Analytics.track(
                    telemetryProvider,
                    AnalyticsEvent(
                        "ixtedor_second_offer",
                        "confirmation_screen",
                        "ixtedor_second_offer_book_mutation_initiated",
                        mapOf(
                            "LOB" to lob.rawValue,
                            "OrderId" to orderId,
                        ),
                    ),
                )
            }
            is Response2.SuccessResponse -> {
                val response = result.data.content?.response
                // A success whose content or response is null emits nothing and leaves all state
                // unchanged.
                if (response != null) {
                    if (response.status == BookingStatus.SUCCESS) {
                        handleBookingSuccess(response, clickStreamData)
                    } else {
                        // A booking with a non-success status takes its failure payload from the
                        // server's own click stream; a transport error below uses the caller's
                        // click stream instead.
                        val errorPayload = result.data.content?.response?.tracking?.analytics?.clickStream?.events
                            ?.firstOrNull { it.payload.name == "insurance_booking.failed" }
                            ?.payload?.value
                        reportBookingFailure(errorPayload, result.data)
                    }
                }
            }
            is Response2.ErrorResponse -> {
                val errorPayload = clickStreamData
                    ?.firstOrNull { it.payload.name == "insurance_booking.failed" }
                    ?.payload?.value
                reportBookingFailure(errorPayload, result.data, result.errors, result.throwable)
            }
        }
    }

    /**
     * Emits Idle, tracks the failure with the booking status and the first item's error message
     * (each an empty string when missing), logs the payload, then sets isLoading to true and
     * errorType to the insurance failure key.
     */
    fun reportBookingFailure(
        errorPayload: String?,
        result: BookingRequest.Data?,
        errors: List<EgError>? = null,
        throwable: Throwable? = null,
    ) {
        emitDefaultScreenState()

        Analytics.trackError(
            telemetryProvider,
            AnalyticsEvent(
                "ixtedor_second_offer",
                "confirmation_screen",
                "ixtedor_second_offer_book_mutation_failed",
                mapOf(
                    "LOB" to lob.rawValue,
                    "OrderId" to orderId,
                    "booking_status" to
                        (result?.content?.response?.status?.rawValue ?: ""),
                    "CommonErrorType" to
                        (result?.content?.response?.items?.firstOrNull()?.error?.message?.rawValue ?: ""),
                ),
            ),
            throwable,
            errors,
        )

        IxtedorTracking.logBookingFailure(tracking, errorPayload)

        _isLoading.value = true
        _errorType.value = "INSURANCE_ADD_FAILURE"
    }

    /**
     * The new template is built from the current offer in bookingResultState, not from the booking
     * response, and the existing template is kept when that conversion yields null.
     */
    private fun handleBookingSuccess(
        response: BookingResponse,
        clickStreamData: List<ClickStreamEvent>?,
    ) {
        emitDefaultScreenState()

        Analytics.track(
            telemetryProvider,
            AnalyticsEvent(
                "ixtedor_second_offer",
                "confirmation_screen",
                "ixtedor_second_offer_book_mutation_success",
                mapOf(
                    "LOB" to lob.rawValue,
                    "OrderId" to orderId,
                    "booking_status" to (response.status?.rawValue ?: ""),
                ),
            ),
        )

        IxtedorTracking.logBookingSuccess(
            tracking,
            clickStreamData?.firstOrNull { it.payload.name == "order_confirmation.succeeded" }
                ?.payload?.value,
        )

        val template = bookingResultState.value?.data?.content?.templateData?.toTemplateOrNull()
        if (template != null) {
            _template.value = template
        }
    }

    /**
     * Records the failure for residencyRecordId and raises the residency error key that the screen
     * observes.
     */
    private fun handleResidencyChangeFailure() {
        IxtedorTracking.logResidencyChangeFailure(tracking, residencyRecordId)

        _isLoading.value = true
        _errorType.value = "CHANGE_RESIDENCY_FAILURE"
    }

    /**
     * Publishes the response, clears loading and stores the data in ixtedorCache, so a later
     * failed residency change can show this offer again.
     */
    private fun publishBookingSuccess(result: Response2.SuccessResponse<AncillaryRequest.Data>) {
        Analytics.track(
            telemetryProvider,
            AnalyticsEvent(
                "ixtedor_second_offer",
                "confirmation_screen",
                "ixtedor_second_offer_success",
                mapOf(
                    "OrderId" to orderId,
                    "LOB" to lob.rawValue,
                    "QueryReason" to changeReason.value.name,
                ),
            ),
        )
        _bookingResultState.value = result
        _isLoading.value = false
        ixtedorCache.booking = result.data
    }

    /**
     * Requests the offer for the confirmation page, filtered by this order id and carrying the
     * residency input set in initialize.
     */
    private fun buildSecondOfferQuery() = AncillaryRequest(
        contextInput,
        Placement(
            PlacementBody(
                lineOfBusiness = lob,
                pageLocation = w0_2.b(PageLocation.CONFIRMATION),
            ),
        ),
        IxtedorViewType.EXPWEB_CHECKOUT_SHOPPING,
        ShoppingCriteria(
            filter = Filter(
                FilterKey.ORDER_ID,
                orderId,
            ),
            residencyDetails = w0_2.b(residencyDetailsInput),
        ),
    )

    /**
     * The nullable ids and token are passed on as given; the location is always the confirmation
     * page for the current line of business.
     */
    private fun buildBookingRequest(
        insuranceRecordId: String?,
        edgeToken: String?,
        productId: String?,
    ): BookingRequest {
        val location = w0_2.b(
            LocationInput(
                lineOfBusiness = w0_2.b(lob),
                pageLocation = w0_2.b(PageLocation.CONFIRMATION),
            ),
        )
        return BookingRequest(
            contextInput,
            BookingInput(
                edgeToken = w0_2.b(edgeToken),
                insuranceRecordId = w0_2.b(insuranceRecordId),
                productId = w0_2.b(productId),
            ),
            location,
        )
    }

    /**
     * Replaces the template with the converted state even when a booking success set one earlier.
     */
    fun updateTemplate(data: TemplateData) {
        _template.value = data.toState()
    }

    /**
     * Read-only view of the template flow for observers.
     */
    fun getTemplate(): StateFlow<Template?> = _templateStateValue
}
