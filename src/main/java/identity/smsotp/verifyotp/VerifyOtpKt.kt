/*
 * Renders the SMS one-time-password verification screen and wires its user actions. VerifyOTP
 * builds a VerifySmsOtpQuery, fetches it through a shared query view model and hands the collected
 * response state to the first VerifyOTPScreen overload. That overload shows a skeleton while
 * loading and an error page on failure. On a success that carries actions, it builds an ATO
 * processor, a keyed VerifyOtpViewModel and a VerifyOtpActionHandler, then calls the third
 * overload. The third overload chooses between the stateless form (the second overload) and an
 * error page, based on the view model's errorState. Form events pass through the private on*
 * helpers, which track analytics and then call the action handler; every error path ends in
 * ShowErrorPage.
 */
package identity.smsotp.verifyotp

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.SnackbarHostState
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.content.ContextInput
import app.content.IdentityClientContextInput
import app.content.IdentityClientInfo
import app.content.ScreenContextInput
import app.graphql.queryresult.Response
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import app.providers.sharedUIEnvironment
import app.providers.sharedUIMutationViewModel
import app.providers.sharedUIQueryViewModel
import ato.AtoProcessor
import ato.atoEnvironment
import ato.createAtoProcessor
import buttons.ButtonAttributes
import buttons.ButtonSize
import buttons.ButtonType
import com.apollographql.apollo.exception.ApolloNetworkException
import com.eg.zenlatro.identity.R
import com.eg.zenlatro.identity.common.IdentityBanner
import com.eg.zenlatro.identity.common.IdentityHeading
import com.eg.zenlatro.identity.common.IdentityScreens
import com.eg.zenlatro.identity.common.LoadSource
import com.eg.zenlatro.identity.common.ScreenLoadListener
import com.eg.zenlatro.identity.common.SmsOtpAutofill
import com.eg.zenlatro.identity.common.formMaxWidth
import com.eg.zenlatro.identity.common.logQueryError
import com.eg.zenlatro.identity.common.logQueryFailure
import com.eg.zenlatro.identity.common.logQuerySuccess
import com.eg.zenlatro.identity.common.trackClick
import com.eg.zenlatro.identity.common.trackImpression
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.ActionButton
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.components.core.composables.ToastHost
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.SpacingTokens
import controllers.MutationViewModel
import d75.f1_2
import errorpages.ErrorPage
import errorpages.NetworkErrorDialog
import inputtypes.InputType
import inputtypes.ToastStyle
import loading.LoadingSkeleton
import navigation.OtpOrigin
import navigation.SmsOtpNavigationActionHandler
import network.NetworkConnectivity
import pc.w0_2
import queries.VerifySmsOtpQuery
import responses.IdentityAddIdentifierResponse
import sharedui.SectionCard
import calnovan.viewmodel.QueryOptions
import t2.v_2
import textinput.TextInput
import textstyles.TextStyles
import toolbar.Toolbar
import toolbarmodels.NavigationType
import toolbarmodels.ToolbarSize
import toolbarmodels.ToolbarStyle
import tracking.Tracking
import app.viewmodel.ViewModelFactory
import java.util.UUID

@Composable
fun VerifyOTP(
    contextInput: ContextInput,
    identityClientInfo: IdentityClientInfo,
    identityClientContextInput: IdentityClientContextInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    screenContext: String? = null,
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler,
    atoProcessor: AtoProcessor? = null,
    screenLoadListener: ScreenLoadListener? = null
) {
    // Read once at the top level and passed down as `telemetry`, so the screen can log the query
    // outcome under one key.
    val telemetryProvider = LocalTelemetryProvider.current

    val screenContextInput = ScreenContextInput(w0_2.a.b(screenContext))
    // The query is rebuilt only when `contextInput`, `screenContextInput` or
    // `identityClientContextInput` changes by equality.
    val query = remember(contextInput, screenContextInput, identityClientContextInput) {
        VerifySmsOtpQuery(
            contextInput,
            w0_2.a.b(identityClientContextInput),
            screenContextInput
        )
    }
    // The state flow of this controller is what both SectionCard and the screen observe; fetches
    // below go through the same instance.
    val queryController = sharedUIQueryViewModel(
        query,
        QueryOptions.BatchingDefault,
        false
    )

    // initial fetch of the verification query
    LaunchedEffect(query) {
        // Keyed on `query`, so a rebuilt query starts a new fetch. The trailing flag is false here
        // and true in the retry lambda, which is the only difference between the two calls.
        queryController.fetchQuery(
            query,
            cacheStrategy,
            fetchStrategy,
            false
        )
    }

    // Collection follows the lifecycle, so updates stop while the owner is below the started
    // state.
    val state = queryController.state.collectAsStateWithLifecycle()

    // SectionCard gets the same state as the screen; its content lambda ignores both of its
    // parameters.
    SectionCard(
        enabled = true,
        title = IdentityScreens.verifyOtp,
        state = state
    ) { _, _ ->
        CompositionLocalProvider {
            // `retry` refetches the same remembered query with the same cache and fetch
            // strategies, passing true as the last flag.
            VerifyOTPScreen(
                state = state,
                contextInput = contextInput,
                identityClientInfo = identityClientInfo,
                smsOTPNavigationActionHandler = smsOTPNavigationActionHandler,
                atoProcessor = atoProcessor,
                telemetry = telemetryProvider,
                screenLoadListener = screenLoadListener,
                retry = {
                    queryController.fetchQuery(
                        query,
                        cacheStrategy,
                        fetchStrategy,
                        true
                    )
                }
            )
        }
    }
}

@Composable
fun VerifyOTPScreen(
    state: State<Response<VerifySmsOtpQuery.Data>>,
    contextInput: ContextInput,
    identityClientInfo: IdentityClientInfo,
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler,
    atoProcessor: AtoProcessor? = null,
    telemetry: TelemetryProvider,
    screenLoadListener: ScreenLoadListener? = null,
    retry: () -> Unit
) {
    // Response kinds other than success, loading and error fall to the empty else branch and
    // render nothing.
    when (val value = state.value) {
        is Response.SuccessResponse -> {
            // Runs on every composition of the success branch, not just the first.
            screenLoadListener?.screenLoadComplete()
            // The let block ends in LaunchedEffect, which returns Unit, so the elvis fallback runs
            // only when verifySmsOtpActions() is null. That case is a success response with no
            // usable actions, shown as an error page with a null throwable.
            value.verifySmsOtpActions()?.let { identityAddIdentifierResponse ->
                val context = LocalContext.current
                val telemetryProvider = LocalTelemetryProvider.current
                val environment = sharedUIEnvironment().environment
                // a passed-in processor wins; otherwise one is created once and kept
                val ato = remember {
                    atoProcessor ?: createAtoProcessor(
                        context,
                        atoEnvironment(environment),
                        telemetryProvider
                    )
                }

                // The view model is looked up under a saved key, so recompositions get the same
                // instance rather than a new one.
                val verifyOTPVM = getViewModel(contextInput, identityClientInfo, identityAddIdentifierResponse, ato)
                // Overwritten on every composition of this branch, so the identifier always
                // matches the latest response.
                verifyOTPVM.identifier.value = identityAddIdentifierResponse.identifier
                // Despite its name, this composes the screen in place; the only navigation happens
                // later, through the handler's callbacks.
                navigatetoVerifyOtpScreen(
                    identityAddIdentifierResponse,
                    verifyOTPVM,
                    smsOTPNavigationActionHandler,
                    LocalTrackingProvider.current.getTracking()
                )

                // Keyed on Unit, so success is logged once each time this branch enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    telemetry.logQuerySuccess("LoginTelemetry.VerifySmsOtpQuery")
                }
            } ?: ShowErrorPage(
                null,
                smsOTPNavigationActionHandler,
                retry
            ).also {
                // Runs after ShowErrorPage composes, so the failure is logged on each composition
                // of this fallback.
                telemetry.logQueryFailure("LoginTelemetry.VerifySmsOtpQuery")
            }
        }
        is Response.LoadingResponse -> {
            LoadingSkeleton(Modifier.fillMaxSize().background(ColorTokens.pageBackground))
        }
        is Response.ErrorResponse -> {
            // The throwable is passed through so ShowErrorPage can detect an
            // ApolloNetworkException and add its network dialog.
            ShowErrorPage(
                value.throwable,
                smsOTPNavigationActionHandler,
                retry
            ).also {
                telemetry.logQueryError(
                    "LoginTelemetry.VerifySmsOtpQuery",
                    value
                )
            }
        }
        else -> {}
    }
}

/**
 * Stateless form: every value shown comes in as a parameter, and every user action is forwarded to
 * verifyOTPActionHandler through the private helpers.
 */
@Composable
fun VerifyOTPScreen(
    identityAddIdentifierByOTPFormSuccessResponse: IdentityAddIdentifierResponse,
    errorMessage: String,
    verifyEnabled: Boolean,
    resendEnabled: Boolean,
    resendButtonText: String,
    snackBarHostState: SnackbarHostState,
    verifyOTPActionHandler: VerifyOtpActionHandler,
    tracking: Tracking,
    view: View
) {
    Column(
        modifier = Modifier.background(ColorTokens.pageBackground),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Once per entry into composition: tracks only the first impression, if any, and announces
        // the loaded message to accessibility services.
        LaunchedEffect(Unit) {
            identityAddIdentifierByOTPFormSuccessResponse.impressions?.firstOrNull()?.let {
                it.analytics?.trackImpression(tracking)
            }
            view.announceForAccessibility(
                identityAddIdentifierByOTPFormSuccessResponse.accessibility?.messages?.loadedMessage
            )
        }
        val isResendSuccessful = verifyOTPActionHandler.isResendSuccessful
        // Keyed on the flag, so the resent message is announced when it turns true. A second
        // resend announces again only if the flag went back to false in between.
        LaunchedEffect(isResendSuccessful) {
            if (isResendSuccessful) {
                view.announceForAccessibility(
                    identityAddIdentifierByOTPFormSuccessResponse.accessibility?.messages?.resentMessage
                )
            }
        }
        // The toolbar appears only when the response has toolbar data. Its back action tracks
        // analytics before the handler runs.
        identityAddIdentifierByOTPFormSuccessResponse.toolbar()?.let { toolbarData ->
            Toolbar(
                ToolbarStyle.Standard(ToolbarSize.SMALL),
                NavigationType.BACK,
                {
                    onBackTracked(
                        identityAddIdentifierByOTPFormSuccessResponse,
                        tracking,
                        verifyOTPActionHandler
                    )
                },
                title = toolbarData.title ?: "",
                navigationContentDescription = stringResource(R.string.back)
            )
        }
        // Keyed on Unit, so validations and accessibility rules are pushed to the handler once. A
        // recomposition with a different response does not push them again.
        LaunchedEffect(Unit) {
            verifyOTPActionHandler.setInputValidations(
                identityAddIdentifierByOTPFormSuccessResponse.form?.formFragment?.input?.inputValidation?.validations
            )
            verifyOTPActionHandler.setAccessibilityRules(
                identityAddIdentifierByOTPFormSuccessResponse.accessibility?.messages?.rules?.messageRules?.rules
            )
        }
        Column(
            modifier = Modifier
                .widthIn(max = formMaxWidth(SpacingTokens))
                .padding(
                    start = SpacingTokens.spacingLarge,
                    end = SpacingTokens.spacingLarge,
                    bottom = SpacingTokens.spacingExtraLarge
                )
        ) {
            // The banner comes from handler state, so it appears or disappears as the handler sets
            // or clears it.
            verifyOTPActionHandler.banner?.let {
                IdentityBanner(it, "InputPhoneNumberBanner")
            }
            IdentityHeading(identityAddIdentifierByOTPFormSuccessResponse.heading ?: "")
            StyledText(
                identityAddIdentifierByOTPFormSuccessResponse.description ?: "",
                TextStyles.Body(),
                Modifier.padding(top = SpacingTokens.spacingSmall),
                v_2.b.e()
            )
            // When the response has no OTP field, the label and placeholder fall back to empty
            // strings.
            val inputField = identityAddIdentifierByOTPFormSuccessResponse.otpInputField()
            // The shown value is the handler's otpValue, not the raw keystrokes. Each change goes
            // through onOtpTextChanged, which trims it, so " 12 " is stored and shown as "12".
            TextInput(
                inputField?.label ?: "",
                Modifier.padding(top = SpacingTokens.spacingExtraLarge),
                InputType.NUMBER,
                verifyOTPActionHandler.otpValue.toString(),
                inputField?.placeholder ?: "",
                errorMessage,
                null,
                singleLine = true,
                onValueChange = { newOtpText ->
                    onOtpTextChanged(
                        verifyOTPActionHandler,
                        identityAddIdentifierByOTPFormSuccessResponse,
                        tracking,
                        newOtpText
                    )
                }
            )
            val context = LocalContext.current
            // While verifying, a skeleton replaces the verify button, so it cannot be pressed
            // again until verification ends.
            if (verifyOTPActionHandler.isVerifying) {
                LoadingSkeleton(
                    Modifier
                        .background(ColorTokens.pageBackground)
                        .fillMaxWidth()
                        .padding(top = SpacingTokens.spacingLarge)
                )
            } else {
                ActionButton(
                    ButtonAttributes(
                        ButtonType.Primary(ButtonSize.LARGE),
                        text = identityAddIdentifierByOTPFormSuccessResponse.verifyButton()?.text,
                        enabled = verifyEnabled
                    ),
                    {
                        onContinueClicked(
                            identityAddIdentifierByOTPFormSuccessResponse,
                            tracking,
                            verifyOTPActionHandler,
                            context
                        )
                    },
                    Modifier.fillMaxWidth().padding(top = SpacingTokens.spacingMedium)
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Text and enabled state come from the view model through the parameters, for
                // example the resend countdown label.
                ActionButton(
                    ButtonAttributes(
                        ButtonType.Secondary(ButtonSize.LARGE),
                        text = resendButtonText,
                        enabled = resendEnabled
                    ),
                    {
                        onResendClicked(
                            identityAddIdentifierByOTPFormSuccessResponse,
                            tracking,
                            verifyOTPActionHandler,
                            context
                        )
                    },
                    Modifier.padding(top = SpacingTokens.spacingMedium)
                )
            }
        }
        // The box fills the remaining space so the toast can anchor to the bottom centre above the
        // form.
        Box(modifier = Modifier.fillMaxSize()) {
            ToastHost(
                Modifier.align(Alignment.BottomCenter),
                snackBarHostState,
                ToastStyle.TEXT_ONLY
            )
        }
    }
}

/**
 * Stateful wrapper: reads the view model's state, injects tracking and telemetry, and runs the
 * resend countdown and autofill around the stateless form.
 */
@Composable
fun VerifyOTPScreen(
    identityAddIdentifierByOTPFormSuccessResponse: IdentityAddIdentifierResponse,
    verifyOTPActionHandler: VerifyOtpActionHandler,
    viewModel: VerifyOtpViewModel,
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler,
    tracking: Tracking,
    loadSource: LoadSource? = null
) {
    val telemetryProvider = LocalTelemetryProvider.current
    val context = LocalContext.current
    val view = LocalView.current
    // A non-null value is a pair of the failed OtpAction and its Throwable; null means the form is
    // shown.
    val error = viewModel.errorState.value

    // Both setters run on every recomposition, so the handler and view model always hold the
    // current tracking and telemetry.
    verifyOTPActionHandler.setTracking(tracking)
    viewModel.setTelemetry(telemetryProvider)

    if (error == null) {
        VerifyOTPScreen(
            identityAddIdentifierByOTPFormSuccessResponse,
            viewModel.errorMessage.value,
            viewModel.isVerifyEnabled.value,
            viewModel.isResendEnabled.value,
            viewModel.resendButtonText.value,
            viewModel.toastState.value,
            verifyOTPActionHandler,
            tracking,
            view
        )
        // The countdown starts when the form enters composition. If an error swaps the form for
        // the error page and is then dismissed, the form re-enters and the countdown starts again.
        LaunchedEffect(true) {
            viewModel.startResendCountdown()
        }
        // navigatetoVerifyOtpScreen always supplies a LoadSource, so autofill is active on that
        // path.
        if (loadSource != null) {
            SmsOtpAutofill(context, loadSource) { otp ->
                onOtpAutofilled(verifyOTPActionHandler, context, otp)
            }
        }
    } else {
        // The error page's retry clears the error and repeats whichever action failed.
        ShowErrorPage(
            error.second,
            smsOTPNavigationActionHandler
        ) { onOtpErrorDismissed(viewModel, error, verifyOTPActionHandler) }
    }
}

/**
 * An autofilled code is stored, validated and submitted at once without a button press. Unlike
 * typed input, it is not trimmed first.
 */
private fun onOtpAutofilled(verifyOtpActionHandler: VerifyOtpActionHandler, context: Context, otp: String) {
    verifyOtpActionHandler.updateOtp(otp)
    verifyOtpActionHandler.validateOtp(otp)
    verifyOtpActionHandler.verifyOtp(context)
}

private fun onOtpErrorDismissed(
    viewModel: VerifyOtpViewModel,
    error: Pair<OtpAction, Throwable>,
    verifyOtpActionHandler: VerifyOtpActionHandler
) {
    // Clearing this first makes the third overload recompose back to the form before the retry
    // runs.
    viewModel.errorState.value = null
    // Any OtpAction other than VERIFY_OTP or RESEND_OTP only clears the error, with no retry.
    if (error.first == OtpAction.VERIFY_OTP) verifyOtpActionHandler.retryVerifyOtp() else if (error.first == OtpAction.RESEND_OTP) verifyOtpActionHandler.retryResendOtp()
}

private fun onBackTracked(
    identityAddIdentifierResponse: IdentityAddIdentifierResponse,
    tracking: Tracking,
    verifyOtpActionHandler: VerifyOtpActionHandler
) {
    // Back analytics are optional; the handler's back action runs whether or not they exist.
    identityAddIdentifierResponse.backButtonAnalytics()?.let {
        it.trackClick(tracking)
    }
    verifyOtpActionHandler.onBackClicked()
}

private fun onOtpTextChanged(
    verifyOtpActionHandler: VerifyOtpActionHandler,
    identityAddIdentifierResponse: IdentityAddIdentifierResponse,
    tracking: Tracking,
    otpText: String
) {
    // The trimmed text is both stored and validated, so the two always see the same value.
    verifyOtpActionHandler.updateOtp(otpText.trim())
    verifyOtpActionHandler.validateOtp(otpText.trim())
    // Input analytics are sent as a click on every change, not once per field.
    identityAddIdentifierResponse.otpInputAnalytics()?.let { it.trackClick(tracking) }
}

private fun onContinueClicked(
    identityAddIdentifierResponse: IdentityAddIdentifierResponse,
    tracking: Tracking,
    verifyOtpActionHandler: VerifyOtpActionHandler,
    context: Context
) {
    // The click is tracked before verification starts, so it is recorded even if verifyOtp fails.
    identityAddIdentifierResponse.verifyButtonAnalytics()?.let { it.trackClick(tracking) }
    verifyOtpActionHandler.verifyOtp(context)
}

private fun onResendClicked(
    identityAddIdentifierResponse: IdentityAddIdentifierResponse,
    tracking: Tracking,
    verifyOtpActionHandler: VerifyOtpActionHandler,
    context: Context
) {
    // The click is tracked before the resend request is made.
    identityAddIdentifierResponse.resendButtonAnalytics()?.let { it.trackClick(tracking) }
    verifyOtpActionHandler.resendOtp(context)
}

@Composable
private fun getViewModel(
    contextInput: ContextInput,
    identityClientInfo: IdentityClientInfo,
    identityAddIdentifierResponse: IdentityAddIdentifierResponse,
    atoProcessor: AtoProcessor
): VerifyOtpViewModel {
    // each screen instance gets its own view model key that survives recreation
    val key = rememberSaveable { generateUuid() }
    // Two mutation controllers are requested and passed to the view model in this order. Whether
    // they are separate instances depends on sharedUIMutationViewModel.
    val mutationViewModel = sharedUIMutationViewModel()
    val mutationViewModel1 = sharedUIMutationViewModel()
    // The factory runs only when the store has no view model for this key. After that, the
    // contextInput, response and processor captured at creation stay in use even if later
    // compositions pass different ones.
    return viewModel(
        key = key,
        factory = ViewModelFactory {
            createViewModel(
                contextInput,
                identityClientInfo,
                mutationViewModel,
                mutationViewModel1,
                identityAddIdentifierResponse,
                atoProcessor
            )
        }
    )
}

/**
 * A random UUID string, used only as a view model key that is saved across recreation.
 */
private fun generateUuid(): String = UUID.randomUUID().toString()

private fun createViewModel(
    contextInput: ContextInput,
    identityClientInfo: IdentityClientInfo,
    mutationViewModel: MutationViewModel,
    mutationViewModel1: MutationViewModel,
    identityAddIdentifierResponse: IdentityAddIdentifierResponse,
    atoProcessor: AtoProcessor
): ViewModel {
    // Declared to return ViewModel so it fits ViewModelFactory; the object built is a
    // VerifyOtpViewModel.
    return VerifyOtpViewModel(
        contextInput,
        identityClientInfo,
        mutationViewModel,
        mutationViewModel1,
        identityAddIdentifierResponse,
        f1_2.b(),
        atoProcessor
    )
}

@Composable
private fun navigatetoVerifyOtpScreen(
    identityAddIdentifierResponse: IdentityAddIdentifierResponse,
    verifyOtpViewModel: VerifyOtpViewModel,
    smsOtpNavigationActionHandler: SmsOtpNavigationActionHandler,
    tracking: Tracking
) {
    val context = LocalContext.current
    // A fresh handler is built on each composition of this function. It wraps the view model with
    // two callbacks: back goes to onBackButtonClicked, and a phone number plus user name goes to
    // navigateWithPhone.
    val verifyOtpActionHandler = VerifyOtpActionHandler(
        verifyOtpViewModel,
        smsOtpNavigationActionHandler::onBackButtonClicked,
        { phoneNumber, userName ->
            navigateWithPhone(smsOtpNavigationActionHandler, phoneNumber, userName)
        }
    )

    // LoadSource is always created here, which turns on SMS autofill in the third overload.
    VerifyOTPScreen(
        identityAddIdentifierResponse,
        verifyOtpActionHandler,
        verifyOtpViewModel,
        smsOtpNavigationActionHandler,
        tracking,
        LoadSource(context)
    )
}

private fun navigateWithPhone(
    handler: SmsOtpNavigationActionHandler,
    phoneNumber: String,
    userName: String
) {
    // Only the phone number and user name are forwarded; the four middle arguments are null and
    // the origin is fixed to OtpOrigin.ORIGIN.
    handler.navigate(
        phoneNumber,
        null,
        null,
        null,
        null,
        userName,
        origin = OtpOrigin.ORIGIN
    )
}

/**
 * ErrorPage is always composed. A network dialog is layered on top when the device is offline or
 * the failure is an ApolloNetworkException.
 */
@Composable
fun ShowErrorPage(
    throwable: Throwable?,
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler,
    retry: () -> Unit
) {
    val context = LocalContext.current
    // The connectivity helper is created once, but isConnected() is checked again on every
    // composition.
    val networkConnectivity = remember { NetworkConnectivity(context) }

    // offline or network failure: offer a dialog on top of the error page
    if (!networkConnectivity.isConnected() || throwable is ApolloNetworkException) {
        // Once either dialog button hides it, the dialog stays hidden while this composable stays
        // in composition. It shows again only after leaving and re-entering composition.
        var isShown by remember { mutableStateOf(true) }

        if (isShown) {
            NetworkErrorDialog(
                {
                    // The dialog is hidden before the action runs, so a retry that fails while
                    // this page stays composed does not bring the dialog back.
                    isShown = false
                    retry()
                },
                {
                    isShown = false
                    smsOTPNavigationActionHandler.onBackButtonClicked()
                }
            )
        }
    }

    // Retry and back on the page use the same callbacks as the dialog, so the user can still act
    // after dismissing it.
    ErrorPage(
        retry,
        smsOTPNavigationActionHandler::onBackButtonClicked
    )
}
