/*
 * Drives a user-details form with first name, last name and a communication consent through
 * validation, an ATO check, a user-details mutation and then navigation. Field edits, consent
 * changes, toast dismissal and back/close arrive through onUserDetailsIntent, while the continue
 * click and the ATO result arrive through onActionIntent. A continue click starts ATO with this
 * view model as handler, and a successful ATO result builds and sends the mutation, whose callback
 * either navigates or shows an error. The form holder, username and client context are shared
 * state, and the last two must be set before submission to be included. Inputs are disabled while
 * a request runs and are re-enabled on each failure path.
 */
package app.userdetails

import android.content.Context
import androidx.lifecycle.ViewModel
import ato.AtoResult
import ato.AtoTelemetryKeys
import ato.AtoViewModel
import authsteps.AuthStepData
import com.eg.zenlatro.identity.common.AuthStepIdentifier
import com.eg.zenlatro.identity.common.AuthStepIdentifierRedirectionHandler
import com.eg.zenlatro.identity.common.FlowIdentifiers
import com.eg.zenlatro.identity.common.logError
import com.eg.zenlatro.identity.common.logFailure
import com.eg.zenlatro.identity.common.logSuccess
import com.eg.zenlatro.identity.common.mapUsername
import com.eg.zenlatro.identity.common.trackAnalytics
import com.eg.calnovan.providers.TelemetryProvider
import components.ErrorSummaryState
import components.InputState
import components.NavigationAction
import components.ULIntent
import components.ULIntentHandler
import components.toAtoInputs
import fragments.AuthStepContext
import inputs.ContextInput
import inputs.IdentityClientContext
import inputs.IdentityClientContextInput
import inputs.UserDetailsInput
import migration.MigrationIdentifiers
import mutation.MutationViewModel
import operations.UserDetailsMutation
import operations.UserDetailsQuery
import pc.w0_2
import responses.UserDetailsAndConsentSubmitSuccessResponse
import results.MutationResult
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel
import tracking.TrackingProvider

/**
 * The three nullable dependencies are optional: without migrationIdentifiers the migration id,
 * email and account values are null, without trackingProvider no analytics are tracked, and
 * without the redirection handler navigation goes through onUserDetailsAction.
 */
class UserDetailsViewModel(
    private val userContext: ContextInput,
    private val mutationViewModel: MutationViewModel,
    private val telemetryProvider: TelemetryProvider,
    private val atoViewModel: AtoViewModel,
    private val onUserDetailsAction: (UserDetailsAction) -> Unit,
    private val migrationIdentifiers: MigrationIdentifiers?,
    private val trackingProvider: TrackingProvider?,
    private val authStepIdentifierRedirectionHandler: AuthStepIdentifierRedirectionHandler?
) : ViewModel(), ULIntentHandler {

    /**
     * Stays null until setIdentityClientContext is called and is read only when the mutation is
     * built, so it must be set before the user submits.
     */
    private var identityClientContext: IdentityClientContext? = null
    private var username: String? = null
    /**
     * Starts with a fresh holder; every access is null-safe, so a null holder turns the form
     * operations into no-ops.
     */
    private var formHolder: UserDetailsFormHolder? = UserDetailsFormHolder()
    /**
     * Read once at construction, so later changes to migrationIdentifiers do not affect it.
     */
    private val migrationId = migrationIdentifiers?.migrationId

    fun getMigrationId(): String? {
        return migrationId
    }

    fun getFormHolder(): UserDetailsFormHolder? {
        return formHolder
    }

    fun onAtoIntent(atoULIntent: ULIntent.AtoIntent) {
        // This id must match the one passed to startAto in triggerContinueAto, otherwise ATO
        // results are silently dropped.
        if (atoULIntent.sourceId == "continueButtonATO") {
            val atoResult = atoULIntent.result
            handleAtoResult(atoResult)
        }
    }

    fun onContinueIntent(context: Context, inputState: ULIntent.ClickIntent) {
        if (inputState.buttonId == "continueButton") {
            triggerContinueAto(context)
        }
    }

    fun triggerContinueAto(context: Context) {
        // When either name is invalid nothing starts, the inputs stay enabled and this method
        // shows no error itself.
        if (areNamesValid()) {
            val validators = formHolder?.continueButton?.atoFields
            // Missing button or field definitions start ATO with an empty validator list rather
            // than skipping it.
            val validatorArray = validators?.let { toAtoInputs(it) }
            atoViewModel.startAto(
                "continueButtonATO",
                validatorArray ?: emptyList(),
                context,
                this
            )
        }
    }

    fun handleAtoResult(atoSuccessResult: AtoResult) {
        when (atoSuccessResult) {
            is AtoResult.Success -> sendUserDetailsRequest(atoSuccessResult)
            is AtoResult.Error -> {
                val loginException = atoSuccessResult.exception
                // The exception text is logged under the key built for "UserDetails", and the
                // inputs are re-enabled so the user can retry.
                val actionContext = mapOf(AtoTelemetryKeys.keyFor("UserDetails") to loginException.toString())
                telemetryProvider.logEvent(TelemetryEvent("ATOError", TelemetryLevel.ERROR), actionContext)
                setFieldsEnabled(true)
            }
        }
    }

    fun setUsername(username: String?) {
        this.username = username
    }

    fun setIdentityClientContext(identityClientContext: IdentityClientContext?) {
        this.identityClientContext = identityClientContext
    }

    /**
     * Intent types not listed here are ignored.
     */
    override fun onUserDetailsIntent(ulIntents: ULIntent) {
        when (ulIntents) {
            is ULIntent.InputChanged -> {
                handleNameInput(ulIntents.inputState)
            }
            is ULIntent.ConsentChanged -> {
                handleCommunicationConsent(ulIntents)
            }
            is ULIntent.ToastDismissed -> {
                formHolder?.errorToast?.dismiss()
            }
            is ULIntent.NavigationIntent -> {
                when (ulIntents.action) {
                    NavigationAction.BACK -> onUserDetailsAction(UserDetailsAction.Back)
                    NavigationAction.CLOSE -> onUserDetailsAction(UserDetailsAction.Close)
                }
            }
            else -> Unit
        }
    }

    override fun onActionIntent(context: Context, ulIntents: ULIntent) {
        when (ulIntents) {
            is ULIntent.ClickIntent -> onContinueIntent(context, ulIntents)
            is ULIntent.AtoIntent -> onAtoIntent(ulIntents)
            else -> Unit
        }
    }

    /**
     * Forwards loaded query data to the form holder; does nothing when the holder is null.
     */
    fun updateUserData(data: UserDetailsQuery.Data) {
        formHolder?.update(data)
    }

    fun sendUserDetailsRequest(atoSuccessResult: AtoResult.Success) {
        // Disabling comes first, and only the failure branches of handleAtoResult and
        // handleUserDetailsResult re-enable the inputs; after successful navigation they stay
        // disabled.
        setFieldsEnabled(false)
        val variableDetails = userContext

        val firstName = w0_2.b(formHolder?.firstName?.fieldState?.value?.text)
        val lastName = w0_2.b(formHolder?.lastName?.fieldState?.value?.text)
        // True only when the consent's checked state equals h2.a_2.On; a missing consent field
        // gives false because null never equals On.
        val communicationOptIn =
            w0_2.b(formHolder?.communicationConsent?.consentState?.value?.checkedState == h2.a_2.On)

        // All three migration values are null when migrationIdentifiers is absent.
        val emailId = w0_2.b(migrationIdentifiers?.emailId)
        val emailChallengeId = w0_2.b(migrationIdentifiers?.emailChallengeId)
        val accountId = w0_2.b(migrationIdentifiers?.accountId)
        val atoValue = w0_2.b(atoSuccessResult.value)
        // Arguments are positional up to lastName, so the order of atoValue, username, accountId,
        // opt-in, firstName, emailId and lastName must follow the UserDetailsInput constructor.
        val queryData = UserDetailsInput(
            atoValue,
            w0_2.c(mapUsername(username)),
            accountId,
            communicationOptIn,
            firstName,
            emailId,
            lastName,
            emailChallengeId = emailChallengeId
        )
        // Both contexts come from identityClientContext and are null when it was never set.
        val dataContextKey = w0_2.c(identityClientContext?.clientContext?.a())
        val covInputRequestData = w0_2.c(identityClientContext?.requestContext?.a())
        val covInputData = w0_2.c(IdentityClientContextInput(dataContextKey, covInputRequestData))
        val requestDetails = UserDetailsMutation(variableDetails, covInputData, queryData)
        executeUserDetailsMutation(requestDetails)
    }

    fun executeUserDetailsMutation(request: UserDetailsMutation) {
        // The mutation result is delivered to handleUserDetailsResult.
        mutationViewModel.mutate(request) { result -> handleUserDetailsResult(result) }
    }

    private fun handleUserDetailsResult(result: MutationResult) {
        when (result) {
            is MutationResult.Success -> {
                // Requires the mutation data to be UserDetailsMutation.Data; any other type makes
                // the cast throw ClassCastException.
                val response = result.data as UserDetailsMutation.Data
                val navigation = response.userDetailsSubmit.successResponse
                // The presence of successResponse alone chooses the branch; errorResponse is read
                // only when it is null.
                if (navigation != null) {
                    navigateAfterSuccess(navigation)
                    val tracking = trackingProvider?.tracking
                    if (tracking != null) {
                        // Only the first analytics entry of the list is tracked.
                        response.userDetailsSubmit.successResponse?.analyticsList
                            ?.firstOrNull()?.analytics
                            ?.let { trackAnalytics(it, tracking) }
                    }
                    telemetryProvider.logSuccess("LoginTelemetry.UserDetailMutation")
                } else {
                    // The message is taken from the error summary heading; if any link in the
                    // chain is missing, null is passed to the summary as is.
                    val submitExceptionMessage =
                        response.userDetailsSubmit.errorResponse?.errorDetails?.summary?.heading?.messageText
                    formHolder?.errorSummary?.show(
                        ErrorSummaryState(submitExceptionMessage)
                    )
                    setFieldsEnabled(true)
                    val tracking = trackingProvider?.tracking
                    if (tracking != null) {
                        response.userDetailsSubmit.successResponse?.analyticsList
                            ?.firstOrNull()?.analytics
                            ?.let { trackAnalytics(it, tracking) }
                    }
                    telemetryProvider.logFailure("LoginTelemetry.UserDetailMutation")
                }
            }
            is MutationResult.Error -> {
                // A transport-level error shows the toast instead of the error summary used for a
                // rejected submission.
                formHolder?.errorToast?.setVisible(true)
                setFieldsEnabled(true)
                telemetryProvider.logError("LoginTelemetry.UserDetailMutation", result)
            }
            is MutationResult.Loading -> Unit
        }
    }

    fun navigateAfterSuccess(userDetailsAndConsentSubmitSuccessResponse: UserDetailsAndConsentSubmitSuccessResponse?) {
        val migrationNavigation = userDetailsAndConsentSubmitSuccessResponse
        val credentialsStepIdentifier = migrationNavigation?.credentialsStepIdentifier
        val requestSession = migrationNavigation?.requestSession
        val groupList = migrationNavigation?.groupList
        val selectedRowList = migrationNavigation?.selectedRowList
        val error = migrationNavigation?.error
        val termsAndConditionsStepIdentifier = migrationNavigation?.termsAndConditionsStepIdentifier
        val nextStepIdentifier = migrationNavigation?.nextStepIdentifier
        val stepAction = migrationNavigation?.stepAction

        // A present handler takes precedence; the onUserDetailsAction route is used only when it
        // is null.
        val callbackHandler = authStepIdentifierRedirectionHandler
        if (callbackHandler != null) {
            // This context carries stepAction and stepContext in addition to the error and the two
            // step identifiers.
            val nextStep = AuthStepContext(
                error,
                stepAction,
                termsAndConditionsStepIdentifier,
                nextStepIdentifier,
                migrationNavigation?.stepContext
            )
            callbackHandler.navigateWithAuthStepIdentifier(
                AuthStepIdentifier(
                    FlowIdentifiers(requestSession, credentialsStepIdentifier),
                    groupList?.groupIdentifier,
                    selectedRowList?.rowIdentifier,
                    nextStep
                )
            )
        } else {
            // This route carries only the error and the two step identifiers; stepAction and
            // stepContext are not passed on.
            val data = AuthStepData(
                error,
                termsAndConditionsStepIdentifier,
                nextStepIdentifier
            )
            onUserDetailsAction(
                UserDetailsAction.Navigate(
                    requestSession,
                    credentialsStepIdentifier,
                    groupList,
                    selectedRowList,
                    data
                )
            )
        }
    }

    /**
     * Only the ids "FirstName" and "LastName" are handled; other ids and missing fields are
     * ignored without error.
     */
    private fun handleNameInput(inputState: InputState) {
        val fieldId = inputState.fieldId
        when (fieldId) {
            "FirstName" -> {
                val fieldData = formHolder?.firstName ?: return
                fieldData.update(inputState)
            }
            "LastName" -> {
                val fieldData = formHolder?.lastName ?: return

                fieldData.update(inputState)
            }
        }
    }

    private fun handleCommunicationConsent(inputState: ULIntent.ConsentChanged) {
        // Consent changes from any other group id are ignored.
        if ("UserCommunicationConsent" == inputState.consent.groupId) {
            val fieldData = formHolder?.communicationConsent ?: return
            fieldData.update(inputState.consent)
        }
    }

    fun setFieldsEnabled(enabled: Boolean) {
        formHolder?.firstName?.setInputEnabled(enabled)
        formHolder?.lastName?.setInputEnabled(enabled)
        formHolder?.communicationConsent?.setEnabled(enabled)

        formHolder?.continueButton?.also { fieldData ->
            val progressState = formHolder?.continueButton?.buttonState?.value
            if (progressState != null) {
                fieldData.update(progressState.copy(isDisabled = !enabled))
            }
        }
    }

    /**
     * Missing fields count as valid: with no form holder both flags stay true and the result is
     * true, while an invalid first name and a missing last name give false.
     */
    fun areNamesValid(): Boolean {
        var isFirstNameValid = true
        var isLastNameValid = true
        formHolder?.let {
            it.firstName?.let { data -> isFirstNameValid = data.isValid }
            it.lastName?.let { data -> isLastNameValid = data.isValid }
        }
        return isFirstNameValid && isLastNameValid
    }
}
