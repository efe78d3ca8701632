/*
 * A view model for a password upsert screen that also handles ATO widgets. initAtoData has to run
 * first, because it creates the AtoController; until then, form state loading and analytics do
 * nothing. Password edits update _password and recompute formState through the controller's
 * atoSource. On submit, processAtoWidgets turns the collected takeover widgets into AtoInputs,
 * stores them in atoInputs, and sends an upsert mutation built from them and the current password.
 * The mutation's response drives loading, the error banner, extra widgets and navigation.
 * sendOtpForAto separately sends a send-OTP mutation built from the pending widgets and reports
 * its progress through uiState.
 */
package app.login.upsertpassword

import actionhandler.ActionHandler2
import actionhandler.SmsOtpNavigationActionHandler
import android.content.Context
import androidx.lifecycle.viewModelScope
import ato.AtoProcessor
import atomodel.AtoData
import atomodel.MutationData
import builders.AtoSendOtpQueries
import builders.UpsertMutations
import com.eg.zenlatro.identity.common.record
import com.eg.zenlatro.identity.common.recordFailure
import com.eg.zenlatro.identity.common.track
import com.eg.zenlatro.identity.common.trackImpression
import com.eg.zenlatro.identity.common.trackInteraction
import com.eg.zenlatro.identity.common.trackOutcome
import com.eg.calnovan.providers.TelemetryProvider
import formstate.UpsertPasswordFormState
import fragments.AccountTakeOverDetails
import fragments.AccountTakeOverSummary
import fragments.AccountUpdate
import fragments.UpsertFailure
import graphql.Response
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.content.AtoInput
import notificationmodel.ContextInput
import app.content.FlowType
import app.content.LoginType
import optionals.ValueHolder
import otpfragment.AtoSuccess
import otpmutation.AtoResult
import pricechange.PriceChangeBannerData
import tracking.Tracking
import ulintent.NavigationType
import ulintent.UlIntent
import ulintent.UlIntentHandler
import calnovan.viewmodel.MutationViewModel2
import widgets.appendAll
import widgets.toAccountWidgets
import widgets.toErrorWidgets
import widgets.toFieldWidgets
import widgets.toSummaryWidgets

/**
 * defaultDispatcher is only handed to the AtoController when initAtoData first creates it.
 */
class UpsertPasswordViewModel(
    atoProcessor: AtoProcessor,
    private val sharedUIMutationsViewModel: MutationViewModel2,
    private val telemetry: TelemetryProvider,
    private val tracking: Tracking,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ActionHandler2(atoProcessor),
    UlIntentHandler {
    /**
     * Stays null until initAtoData. Every method that reads it uses a safe call or returns early,
     * so calls made before that point do nothing.
     */
    var atoController: AtoController? = null
        private set

    /**
     * Holds the inputs of the latest submit, which executeUpsertMutation reads when it builds the
     * mutation.
     */
    private val atoInputs = mutableListOf<AtoInput>()
    /**
     * Kept so that refreshFormState can cancel a computation that is still running before starting
     * the next one.
     */
    private var refreshFormStateJob: Job? = null
    /**
     * The password is read when the mutation is built, not when submit is called, so the value
     * sent is whatever was last typed.
     */
    private val _password = MutableStateFlow("")
    val passwordState: StateFlow<String> = _password.asStateFlow()

    /**
     * An edit made before initAtoData only stores the text; loadFormState picks it up later
     * because it reads _password.value.
     */
    fun onPasswordChanged(password: String) {
        _password.value = password
        refreshFormState(password)
    }

    private val _formState = MutableStateFlow(UpsertPasswordFormState())
    val formState: StateFlow<UpsertPasswordFormState> = _formState.asStateFlow()
    private val _loading = MutableStateFlow(false)
    private val _error = MutableStateFlow<PriceChangeBannerData?>(null)
    private val _uiState = MutableStateFlow<DataStore>(DataStore.Idle)
    /**
     * Filled by addPendingWidgets, read by sendOtpForAto and cleared by
     * setTakeOverWidgetsFromSummary.
     */
    private val _pendingWidgets = mutableListOf<AtoInput>()
    /**
     * The setters and the error branches of both mutations append to this list; on submit, the
     * whole list goes to processAtoWidgets.
     */
    private val _takeOverWidgets = mutableListOf<Any>()
    private var navigationHandler: SmsOtpNavigationActionHandler? = null

    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    val error: StateFlow<PriceChangeBannerData?> = _error.asStateFlow()
    val uiState: StateFlow<DataStore> = _uiState.asStateFlow()

    /**
     * Returns a snapshot copy, so callers cannot change the backing list and later appends do not
     * show up in an earlier result.
     */
    val takeOverWidgets: List<Any>
        get() = _takeOverWidgets.toList()

    /**
     * Unlike refreshFormState, this job is not tracked, so a later password change does not cancel
     * it.
     */
    fun loadFormState() {
        val source = atoController?.atoSource ?: return

        viewModelScope.launch {
            val formState = source.process(_password.value)
            _formState.value = formState
        }
    }

    private fun refreshFormState(password: String) {
        val source = atoController?.atoSource ?: return
        // Each password change cancels the previous job, so formState holds the result for the
        // latest password.
        refreshFormStateJob?.cancel()
        refreshFormStateJob = viewModelScope.launch {
            val formState = source.process(password)
            _formState.value = formState
        }
    }

    fun trackPrimaryAnalytics() {
        atoController?.primaryAnalytics?.let { trackInteraction(it, tracking) }
    }

    /**
     * Despite its name, this reports the page analytics as an impression, not as an outcome.
     */
    fun trackOutcomeAnalytics() {
        atoController?.pageAnalytics?.let { trackImpression(it, tracking) }
    }

    fun trackSubmitAnalytics() {
        atoController?.submitAnalytics?.let { trackInteraction(it, tracking) }
    }

    fun trackSecondaryAnalytics() {
        atoController?.secondaryAnalytics?.let { trackInteraction(it, tracking) }
    }

    fun trackTertiaryAnalytics() {
        atoController?.tertiaryAnalytics?.let { trackInteraction(it, tracking) }
    }


    /**
     * Only the first handler is kept; any later call is ignored.
     */
    fun setNavigationHandler(handler: SmsOtpNavigationActionHandler) {
        if (navigationHandler == null) {
            navigationHandler = handler
        }
    }

    /**
     * The pending list is cleared even when the argument is null, in which case takeOverWidgets is
     * left unchanged. Summary widgets are appended, not swapped in.
     */
    fun setTakeOverWidgetsFromSummary(accountTakeOverWidgets: List<AccountTakeOverSummary.AccountTakeOverWidget>?) {
        _pendingWidgets.clear()
        val result = accountTakeOverWidgets?.toSummaryWidgets()
        if (result != null) {
            _takeOverWidgets.appendAll(result)
        }
    }

    /**
     * Clears atoInputs and appends the converted detail widgets. A null list only performs the
     * clear.
     */
    fun setTakeOverWidgetsFromDetails(accountTakeOverWidgets: List<AccountTakeOverDetails.AccountTakeOverWidget>?) {
        atoInputs.clear()
        val result = accountTakeOverWidgets?.toAccountWidgets()
        if (result != null) {
            _takeOverWidgets.appendAll(result)
        }
    }

    fun addPendingWidgets(list: List<AtoInput>) {
        _pendingWidgets.appendAll(list)
    }

    /**
     * Sets uiState to Loading, then sends the pending widgets with the given context. onSuccess is
     * called only when the result carries a success value.
     */
    fun sendOtpForAto(
        contextInput: ContextInput,
        sendOTPContext: String?,
        onSuccess: (AtoSuccess) -> Unit
    ) {
        _uiState.value = DataStore.Loading

        val mutation = AtoSendOtpQueries.buildSendOtp(contextInput, _pendingWidgets, sendOTPContext)

        sharedUIMutationsViewModel.mutateWithMetadata(mutation) { response ->
            val atoData = response.data as AtoResult?
            val detailData = atoData?.detail?.result

            // The checks run in a fixed order: a transport error wins even if data is present, and
            // success is checked before errors. A result with neither one returns the state to
            // Idle.
            if (response is Response.ErrorResponse) {
                _uiState.value = DataStore.Error(response.throwable)
            } else if (detailData?.success != null) {
                _uiState.value = DataStore.Idle
                onSuccess(detailData.success)
            } else if (detailData?.errors != null) {
                // Field errors become widgets on the takeover list so that they can be shown. The
                // Error state carries an IllegalStateException with no message, because there is
                // no throwable in this branch.
                val fieldWidgets = detailData.errors.fieldErrors?.toFieldWidgets()
                _takeOverWidgets.appendAll(fieldWidgets ?: emptyList())
                _uiState.value = DataStore.Error(IllegalStateException())
            } else {
                _uiState.value = DataStore.Idle
            }
        }
    }

    /**
     * Clears any earlier banner and turns on loading before the widgets are resolved. The failure
     * callback turns loading off again without sending any mutation.
     */
    fun submitUpsertPassword(
        contextInput: ContextInput,
        context: Context,
        flowType: ValueHolder<out FlowType>,
        loginType: ValueHolder<out LoginType>,
    ) {
        trackSubmitAnalytics()
        _loading.value = true
        _error.value = null

        // Resolves the takeover widgets into ATO inputs before the mutation is sent
        processAtoWidgets(
            _takeOverWidgets,
            context,
            { atoInputs ->
                submitUpsertAtoInputs(
                    atoInputs,
                    contextInput = contextInput,
                    flowType = flowType,
                    loginType = loginType
                )
            },
            { onUpsertSubmitFailure(it) }
        )
    }

    private fun submitUpsertAtoInputs(
        inputs: List<AtoInput>,
        contextInput: ContextInput,
        flowType: ValueHolder<out FlowType>,
        loginType: ValueHolder<out LoginType>
    ) {
        // atoInputs is emptied before each submit, so only the inputs from this submit are sent.
        atoInputs.clear()
        atoInputs.appendAll(inputs)
        // Must follow the append, because executeUpsertMutation reads atoInputs rather than taking
        // the inputs as a parameter.
        executeUpsertMutation(
            contextInput = contextInput,
            flowType = flowType,
            loginType = loginType,
        )
        track(telemetry, "LoginTelemetry.UpsertPasswordSubmitAto")
    }


    private fun executeUpsertMutation(
        contextInput: ContextInput,
        flowType: ValueHolder<out FlowType>,
        loginType: ValueHolder<out LoginType>
    ) {
        // The mutation is built from the current _password value together with the atoInputs
        // stored by the latest submit.
        val mutation = UpsertMutations.build(contextInput, _password.value, atoInputs, flowType, loginType)
        sharedUIMutationsViewModel.mutateWithMetadata(mutation) { response ->
            when (response) {
                is Response.SuccessResponse -> {
                    val payload = (response.data as MutationData).payload
                    // accountUpdate is checked first, so if both fields are present the failure
                    // payload is ignored.
                    when {
                        payload.accountUpdate != null -> {
                            trackQueryOutcome(payload.accountUpdate.outcomeAnalytics)
                            _loading.value = false
                            // Only the toast text from the account update is passed on; a missing
                            // message passes null.
                            navigationHandler?.navigateWithMessage(
                                null, null, null, null, null,
                                payload.accountUpdate.message?.toast?.text
                            )
                            track(telemetry, "LoginTelemetry.UpsertPasswordSubmitMutation")
                        }

                        payload.upsertFailure != null -> {
                            trackMutationOutcome(payload.upsertFailure.analytics)
                            // The error widgets stay on the takeover list, so the next submit
                            // sends them back through processAtoWidgets.
                            payload.upsertFailure.errors?.toErrorWidgets()?.let {
                                _takeOverWidgets.appendAll(it)
                            }
                            payload.upsertFailure.banner?.detail?.content?.bannerData?.let {
                                _error.value = it
                            }
                            _loading.value = false
                            record(telemetry, "LoginTelemetry.UpsertPasswordSubmitMutation")
                        }

                        else -> {
                            // A success response that has neither payload still turns loading off
                            // and is recorded under a separate telemetry key.
                            _loading.value = false
                            record(telemetry, "LoginTelemetry.UpsertPasswordSubmitMutationUnknownResponse")
                        }
                    }
                }

                is Response.ErrorResponse -> {
                    _loading.value = false
                    recordFailure(telemetry, "LoginTelemetry.UpsertPasswordSubmitMutation", response)
                }

                else -> {}
            }
        }
    }

    /**
     * Only the first analytics entry is reported; a null or empty list, or a null event, reports
     * nothing.
     */
    fun trackMutationOutcome(outcomeAnalytics: List<UpsertFailure.Analytics>?) {
        outcomeAnalytics?.firstOrNull()?.event?.let { trackOutcome(it, tracking) }
    }

    fun trackQueryOutcome(outcomeAnalytics: List<AccountUpdate.Analytics>?) {
        outcomeAnalytics?.firstOrNull()?.event?.let { trackOutcome(it, tracking) }
    }

    /**
     * The submit fails before any mutation is sent, so only loading is reset and the ATO telemetry
     * key is recorded.
     */
    private fun onUpsertSubmitFailure(inputs: List<AtoInput>) {
        _loading.value = false
        record(telemetry, "LoginTelemetry.UpsertPasswordSubmitAto")
    }

    /**
     * The controller is created once, while update runs on every call. The form state is then
     * reloaded for whatever password is already stored.
     */
    fun initAtoData(data: AtoData?) {
        if (atoController == null) {
            atoController = AtoController(defaultDispatcher)
        }
        atoController?.update(data)
        loadFormState()
    }

    /**
     * Only back-navigation intents are handled; they are forwarded to the navigation handler if
     * one has been set.
     */
    override fun onUlIntent(ulIntents: UlIntent) {
        if (ulIntents is UlIntent.Navigation && ulIntents.type == NavigationType.BACK) {
            navigationHandler?.onBackButtonClicked()
        }
    }

    /**
     * Intents that arrive with a Context are not acted on.
     */
    override fun onUlIntentWithContext(context: Context, ulIntents: UlIntent) {
    }
}
