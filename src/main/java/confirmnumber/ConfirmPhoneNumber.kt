/*
 * Builds a Compose screen that asks the user to confirm a phone number by sending a one-time code,
 * with a bottom sheet offering email or password instead. ConfirmPhoneNumber either runs an
 * authenticator-list GraphQL query itself or takes an already-loaded response from the caller, and
 * passes the response to InitConfirmPhoneNumberScreen, which supplies an AtoProcessor and a
 * ConfirmNumberViewModel to ConfirmPhoneNumberSuccess. Click handlers first log navigation
 * tracking, then ask the view model for an OTP list and send the code. When the code is sent they
 * hand navigation to the SmsOtpNavigationActionHandler with a CONFIRM_NUMBER or CONFIRM_EMAIL
 * context, and the password option navigates with ENTER_PASSWORD. The main screen and the bottom
 * sheet share the view model's error, banner, loading and selected-option state.
 */
package confirmnumber

import tracking.Tracking as TrackingInfo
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ato.AtoProcessor
import ato.atoConfiguration
import ato.createAtoProcessor
import authlistfragments.AuthListSuccessResponse
import authlistfragments.OtherWaysBottomSheet
import authlistquery.AuthListQuery
import bottomsheet.BottomSheetDialogHelper
import bottomsheet.SheetItemContent
import buttons.EGDSButtonAttributes
import buttons.ButtonType
import buttons.TextSize
import com.eg.zenlatro.identity.R
import com.eg.zenlatro.identity.common.AuthTags
import com.eg.zenlatro.identity.common.ScreenLoadListener
import com.eg.zenlatro.identity.common.banner
import com.eg.zenlatro.identity.common.heading
import com.eg.zenlatro.identity.common.logQueryFailureEvent
import com.eg.zenlatro.identity.common.logQueryIllegalStateErrorEvent
import com.eg.zenlatro.identity.common.logQuerySuccessEvent
import com.eg.zenlatro.identity.common.maxContentWidth
import com.eg.zenlatro.identity.common.safeNavigationTrack
import com.eg.zenlatro.identity.common.trackImpression
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.LoadingIndicator
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import errorview.DefaultError
import errorview.errorContent
import app.content.ContextInput2 as ContextInput
import app.content.IdentityUserAuthenticatorsListRequestInput
import loader.LoaderStyle
import otherways.emailCTA
import otherways.otherWaysSignIn
import otherways.passwordCTA
import com.apollographql.apollo3.api.Optional
import app.graphql.Response2
import calnovan.viewmodel.QueryController
import sectioncard.sectionCard
import app.providers.LocalGraphQLClient
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import app.providers.currentContextInput
import app.providers.sharedUIViewModel
import smsotp.OtpContext
import smsotp.SmsOtpNavigationActionHandler
import smsotp.closeAnalytics
import smsotp.impressionAnalytics
import textconfig.TextType
import toolbar.Toolbar
import toolbarstyle.NavigationType
import toolbarstyle.ToolbarSize
import toolbarstyle.ToolbarStyle
import viewmodel.ConfirmNumberViewModel
import app.viewmodel.ViewModelFactory
import java.util.UUID

/**
 * Renders either the view model's error or the confirmation content, and starts the view model
 * observing the response for the number flow before any button can be used.
 */
@Composable
fun ConfirmPhoneNumberSuccess(
    authListSuccessResponse: AuthListSuccessResponse,
    retry: () -> Unit,
    smsOtpNavigationActionHandler: SmsOtpNavigationActionHandler?,
    confirmNumberViewModel: ConfirmNumberViewModel,
    tracking: TrackingInfo,
    telemetry: TelemetryProvider,
) {
    // LaunchedEffect keyed on Unit runs once while this composable stays in composition, so
    // recompositions do not restart observation; choosing email in the sheet later calls
    // startObserving again with AUTHENTICATE_EMAIL.
    LaunchedEffect(Unit) {
        confirmNumberViewModel.startObserving(
            authListSuccessResponse,
            AuthenticateType.AUTHENTICATE_NUMBER
        )
    }

    val contextInput = currentContextInput()
    // A non-null error replaces the whole screen, toolbar included, with the error view; the
    // toolbar and buttons come back only after the retry lambda clears the error.
    if (confirmNumberViewModel.getError().value != null) {
        confirmNumberViewModel.getError().value?.let {
            errorContent(it,
                {
                    // Retrying clears the error so the screen content is shown again
                    retry()
                    confirmNumberViewModel.updateError(null)
                },
                smsOtpNavigationActionHandler)
        }
    } else {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The back navigation icon runs onDismissClicked, which logs dismiss tracking before
            // handing the back action to the handler; the title is left empty.
            Toolbar(
                ToolbarStyle.Default(ToolbarSize.SMALL),
                NavigationType.BACK,
                { onDismissClicked(authListSuccessResponse, tracking, smsOtpNavigationActionHandler) },
                title = "",
                navigationContentDescription = stringResource(R.string.dismiss),
            )
            // Content width is capped by maxContentWidth so the column does not stretch on wide
            // screens, with horizontal and bottom padding from design tokens.
            Column(
                Modifier
                    .widthIn(max = maxContentWidth(DesignTokens))
                    .padding(start = DesignTokens.D5(), end = DesignTokens.D5(), bottom = DesignTokens.E5())
            ) {
                // The banner is drawn only while the view model holds a non-null banner value.
                confirmNumberViewModel.getBanner().value?.let { banner(it, "ConfirmPhoneNumberBanner") }
                // The impression is logged once per entry into composition, and only when the
                // response carries impression tracking info.
                LaunchedEffect(Unit) {
                    authListSuccessResponse.getImpressionTrackingInfo()?.let {
                        trackImpression(it, tracking)
                    }
                }
                // The same helper instance is composed through BottomSheetDialog() and passed to
                // onContinueClicked, which calls showDialog on it to open the other-ways sheet.
                val dialogHelper = BottomSheetDialogHelper()
                dialogHelper.BottomSheetDialog()
                ShowHeadingDescription(authListSuccessResponse)
                ShowLoadingButton(authListSuccessResponse,
                    confirmNumberViewModel,
                    contextInput,
                    smsOtpNavigationActionHandler,
                    tracking,
                    telemetry)
                // The other-ways button is disabled only while the loading value equals
                // AUTHENTICATE_NUMBER; a loading value of AUTHENTICATE_EMAIL or null leaves it
                // enabled.
                EGDSButton(
                    attributes = EGDSButtonAttributes(
                        variant = ButtonType.Tertiary(TextSize.LARGE),
                        text = authListSuccessResponse.getOtherWaysCTAText(),
                        isEnabled = confirmNumberViewModel.getConfirmNumberOTPLoading().value !=
                            AuthenticateType.AUTHENTICATE_NUMBER,
                    ),
                    onClick = {
                        onContinueClicked(authListSuccessResponse,
                            tracking,
                            dialogHelper,
                            confirmNumberViewModel,
                            contextInput,
                            smsOtpNavigationActionHandler,
                            telemetry)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = DesignTokens.B5()),
                )
            }
        }
    }
}

/**
 * Logs the dismiss tracking info if present, then asks the handler to go back; with a null handler
 * only the tracking call happens.
 */
private fun onDismissClicked(
    authListSuccessResponse: AuthListSuccessResponse,
    tracking: TrackingInfo,
    smsOtpNavigationActionHandler: SmsOtpNavigationActionHandler?,
) {
    authListSuccessResponse.getDismissTrackingInfo()?.let { safeNavigationTrack(it, tracking) }

    smsOtpNavigationActionHandler?.onBackButtonClicked()
}

/**
 * Logs the other-ways tracking info if present, then opens a bottom sheet built by
 * otherWaysSignInBottomSheetDialog with the same view model, context input and handler as the main
 * screen.
 */
private fun onContinueClicked(
    authListSuccessResponse: AuthListSuccessResponse,
    tracking: TrackingInfo,
    dialogHelper: BottomSheetDialogHelper,
    confirmNumberViewModel: ConfirmNumberViewModel,
    contextInput: ContextInput,
    smsOtpNavigationActionHandler: SmsOtpNavigationActionHandler?,
    telemetry: TelemetryProvider,
) {
    authListSuccessResponse.getOtherWaysTrackingInfo()?.let { safeNavigationTrack(it, tracking) }

    dialogHelper.showDialog(
        otherWaysSignInBottomSheetDialog(
            authListSuccessResponse, dialogHelper, confirmNumberViewModel, contextInput,
            smsOtpNavigationActionHandler, tracking, telemetry
        )
    )
}

/**
 * Uses the caller's AtoProcessor when one is given, otherwise creates one from the Android
 * context, an ATO configuration for the current site id, and telemetry. The remember call has no
 * keys, so the processor is built once and kept across recompositions even if the site id later
 * changes.
 */
@Composable
private fun InitConfirmPhoneNumberScreen(
    atoProcessor: AtoProcessor?,
    authListSuccessResponse: AuthListSuccessResponse,
    retry: () -> Unit,
    smsOtpNavigationActionHandler: SmsOtpNavigationActionHandler?,
    tracking: TrackingInfo,
    telemetry: TelemetryProvider,
) {
    val context = LocalContext.current
    val siteId = currentContextInput().siteId
    val processor = remember {
        atoProcessor ?: createAtoProcessor(context, atoConfiguration(siteId), telemetry)
    }
    ConfirmPhoneNumberSuccess(authListSuccessResponse,
        retry,
        smsOtpNavigationActionHandler,
        confirmNumberViewModel = getConfirmNumberViewModel(processor),
        tracking,
        telemetry)
}

/**
 * Shows the response title as the heading and the subtitle as body text below it; a null title or
 * subtitle is shown as an empty string.
 */
@Composable
private fun ShowHeadingDescription(authListSuccessResponse: AuthListSuccessResponse) {
    heading(authListSuccessResponse.title ?: "")
    EGDSText(
        authListSuccessResponse.subTitle ?: "",
        TextType.Body(),
        Modifier.padding(top = DesignTokens.y5()),
    )
}

/**
 * Any non-null loading value, whether for the number or the email flow, replaces the primary send
 * button with a loading indicator; a null view model counts as not loading and shows the button.
 */
@Composable
private fun ShowLoadingButton(
    authListSuccessResponse: AuthListSuccessResponse,
    confirmNumberViewModel: ConfirmNumberViewModel?,
    contextInput: ContextInput,
    smsOtpNavigationActionHandler: SmsOtpNavigationActionHandler?,
    tracking: TrackingInfo,
    telemetry: TelemetryProvider,
) {
    val otpLoading = confirmNumberViewModel?.getConfirmNumberOTPLoading()?.value
    if (otpLoading != null) {
        LoadingIndicator(LoaderStyle.Standard, Modifier
            .background(ColorTokens.backgroundColor)
            .fillMaxWidth()
            .padding(top = DesignTokens.t5()))
    } else {
        // The context is read here during composition because the click lambda runs outside
        // composition and cannot read LocalContext itself.
        val context = LocalContext.current
        EGDSButton(
            ButtonType.Primary(TextSize.LARGE),
            onClick = { sendOtpOnClick(authListSuccessResponse, tracking,
                confirmNumberViewModel,
                context,
                contextInput,
                telemetry,
                smsOtpNavigationActionHandler) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = DesignTokens.E5()),
            text = authListSuccessResponse.getCTAText(),
        )
    }
}

/**
 * Logs bottom-sheet tracking, then requests the OTP list for the number input. In its result
 * callback it records the recipients under AUTHENTICATE_NUMBER and sends the OTP to the response's
 * auth identifier. The send callback's two context strings go to onNumberOtpSent. With a null view
 * model only the tracking call runs.
 */
private fun sendOtpOnClick(
    authListSuccessResponse: AuthListSuccessResponse,
    tracking: TrackingInfo,
    confirmNumberViewModel: ConfirmNumberViewModel?,
    context: Context,
    contextInput: ContextInput,
    telemetry: TelemetryProvider,
    smsOtpNavigationActionHandler: SmsOtpNavigationActionHandler?,
) {
    authListSuccessResponse.getBottomSheetTrackingInfo()?.let { safeNavigationTrack(it, tracking) }
    if (confirmNumberViewModel != null) {
        confirmNumberViewModel.getOtpList(
            confirmNumberViewModel.getAuthenticateNumberOTPInput(),
            context,
            onResult = {
                confirmNumberViewModel.updateOTPList(
                    otpSentFor = AuthenticateType.AUTHENTICATE_NUMBER, emailRecipients = it)
                confirmNumberViewModel.sendOTPInput(contextInput,
                    emailAddress = authListSuccessResponse.getAuthIdentifier(),
                    otpSentFor = AuthenticateType.AUTHENTICATE_NUMBER,
                    tracking = tracking,
                    telemetry) { sendOTPContext, flowContext ->
                    onNumberOtpSent(smsOtpNavigationActionHandler, sendOTPContext, flowContext)
                }
            },
        )
    }
}

/**
 * Navigates to the code-entry step with CONFIRM_NUMBER, passing the send context and flow context
 * and leaving the two middle arguments null.
 */
private fun onNumberOtpSent(
    smsOtpNavigationActionHandler: SmsOtpNavigationActionHandler?,
    sendOTPContext: String,
    flowContext: String?,
) {
    smsOtpNavigationActionHandler?.navigateTo(sendOTPContext,
        OtpContext.CONFIRM_NUMBER, null, null, flowContext = flowContext)
}

/**
 * Fetches the authenticator list with the given cache and fetch strategies and true as the last
 * argument; a null query means no parameters or no context input were supplied, so nothing is
 * fetched.
 */
private fun refreshAuthList(
    viewModel: QueryController<AuthListQuery.Data>,
    query: AuthListQuery?,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
) {
    if (query != null) {
        viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
    }
}

/**
 * The key is kept by rememberSaveable, so the same view model is found again after recreation with
 * saved state. A fresh placement of this composable generates a new UUID and therefore gets its
 * own view model. The creator lambda is remembered per GraphQL client and processor and is handed
 * to ViewModelFactory.
 */
@Composable
fun getConfirmNumberViewModel(atoProcessor: AtoProcessor): ConfirmNumberViewModel {
    val uuid: String = rememberSaveable { UUID.randomUUID().toString() }
    val queryClient = LocalGraphQLClient.current
    val creator = remember(queryClient, atoProcessor) {
        { ConfirmNumberViewModel(queryClient, atoProcessor) }
    }
    return viewModel(key = uuid, factory = ViewModelFactory(creator))
}

/**
 * Logs the default CTA's close analytics when both the CTA and its analytics exist, then dismisses
 * the sheet.
 */
private fun handleOtherWaysSelected(
    authListSuccessResponse: AuthListSuccessResponse,
    dialogHelper: BottomSheetDialogHelper,
    tracking: TrackingInfo,
) {
    authListSuccessResponse.otherWaysSignInSection?.defaultCTA?.let {
        it.closeAnalytics()?.let { analytics ->
            safeNavigationTrack(analytics, tracking)
        }
    }
    dialogHelper.dismissDialog()
}

/**
 * Switches the view model to observe the email flow, then follows the same OTP-list-then-send
 * sequence as the number path, using the email OTP input. The code goes to the email CTA's
 * emailId, or an empty string when the CTA has none. With a null view model nothing is sent.
 */
private fun onEmailAuthSelected(
    confirmNumberViewModel: ConfirmNumberViewModel?,
    authListSuccessResponse: AuthListSuccessResponse,
    context: Context,
    contextInput: ContextInput,
    bottomSheetButtonData: OtherWaysBottomSheet.BottomSheetButtonData,
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler?,
    tracking: TrackingInfo,
    telemetry: TelemetryProvider,
) {
    confirmNumberViewModel?.startObserving(authListSuccessResponse,
        AuthenticateType.AUTHENTICATE_EMAIL)
    if (confirmNumberViewModel != null) {
        confirmNumberViewModel.getOtpList(
            confirmNumberViewModel.getAuthenticateEmailOTPInput(),
            context,
            onResult = {
                confirmNumberViewModel.updateOTPList(
                    otpSentFor = AuthenticateType.AUTHENTICATE_EMAIL, emailRecipients = it)
                confirmNumberViewModel.sendOTPInput(contextInput,
                    emailAddress = bottomSheetButtonData.emailCTA()?.emailId ?: "",
                    otpSentFor = AuthenticateType.AUTHENTICATE_EMAIL,
                    tracking = tracking,
                    telemetry) { otpContext, flowContext ->
                    onEmailOtpSent(smsOTPNavigationActionHandler, otpContext, flowContext)
                }
            },
        )
    }
}

/**
 * Navigates to the code-entry step with CONFIRM_EMAIL, passing the OTP context and flow context
 * and leaving the two middle arguments null.
 */
private fun onEmailOtpSent(
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler?,
    otpContext: String,
    flowContext: String?,
) {
    smsOTPNavigationActionHandler?.navigateTo(otpContext,
        OtpContext.CONFIRM_EMAIL, null, null, flowContext = flowContext)
}

/**
 * Builds the sheet contents: the first lambda dismisses the sheet and the second is the composable
 * body. The body reads the currently selected option, so the sheet reflects the option picked in
 * onBottomSheetButtonSelected.
 */
private fun otherWaysSignInBottomSheetDialog(
    authListSuccessResponse: AuthListSuccessResponse,
    dialogHelper: BottomSheetDialogHelper,
    confirmNumberViewModel: ConfirmNumberViewModel?,
    contextInput: ContextInput,
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler?,
    tracking: TrackingInfo,
    telemetry: TelemetryProvider,
): SheetItemContent {
    return SheetItemContent(
        { dialogHelper.dismissDialog() },
        {
            // Read during composition so the option callback, which runs outside composition, can
            // pass it on to getOtpList.
            val context = LocalContext.current
            // The impression uses the default CTA's analytics and is skipped when the section, the
            // CTA or its analytics is null.
            authListSuccessResponse.otherWaysSignInSection?.defaultCTA?.impressionAnalytics()?.let {
                trackImpression(it, tracking)
            }
            // Both values can be null when the view model or the other-ways fragment is missing,
            // and are passed to otherWaysSignIn as they are.
            val buttonData = confirmNumberViewModel?.getSelectedAuthOption()?.value
            val options = authListSuccessResponse.getOtherWaysSignInFragment()?.getBottomSheetOptions()
            // The masked identifier sits several nullable levels deep in the bottom-sheet
            // fragment; any null along the path gives an empty string.
            val maskedPlatformIdentifier = authListSuccessResponse.getOtherWaysSignInFragment()
                ?.bottomSheet?.fragment?.content?.fragment?.maskedPlatformIdentifier
            otherWaysSignIn(
                buttonData,
                options,
                maskedPlatformIdentifier ?: "",
                onOtherWaysAccountClicked = {
                    handleOtherWaysSelected(authListSuccessResponse,
                        dialogHelper,
                        tracking)
                },
                onBottomSheetButtonSelected = {
                    onBottomSheetButtonSelected(confirmNumberViewModel,
                        authListSuccessResponse,
                        context,
                        contextInput,
                        smsOTPNavigationActionHandler,
                        tracking,
                        telemetry,
                        it)
                },
            )
        },
    )
}

/**
 * The chosen option is stored in the view model before the branch runs. The sheet content reads
 * that stored value, so it can show which option was picked.
 */
private fun onBottomSheetButtonSelected(
    confirmNumberViewModel: ConfirmNumberViewModel?,
    authListSuccessResponse: AuthListSuccessResponse,
    context: Context,
    contextInput: ContextInput,
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler?,
    tracking: TrackingInfo,
    telemetry: TelemetryProvider,
    bottomSheetButtonData: OtherWaysBottomSheet.BottomSheetButtonData,
) {
    // Handles the option picked under the other ways to authenticate
    confirmNumberViewModel?.getSelectedAuthOption()?.value = bottomSheetButtonData

    // Email is checked before password, so data carrying both CTAs takes the email path; data with
    // neither only records the selection and does nothing else.
    when {
        bottomSheetButtonData.emailCTA() != null -> {
            onEmailAuthSelected(confirmNumberViewModel,
                authListSuccessResponse,
                context,
                contextInput,
                bottomSheetButtonData,
                smsOTPNavigationActionHandler,
                tracking,
                telemetry)
        }
        bottomSheetButtonData.passwordCTA() != null -> {
            // The password path resets the stored option to null and navigates with the CTA's
            // context, or an empty string. Unlike the two OTP paths, it passes no flow context.
            confirmNumberViewModel?.getSelectedAuthOption()?.value = null
            smsOTPNavigationActionHandler?.navigateTo(
                bottomSheetButtonData.passwordCTA()?.context ?: "",
                OtpContext.ENTER_PASSWORD, null, null)
        }
    }
}

/**
 * Entry point. When authListState is null or holds a null value, the screen runs the
 * authenticator-list query itself using authListQueryParams and the given strategies. Otherwise it
 * renders the supplied response directly and uses the caller's retry. The screenLoadListener is
 * notified only on the query path.
 */
@Composable
fun ConfirmPhoneNumber(
    authListQueryParams: AuthListQueryParams? = null,
    authListState: State<AuthListSuccessResponse?>? = null,
    smsOtpNavigationActionHandler: SmsOtpNavigationActionHandler?,
    atoProcessor: AtoProcessor? = null,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    screenLoadListener: ScreenLoadListener? = null,
    retry: () -> Unit = { },
) {
    val tracking: TrackingInfo = LocalTrackingProvider.current.tracking
    val telemetry: TelemetryProvider = LocalTelemetryProvider.current
    when (authListState?.value) {
        null -> {
            // The query is rebuilt only when the context input changes; a change to flowType or
            // scenario alone keeps the old query. Absent flowType or scenario values become absent
            // Optionals rather than explicit nulls.
            val query = remember(authListQueryParams?.contextInput) {
                authListQueryParams?.let { params ->
                    params.contextInput?.let { contextInput ->
                        AuthListQuery(
                            contextInput,
                            IdentityUserAuthenticatorsListRequestInput(
                                flowType = Optional.presentIfNotNull(params.flowType),
                                scenario = Optional.presentIfNotNull(params.scenario),
                            )
                        )
                    }
                }
            }

            // The controller key is a saved UUID, so the same controller and its cached response
            // survive recreation with saved state.
            val queryController = sharedUIViewModel<AuthListQuery.Data>(
                key = rememberSaveable { UUID.randomUUID().toString() }
            )
            // The fetch reruns whenever the remembered query instance changes, including its first
            // value; a null query makes refreshAuthList do nothing.
            LaunchedEffect(query) {
                refreshAuthList(queryController, query, cacheStrategy, fetchStrategy)
            }

            val response = queryController.state.collectAsStateWithLifecycle()
            when (val enclosedValue = response.value) {
                is Response2.Success -> {
                    // The listener is told the screen has loaded as soon as the Success branch
                    // composes, before the inner content is checked for data.
                    screenLoadListener?.screenLoadComplete()
                    // The card's retry refetches the same query. If the success data has no auth
                    // list or success response, the card renders nothing inside.
                    sectionCard(trailingMargin = true,
                        tag = AuthTags.tag,
                        state = response) { _, _ ->
                        response.value.data?.authList?.authListSuccessResponse?.let {
                            InitConfirmPhoneNumberScreen(atoProcessor,
                                it,
                                { refreshAuthList(queryController, query, cacheStrategy, fetchStrategy) },
                                smsOtpNavigationActionHandler,
                                tracking,
                                telemetry)
                        }
                    }
                    // Success telemetry is logged once per entry into the Success branch.
                    LaunchedEffect(Unit) {
                        logQuerySuccessEvent(telemetry, "LoginTelemetry.AuthenticatorListQuery")
                    }
                }

                is Response2.Loading -> {
                    // A full-size loading indicator covers the screen while the query is in
                    // flight.
                    LoadingIndicator(LoaderStyle.Standard, Modifier
                        .fillMaxSize()
                        .background(ColorTokens.backgroundColor))
                }

                is Response2.Error -> {
                    // The error view's retry refetches with the same query and strategies, and the
                    // failure is logged with the error response.
                    errorContent(enclosedValue.throwable,
                        { refreshAuthList(queryController, query, cacheStrategy, fetchStrategy) },
                        smsOtpNavigationActionHandler)
                    logQueryFailureEvent(telemetry,
                        "LoginTelemetry.AuthenticatorListQuery",
                        enclosedValue)
                }
            }
        }
        else -> {
            // The state value is read again here; a non-null response goes straight to the screen
            // with the caller's retry, skipping the query.
            val authListSuccessResponse = authListState?.value
            when {
                authListSuccessResponse != null -> {
                    InitConfirmPhoneNumberScreen(atoProcessor,
                        authListSuccessResponse,
                        retry,
                        smsOtpNavigationActionHandler,
                        tracking,
                        telemetry)
                }
                else -> {
                    // A null value at this point shows the default error with the caller's retry
                    // and logs an illegal-state telemetry event.
                    errorContent(DefaultError(),
                        retry,
                        smsOtpNavigationActionHandler)
                    logQueryIllegalStateErrorEvent(telemetry,
                        "LoginTelemetry.AuthenticatorListQuery")
                }
            }
        }
    }
}
