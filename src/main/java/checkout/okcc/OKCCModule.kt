package checkout.okcc

import analytics.AncillaryRequest
import analytics.createTrackingEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import card.CardContent
import app.content.CardEvent
import content.LineOfBusiness2
import dialog.DialogHelper
import fetch.FetchCallback
import app.graphql.Response2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import vallato.ModuleLevel
import vallato.ModuleLoadMonitoring
import optionals.AttachRecInputMapper
import app.providers.SharedProviders
import query.QueryState
import app.checkout.signal.CheckoutReloadModuleSignal
import app.checkout.signal.ErrorCategory
import app.checkout.signal.LoadingCard
import app.checkout.signal.NoOpFetchCallback
import app.checkout.signal.ServerSideSignal
import signal.WebViewDialog
import variant.resolveVariant

@Composable
fun OKCCModule(
    modifier: Modifier = Modifier,
    result: Response2<QueryState.Payload>,
    onCardClick: (String, CardEvent) -> Unit,
    lineOfBusinessDomain: LineOfBusiness2,
    valueHolder: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder.EMPTY,
    fetchCallback: FetchCallback = NoOpFetchCallback,
    viewModel: OKCCViewModel = viewModel()
) {
    OKCCModuleContent(
        modifier = modifier,
        result = result,
        onCardClick = onCardClick,
        lineOfBusinessDomain = lineOfBusinessDomain,
        valueHolder = valueHolder,
        fetchCallback = fetchCallback,
        viewModel = viewModel
    )
}

@Composable
fun OKCCModuleContent(
    modifier: Modifier = Modifier,
    result: Response2<QueryState.Payload>,
    onCardClick: (String, CardEvent) -> Unit,
    lineOfBusinessDomain: LineOfBusiness2,
    valueHolder: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder.EMPTY,
    fetchCallback: FetchCallback = NoOpFetchCallback,
    viewModel: OKCCViewModel = viewModel(),
    onWebViewUrlChange: (String?) -> Unit = { }
) {
    val coroutineScope = rememberCoroutineScope()
    val dialogHelper = DialogHelper()
    dialogHelper.Setup()
    val openedWebViewUrl = remember { mutableStateOf<String?>(null) }

    val handleOpenWebView = remember { { url: String -> openedWebViewUrl.value = url } }
    val handleCloseWebView = remember { { openedWebViewUrl.value = null } }


    val tracking = SharedProviders.trackingProvider.current.tracking
    val visibilityState by viewModel.visibility.collectAsStateWithLifecycle()

    // Remembered once, so it keeps the first tracking, valueHolder and lineOfBusinessDomain. The
    // holder's value is still read on each event.
    val cardEventHandler = remember {
        { event: AncillaryRequest, analyticsPayload: String ->
            val fromToken = valueHolder.value
            tracking.trackEvent(
                createTrackingEvent(event, fromToken = fromToken.orEmpty(), lineOfBusinessDomain),
                eventName = lineOfBusinessDomain.name,
                eventAction = analyticsPayload
            )
        }
    }

    ModuleLoadMonitoring(
        result,
        "OneKeyCreditCardModule",
        moduleLevel = ModuleLevel.NON_CRITICAL,
        lineOfBusiness = lineOfBusinessDomain,
        token = valueHolder.value
    )

    ObserveSignals(
        coroutineScope = coroutineScope,
        fetchCallback = fetchCallback,
        viewModel = viewModel
    )

    when (result) {
        is Response2.LoadingResponse -> {
            // After a reload signal the module is hidden, so the refetch shows no loading card
            // until content arrives.
            if (visibilityState) {
                LoadingCard(modifier = modifier.fillMaxWidth())
            }
        }
        is Response2.SuccessResponse -> {
            val content = result.data.item
            if (content != null) {
                // Undoes the hide done by a reload signal, so the next reload can hide the loading
                // card again.
                viewModel.setVisible(true)
                viewModel.updateVariantFlag(resolveVariant(content))
                CardContent(
                    modifier = modifier,
                    content = content,
                    lineOfBusinessDomain = lineOfBusinessDomain,
                    valueHolder = valueHolder.value,
                    onCardClick = onCardClick,
                    handleOpenWebView = handleOpenWebView,
                    cardEventHandler = cardEventHandler
                )

                // The dialog can show only while successful content is on screen. Closing it
                // clears the URL.
                openedWebViewUrl.value?.let { url ->
                    WebViewDialog(
                        url = url,
                        dialogHelper = dialogHelper,
                        onClose = handleCloseWebView
                    )
                }
            }
        }
        is Response2.ErrorResponse -> { }
    }
}

@Composable
fun ObserveSignals(
    coroutineScope: CoroutineScope,
    fetchCallback: FetchCallback,
    viewModel: OKCCViewModel
) {
    val signalProvider = SharedProviders.signalSource.current

    // Keyed on Unit, so both subscriptions are made once when this enters composition. The reload
    // subscription runs in the caller's remembered scope, while the price subscription runs in
    // this effect's own scope.
    LaunchedEffect(Unit) {
        signalProvider.subscribe<CheckoutReloadModuleSignal>(
            scope = coroutineScope,
            dispatcher = Dispatchers.Main,
            logger = null
        ) { handleVariantEvent(viewModel, fetchCallback, it) }

        signalProvider.subscribe<ServerSideSignal>(
            scope = this,
            dispatcher = Dispatchers.Main,
            logger = null
        ) { handlePriceEvent(viewModel, fetchCallback, it) }
    }
}

private fun handleVariantEvent(
    viewModel: OKCCViewModel,
    fetchCallback: FetchCallback,
    event: CheckoutReloadModuleSignal
) {
    val eventEntity = event.payload
    when (eventEntity.topic) {
        "OneKeyCreditCardModule" -> {
            viewModel.setVisible(false)
            fetchCallback()
        }
    }
}

private fun handlePriceEvent(
    viewModel: OKCCViewModel,
    fetchCallback: FetchCallback,
    signal: ServerSideSignal
) {
    val category = signal.payload.category
    when (category) {
        ErrorCategory.PRICE_CHANGED,
        ErrorCategory.PRICE_ADJUSTED,
        ErrorCategory.USER_STATE_UPDATED -> {
            // USER_STATE_UPDATED always refetches. A price change refetches only when the last
            // successful content's variant asked for it.
            if (
                category == ErrorCategory.USER_STATE_UPDATED ||
                viewModel.variantFlagState.value
            ) {
                fetchCallback()
            }
        }
        else -> Unit
    }
}
