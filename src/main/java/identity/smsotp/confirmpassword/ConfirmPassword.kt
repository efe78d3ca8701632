/*
 * Renders a password confirmation step of a sign-in flow: it fetches the step's content, shows a
 * loading, error or form state, and routes the user onward after submission. ConfirmPassword
 * builds the query and a fetch controller. ConfirmPasswordState picks a branch from the response
 * and builds the view model. ConfirmPasswordUI draws the form, and the private handlers record
 * click analytics before calling into the view model or a navigation handler. Form state lives in
 * LoginOtherWaysViewModel: password, errors, loading flags and the selected other-ways button. On
 * continue, the steps run strictly in order: validation, then ato inputs, then submission, and
 * only the submission callback navigates.
 */
package identity.smsotp.confirmpassword

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ato.AtoProcessor
import ato.atoConfig
import ato.createAtoProcessor
import buttons.ButtonAttributes
import buttons.ButtonSize
import buttons.ButtonType
import com.eg.zenlatro.identity.R
import com.eg.zenlatro.identity.common.AuthStepIdentifier
import com.eg.zenlatro.identity.common.AuthStepNavigationHandler
import com.eg.zenlatro.identity.common.IdentityHeading
import com.eg.zenlatro.identity.common.IdentityNotificationBanner
import com.eg.zenlatro.identity.common.IdentityTestTags
import com.eg.zenlatro.identity.common.MarketingConsentSection
import com.eg.zenlatro.identity.common.ScreenLoadListener
import com.eg.zenlatro.identity.common.logQueryError
import com.eg.zenlatro.identity.common.logQueryFailure
import com.eg.zenlatro.identity.common.logQuerySuccess
import com.eg.zenlatro.identity.common.maxContentWidth
import com.eg.zenlatro.identity.common.runOnce
import com.eg.zenlatro.identity.common.toAnalyticsEvents
import com.eg.zenlatro.identity.common.trackAnalytics
import com.eg.zenlatro.identity.common.trackClick
import com.eg.zenlatro.identity.common.trackImpression
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.EGDSColor
import com.renvarix.egds.tokens.EGDSSpacing
import containers.ResponseContainer
import dialogs.BottomSheetContent
import dialogs.BottomSheetDialogHelper
import errors.IdentityErrorView
import errors.IdentityGenericError
import fragments.ConfirmPasswordFragment
import fragments.OtherWaysSignInFragment
import identity.login.LoginOtherWaysViewModel
import identity.login.LoginViewModelFactory
import inputs.TextInputType
import java.util.UUID
import links.LinkSize
import links.LinkType
import loading.LoadingScreen
import mappers.toOtherWaysButtons
import models.MigrationIdentifiersInput
import otherways.OtherWaysSignInSheet
import otherways.emailOption
import otherways.phoneOption
import queries.ConfirmPasswordQuery
import responses.Response
import sharedui.LocalTelemetryProvider
import sharedui.LocalTrackingProvider
import sharedui.currentDeviceContext
import sharedui.generatedFetchQueryController
import sharedui.inject
import smsotp.SmsOTPNavigationActionHandler
import smsotp.SmsOTPScreen
import smsotp.otherWaysDismissAnalytics
import smsotp.otherWaysImpressionAnalytics
import textfields.TextInputField
import toolbardata.NavigationType
import toolbardata.ToolbarSize
import toolbardata.ToolbarType
import toolbars.Toolbar
import tracking.Tracking
import types.ConfirmPasswordRequestVariables
import types.ContextInput
import types.IdentityClientContextInput
import types.UserLevel
import typography.TextType
import validation.validatePassword

/**
 * Entry composable. It remembers one query per context and request pair, fetches it through a
 * controller whose key survives recreation, and hands the collected response state to
 * ConfirmPasswordState. The first fetch passes false as its last argument, while the retry lambda
 * passes true. Because the effect is keyed on the query, a new context or request fetches again.
 * Only the request's email is read here, through getOrNull, so an absent email reaches the state
 * composable as null.
 */
@Composable
fun ConfirmPassword(
    context: ContextInput,
    identityClientContextInput: IdentityClientContextInput,
    request: ConfirmPasswordRequestVariables,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler,
    navigationType: NavigationType = NavigationType.BACK,
    atoProcessor: AtoProcessor? = null,
    authStepNavigationHandler: AuthStepNavigationHandler? = null,
    screenLoadListener: ScreenLoadListener? = null,
) {

    // Keyed on context and request, so equal inputs reuse the same query object and do not restart
    // the fetch effect below.
    val query = remember(context, request) { ConfirmPasswordQuery(context, request) }
    // The key is kept across recreation so the same controller instance is reused.
    val queryController =
        generatedFetchQueryController<ConfirmPasswordQuery.Data>(
            key = rememberSaveable { generateUuid() }
        )
    // Runs on first composition and again only when the remembered query instance changes.
    LaunchedEffect(query) { queryController.fetchQuery(query,
        cacheStrategy,
        fetchStrategy,
        false) }
    // The flow is collected only while the lifecycle is at least STARTED, so a backgrounded screen
    // stops observing until it returns.
    val response = queryController.state.collectAsStateWithLifecycle()
    // Both content parameters are ignored. The State object itself is passed on, so
    // ConfirmPasswordState reads the current value each time it recomposes.
    ResponseContainer(isScrollable = true, testTag = IdentityTestTags.container,
        state = response) { _, _ ->
        ConfirmPasswordState(
            context,
            identityClientContextInput,
            response,
            smsOTPNavigationActionHandler,
            request.email.getOrNull(),
            navigationType,
            atoProcessor,
            authStepNavigationHandler,
            screenLoadListener
        ) {
            // Retry repeats the same query and strategies but with true as the last argument.
            queryController.fetchQuery(query, cacheStrategy, fetchStrategy, true)
        }
    }

}

/**
 * Chooses the screen from the response. Success with a fragment builds the view model and form.
 * Success whose fragment is null shows a generic error with retry. Loading shows a full-screen
 * loader. Error shows the thrown error and logs it. Each branch's logging sits in an effect, so
 * the log is written on entering the branch and not on each recomposition.
 */
@Composable internal fun ConfirmPasswordState(
    context: ContextInput,
    identityClientContextInput: IdentityClientContextInput,
    stateResponse: State<Response<ConfirmPasswordQuery.Data>>,
    smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?,
    email: String? = "",
    navigationType: NavigationType = NavigationType.BACK,
    atoProcessor: AtoProcessor? = null,
    authStepNavigationHandler: AuthStepNavigationHandler? = null,
    screenLoadListener: ScreenLoadListener? = null,
    retry: () -> Unit
) {
    // Read once and shared by the view model and all three log calls below.
    val telemetry = LocalTelemetryProvider.current
    when (val response = stateResponse.value) {
        is Response.Success -> {
            // This call sits in an effect, so it runs once per entry into Success, not on every
            // recomposition.
            LaunchedEffect(Unit) { screenLoadListener?.screenLoadComplete() }
            val tracking = LocalTrackingProvider.current.tracking
            // A null fragment is treated as a failed query even though the response itself
            // succeeded.
            val confirmPassword = response.confirmPasswordFragment()
            if (confirmPassword != null) {
                val androidContext = LocalContext.current
                // This is the same composition local as telemetry above, read again for the
                // processor.
                val atoTelemetry = LocalTelemetryProvider.current
                val deviceId = currentDeviceContext().deviceId
                // A processor is only created here when the caller did not supply one.
                val processor = remember {
                    // The remember has no keys, so a later change to atoProcessor, deviceId or
                    // context does not replace the processor for as long as this branch stays
                    // composed.
                    atoProcessor ?: createAtoProcessor(androidContext, atoConfig(deviceId), atoTelemetry)
                }
                val viewModel = getConfirmPasswordViewModel(context, identityClientContextInput, confirmPassword,
                    processor, telemetry)
                // This is called on every recomposition of this branch, not in an effect, so the
                // email is set again each time.
                viewModel.setEmail(email)
                ConfirmPasswordUI(confirmPassword, smsOTPNavigationActionHandler, viewModel,
                    navigationType, tracking, authStepNavigationHandler)
                // Keyed on Unit, so it logs once per entry into this branch.
                LaunchedEffect(Unit) { logQuerySuccess(telemetry, "LoginTelemetry.ConfirmPasswordQuery")
                }
            } else {
                // The retry passed here is the query-level retry, so tapping it fetches the whole
                // screen again.
                IdentityErrorView(IdentityGenericError(), retry, smsOTPNavigationActionHandler)
                // Like screenLoadComplete, this logging runs in an effect, once per entry into
                // this branch. The success log at 173 is wrapped in
                // LaunchedEffect and runs once per entry.
                LaunchedEffect(Unit) { logQueryFailure(telemetry, "LoginTelemetry.ConfirmPasswordQuery") }
            }
        }
        is Response.Loading -> {
            // Fills the screen and paints the surface colour behind the loader.
            LoadingScreen(
                Modifier.fillMaxSize().background(EGDSColor.surface)
            )
        }
        is Response.Error -> {
            // Unlike the null-fragment case, the actual throwable is shown.
            IdentityErrorView(response.throwable, retry, smsOTPNavigationActionHandler)
            // Keyed on the response, so each new Error instance logs again, while recompositions
            // with the same instance do not.
            LaunchedEffect(response) { logQueryError(telemetry, "LoginTelemetry.ConfirmPasswordQuery", response) }
        }
    }
}

/**
 * Draws the form for a loaded fragment. While errorState holds a pair, the function returns early
 * and draws only an error view, with the pair's second value as the error and its first as the
 * retry action. Otherwise, one effect seeds the password options and records the screen's
 * analytics. The body then stacks a toolbar, an optional banner, a header, the password field, a
 * forgot link, consent, continue or loading, and two optional secondary buttons.
 */
@Composable
internal fun ConfirmPasswordUI(
    data: ConfirmPasswordFragment?,
    smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?,
    viewModel: LoginOtherWaysViewModel,
    navigationType: NavigationType = NavigationType.BACK,
    tracking: Tracking,
    authStepNavigationHandler: AuthStepNavigationHandler? = null,
) {
    val errorPair by viewModel.errorState.collectAsStateWithLifecycle()
    errorPair?.let {
        // The early return removes everything below, including the seeding effect. If an error
        // appears and then clears, the effect enters composition again and seeds options and sends
        // analytics a second time.
        return IdentityErrorView(it.second, it.first, smsOTPNavigationActionHandler)
    }
    // Keyed on Unit, so it runs once per time this point of the composition is reached.
    LaunchedEffect(Unit) {
        viewModel.addConfirmPasswordOptions(data?.options?.passwordOptions)
        data?.analytics?.toAnalyticsEvents()?.let { trackAnalytics(it, tracking) }
    }
    val dialogHelper = BottomSheetDialogHelper()
    // The sheet host is composed before the content, and onOtherOptionsClick later calls show on
    // this same helper instance.
    dialogHelper.BottomSheet()
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The title is empty, and the navigation icon routes to onBackPressed.
        Toolbar(
            ToolbarType.Standard(ToolbarSize.SMALL),
            navigationType,
            { onBackPressed(data, tracking, smsOTPNavigationActionHandler) },
            title = "",
            navigationContentDescription = stringResource(R.string.dismiss)
        )
        // Content width is capped at the shared maximum content width, with side and bottom
        // padding.
        Column(
            modifier = Modifier
                .widthIn(max = EGDSSpacing.maxContentWidth())
                .padding(start = EGDSSpacing.spacing5x, end = EGDSSpacing.spacing5x,
                    bottom = EGDSSpacing.spacing6x)
        ) {
            // The banner is drawn only while the notification value is non-null.
            viewModel.notification.collectAsStateWithLifecycle().value?.let {
                IdentityNotificationBanner(it)
            }
            PasswordHeaderItems(data)
            // bodyText, forgotPasswordText and continueButtonText are called directly on the
            // nullable fragment, so they are extensions on the nullable type and handle null
            // themselves.
            EGDSText(data.bodyText(), TextType.Body())
            // A missing label falls back to an empty string. The error text comes from the view
            // model, which onContinueClick sets or clears.
            TextInputField(
                data?.passwordLabel() ?: "",
                Modifier.padding(top = EGDSSpacing.spacing6x),
                TextInputType.PASSWORD,
                viewModel.password.collectAsStateWithLifecycle().value,
                errorMessage = viewModel.passwordError.collectAsStateWithLifecycle().value,
                onValueChange = { onPasswordChanged(viewModel, data, tracking, it) }
            )
            EGDSLink(
                LinkType.Standard(data.forgotPasswordText(), LinkSize.MEDIUM),
                Modifier.padding(top = EGDSSpacing.spacing4x),
                { onForgotPasswordClick(data, tracking, smsOTPNavigationActionHandler) }
            )
            ShowMarketingConsentCheckBox(viewModel)
            // While loading, the continue button is replaced by an inline loader, so it cannot be
            // tapped again mid-submission.
            if (viewModel.loading.collectAsStateWithLifecycle().value)
                LoadingScreen(
                    Modifier.background(EGDSColor.surface).fillMaxWidth()
                        .padding(top = EGDSSpacing.spacing3x)
                )
            else {
                // Read here because onContinueClick is not composable and needs a Context for
                // loading ato inputs.
                val context = LocalContext.current
                EGDSButton(
                    ButtonType.Primary(ButtonSize.LARGE),
                    { onContinueClick(data, tracking, viewModel, context, smsOTPNavigationActionHandler,
                        authStepNavigationHandler) },
                    Modifier.padding(top = EGDSSpacing.spacing4x).fillMaxWidth(),
                    text = data.continueButtonText()
                )
            }
            // Both secondary buttons use secondaryButtonText, and each appears only when its own
            // part of the fragment is present.
            ShowOtherOptionsButton(data, dialogHelper, viewModel, smsOTPNavigationActionHandler, tracking)
            EnterSecureCodeButton(data, smsOTPNavigationActionHandler)
        }
    }
}


/**
 * Back analytics are recorded first. Navigation then happens only when a handler is supplied.
 */
private fun onBackPressed(
    data: ConfirmPasswordFragment?,
    tracking: Tracking,
    smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?,
) {
    data?.backClickAnalytics()?.let {
        trackClick(it, tracking)
    }
    smsOTPNavigationActionHandler?.onBackButtonClicked()
}

private fun onPasswordChanged(
    viewModel: LoginOtherWaysViewModel,
    data: ConfirmPasswordFragment?,
    tracking: Tracking,
    password: String,
) {
    // The analytics call goes through the view model's runOnce helper, while setPassword below
    // runs on every change.
    viewModel.runOnce {
        data?.passwordInputAnalytics()?.let { trackClick(it, tracking) }
    }
    viewModel.setPassword(password)
}

private fun onForgotPasswordClick(
    data: ConfirmPasswordFragment?,
    tracking: Tracking,
    smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?,
) {
    data?.forgotPasswordAnalytics()?.let { trackClick(it, tracking) }
    // With no URL, or no handler, the click only records analytics.
    data?.forgotPasswordUrl()?.let {
        smsOTPNavigationActionHandler?.goToWebView(it)
    }
}

/**
 * Order matters here. The click is tracked first, then the password is validated, where an empty
 * result means valid. Only a valid password clears the error, loads ato inputs, stores them, and
 * submits. Navigation happens solely inside the submit callback. For example, a userLevel equal to
 * UserLevel.MANAGE.rawValue goes to INPUT_PHONE_NUMBER. Any other level builds migration
 * identifiers and prefers authStepNavigationHandler over the sms handler.
 */
private fun onContinueClick(
    data: ConfirmPasswordFragment?,
    tracking: Tracking,
    viewModel: LoginOtherWaysViewModel,
    context: Context,
    smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?,
    authStepNavigationHandler: AuthStepNavigationHandler?,
) {
    data?.continueClickAnalytics()?.let { trackClick(it, tracking) }
    // This reads the view model's current password value, not a value captured at composition.
    val error = data?.passwordValidation().validatePassword(viewModel.password.value)
    if (error.isNotEmpty())
        viewModel.setPasswordError(error)
    else {
        // Clearing the error before the asynchronous steps keeps an earlier message from staying
        // visible during submission.
        viewModel.setPasswordError("")
        // Submission is nested in the rules callback, so it only starts after the ato inputs for
        // the password placement have been loaded and stored.
        viewModel.loadAtoInputs(viewModel.passwordAtoPlacement, context, { rules ->
            viewModel.setAtoInputs(rules)
            viewModel.submitConfirmPassword(tracking) { identifier, userLevel, otpPrompt,
                                                        otpSubmitPrompt, authResult,
                                                        navigation, migrationIdentifiers ->
                if (userLevel == UserLevel.MANAGE.rawValue) {
                    smsOTPNavigationActionHandler?.navigate(identifier, SmsOTPScreen.INPUT_PHONE_NUMBER, null, null)
                } else {
                    // The first four components of migrationIdentifiers are copied, and the fifth
                    // argument is always null.
                    val identifiersInput = MigrationIdentifiersInput(
                        migrationIdentifiers.component1(),
                        migrationIdentifiers.component2(),
                        migrationIdentifiers.component3(),
                        migrationIdentifiers.component4(),
                        null
                    )
                    // The auth-step path wraps everything in an AuthStepIdentifier with a null
                    // first field. The fallback path passes the raw migrationIdentifiers and no
                    // otpSubmitPrompt.
                    if (authStepNavigationHandler != null) authStepNavigationHandler
                        .navigateWithAuthStepIdentifier(
                            AuthStepIdentifier(null, navigation?.id, authResult?.id, identifiersInput,
                                otpPrompt = otpPrompt,
                                otpSubmitPrompt = otpSubmitPrompt)
                        )
                    else
                        smsOTPNavigationActionHandler?.navigateToAuthStep(identifier, userLevel, otpPrompt,
                            authResult?.id, navigation?.id, migrationIdentifiers = migrationIdentifiers)
                }
            }
        })
    }
}

/**
 * Shown only when the fragment has an enterSecureCodeButton. Its label comes from
 * secondaryButtonText.
 */
@Composable
private fun EnterSecureCodeButton(data: ConfirmPasswordFragment?, smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?) {
    val tracking = LocalTrackingProvider.current.tracking
    if (data?.enterSecureCodeButton != null) {
        EGDSButton(
            ButtonAttributes(ButtonType.Secondary(ButtonSize.LARGE), text = data.secondaryButtonText()),
            { onEnterSecureCodeClick(data, tracking, smsOTPNavigationActionHandler) },
            Modifier.fillMaxWidth().padding(top = EGDSSpacing.spacing4x)
        )
    }
}

/**
 * After its analytics, this calls the same onBackButtonClicked that the toolbar back action uses.
 */
private fun onEnterSecureCodeClick(data: ConfirmPasswordFragment,
                                   tracking: Tracking,
                                   smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?,
) {
    data.enterSecureCodeAnalytics()?.let { trackClick(it, tracking) }
    smsOTPNavigationActionHandler?.onBackButtonClicked()
}

@Composable
private fun PasswordHeaderItems(data: ConfirmPasswordFragment?) {
    // A missing title or subtitle renders as an empty string.
    IdentityHeading(data?.title ?: "")
    EGDSText(data?.subtitle ?: "", TextType.Body(), Modifier.padding(top = EGDSSpacing.spacing2x))
}

@Composable
private fun ShowMarketingConsentCheckBox(viewModel: LoginOtherWaysViewModel) {
    // Nothing is drawn when the view model has no consent section. The test tag lets UI tests find
    // the section.
    viewModel.marketingConsentSection?.let { section ->
        MarketingConsentSection(
            Modifier.padding(top = EGDSSpacing.spacing4x).testTag("ConfirmPasswordMarketingConsentSection"),
            section,
            viewModel
        )
    }
}


@Composable
internal fun ShowOtherOptionsButton(
    data: ConfirmPasswordFragment?,
    dialogHelper: BottomSheetDialogHelper,
    viewModel: LoginOtherWaysViewModel?,
    smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?,
    tracking: Tracking,
) {
    // Shown only when the fragment has otherOptions.
    if (data?.otherOptions != null) {
        EGDSButton(
            ButtonAttributes(ButtonType.Secondary(ButtonSize.LARGE), text = data.secondaryButtonText()),
            { onOtherOptionsClick(data, tracking, dialogHelper, viewModel, smsOTPNavigationActionHandler) },
            Modifier.fillMaxWidth().padding(top = EGDSSpacing.spacing4x)
        )
    }
}

private fun onOtherOptionsClick(data: ConfirmPasswordFragment?,
                                tracking: Tracking,
                                dialogHelper: BottomSheetDialogHelper,
                                viewModel: LoginOtherWaysViewModel?,
                                smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?,
) {
    data?.otherOptionsClickAnalytics()?.let { trackClick(it, tracking) }
    // Every click builds new sheet content from the current fragment and view model.
    dialogHelper.show(otherWaysSignInBottomSheetDialog(data,
        dialogHelper,
        viewModel, smsOTPNavigationActionHandler, tracking))
}


/**
 * Builds the other-ways sheet. Dismissing the sheet only closes it, while the sheet's own close
 * action also records dismiss analytics. The view model's loadingState marks which option button
 * is busy. The title falls back to an empty string when any link in its chain is null.
 */
private fun otherWaysSignInBottomSheetDialog(stateResponse: ConfirmPasswordFragment?,
                                             dialogHelper: BottomSheetDialogHelper,
                                             confirmPasswordViewModel: LoginOtherWaysViewModel?,
                                             smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?,
                                             tracking: Tracking,
): BottomSheetContent = BottomSheetContent(
    onBottomSheetDismissed = {
        dismissBottomSheet(dialogHelper)
    },
    content = {
        val context = LocalContext.current
        stateResponse?.otherOptions?.section?.otherWaysImpressionAnalytics()?.let {
            trackImpression(it, tracking)
        }
        val selectedButton = confirmPasswordViewModel?.loadingState?.value
        val buttons = stateResponse?.otherOptions?.section?.toOtherWaysButtons()
        val title = stateResponse?.otherOptions?.section?.sheet?.sheetContent?.options?.optionsFragment?.title ?: ""
        OtherWaysSignInSheet(
            selectedButton,
            buttons,
            title,
            { onOtherWaysSignInClick(stateResponse, tracking, dialogHelper) },
            { buttonData ->
                confirmPasswordViewModel?.onOtherWaysButtonClicked(context, smsOTPNavigationActionHandler, buttonData)
            }
        )
    }
)

/**
 * A random UUID. The caller stores it with rememberSaveable, so the controller key stays the same
 * across recreation.
 */
private fun generateUuid() : String{
    return UUID.randomUUID().toString()
}


private fun dismissBottomSheet(dialogHelper: BottomSheetDialogHelper) {
    dialogHelper.dismiss()
}


/**
 * Analytics are recorded before the sheet is closed.
 */
private fun onOtherWaysSignInClick(data: ConfirmPasswordFragment?,
                                   tracking: Tracking,
                                   dialogHelper: BottomSheetDialogHelper
) {
    data?.otherOptions?.section?.otherWaysDismissAnalytics()?.let { trackClick(it, tracking) }
    dialogHelper.dismiss()
}

/**
 * Marks the tapped button as loading, then checks email before phone. A button that is neither
 * only changes loadingState. Each path stores the chosen option, loads and stores ato inputs for
 * its own placement, and sends an OTP. It then navigates to CONFIRM_EMAIL or CONFIRM_NUMBER with
 * the returned options.
 */
private fun LoginOtherWaysViewModel.onOtherWaysButtonClicked(
    context: Context,
    smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler?,
    buttonData: OtherWaysSignInFragment.Button,
) {
    loadingState?.value = buttonData
    if (buttonData.emailOption() != null) {
        setEmailOption(buttonData.action)
        loadAtoInputs(emailAtoPlacement, context, { rules ->
            setEmailAtoInputs(rules)
            sendEmailOtp(buttonData.action.identifier) { identifier, otpOptions ->
                smsOTPNavigationActionHandler?.navigate(identifier,
                    SmsOTPScreen.CONFIRM_EMAIL, null, null,
                    otpOptions = otpOptions)
            }
        })
    } else if (buttonData.phoneOption() != null) {
        setPhoneOption(buttonData.action)
        loadAtoInputs(phoneAtoPlacement, context, { rules ->
            setPhoneAtoInputs(rules)
            sendPhoneOtp(buttonData.action.identifier) { identifier, otpOptions ->
                smsOTPNavigationActionHandler?.navigate(identifier,
                    SmsOTPScreen.CONFIRM_NUMBER, null, null,
                    otpOptions = otpOptions)
            }
        })
    }
}

/**
 * viewModel returns the existing instance for the current owner when there is one, so the factory
 * arguments only take effect on first creation. The two inject calls resolve the remaining factory
 * dependencies.
 */
@Composable
fun getConfirmPasswordViewModel(
    context: ContextInput,
    identityClientContextInput: IdentityClientContextInput,
    data: ConfirmPasswordFragment?,
    atoProcessor: AtoProcessor,
    telemetry: TelemetryProvider,
): LoginOtherWaysViewModel {
    val factory = LoginViewModelFactory(context, identityClientContextInput, data, atoProcessor,
        inject(), inject(), telemetry)
    return viewModel(factory = factory)
}
