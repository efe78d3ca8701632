/*
 * Builds the Compose screen that fetches a server-defined form for setting a password and submits
 * the new password. UpsertPasswordScreen creates an UpsertPasswordScreenQuery, fetches it through
 * a query controller and passes the response state to UpsertPassword. UpsertPassword shows a
 * loading indicator, an error view with retry, or the form. A form response flows through
 * UpsertPasswordData and UpsertPasswordUI into UpsertPasswordContent, which draws the heading, the
 * password field, the validation feedback and the submit button. Each part reads its state from
 * one shared UpsertPasswordViewModel and reports edits, focus and submission back to it.
 */
package app.login.upsertpassword

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import apollo.ApolloClientFactory
import batching.BatchingMode
import button.ButtonAttributes
import button.ButtonSize
import button.ButtonType
import com.eg.zenlatro.identity.common.IdentityDescription
import com.eg.zenlatro.identity.common.IdentityErrorBanner
import com.eg.zenlatro.identity.common.IdentityHeading
import com.eg.zenlatro.identity.common.IdentityScreenNames
import com.eg.zenlatro.identity.common.IdentityToolbar
import com.eg.zenlatro.identity.common.maxContentWidth
import com.eg.zenlatro.identity.common.recordTelemetryError
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import composables.LocalSharedUi
import composables.LocalTelemetry
import composables.rememberContextInput
import composables.rememberQueryClient
import composables.rememberQueryController
import container.ScreenContainer
import errorstate.UpsertPasswordErrorContent
import fetching.rememberFetchScope
import identityfragment.UMLExpandedUpdatePasswordForm
import identityquery.UpsertPasswordScreenQuery
import java.util.UUID
import loading.LoadingIndicator
import locals.LocalIdentityClientInfo
import mapper.IdentityClientContextMapper
import models.IdentityFormAction
import passwordvalidation.PasswordValidationState
import response.Response
import response.Response.ErrorResponse
import response.Response.LoadingResponse
import response.Response.SuccessResponse
import smsotp.SmsOtpNavigationActionHandler
import toolbar.ToolbarNavigationIcon
import type.ContextInput
import type.IdentityClientContextInput
import type.IdentityClientInfoInput
import type.UpsertPasswordRequestInput
import validationui.PasswordStrengthMeter
import validationui.PasswordValidationMessage
import validationui.PasswordValidationRules
import app.viewmodel.ViewModelFactory

/**
 * Renders the form body from viewModel.formState plus the view model's password, validation and
 * error flows, so edits and validation results recompose this block. If formState is null, only
 * the error banner and the submit button can appear.
 */
@Composable
fun UpsertPasswordContent(
    tracking: UMLExpandedUpdatePasswordForm?,
    viewModel: UpsertPasswordViewModel,
    request : UpsertPasswordRequestInput
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val password by viewModel.password.collectAsStateWithLifecycle()
    val passwordState by viewModel.passwordValidationState.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    // Set once the password field gets focus; keeps the validation UI visible afterwards
    var fieldState by rememberSaveable { mutableStateOf(false) }
    // The banner is shown only while the view model holds a non-null error.
    error?.let {
        IdentityErrorBanner(it, "UpsertPasswordErrorBanner")
    }
    // The heading and the description are each drawn only when formState provides them.
    Box (modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart)
    {
        Column(modifier = Modifier) {
            //heading
            viewModel.formState?.heading?.let {
                IdentityHeading(it, Modifier.testTag("UpsertPasswordHeading").fillMaxWidth())
            }
            viewModel.formState?.description?.let {
                IdentityDescription(
                    it,
                    Modifier
                        .testTag("UpsertPasswordDescription")
                        .padding(top = DesignTokens.descriptionSpacing)
                )
            }
        }
    }
    // The field is drawn only when the form defines a passwordField.
    viewModel.formState?.passwordField?.let { passwordField ->
        UpsertPasswordField(
            passwordField,
            password,
            { newPassword ->
                viewModel.onPasswordEdited()
                // onPasswordEdited is called before updatePassword, so the view model is notified
                // of the edit before it receives the new value.
                viewModel.updatePassword(newPassword)
            },
            passwordState.errorMessage,
            passwordState.assistiveText,
            Modifier.onFocusChanged { focusState ->
                if (!focusState.isFocused && !focusState.hasFocus) {
                    // Loss of focus is reported only after the field has been focused at least
                    // once, so an unfocused event before any focus is not sent.
                    if (fieldState) {
                        viewModel.onPasswordFieldUnfocused()
                    }
                } else {
                    if (!fieldState) {
                        // onPasswordFieldFocused runs only on the first focus, because fieldState
                        // is then set to true and saved. Later focus events, including those after
                        // state restoration, do not call it again.
                        viewModel.onPasswordFieldFocused()
                    }
                    fieldState = true
                }
            }
        )
    }
    // After the first focus, the validation UI stays visible even when focus leaves the field.
    if(fieldState){
        PasswordValidationUI(passwordState)
    }
    // The submit button is always drawn, even when formState is null.
    UpsertPasswordButton(tracking, viewModel,request)
}

/**
 * Attaches the navigation handler, records launch and analytics, and wraps the form UI in a
 * Scaffold with the server-defined toolbar.
 */
@Composable
private fun UpsertPasswordData(
    component: UMLExpandedUpdatePasswordForm,
    viewModel: UpsertPasswordViewModel,
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler,
    request: UpsertPasswordRequestInput
) {
    // This runs on every composition of this function, not once, so each recomposition passes the
    // handler to the view model again.
    viewModel.setNavigationHandler(smsOTPNavigationActionHandler)
    LaunchedEffect(Unit) {
        // Keyed on Unit, so onScreenLaunched runs once each time this function enters composition,
        // not on recomposition.
        viewModel.onScreenLaunched()
    }
    val analytics = component.submitSection?.action?.analytics?.identityAnalytics
    // Re-runs whenever the analytics object changes. A null payload is passed when any link in the
    // submitSection chain is missing.
    LaunchedEffect(analytics) {
        viewModel.setAnalyticsPayload(analytics?.payload)
    }
    Scaffold(
        topBar = {
            //toolbar
            viewModel.formState?.toolbar?.let {
                // When the toolbar defines no icon, CLOSE is used; the toolbar triggers a Dismiss
                // action.
                IdentityToolbar(
                    Modifier.testTag("UpsertPasswordToolbar"),
                    it.icon ?: ToolbarNavigationIcon.CLOSE,
                    it,
                    viewModel,
                    IdentityFormAction.Dismiss()
                )
            }
        }
    ) { padding ->
        //body UI
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(ColorTokens.screenBackground),
            contentAlignment = Alignment.TopCenter
        ) {
            UpsertPasswordUI(component, viewModel,request)
        }
    }
}

/**
 * Entry point: builds and fetches the query, then shows the result inside a ScreenContainer. While
 * skipNavigationTracking is true, back presses are swallowed.
 */
@Composable
fun UpsertPasswordScreen(
    context: ContextInput,
    identityClientInfo: IdentityClientInfoInput,
    identityClientContextInput: IdentityClientContextInput,
    request : UpsertPasswordRequestInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    skipNavigationTracking: Boolean = false,
    smsOTPNavigationActionHandler : SmsOtpNavigationActionHandler
) {
    // While enabled, back presses are consumed and ignored
    BackHandler(skipNavigationTracking) {}
    // The query object is rebuilt only when context, identityClientInfo, identityClientContextInput
    // or request changes.
    val actionHandler = remember(context, identityClientInfo, identityClientContextInput, request) {
        // The client context input is converted by IdentityClientContextMapper before it is passed
        // to the query.
        UpsertPasswordScreenQuery(context, IdentityClientContextMapper.map(identityClientContextInput), request)
    }
    val queryController = rememberQueryController(actionHandler, BatchingMode.Default, false, true)
    val fetchScope = rememberFetchScope()

    // Keyed on the query object, so a fetch starts on entry and again whenever a changed input
    // rebuilds the query.
    LaunchedEffect(actionHandler) {
        queryController.fetchQuery(actionHandler, cacheStrategy, fetchStrategy, false, fetchScope)
    }

    val state = queryController.state.collectAsStateWithLifecycle()
    ScreenContainer(
        isEnabled = true,
        screenName = IdentityScreenNames.upsertPassword,
        state = state
    ) { _, _ ->
        CompositionLocalProvider(LocalIdentityClientInfo provides identityClientInfo) {
            val telemetryProvider = LocalTelemetry.current
            // The view model is created inside the container, under the provided
            // LocalIdentityClientInfo.
            val viewModel = getUpsertPasswordViewModel()

            // Retry refetches the same query with the same cache and fetch strategies and skips
            // tracking.
            UpsertPassword(state, smsOTPNavigationActionHandler, telemetryProvider, viewModel, request) {
                queryController.refetchQuery(actionHandler, cacheStrategy, fetchStrategy,
                    shouldSkipTracking = true
                )
            }
        }
    }
}

@Composable
private fun UpsertPasswordUI(
    component: UMLExpandedUpdatePasswordForm?,
    viewModel : UpsertPasswordViewModel,
    request: UpsertPasswordRequestInput
) {
    // Caps the content width and makes the form scroll vertically when it is taller than the
    // screen.
    Column(
        modifier = Modifier
            .widthIn(max = DesignTokens.maxContentWidth)
            .padding(DesignTokens.spacing)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        UpsertPasswordContent(component,viewModel,request)
    }
}

/**
 * Returns a view model keyed by a random UUID held in rememberSaveable. The same key survives
 * recomposition and saved-state restoration, so viewModel() returns the existing instance for the
 * current ViewModelStoreOwner and uses the factory only when no instance exists for that key.
 */
@Composable
fun getUpsertPasswordViewModel(): UpsertPasswordViewModel {
    val contextId =
        rememberSaveable {
            UUID.randomUUID().toString()
        }
    val identifier = contextId

    val locale = rememberContextInput().locale
    val telemetryProvider = LocalTelemetry.current
    val tracking = LocalSharedUi.current.tracking
    val context = LocalContext.current
    val queryClient = rememberQueryClient()
    // The factory lambda is rebuilt only when context, locale, telemetry, query client or tracking
    // changes.
    val createViewModel = remember(context, locale, telemetryProvider, queryClient, tracking) {
        {
            // Two clients are passed: an Apollo client built for the current locale and the shared
            // query client for other endpoints.
            UpsertPasswordViewModel(
                apolloClient = ApolloClientFactory.create(context, ApolloClientFactory.localeOf(locale), telemetryProvider),
                apolloClientForDiffEndpoints = queryClient,
                telemetryProvider = telemetryProvider,
                trackingActionsProcessor = tracking
            )
        }
    }
    val formState = viewModel<UpsertPasswordViewModel>(
        key = identifier,
        factory = ViewModelFactory(createViewModel)
    )

    return formState
}

/**
 * Strength, rules and message are shown independently. A null strength, an empty rules list, or a
 * null or empty message each hides only that part.
 */
@Composable
private fun PasswordValidationUI(passwordState: PasswordValidationState) {
    passwordState.strength?.let {
        PasswordStrengthMeter(Modifier.fillMaxWidth().testTag("PasswordStrengthMeter"), it)
    }
    if (passwordState.rules.isNotEmpty()) {
        PasswordValidationRules(heading = passwordState.rulesHeading, rules = passwordState.rules)
    }
    val message = passwordState.message
    if (!message.isNullOrEmpty()) {
        PasswordValidationMessage(message = message)
    }
}

/**
 * Picks the view for the response state. If the caller supplies no view model,
 * getUpsertPasswordViewModel provides one.
 */
@Composable public fun UpsertPassword(
    state: State<Response<UpsertPasswordScreenQuery.Data>>,
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler,
    telemetry: TelemetryProvider,
    upsertPasswordViewModel: UpsertPasswordViewModel = getUpsertPasswordViewModel(),
    request: UpsertPasswordRequestInput,
    retry: () -> Unit
) {
    val contextInput = rememberContextInput()
    val context = LocalContext.current

    when (val es = state.value) {
        is LoadingResponse -> LoadingIndicator(
            Modifier
                .fillMaxSize()
                .background(ColorTokens.screenBackground)
        )
        is SuccessResponse -> {
            // Called during composition, so tracking data is passed again on every recomposition
            // of the success branch.
            upsertPasswordViewModel.setTracking(es.value)
            val screen = es.value.screen
            val form = screen?.updatePasswordForm
            val recomposeContent = screen?.recomposeContent

            // A returned form takes precedence over recomposeContent. When the response has
            // neither, nothing is drawn.
            if (form != null) {
                UpsertPasswordData(form, upsertPasswordViewModel, smsOTPNavigationActionHandler, request)
            } else if (recomposeContent != null) {
                UpsertPasswordContentRecompose(
                    recomposeContent,
                    contextInput,
                    smsOTPNavigationActionHandler,
                    upsertPasswordViewModel,
                    context
                )
            }
        }
        is ErrorResponse -> {
            UpsertPasswordErrorContent(es.error, retry, smsOTPNavigationActionHandler)
            // This is also called during composition, so it runs each time the error branch
            // recomposes.
            recordTelemetryError(telemetry, "UpsertPasswordErrorIdentifier", es)
        }
    }
}

/**
 * Draws the primary submit button. Its label is an empty string when the server provides none.
 */
@Composable
fun UpsertPasswordButton(component: UMLExpandedUpdatePasswordForm?,viewModel: UpsertPasswordViewModel,request:UpsertPasswordRequestInput) {
    val contextInput = rememberContextInput()
    val context = LocalContext.current

    // The button is disabled while a submission is in progress, so it cannot be pressed again
    // until isSubmitting returns to false.
    val isSubmitting by viewModel.isSubmitting.collectAsStateWithLifecycle()

    EGDSButton(
        ButtonAttributes(
            type = ButtonType.Primary(ButtonSize.LARGE),
            label = component?.submitSection?.action?.button?.buttonFragment?.label ?: "",
            isEnabled = !isSubmitting
        ),
        {
            // Submits using the identifier and token from the request, together with the current
            // context input and the Android context.
            viewModel.submitUpsertPassword(contextInput,context,request.identifier,request.token)
        },
        Modifier
            .testTag("UpsertPasswordSubmitButton")
            .fillMaxWidth()
    )
}
