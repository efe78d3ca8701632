/*
 * Renders the saved-card payment step of checkout and connects it to the checkout signal bus,
 * tracking, telemetry and the payment view model. PaymentSavedCardContainer forwards to
 * PaymentSavedCardModuleContent, which collects view model state, fetches the module for the
 * current session token, builds remembered callbacks and subscribes them to signals once through
 * subscribeToSignals. Those states and callbacks pass down through
 * PaymentSavedCardContainerLayout, which picks a skeleton or the content from the result type,
 * into PaymentContentSavedCard, which draws one element per section. During validation, a checkout
 * validation signal sets isValidating, the form reports errors through onValidationCompletion, and
 * that publishes success or failure. A later validation success signal then submits payment with
 * the selected method.
 */
package checkout.payment.savedcard

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cardmodels.EGDSCardAttributes
import cardmodels.EGDSCardContent
import cardmodels.EGDSCardPadding
import cardmodels.EGDSCardStyle
import app.checkout.signal.CardholderNamePrefillPayload
import app.checkout.signal.CardholderNamePrefillSignal
import checkoutcore.CheckoutValidationInitiatedSignal
import checkoutcore.LocalCheckoutConfig
import checkoutcore.LocalNetworkStatus
import checkoutcore.ModuleLoadingSkeleton
import checkoutcore.ModuleRefreshSignal
import checkoutcore.ModuleUpdatedSignal
import checkoutcore.ModuleValidationFailedSignal
import checkoutcore.ModuleValidationPayload
import checkoutcore.ModuleValidationSkippedSignal
import checkoutcore.ModuleValidationSucceededSignal
import checkoutcore.NoOpModuleRefreshCallback
import checkoutcore.PayPalBraintreeUpdateSignal
import checkoutcore.PaymentRedirectPayload
import checkoutcore.PaymentRedirectSignal
import checkoutcore.PaymentUpdatePayload
import checkoutcore.PaymentUpdateSignal
import checkoutcore.PaymentWebViewDismissedPayload
import checkoutcore.PaymentWebViewDismissedSignal
import checkoutcore.PaypalWebView
import checkoutcore.ScrollToFirstErrorSignal
import checkoutcore.ServerSideUpdatePayload
import checkoutcore.ServerSideUpdateSignal
import checkoutcore.BookingLoaderToggleSignal
import app.checkout.signal.TelemetryLogger
import app.checkout.signal.ValidationError
import checkoutcore.ValidationSource
import checkoutcore.ValidationSuccessSignal
import checkoutcore.ValidationType
import com.apollographql.apollo3.api.Optional
import com.eg.zenlatro.checkout.common.BreadCrumbLogEvent
import com.eg.zenlatro.checkout.common.ModalEvent
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.zenlatro.checkout.common.ModuleValidationFailedEvent
import com.eg.zenlatro.checkout.common.ModuleValidationSuccessEvent
import com.eg.zenlatro.checkout.common.PaypalBraintreeModalEvent
import com.eg.zenlatro.checkout.common.PaypalWebViewRedirectInitiatedEvent
import com.eg.zenlatro.checkout.common.composable.StableHeightLayout
import com.eg.zenlatro.checkout.common.composable.checkPaymentMethodSwitch
import com.eg.zenlatro.checkout.common.composable.runNetworkAwareAction
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.tokens.EGDSSpacing
import com.google.android.gms.wallet.PaymentData
import components.AcceptedPaymentMethods
import components.PaymentDescription
import components.PaymentErrorDialog
import components.PaymentHeading
import components.PaymentNotification
import components.PaymentTitle
import affirm.checkout.AffirmCheckoutContract
import events.PaymentActionEvent
import experiments.CheckoutExperiments
import fields.PaymentFieldFactory
import fop.FopSelection
import fragments.PaymentForm
import fragments.SelectedPaymentOption
import graphql.CheckoutMessagePlacement
import graphql.CheckoutModuleInput
import graphql.ContextInput
import graphql.LineOfBusiness
import graphql.PaymentMethodType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import messaging.MessageModule
import messaging.MessageModuleViewModel
import modulecallbacks.ModuleRefreshCallback
import moduleresult.ModuleResultHandler
import moduleresult.ModuleSeverity
import paymentexperiments.isAutoFormatEnabled
import paymentexperiments.isCardBorderEnabled
import paymentexperiments.isCompactSpacingEnabled
import paymentexperiments.isFieldValidationV2Enabled
import paymentexperiments.isInlineValidationEnabled
import paymentexperiments.isMessageModuleEnabled
import paymenttracking.PaymentTrackingData
import paymenttracking.PaymentTrackingError
import paymenttracking.PaymentTrackingEvent
import paymenttracking.PaymentTrackingFop
import paymenttracking.PaymentTrackingMapper
import paymentutils.isFopSwitchGuardEnabled
import paymentutils.isPaymentHeaderEnabled
import paymentutils.isPaymentSubmissionV2Enabled
import paymentutils.paymentFormToTracking
import paymentutils.savedCardsToTracking
import paymentutils.selectedOptionToTracking
import paymentutils.selectedOptionToTrackingError
import paymentutils.validationSignalTopics
import providers.LocalExperimentProvider
import providers.LocalSignalProvider
import providers.LocalTelemetryProvider
import providers.LocalTrackingProvider
import providers.rememberContextInput
import queries.PaymentSavedCardQuery
import results.PaymentModuleResult
import signalprovider.SignalProvider
import viewmodel.PaymentSavedCardViewModel
import viewmodel.RadioListViewManager
import visibility.trackVisibility
import webview.WebViewHandler

/**
 * Public entry point that passes every argument unchanged to PaymentSavedCardModuleContent, with
 * the two loader toggles passed by name, and leaves paymentActionEvents at that function's
 * default.
 */
@Composable
fun PaymentSavedCardContainer(
    modifier: Modifier = Modifier,
    result: PaymentModuleResult<PaymentSavedCardQuery.Data>,
    moduleInput: Optional<CheckoutModuleInput> = Optional.Absent,
    checkoutSessionId: String,
    sessionToken: String,
    lineOfBusiness: LineOfBusiness,
    refreshCallback: ModuleRefreshCallback = NoOpModuleRefreshCallback,
    onPaymentFormLoaded: (Boolean) -> Unit = {},
    viewModel: PaymentSavedCardViewModel = hiltViewModel(),
    domainUrl: String,
    filterFopList: List<String> = emptyList(),
    toggleBookingLoader: (Boolean) -> Unit = {},
    toggleCentreLoadingSpinner: (Boolean) -> Unit,
) {
    PaymentSavedCardModuleContent(
        modifier,
        result,
        moduleInput,
        checkoutSessionId,
        sessionToken,
        lineOfBusiness,
        refreshCallback,
        onPaymentFormLoaded,
        viewModel,
        domainUrl,
        filterFopList,
        toggleBookingLoader = toggleBookingLoader,
        toggleCentreLoadingSpinner = toggleCentreLoadingSpinner,
    )
}

/**
 * Owns the module's side effects: it fetches data, holds dialog, web-view and validation state,
 * and builds the callbacks that the layout, the form and the signal handlers share. Callers can
 * push PaymentActionEvent values into paymentActionEvents; they are collected for as long as this
 * stays composed and handed one by one to handlePaymentActionEvent.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PaymentSavedCardModuleContent(
    modifier: Modifier = Modifier,
    result: PaymentModuleResult<PaymentSavedCardQuery.Data>,
    moduleInput: Optional<CheckoutModuleInput> = Optional.Absent,
    checkoutSessionId: String,
    sessionToken: String,
    lineOfBusiness: LineOfBusiness,
    refreshCallback: ModuleRefreshCallback = NoOpModuleRefreshCallback,
    onPaymentFormLoaded: (Boolean) -> Unit = {},
    viewModel: PaymentSavedCardViewModel = hiltViewModel(),
    domainUrl: String,
    filterFopList: List<String> = emptyList(),
    paymentActionEvents: MutableSharedFlow<PaymentActionEvent> = MutableSharedFlow(),
    toggleBookingLoader: (Boolean) -> Unit = {},
    toggleCentreLoadingSpinner: (Boolean) -> Unit,
) {
    // This composition-bound scope is handed to handlePaymentActionEvent for any work it launches
    // per event.
    val scope = rememberCoroutineScope()
    val experimentProvider = LocalExperimentProvider.current
    // Experiment flags are read from the provider on each recomposition. This one decides whether
    // a failed validation reports the view model's error count or the size of the returned error
    // list.
    val inlineValidationEnabled = isInlineValidationEnabled(experimentProvider)
    val autoFormatEnabled = isAutoFormatEnabled(experimentProvider)
    // When on, payment method switches are guarded in checkPaymentMethodSwitch, and the centre
    // spinner follows the result of the selection update.
    val fopSwitchGuardEnabled = isFopSwitchGuardEnabled(experimentProvider)
    // Passed to every submitPayment call and to the Affirm result handler, so all submission paths
    // follow the same variant.
    val paymentSubmissionV2Enabled = isPaymentSubmissionV2Enabled(experimentProvider)
    val fieldValidationV2Enabled = isFieldValidationV2Enabled(experimentProvider)
    // Set to true only by the error callback of a failed form-of-payment update, and set back to
    // false when PaymentErrorDialog is dismissed.
    var showErrorDialog by remember { mutableStateOf(false) }
    val contextInput = rememberContextInput()
    val signalProvider = LocalSignalProvider.current
    val telemetryProvider = LocalTelemetryProvider.current
    val networkStatus = LocalNetworkStatus.current
    val checkoutConfig = LocalCheckoutConfig.current
    val paymentFormLoaded = viewModel.paymentFormLoaded.collectAsStateWithLifecycle()
    val uiDataUpdatedPostMutation = viewModel.paymentUiDataUpdatedPostMutation.collectAsStateWithLifecycle()
    val selectedFop = viewModel.selectedFop.collectAsStateWithLifecycle()
    val googlePayReady = viewModel.isGooglePayReady.collectAsStateWithLifecycle()
    val paymentFormState = viewModel.paymentFormState.collectAsStateWithLifecycle()
    // A non-null value shows PaypalWebView further down. It is set through onWebViewUrl, which
    // setPaymentDataAndInitialize receives, and it is cleared by both dismissal and redirect.
    var paypalWebViewUrl by remember { mutableStateOf<String?>(null) }
    val webViewHandler = WebViewHandler()
    webViewHandler.Bind()
    // Holds the last error list from the form. isValidating is true from onValidationInitiated
    // until onValidationCompletion runs, and it is passed down so the saved-card options know when
    // to validate.
    var validationErrors by remember { mutableStateOf(emptyList<ValidationError>()) }
    var isValidating by remember { mutableStateOf(false) }
    val tracking = LocalTrackingProvider.current.tracking
    // Tracks the latest sessionToken so the fetch effect keyed on it runs again whenever the
    // caller supplies a new token.
    val currentSessionToken by rememberUpdatedState(sessionToken)
    val context = LocalContext.current
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Screen height in dp, captured by the bring-into-view rectangle below.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    val currentSelectedFop = viewModel.selectedFop.collectAsStateWithLifecycle()

    // Tells the payment signals that validation started for the currently selected form of payment.
    fun onValidationInitiated() {
        // Marks the selected instrument as incomplete while validation runs. The instrument id is
        // null when no form of payment is selected.
        signalProvider.publish(
            PaymentUpdateSignal("payment", PaymentUpdatePayload(selectedFop.value?.instrumentId, isComplete = false))
        )
        isValidating = true
    }

    // Scrolls to the first error the view model knows about. When there is no error, or the error
    // has no scroll action, nothing happens.
    suspend fun scrollToFirstError() {
        viewModel.firstValidationError()?.scrollToError?.invoke()
    }

    // Remembered without keys, so it keeps the screen height from the first composition. It asks
    // for a rectangle 1.5 screen heights tall from the top of the module; for example, 800 gives a
    // height of 1200. It always reports true.
    val scrollToContainerModule: suspend () -> Boolean = remember {
        {
            bringIntoViewRequester.bringIntoView(Rect(0.0f, 0.0f, 0.0f, screenHeight * 1.5f))
            true
        }
    }
    // Destructures the prefill payload into first and last name and writes them to the view
    // model's cardholder name.
    val onCardholderNamePrefill: (CardholderNamePrefillPayload) -> Unit = remember {
        { (firstName, lastName) -> viewModel.updateCardholderName(firstName, lastName) }
    }
    // Rebuilt whenever the selection changes. It is true only for the saved-card view type that
    // also asks for CVV and expiry, and it is passed down as shouldLogRecoveryPathEvent.
    val isSavedCardCvvExpiry: () -> Boolean = remember(currentSelectedFop.value) {
        { currentSelectedFop.value?.viewType == "savedCardViewWithCvvExpiry" }
    }

    // Runs once when this enters composition, so the view model knows the environment before
    // payment calls are made.
    LaunchedEffect(Unit) {
        viewModel.setPaymentEnvironment(checkoutConfig.environment)
    }

    // Fetches the payment module on first composition and again each time the session token
    // changes.
    LaunchedEffect(currentSessionToken) {
        viewModel.fetchPaymentModule(checkoutSessionId, currentSessionToken, lineOfBusiness)
    }

    // Reports the loaded flag to the caller on each recomposition; only an explicit false is
    // reported as false.
    if (paymentFormLoaded.value == false) {
        onPaymentFormLoaded(false)
    } else {
        onPaymentFormLoaded(true)
    }

    if (result is PaymentModuleResult.Success) {
        // Only a successful result feeds module settings into the view model; loading and error
        // results skip this block.
        val sections = result.data.paymentModule.sections
        // Uses the first section that has a config. For example, sections [title, config
        // enabled=true, config enabled=false] give true, and no config at all gives false. The
        // value is recomputed only when sections change.
        val saveCardEnabled = remember(sections) {
            sections.firstOrNull { it.config != null }?.config?.enabled ?: false
        }
        viewModel.setSaveCardEnabled(saveCardEnabled)
        viewModel.setModuleInput(moduleInput)
        // With payment fields hidden, an update with a null instrument is published so other
        // modules see no selected payment instrument.
        if (viewModel.shouldHidePaymentFields()) {
            signalProvider.publish(PaymentUpdateSignal("payment", PaymentUpdatePayload(null)))
        }
    }

    // Keyed on the hide flag. Whenever it becomes false, or starts as false, payment data is
    // initialized; while it is true, nothing is loaded.
    LaunchedEffect(viewModel.shouldHidePaymentFields()) {
        if (!viewModel.shouldHidePaymentFields()) {
            viewModel.initializePaymentData()
        }
    }

    // Remembered without keys, so each tracking event is mapped with the session id and line of
    // business captured at first composition and sent under that line of business's name.
    val trackPaymentModuleEvents: (PaymentTrackingData) -> Unit = remember {
        { paymentTrackingData ->
            tracking.trackEvent(
                PaymentTrackingMapper.map(checkoutSessionId, paymentTrackingData, lineOfBusiness),
                lineOfBusiness.name,
            )
        }
    }

    // Reports this module under the payment topic with critical severity. The two predicates
    // passed are exact opposites, both read from shouldHidePaymentFields, and a retry simply
    // invokes the refresh callback.
    ModuleResultHandler(
        result,
        "payment",
        "saved_cards",
        ModuleSeverity.CRITICAL,
        lineOfBusiness,
        checkoutSessionId,
        { !viewModel.shouldHidePaymentFields() },
        { viewModel.shouldHidePaymentFields() },
        moduleInput.getOrNull()?.sessionId?.getOrNull(),
        trackFailure = true,
        onRetry = { refreshCallback.invoke() },
        onErrorResponse = remember {
            { errorResponse ->
                val message = errorResponse.errors?.firstOrNull { it.message.length > 1 }?.message
                // Tracks module failure with the first error message longer than one character.
                // For example, messages ["", "x", "Card declined"] give "Card declined", and none
                // give an empty string.
                trackPaymentModuleEvents(
                    PaymentTrackingData(
                        event = PaymentTrackingEvent.PAYMENT_MODULE_FAILED,
                        errors = listOf(PaymentTrackingError(message = message ?: "")),
                    )
                )
            }
        },
    )

    // When Google Pay isn't ready, its raw type is added to the filter so it is hidden. For
    // example, ["PAYPAL"] becomes ["PAYPAL", GOOGLE_PAY]. The list is rebuilt only when readiness
    // changes.
    val fopFilterList = remember(googlePayReady.value) {
        if (!googlePayReady.value) {
            filterFopList + PaymentMethodType.GOOGLE_PAY.rawValue
        } else {
            filterFopList
        }
    }

    // Handles a form-of-payment pick from the options list. The work runs inside the lambda given
    // to checkPaymentMethodSwitch with the instrument id, guard flag and method, and inside that
    // through runNetworkAwareAction, labelled with this action and topic.
    val updateSelectedFOPOption: (FopSelection) -> Unit = remember {
        { fop ->
            checkPaymentMethodSwitch(
                fop.option.instrument.id,
                signalProvider,
                fopSwitchGuardEnabled,
                fop.option.paymentMethod,
            ) {
                runNetworkAwareAction(
                    "updateSelectedFOPOption",
                    "payment",
                    checkoutSessionId,
                    signalProvider,
                    networkStatus,
                    telemetryProvider,
                ) {
                    // Selection is tracked before the view model update starts, so it is recorded
                    // even if the update then fails.
                    trackPaymentModuleEvents(
                        PaymentTrackingData(
                            event = PaymentTrackingEvent.PAYMENT_METHOD_SELECTED,
                            formsOfPayment = listOf(selectedOptionToTracking(fop.option)),
                        )
                    )
                    // The first callback runs on failure: it tracks an error message and opens the
                    // error dialog. The second receives a success flag.
                    viewModel.updateSelectedFormOfPayment(
                        fop.selectionKey,
                        fop.option,
                        lineOfBusiness,
                        {
                            trackPaymentModuleEvents(
                                PaymentTrackingData(
                                    event = PaymentTrackingEvent.ERROR_MESSAGE_PRESENTED,
                                    errors = listOf(selectedOptionToTrackingError(fop.option, fop.selectionKey)),
                                )
                            )
                            showErrorDialog = true
                        },
                        { isSuccess ->
                            if (fopSwitchGuardEnabled) {
                                // Only with the switch guard on does the centre spinner follow the
                                // flag the view model reports.
                                toggleCentreLoadingSpinner(isSuccess)
                            }
                        },
                    )
                }
            }
        }
    }

    // One success callback is shared by the card, Braintree, Affirm and Google Pay paths, so each
    // path records the same succeeded event.
    val onPaymentSuccess: () -> Unit = remember {
        {
            trackPaymentModuleEvents(
                PaymentTrackingData(event = PaymentTrackingEvent.PAYMENT_FORM_OPERATION_SUCCEEDED)
            )
        }
    }

    // Every server-side payload goes to the view model first, and the module is then refreshed.
    val onServerSideSignalReceived: (Any) -> Unit = remember {
        { payload ->
            viewModel.handleServerSideSignal(payload)
            // A user state change also discards the form and rebuilds the payment data before the
            // refresh. Resetting must come first so initialization starts from an empty form.
            if (payload is ServerSideUpdatePayload && payload.type.name == "USER_STATE_UPDATED") {
                viewModel.resetPaymentForm()
                viewModel.initializePaymentData()
            }
            refreshCallback.invoke()
        }
    }

    val onModuleRefreshSignalReceived: () -> Unit = remember {
        { refreshCallback.invoke() }
    }

    // Rebuilt when the selected payment method changes. Booking-suspended signals and action
    // events use it to tell whether PayPal is active.
    val isPaypalSelected: () -> Boolean = remember(selectedFop.value?.paymentMethod) {
        { selectedFop.value?.paymentMethod == PaymentMethodType.PAYPAL }
    }

    // The Affirm checkout result goes back to the view model with the shared success callback and
    // the submission variant flag.
    val affirmLauncher = rememberLauncherForActivityResult(AffirmCheckoutContract()) { affirmResult ->
        viewModel.onAffirmResult(
            checkoutSessionId,
            lineOfBusiness,
            affirmResult,
            onPaymentSuccess,
            paymentSubmissionV2Enabled,
        )
    }

    // Only an OK result with a non-null intent is handled. Cancelled results and results without
    // data are ignored.
    val googlePayLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val intent = activityResult.data
            if (intent != null) {
                // Current Google Pay readiness is passed along with the payment data taken from
                // the returned intent.
                viewModel.onGooglePayResult(
                    checkoutSessionId,
                    lineOfBusiness,
                    PaymentData.getFromIntent(intent),
                    onPaymentSuccess,
                    googlePayReady.value,
                )
            }
        }
    }

    // Runs after checkout-wide validation succeeds. It first tracks the submitted form, saving the
    // choice as yes only when the checkbox field value is exactly "CHECKED", and then picks the
    // first payment path that matches.
    val onValidationSuccess: suspend (Any) -> Unit = remember {
        { payload ->
            trackPaymentModuleEvents(
                PaymentTrackingData(
                    event = PaymentTrackingEvent.PAYMENT_MODULE_INFORMATION_SUBMITTED,
                    formsOfPayment = listOf(paymentFormToTracking(viewModel.paymentFormState.value)),
                    saveCardSelection = if (viewModel.formFieldValues.value["payment_card_checkbox"] == "CHECKED") {
                        "save_card_for_future:yes"
                    } else {
                        "save_card_for_future:no"
                    },
                    agencySubType = viewModel.getTrackingAgencySubType(),
                )
            )
            // The checks run in order, Braintree, Affirm, Google Pay, then card. The first match
            // wins, and a plain card submission happens only when none of the others is selected.
            if (viewModel.isPayPalBraintreeSelected()) {
                viewModel.startPayPalBraintreeFlow(payload, checkoutConfig.useSandbox, context)
            } else if (viewModel.isAffirmSelected()) {
                // The modal launch is logged before the Affirm activity starts, using the launcher
                // registered above.
                TelemetryLogger.logEvent(
                    telemetryProvider,
                    ModalEvent("affirm_modal", "modal_launch", null, checkoutSessionId, lineOfBusiness),
                )
                viewModel.startAffirmCheckout(context, checkoutConfig.affirmConfig, affirmLauncher, payload)
            } else if (viewModel.isGooglePaySelected()) {
                viewModel.startGooglePay(context, googlePayLauncher)
            } else {
                // A breadcrumb records that the direct submission path was taken, along with the
                // Braintree selection flag.
                TelemetryLogger.logIssue(
                    telemetryProvider,
                    BreadCrumbLogEvent(
                        "payment",
                        "payment",
                        null,
                        checkoutSessionId,
                        lineOfBusiness,
                        mapOf("isPayPalBraintreeSelected" to viewModel.isPayPalBraintreeSelected().toString()),
                    ),
                )
                // The input is built at submission time, so it reflects the form values at the
                // moment validation succeeded.
                val paymentInput = viewModel.buildPaymentInput()
                viewModel.submitPayment(
                    checkoutSessionId,
                    lineOfBusiness,
                    paymentInput,
                    paymentSubmissionV2Enabled,
                    onSuccess = onPaymentSuccess,
                )
            }
        }
    }

    // Passes each new result data to the view model, including the first one.
    LaunchedEffect(result.data) {
        viewModel.onResultUpdated(result)
    }

    if (showErrorDialog) {
        PaymentErrorDialog(Modifier, { showErrorDialog = false })
    }

    // Handles the Braintree modal closing. It logs the close reason, then builds an input from the
    // nonce and submits it with the shared success callback.
    val onPayPalBraintreeUpdate: suspend (String, String) -> Unit = remember {
        { nonce, closeReason ->
            TelemetryLogger.logEvent(
                telemetryProvider,
                PaypalBraintreeModalEvent(
                    "paypal_braintree",
                    "CLOSE_MODAL",
                    null,
                    checkoutSessionId,
                    lineOfBusiness,
                    closeReason,
                ),
            )
            val paymentInput = viewModel.buildBraintreePaymentInput(nonce)
            viewModel.submitPayment(
                checkoutSessionId,
                lineOfBusiness,
                paymentInput,
                paymentSubmissionV2Enabled,
                onSuccess = onPaymentSuccess,
            )
        }
    }

    // Subscribes once per composition entry, using this effect's coroutine scope. Work that
    // handlers start with scope.launch is cancelled when the effect leaves composition. The
    // lambdas passed come from the first composition, and most of them are remembered.
    LaunchedEffect(Unit) {
        subscribeToSignals(
            checkoutSessionId,
            lineOfBusiness,
            signalProvider,
            telemetryProvider,
            { onValidationInitiated() },
            { viewModel.shouldHidePaymentFields() },
            this,
            onValidationSuccess,
            onServerSideSignalReceived,
            { scrollToFirstError() },
            onModuleRefreshSignalReceived,
            isPaypalSelected,
            { bookingIdentifier -> viewModel.updateBookingIdentifier(bookingIdentifier) },
            { isSuspended -> viewModel.updateBookingState(isSuspended) },
            onCardholderNamePrefill,
            onPayPalBraintreeUpdate,
            { isLoading -> toggleBookingLoader(isLoading) },
        )
    }

    LaunchedEffect(Unit) {
        // Collection suspends for the life of the effect. Each event is handled in turn with the
        // same callbacks and the same view model.
        paymentActionEvents.collect { event ->
            handlePaymentActionEvent(
                event,
                onCardholderNamePrefill,
                scope,
                isPaypalSelected,
                viewModel,
                telemetryProvider,
                checkoutSessionId,
                lineOfBusiness,
            )
        }
    }

    // Receives the form's validation result, stores it and ends the validating state. It then
    // publishes a pre-book client validation outcome for the checkout flow.
    val onValidationCompletion: (List<ValidationError>) -> Unit = remember {
        { errors ->
            validationErrors = errors
            isValidating = false
            // An empty list counts as success: a success event is logged and the succeeded signal
            // carries the booking identifier.
            if (validationErrors.isEmpty()) {
                TelemetryLogger.logEvent(
                    telemetryProvider,
                    ModuleValidationSuccessEvent("payment", null, null, checkoutSessionId, lineOfBusiness),
                )
                signalProvider.publish(
                    ModuleValidationSucceededSignal(
                        "payment",
                        ModuleValidationPayload(
                            validationType = ValidationType.PRE_BOOK_VALIDATION,
                            source = ValidationSource.CLIENT,
                            bookingIdentifier = viewModel.getBookingIdentifier(),
                        ),
                    )
                )
            } else {
                // On failure the count depends on the inline-validation flag. For example, with 2
                // listed errors and the flag on, the view model's own count is reported instead of
                // 2. The field names always come from the list.
                TelemetryLogger.logIssue(
                    telemetryProvider,
                    ModuleValidationFailedEvent(
                        "payment",
                        null,
                        null,
                        checkoutSessionId,
                        lineOfBusiness,
                        if (inlineValidationEnabled) viewModel.validationErrorCount() else validationErrors.size,
                        validationErrors.map { it.fieldName },
                    ),
                )
                signalProvider.publish(
                    ModuleValidationFailedSignal(
                        "payment",
                        ModuleValidationPayload(
                            validationType = ValidationType.PRE_BOOK_VALIDATION,
                            source = ValidationSource.CLIENT,
                            errorCount = if (inlineValidationEnabled) {
                                viewModel.validationErrorCount()
                            } else {
                                validationErrors.size
                            },
                            bookingIdentifier = viewModel.getBookingIdentifier(),
                        ),
                    )
                )
            }
        }
    }

    // Rebuilt only when the value-changed handler changes. The other handlers, flags and the
    // tracking callback are captured when it is created.
    val fieldFactory = remember(viewModel.onFieldValueChanged) {
        PaymentFieldFactory(
            viewModel.onFieldValueChanged,
            viewModel.onFieldFocusChanged,
            viewModel.onFieldValidated,
            viewModel.onFieldCleared,
            viewModel.formFieldValues,
            viewModel.formFieldErrors,
            trackPaymentModuleEvents,
            true,
            viewModel.getFieldValue,
            autoFormatEnabled,
            fieldValidationV2Enabled,
            fieldOptionsProvider = viewModel.fieldOptionsProvider,
        )
    }

    // Closing the web view removes it from the UI by clearing the URL, then publishes the
    // dismissal.
    val onWebViewDismissed: () -> Unit = remember {
        {
            paypalWebViewUrl = null
            signalProvider.publish(PaymentWebViewDismissedSignal("payment", PaymentWebViewDismissedPayload()))
        }
    }

    val onWebViewRedirect: (String) -> Unit = remember {
        { url ->
            paypalWebViewUrl = null
            // The redirect status comes from the cstatus query parameter. For example,
            // "?cstatus=complete" also tracks the spinner, another value is only published, and a
            // missing parameter publishes null.
            val status = Uri.parse(url).getQueryParameter("cstatus")
            if (status == "complete") {
                trackPaymentModuleEvents(
                    PaymentTrackingData(
                        event = PaymentTrackingEvent.PAYMENT_REDIRECT_SPINNER_PRESENTED,
                        formsOfPayment = listOf(selectedOptionToTracking(selectedFop.value)),
                    )
                )
            }
            signalProvider.publish(
                PaymentRedirectSignal("payment", PaymentRedirectPayload(status, viewModel.getBookingIdentifier()))
            )
        }
    }

    // Copied to a local value because a delegated state property cannot be smart cast to non-null.
    val webViewUrl = paypalWebViewUrl
    // While a URL is set, the redirect is logged, the booking loader is hidden, the redirect is
    // tracked with its URL and the web view is shown.
    if (webViewUrl != null) {
        TelemetryLogger.logEvent(
            telemetryProvider,
            PaypalWebViewRedirectInitiatedEvent("payment", "PayPal", null, checkoutSessionId, lineOfBusiness),
        )
        toggleBookingLoader(false)
        // The tracking entry uses an empty string for the payment method when nothing is selected.
        val paymentMethod = selectedFop.value?.paymentMethod?.rawValue
        trackPaymentModuleEvents(
            PaymentTrackingData(
                event = PaymentTrackingEvent.FORM_OF_PAYMENT_REDIRECT_INITIATED,
                formsOfPayment = listOf(
                    PaymentTrackingFop(
                        paymentMethod = paymentMethod ?: "",
                        source = "payment_module",
                        redirectUrl = webViewUrl,
                    )
                ),
            )
        )
        PaypalWebView(webViewUrl, webViewHandler, onWebViewDismissed, onWebViewRedirect)
    }

    // Passed down so the payment data setup can open the PayPal web view by setting the URL.
    val onWebViewUrl: (String) -> Unit = remember {
        { url -> paypalWebViewUrl = url }
    }

    // The view model values passed here are read at this recomposition. Hiding, reload reason and
    // agency subtype reach the layout as plain values, not as state.
    PaymentSavedCardContainerLayout(
        result,
        modifier,
        bringIntoViewRequester,
        checkoutSessionId,
        contextInput,
        inlineValidationEnabled,
        onWebViewUrl,
        domainUrl,
        paymentFormState,
        trackPaymentModuleEvents,
        isValidating,
        onValidationCompletion,
        fieldFactory,
        paymentFormLoaded,
        uiDataUpdatedPostMutation,
        fopFilterList,
        scrollToContainerModule,
        isSavedCardCvvExpiry,
        lineOfBusiness,
        selectedFop,
        updateSelectedFOPOption,
        { paymentModule, sessionId, input, validationEnabled, openWebView, url ->
            viewModel.setPaymentDataAndInitialize(
                paymentModule,
                sessionId,
                input,
                validationEnabled,
                openWebView,
                url,
                context,
            )
        },
        viewModel.shouldHidePaymentFields(),
        viewModel.getTrackingReloadReason(),
        viewModel.getTrackingAgencySubType(),
        viewModel.updatePaymentFormLoadedFlow,
        viewModel.clearFormFieldEntries,
        viewModel::getBookingIdentifier,
        viewModel.radioListViewManager,
    )
}

/**
 * Registers nine handlers, one per signal type, all on the main dispatcher within the given scope.
 * Each handler filters by topic, module name or payload before calling back into the container's
 * callbacks.
 */
private fun subscribeToSignals(
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    signalProvider: SignalProvider,
    telemetryProvider: TelemetryProvider,
    onValidationInitiated: () -> Unit,
    shouldHidePaymentFields: () -> Boolean,
    scope: CoroutineScope,
    onValidationSuccess: suspend (Any) -> Unit,
    onServerSideSignalReceived: (Any) -> Unit,
    scrollToFirstError: suspend () -> Unit,
    onModuleRefreshSignalReceived: () -> Unit,
    isPaypalSelected: () -> Boolean,
    updateBookingIdentifierId: (String) -> Boolean,
    updateBookingState: (Boolean) -> Unit,
    onCardholderNamePrefillSignalReceived: (CardholderNamePrefillPayload) -> Unit,
    onPayPalBraintreeUpdateSignalReceived: suspend (String, String) -> Unit,
    onToggleBookingLoaderStateSignalReceived: (Boolean) -> Unit,
) {
    // Starts validation only for the checkout topic while payment fields are shown. If the view
    // model rejects the booking identifier, a breadcrumb with that identifier is logged and
    // validation does not start.
    signalProvider.subscribe(CheckoutValidationInitiatedSignal::class, scope, Dispatchers.Main, null) { signal ->
        if (signal.topic == "checkout" && !shouldHidePaymentFields()) {
            if (updateBookingIdentifierId(signal.payload.bookingIdentifier)) {
                onValidationInitiated()
            } else {
                TelemetryLogger.logIssue(
                    telemetryProvider,
                    BreadCrumbLogEvent(
                        "payment",
                        "multiple_booking_flow_with_same_bookingIdentifier",
                        null,
                        checkoutSessionId,
                        lineOfBusiness,
                        mapOf("bookingIdentifier" to signal.payload.bookingIdentifier),
                    ),
                )
            }
        }
    }
    // Accepts any topic in validationSignalTopics. Submission is a suspend call, so it is launched
    // in the scope and not run inside the handler.
    signalProvider.subscribe(ValidationSuccessSignal::class, scope, Dispatchers.Main, null) { signal ->
        if (validationSignalTopics.contains(signal.topic) && !shouldHidePaymentFields()) {
            scope.launch { onValidationSuccess(signal.payload) }
        }
    }
    signalProvider.subscribe(ScrollToFirstErrorSignal::class, scope, Dispatchers.Main, null) { signal ->
        if (signal.topic == "payment") {
            scope.launch { scrollToFirstError() }
        }
    }
    // Dispatches on the update type's name, and names not listed here are ignored.
    signalProvider.subscribe(ServerSideUpdateSignal::class, scope, Dispatchers.Main, null) { signal ->
        when (signal.payload.type.name) {
            "PAYMENT_METHOD_UPDATED" -> {
                onModuleRefreshSignalReceived()
                TelemetryLogger.logEvent(
                    telemetryProvider,
                    ModalEvent("payment", "cvv_recovery_path", null, checkoutSessionId, lineOfBusiness),
                )
            }
            "BOOKING_SUSPENDED" -> {
                // A suspended booking matters only for PayPal. In that case the booking is marked
                // suspended and the module is refreshed.
                if (isPaypalSelected()) {
                    updateBookingState(true)
                    onModuleRefreshSignalReceived()
                }
            }
            "PRICE_ADJUSTED", "PRICE_CHANGED", "USER_STATE_UPDATED" -> {
                // Price and user-state changes are forwarded unless they come from the
                // OneKeyCreditCardModule origin.
                if (signal.origin != "OneKeyCreditCardModule") {
                    onServerSideSignalReceived(signal.payload)
                }
            }
        }
    }
    // Prefill is applied for every such signal, with no topic check.
    signalProvider.subscribe(CardholderNamePrefillSignal::class, scope, Dispatchers.Main, null) { signal ->
        onCardholderNamePrefillSignalReceived(signal.payload)
    }
    signalProvider.subscribe(ModuleRefreshSignal::class, scope, Dispatchers.Main, null) { signal ->
        if (signal.payload.moduleName == "payment") {
            onModuleRefreshSignalReceived()
        }
    }
    // An update from the gift card module also refreshes this payment module.
    signalProvider.subscribe(ModuleUpdatedSignal::class, scope, Dispatchers.Main, null) { signal ->
        if (signal.moduleName == "gift_card_module") {
            onModuleRefreshSignalReceived()
        }
    }
    // The Braintree submission suspends, so it is launched in the scope with the nonce and close
    // reason.
    signalProvider.subscribe(PayPalBraintreeUpdateSignal::class, scope, Dispatchers.Main, null) { signal ->
        if (signal.moduleName == "payment") {
            scope.launch {
                onPayPalBraintreeUpdateSignalReceived(signal.payload.nonce, signal.payload.closeReason)
            }
        }
    }
    signalProvider.subscribe(BookingLoaderToggleSignal::class, scope, Dispatchers.Main, null) { signal ->
        if (signal.moduleName == "payment") {
            onToggleBookingLoaderStateSignalReceived(signal.isLoading)
        }
    }
}

/**
 * Chooses what to show from the result. Loading shows a skeleton of loader height, Success shows
 * the saved-card content, and Error shows nothing here because ModuleResultHandler covers errors.
 * StableHeightLayout is told whether the result is a success.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PaymentSavedCardContainerLayout(
    result: PaymentModuleResult<PaymentSavedCardQuery.Data>,
    modifier: Modifier,
    bringIntoViewRequester: BringIntoViewRequester,
    checkoutSessionId: String,
    contextInput: ContextInput,
    isInlineValidationEnabled: Boolean,
    webViewUrl: (String) -> Unit,
    domainUrl: String,
    paymentFormState: State<List<PaymentForm.Entry>>,
    trackPaymentModuleEvents: (PaymentTrackingData) -> Unit,
    isValidating: Boolean,
    onValidationCompletion: (List<ValidationError>) -> Unit,
    fieldFactory: PaymentFieldFactory,
    paymentFormLoadedState: State<Boolean>,
    paymentUIDataUpdatedPostMutationState: State<Boolean>,
    filterFopList: List<String>,
    scrollToParentModule: suspend () -> Boolean,
    shouldLogRecoveryPathEvent: () -> Boolean,
    lineOfBusiness: LineOfBusiness,
    paymentSelectedFOP: State<SelectedPaymentOption?>,
    updateSelectedFOPOption: (FopSelection) -> Unit,
    setPaymentDataAndInitialize: (
        PaymentSavedCardQuery.PaymentModule,
        String,
        ContextInput,
        Boolean,
        (String) -> Unit,
        String,
    ) -> Unit,
    shouldHidePaymentFields: Boolean,
    trackingReloadReason: String,
    trackingAgencySubtype: String,
    updatePaymentFormLoadedFlow: (Boolean) -> Unit,
    clearFormFieldEntries: () -> Unit,
    getBookingIdentifier: () -> String,
    radioListViewManager: RadioListViewManager,
) {
    StableHeightLayout({ result is PaymentModuleResult.Success }) {
        when (result) {
            is PaymentModuleResult.Loading -> {
                ModuleLoadingSkeleton(modifier.fillMaxWidth().height(EGDSSpacing.sizingLoader))
            }
            is PaymentModuleResult.Success -> {
                // Created again whenever the payment module changes, and captures the payment
                // module of the current success.
                val setPaymentData: () -> Unit = remember(result.data.paymentModule) {
                    {
                        setPaymentDataAndInitialize(
                            result.data.paymentModule,
                            checkoutSessionId,
                            contextInput,
                            isInlineValidationEnabled,
                            webViewUrl,
                            domainUrl,
                        )
                    }
                }
                // Several states are wrapped in lambdas so PaymentContentSavedCard reads them when
                // it needs them. The hide flag is a value captured at this recomposition.
                PaymentContentSavedCard(
                    modifier.bringIntoViewRequester(bringIntoViewRequester),
                    result.data.paymentModule,
                    checkoutSessionId,
                    lineOfBusiness,
                    { paymentFormState.value },
                    setPaymentData,
                    isValidating,
                    trackPaymentModuleEvents,
                    onValidationCompletion,
                    { shouldHidePaymentFields },
                    trackingAgencySubtype,
                    trackingReloadReason,
                    paymentSelectedFOP.value,
                    updateSelectedFOPOption,
                    fieldFactory,
                    { paymentFormLoadedState.value },
                    paymentUIDataUpdatedPostMutationState,
                    updatePaymentFormLoadedFlow,
                    clearFormFieldEntries,
                    filterFopList,
                    getBookingIdentifier,
                    scrollToParentModule,
                    shouldLogRecoveryPathEvent,
                    radioListViewManager,
                )
            }
            is PaymentModuleResult.Error -> Unit
        }
    }
}

/**
 * Draws the payment sections, optionally inside a bordered card, and starts form setup or reports
 * a skipped validation once per payment module.
 */
@Composable
fun PaymentContentSavedCard(
    modifier: Modifier,
    data: PaymentSavedCardQuery.PaymentModule,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    getPaymentContentSavedCardData: () -> List<PaymentForm.Entry>,
    setPaymentDataAndInitialize: () -> Unit,
    isValidating: Boolean = false,
    trackPaymentModuleEvents: (PaymentTrackingData) -> Unit,
    onValidationCompletion: (List<ValidationError>) -> Unit,
    shouldHidePaymentFields: () -> Boolean,
    trackingEventActionAgencySubType: String,
    trackingEventActionReloadReason: String,
    selectedOption: SelectedPaymentOption?,
    updateSelectedFOPOption: (FopSelection) -> Unit,
    paymentFieldFactory: PaymentFieldFactory,
    paymentFormLoadedState: () -> Boolean,
    paymentUIDataUpdatedPostMutationState: State<Boolean>,
    updatePaymentFormLoadedFlow: (Boolean) -> Unit,
    clearFormFieldEntries: () -> Unit,
    filterFopList: List<String>,
    getBookingIdentifier: () -> String,
    scrollToContainerModule: suspend () -> Boolean,
    shouldLogRecoveryPathEvent: () -> Boolean = { false },
    radioListViewManager: RadioListViewManager,
) {
    val telemetryProvider = LocalTelemetryProvider.current
    val signalProvider = LocalSignalProvider.current
    val experimentProvider = LocalExperimentProvider.current
    val cardBorderEnabled = isCardBorderEnabled(experimentProvider)
    val headerEnabled = isPaymentHeaderEnabled(experimentProvider)
    val compactSpacing = isCompactSpacingEnabled(experimentProvider)
    val messageModuleEnabled = isMessageModuleEnabled(experimentProvider)
    // Being in the first variant of this experiment turns off the card border even when the border
    // flag is on.
    val bigBatchVariant = experimentProvider.resolveExperiment(CheckoutExperiments.MASTER_BIG_BATCH_V2.id).isVariant1

    // Runs once per payment module: either initializes the form or reports a skipped validation.
    remember(data) {
        if (!shouldHidePaymentFields()) {
            setPaymentDataAndInitialize()
        } else {
            signalProvider.publish(
                ModuleValidationSkippedSignal(
                    "payment",
                    ModuleValidationPayload(
                        validationType = ValidationType.PRE_BOOK_VALIDATION,
                        source = ValidationSource.CLIENT,
                        errorCount = 0,
                        bookingIdentifier = getBookingIdentifier(),
                    ),
                )
            )
        }
        // The remembered value is never used; remember serves only to run the block once per data.
        true
    }

    // With the border on, the column gets medium padding and the caller's modifier goes to the
    // card. Otherwise the column takes the caller's modifier directly.
    val contentModifier = if (cardBorderEnabled && !bigBatchVariant) {
        Modifier.padding(EGDSSpacing.spacingMedium)
    } else {
        modifier
    }

    // The column's visibility is tracked once, and the first time it shows, a presented event is
    // logged and tracked with the current saved-card entries.
    val content: @Composable () -> Unit = {
        Column(
            modifier = contentModifier
                .testTag("PaymentContent")
                .trackVisibility("PaymentContent", triggerOnce = true) {
                    TelemetryLogger.logEvent(
                        telemetryProvider,
                        ModulePresentedEvent("payment", "saved_cards", null, checkoutSessionId, null, lineOfBusiness, false),
                    )
                    trackPaymentModuleEvents(
                        PaymentTrackingData(
                            event = PaymentTrackingEvent.PAYMENT_FORM_PRESENTED,
                            formsOfPayment = savedCardsToTracking(getPaymentContentSavedCardData()),
                            agencySubType = trackingEventActionAgencySubType,
                            reloadReason = trackingEventActionReloadReason,
                        )
                    )
                }
        ) {
            // Each section renders at most one element, checked in order: header, title,
            // description, notification, payment methods, saved cards. For example, a section with
            // both a title and saved cards shows only the title.
            for (section in data.sections) {
                // Headers show only with the header flag on. Otherwise a header-only section falls
                // through to the later checks.
                if (headerEnabled && section.header != null) {
                    PaymentHeading(section.header, shouldHidePaymentFields)
                } else if (section.title != null) {
                    PaymentTitle(section.title)
                } else if (section.description != null && !shouldHidePaymentFields()) {
                    Spacer(Modifier.height(EGDSSpacing.spacingXSmall))
                    PaymentDescription(section.description)
                } else if (section.notification != null) {
                    // Uses the first message item's text, or an empty string, recomputed only when
                    // the module data changes.
                    val notificationText = remember(data) {
                        section.notification.content.message.items.firstOrNull()?.message?.text ?: ""
                    }
                    if (messageModuleEnabled) {
                        Spacer(Modifier.height(EGDSSpacing.spacingMedium))
                        // The fixed key means every notification section composed under the same
                        // owner shares this one view model.
                        val messageViewModel: MessageModuleViewModel =
                            viewModel(key = "MESSAGE_MODULE_VIEWMODEL_KEYCPM_NOTIFICATION_IN_MODULE_NATIVE")
                        MessageModule(
                            Modifier.testTag("CPM_NOTIFICATION_IN_MODULE_NATIVE"),
                            checkoutSessionId,
                            CheckoutMessagePlacement.CPM_NOTIFICATION_IN_MODULE_NATIVE,
                            false,
                            EGDSSpacing.spacingMedium,
                            onAction = { },
                            lineOfBusiness = lineOfBusiness,
                            viewModel = messageViewModel,
                            inputs = Optional.present(listOf(notificationText)),
                        )
                    } else {
                        PaymentNotification(
                            checkoutSessionId,
                            lineOfBusiness,
                            section.notification,
                            EGDSSpacing.spacingMedium,
                        )
                    }
                } else if (section.paymentMethods != null && !shouldHidePaymentFields()) {
                    // Accepted methods use the filtered list, so, for example, Google Pay is left
                    // out when it isn't ready.
                    val topSpacing = if (compactSpacing) EGDSSpacing.spacingMedium else EGDSSpacing.spacingLarge
                    Spacer(Modifier.height(topSpacing))
                    AcceptedPaymentMethods(section.paymentMethods, filterFopList)
                } else if (section.savedCards != null && !shouldHidePaymentFields()) {
                    val topSpacing = if (compactSpacing) EGDSSpacing.spacingSmall else EGDSSpacing.spacingMedium
                    Spacer(Modifier.height(topSpacing))
                    // Saved card options get the form entries as read at this composition, and get
                    // validation and selection through the callbacks passed down.
                    PaymentSavedCardOptions(
                        getPaymentContentSavedCardData(),
                        paymentFieldFactory,
                        Modifier.semantics { isTraversalGroup = true },
                        isValidating,
                        lineOfBusiness,
                        onValidationCompletion,
                        selectedOption,
                        updateSelectedFOPOption,
                        paymentFormLoadedState,
                        paymentUIDataUpdatedPostMutationState,
                        updatePaymentFormLoadedFlow,
                        clearFormFieldEntries,
                        checkoutSessionId,
                        filterFopList,
                        trackPaymentModuleEvents,
                        getBookingIdentifier,
                        scrollToContainerModule,
                        shouldLogRecoveryPathEvent,
                        radioListViewManager,
                    )
                }
            }
        }
    }

    // The same border condition as the padding choice decides whether the content is wrapped in a
    // primary card or drawn directly.
    if (cardBorderEnabled && !bigBatchVariant) {
        EGDSCard(
            EGDSCardAttributes(
                content = EGDSCardContent(isExpanded = false, content = content),
                style = EGDSCardStyle.PRIMARY,
                padding = EGDSCardPadding.DEFAULT,
            ),
            modifier.fillMaxWidth().testTag("PaymentContainerCardBorder"),
        )
    } else {
        content()
    }
}
