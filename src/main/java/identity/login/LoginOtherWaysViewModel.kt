/*
 * Runs the alternative sign-in paths of a login flow: confirming with a password, or sending a
 * one-time code by email or SMS. Callers first supply AtoInput lists, the email and option buttons
 * through the setters and add methods. They then call submitConfirmPassword, sendEmailOtp or
 * sendPhoneOtp, each of which launches a mutation on an injected MutationViewModel2 and passes the
 * Response2 to a matching result handler. The handlers publish observable state (loading flag,
 * retry-with-error pair, recovery banner, option lists) and call the caller's onSuccess with
 * identity fields. The marketing consent section is built once at construction and changed later
 * by UI intents, and its toggle is read whenever the password is verified.
 */
package identity.login

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.state.ToggleableState
import app.content.AtoInput
import app.content.ContextInput2
import app.content.IdentityClientContextInput
import app.content.OtpVerifyInput
import app.content.SendOtpInput
import app.graphql.Response2
import ato.ActionHandler2
import ato.ModuleLevel
import banner.PriceChangeBannerData
import com.apollographql.apollo3.api.Optional
import com.eg.zenlatro.identity.common.logError
import com.eg.zenlatro.identity.common.logFailure
import com.eg.zenlatro.identity.common.logSuccess
import com.eg.zenlatro.identity.common.trackAnalytics
import com.eg.zenlatro.identity.common.trackClientAnalytics
import com.eg.calnovan.providers.TelemetryProvider
import fragment.IdentitySecondaryButton
import fragment.LoginPrimaryButton
import intent.ListingsHeaderArgs
import intent.QueryConfig
import intent.UlIntentHandler
import intent.UlIntents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mapper.ListMapper
import mutation.SendCodeMutation
import mutation.VerifyPasswordMutation
import password.PasswordOptions
import processor.AtoProcessor
import response.BottomSheetButtonData
import response.StateResponse
import response.VerifyPasswordResult
import calnovan.viewmodel.MutationViewModel2
import tracking.Tracking

class LoginOtherWaysViewModel(
    private val context: ContextInput2,
    private val identityClientContextInput: IdentityClientContextInput,
    private val stateResponse: StateResponse?,
    private val verifyPasswordMutationViewModel: MutationViewModel2,
    private val sendCodeMutationViewModel: MutationViewModel2,
    atoProcessor: AtoProcessor,
    private val telemetry: TelemetryProvider
) : ActionHandler2(atoProcessor), UlIntentHandler {

    /**
     * The OTP result handler resets this to null on every result, whether error or success.
     */
    val otpErrorState: MutableState<BottomSheetButtonData.Button?> = mutableStateOf(null)
    private val _password = MutableStateFlow("")
    val passwordState: StateFlow<String> = _password.asStateFlow()
    private val _confirmPassword = MutableStateFlow("")
    val confirmPasswordState: StateFlow<String> = _confirmPassword.asStateFlow()
    /**
     * Pairs the action that re-runs a failed mutation with the throwable it failed with; null
     * means no failure has been recorded.
     */
    private val _retryError = MutableStateFlow<Pair<() -> Unit, Throwable?>?>(null)
    val retryErrorState: StateFlow<Pair<() -> Unit, Throwable?>?> = _retryError.asStateFlow()
    private val _account = MutableStateFlow<PriceChangeBannerData?>(null)
    val accountState: StateFlow<PriceChangeBannerData?> = _account.asStateFlow()
    private val _loading = MutableStateFlow(false)
    /**
     * Only the password path writes this flag, so sending an OTP leaves it unchanged.
     */
    var loadingState: StateFlow<Boolean> = _loading.asStateFlow()
        private set

    /**
     * Public mutable lists that the UI reads; confirmPasswordOptions takes both primary-button
     * options and verify-password recovery options.
     */
    val confirmPasswordOptions: MutableList<Any> = ArrayList()
    private val atoInputs: MutableList<AtoInput> = ArrayList()
    val phoneOptions: MutableList<Any> = ArrayList()
    private val phoneAtoInputs: MutableList<AtoInput> = ArrayList()
    val emailOptions: MutableList<Any> = ArrayList()
    private val emailAtoInputs: MutableList<AtoInput> = ArrayList()

    var marketingConsentSection: ListingsHeaderArgs? = null
        private set
    /**
     * Sent with the password only when it is neither null nor empty.
     */
    private var email: String? = null

    /**
     * Initializers and init blocks run in textual order, so this must stay below the declaration
     * of marketingConsentSection, whose "= null" would otherwise overwrite the section built here.
     */
    init {
        initMarketingConsentSection()
    }

    /**
     * Null when there is no section or no state value, which makes verifyPassword omit
     * optInMarketingEmail entirely instead of sending false.
     */
    private fun isMarketingConsentOn(): Boolean? {
        return marketingConsentSection?.state?.value?.let { it.toggleState == ToggleableState.On }
    }

    private fun handleOtpResult(
        retry: () -> Unit,
        onSuccess: (String, String) -> Unit,
        tracking: Tracking?,
        type: ModuleLevel,
        result: Response2,
    ) {
        when (result) {
            is Response2.ErrorResponse -> {
                // The retry lambda comes from sendEmailOtp or sendPhoneOtp and calls that method
                // again with the same action, tracking and callback.
                _retryError.value = retry to result.throwable
                otpErrorState.value = null
                telemetry.logError("LoginTelemetry.OtherWaysEmailSmsOtpMutation", result)
            }
            is Response2.SuccessResponse -> {
                telemetry.logSuccess("LoginTelemetry.OtherWaysEmailSmsOtpMutation")
                otpErrorState.value = null
                // The cast relies on sendOtp being the only caller, which always launches a
                // SendCodeMutation.
                val userIdentity = (result.data as SendCodeMutation.Data)
                    .sendCode
                    ?.payload
                    ?.success
                if (userIdentity != null) {
                    // onSuccess receives the user identity id first, then the email.
                    onSuccess(userIdentity.userIdentityId, userIdentity.email)
                    if (tracking != null) {
                        val analytics = userIdentity.impressions?.getOrNull(0)?.analytics
                        if (analytics != null) {
                            trackAnalytics(analytics, tracking)
                            // Once the success impression is tracked, the error handling below is skipped
                            return
                        }
                    }
                }
                // The error payload carries a recovery banner and alternative options, and its
                // analytics are tracked only when a Tracking was passed in.
                val accountRecovery = (result.data as SendCodeMutation.Data)
                    .sendCode
                    ?.payload
                    ?.error
                if (accountRecovery != null) {
                    if (tracking != null) {
                        accountRecovery
                            .impressions
                            ?.getOrNull(0)
                            ?.analytics
                            ?.let {
                                trackAnalytics(
                                    it,
                                    tracking
                                )
                            }
                    }
                    _account.value = accountRecovery.message?.summary?.content?.banner
                    val items = accountRecovery.options?.let { ListMapper.toOtpErrorOptions(it) }
                    // CONFIRM_NUMBER comes from sendPhoneOtp and fills phoneOptions, while any
                    // other level, such as CONFIRM_EMAIL from sendEmailOtp, fills emailOptions.
                    if (type == ModuleLevel.CONFIRM_NUMBER) {
                        if (items != null) {
                            ListMapper.addItems(phoneOptions, items)
                        }
                    } else if (items != null) {
                        ListMapper.addItems(emailOptions, items)
                    }
                }
                telemetry.logFailure("LoginTelemetry.OtherWaysEmailSmsOtpMutation")
            }
        }
    }

    private fun handleConfirmPasswordResult(
        onSuccess: (String?, String?, String?, String?, VerifyPasswordResult.Device?, VerifyPasswordResult.Method?, PasswordOptions) -> Unit,
        tracking: Tracking,
        result: Response2,
    ) {
        when (result) {
            is Response2.ErrorResponse -> {
                _loading.value = false
                // The retry calls verifyPassword directly, so it reads the password, email and
                // consent toggle as they are at retry time rather than those of the failed
                // attempt.
                _retryError.value = { retryConfirmPassword(onSuccess, tracking) } to result.throwable
                telemetry.logError("LoginTelemetry.ConfirmPasswordMutation", result)
            }
            is Response2.SuccessResponse -> {
                val user = (result.data as VerifyPasswordMutation.Data).verifyPassword?.success
                // A success response with no success payload is treated as an account-recovery
                // case.
                if (user == null) {
                    handleAccountRecoveryFailure(result, tracking)
                    telemetry.logFailure("LoginTelemetry.ConfirmPasswordMutation")
                } else {
                    // The arguments are id, login type raw value, an always-null third value,
                    // email, device, method and the password reset options.
                    onSuccess(
                        user.userIdentityId,
                        user.loginType?.rawValue,
                        null,
                        user.email,
                        user.device,
                        user.method,
                        PasswordOptions(
                            user.passwordResetAppliedOption,
                            user.passwordResetOptions,
                            user.availableMethods,
                            user.passwordManagerTelemetrySettings,
                        ),
                    )
                    user.impressions?.getOrNull(0)?.analytics?.let {
                        trackClientAnalytics(
                            it,
                            tracking
                        )
                    }
                    telemetry.logSuccess("LoginTelemetry.ConfirmPasswordMutation")
                }
            }
        }
    }

    /**
     * Clears loading, shows the recovery banner and appends the mapped recovery options to
     * confirmPasswordOptions, the same list filled by addConfirmPasswordOptions.
     */
    private fun handleAccountRecoveryFailure(result: Response2.SuccessResponse, tracking: Tracking) {
        _loading.value = false
        val accountRecovery = (result.data as VerifyPasswordMutation.Data).verifyPassword?.error
        if (accountRecovery != null) {
            _account.value = accountRecovery.message?.summary?.content?.banner
            accountRecovery.options
                ?.let { ListMapper.toVerifyPasswordErrorOptions(it) }
                ?.let {
                    ListMapper.addItems(confirmPasswordOptions, it)
                }
            accountRecovery.impressions
                ?.getOrNull(0)
                ?.analytics
                ?.let {
                    trackClientAnalytics(
                        it,
                        tracking
                    )
                }
        }
    }

    private fun retryConfirmPassword(
        onSuccess: (String?, String?, String?, String?, VerifyPasswordResult.Device?, VerifyPasswordResult.Method?, PasswordOptions) -> Unit,
        tracking: Tracking,
    ) {
        verifyPassword(onSuccess, tracking)
    }

    private fun handleMarketingConsentIntent(ulIntents: UlIntents.Intent) {
        // The id must match the one given to QueryConfig in initMarketingConsentSection, and the
        // update is ignored when no section was built.
        if (ulIntents.payload.id == "ConfirmPasswordMarketingConsentSection") {
            marketingConsentSection?.update(ulIntents.payload)
        }
    }

    /**
     * A section exists only when the state response carries marketingConsent; otherwise consent is
     * never sent with the password.
     */
    private fun initMarketingConsentSection() {
        val signupListings = stateResponse?.marketingConsent

        marketingConsentSection =
            if (stateResponse != null && signupListings != null) {
                QueryConfig(
                    "ConfirmPasswordMarketingConsentSection",
                    signupListings.section
                )
            } else {
                null
            }
    }

    fun setPassword(password: String) {
        this._password.value = password
    }

    fun setConfirmPassword(password: String) {
        this._confirmPassword.value = password
    }

    /**
     * These inputs go into the password mutation, while the email and phone lists feed their own
     * OTP sends.
     */
    fun setAtoInputs(atoList: List<AtoInput>) {
        ListMapper.addItems(atoInputs, atoList)
    }

    fun setEmailInput(emailInput: String?) {
        email = emailInput
    }

    /**
     * Each link in the chain may be null, in which case nothing is added.
     */
    fun addConfirmPasswordOptions(loginPrimaryButton: LoginPrimaryButton?) {
        loginPrimaryButton
            ?.action
            ?.content
            ?.options
            ?.let { ListMapper.toPrimaryButtonOptions(it) }
            ?.let {
                ListMapper.addItems(confirmPasswordOptions, it)
            }
    }

    fun addEmailOptions(identitySecondaryButton: IdentitySecondaryButton) {
        identitySecondaryButton
            .action
            .emailAction
            ?.options
            ?.let { ListMapper.toEmailOptions(it) }
            ?.let {
                ListMapper.addNewItems(emailOptions, it)
            }
    }

    fun setEmailAtoInputs(atoList: List<AtoInput>) {
        ListMapper.addItems(emailAtoInputs, atoList)
    }

    fun addPhoneOptions(identitySecondaryButton: IdentitySecondaryButton) {
        identitySecondaryButton.action.phoneAction?.options?.let { ListMapper.toPhoneOptions(it) }?.let {
            ListMapper.addNewItems(phoneOptions, it)
        }
    }

    fun setPhoneAtoInputs(atoList: List<AtoInput>) {
        ListMapper.addItems(phoneAtoInputs, atoList)
    }

    fun submitConfirmPassword(
        tracking: Tracking,
        onSuccess: (String?, String?, String?, String?, VerifyPasswordResult.Device?, VerifyPasswordResult.Method?,
            PasswordOptions,) -> Unit
    ) {
        // Loading is raised before the launch so the UI can show progress until the result handler
        // lowers it.
        _loading.value = true
        verifyPassword(onSuccess, tracking)
    }

    fun sendEmailOtp(
        action: IdentitySecondaryButton.ActionDetail?,
        tracking: Tracking? = null,
        onSuccess: (String, String) -> Unit,
    ) {
        // A null action makes the call a no-op, so no mutation runs.
        action ?: return
        val sendOtpContext =
            action
                .emailAction
                ?.sendOtpContext
        sendOtp(
            emailAtoInputs,
            ModuleLevel.CONFIRM_EMAIL,
            sendOtpContext,
                onSuccess,
                tracking,
        ) {
            // The recursive call is only captured here and runs only if the user retries after an
            // error.
            sendEmailOtp(action, tracking, onSuccess,)
        }
    }

    fun sendPhoneOtp(
        action: IdentitySecondaryButton.ActionDetail?,
        tracking: Tracking? = null,
        onSuccess: (String, String) -> Unit,
    ) {
        action ?: return
        // Unlike the email path, this reads phoneAction, and the result is routed to phoneOptions
        // through CONFIRM_NUMBER.
        val sendOtpContext = action.phoneAction?.sendOtpContext
        sendOtp(
            phoneAtoInputs,
            ModuleLevel.CONFIRM_NUMBER,
            sendOtpContext,
                onSuccess,
                tracking,
        ) {
            sendPhoneOtp(action, tracking, onSuccess,)
        }
    }

    private fun sendOtp(
        atoInputs: List<AtoInput>,
        type: ModuleLevel,
        sendOTPContext: String?,
        onSuccess: (String, String) -> Unit,
        tracking: Tracking?,
        retry: () -> Unit,
    ) {
        // Optional.present is used even when the context is null, so the field is sent as an
        // explicit null rather than left out.
        val otpInput =
            SendOtpInput(
                atoInputs,
                sendOTPContext = Optional.present(sendOTPContext),
            )
        sendCodeMutationViewModel.launchMutation(SendCodeMutation(context, otpInput)) {
            handleOtpResult(retry, onSuccess, tracking, type, it)
        }
    }

    private fun verifyPassword(
            onSuccess: (String?, String?, String?, String?, VerifyPasswordResult.Device?, VerifyPasswordResult.Method?,
                    PasswordOptions,) -> Unit,
            tracking: Tracking,
    ) {
        // The proof data comes from the state response's password form and is likewise always
        // sent, as null when any link is missing.
        val securePinChallenge = stateResponse?.passwordForm?.primaryButton?.action?.content?.siSxProofData

        val otpVerifyInput =
            OtpVerifyInput(
                atoInput = atoInputs,
                emailAddress = Optional.presentIfNotNull(if(!email.isNullOrEmpty()) email else null),
                optInMarketingEmail = Optional.presentIfNotNull(isMarketingConsentOn()),
                password = _password.value,
                siSxProofData =
                    Optional.present(securePinChallenge)
            )
        val variables =
            VerifyPasswordMutation(
                context = context,
                identityClientContext =
                    Optional.present(identityClientContextInput),
                otpVerifyInput = otpVerifyInput
            )

        verifyPasswordMutationViewModel.launchMutation(variables) {
            handleConfirmPasswordResult(onSuccess, tracking, it)
        }
    }

    /**
     * Only UlIntents.Intent is handled; other intent kinds are ignored.
     */
    override fun handleIntent(ulIntents: UlIntents) {
        when (ulIntents) {
            is UlIntents.Intent -> handleMarketingConsentIntent(ulIntents)
        }
    }

    /**
     * Intents that need a Context have no effect in this view model.
     */
    override fun handleIntentWithContext(context: Context, ulIntents: UlIntents) {}
}
