/*
 * Shows a checkout card offer as its own section. The session-aware OKCCModule builds an OKCCQuery
 * and fetches it through a shared controller, then hands each Response2 to OKCCModuleContent
 * through the thin OKCCModule overload. OKCCModuleContent draws a loading card, the card content
 * or nothing, reports the module load, tracks card events and opens a web view dialog for URLs the
 * card asks to show. ObserveSignals listens for checkout signals that call the fetch callback
 * again, which sends a new response down the same path. OKCCViewModel holds the state they share:
 * visibility gates the loading card, and the variant flag decides whether price signals refetch.
 */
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import card.CardContent
import app.content.CardEvent
import app.content.LineOfBusiness
import dialog.DialogHelper
import callbacks.FetchCallback
import app.graphql.Response2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import checkout.util.monitoring.ModuleLevel
import checkout.util.monitoring.monitorModuleLoad
import optionals.AttachRecInputMapper
import app.providers.SharedProviders
import queries.OKCCQuery
import app.checkout.signal.CheckoutReloadModuleSignal
import app.checkout.signal.ErrorCategory
import app.checkout.signal.LoadingCard
import app.checkout.signal.NoOpFetchCallback
import app.checkout.signal.ServerSideSignal
import signal.WebViewDialog
import variant.resolveVariant
import androidx.compose.runtime.saveable.rememberSaveable
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput
import flowstate.collectState
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * Passes every argument unchanged to OKCCModuleContent and leaves its web view URL callback at the
 * default; the session-aware overload calls this one inside its section card.
 */
@Composable
fun OKCCModule(
    modifier: Modifier = Modifier,
    result: Response2<OKCCQuery.Data>,
    onCardClick: (String, CardEvent) -> Unit,
    lineOfBusinessDomain: LineOfBusiness,
    valueHolder: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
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

/**
 * The credit card offer of a checkout session as a section of its own: fetches the offer and draws
 * it ([OKCCModule] with the result); [errorContent] shows a failure of a query already made.
 */
@Composable
fun OKCCModule(
    input: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
    contextInput: ContextInput = useContext(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    autoRefresh: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = { },
    moduleName: String = "OKCCModule",
    sessionId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onCardClick: (String, CardEvent) -> Unit,
    lineOfBusinessDomain: LineOfBusiness,
    okccViewModel: OKCCViewModel,
) {
    val executionContext = CoroutineScopeProvider.currentNavigator

    // Set when a new query instance is created; the state then starts out as loading.
    var isNewQuery = false
    // Keyed on input and contextInput, so a new query, and with it a new first fetch, comes only
    // when one of them changes. The flag set inside is a plain local, so it is true only during
    // that one composition.
    val query = remember(input, contextInput) {
        isNewQuery = true
        OKCCQuery(input, contextInput)
    }

    val controller = sharedUIViewModel<OKCCQuery.Data>(queryOptions, false, autoRefresh, sessionId)

    // This effect restarts for each new query instance and makes the first fetch with the fourth
    // argument false; later fetches go through fetchCallback and pass true.
    LaunchedEffect(query) {
        controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, executionContext)
    }

    // The callback is rebuilt when the controller, query or either strategy changes. The overload
    // that takes a strategy uses the caller's strategy. The plain invoke, which the signal
    // handlers call, reuses this module's fetchStrategy.
    val fetchCallback = remember(controller, query, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, executionContext)
            }

            override fun invoke() {
                controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, executionContext)
            }
        }
    }

    val state = if (isNewQuery) {
        controller.state.collectState(Response2.LoadingResponse(null))
    } else {
        controller.state.collectState()
    }
    val result = state.value

    // The content lambda uses the contentModifier that SectionCard supplies, not the outer
    // modifier. The input is passed on as the valueHolder, whose value becomes the tracking token
    // and the checkout session id.
    SectionCard(modifier, true, moduleName, state = state) { contentModifier, _ ->
        OKCCModule(
            contentModifier,
            result,
            onCardClick,
            lineOfBusinessDomain,
            input,
            fetchCallback,
            okccViewModel
        )
    }

    // This is skipped on the composition that built a new query. On later compositions an
    // ErrorResponse goes to errorContent, because the inner content draws nothing for errors.
    if (!isNewQuery && result is Response2.ErrorResponse) {
        errorContent(result.throwable)
    }
}

@Composable
fun OKCCModuleContent(
    modifier: Modifier = Modifier,
    result: Response2<OKCCQuery.Data>,
    onCardClick: (String, CardEvent) -> Unit,
    lineOfBusinessDomain: LineOfBusiness,
    valueHolder: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
    fetchCallback: FetchCallback = NoOpFetchCallback,
    viewModel: OKCCViewModel = viewModel(),
    onWebViewUrlChange: (String?) -> Unit = { }
) {
    val coroutineScope = rememberCoroutineScope()
    val dialogHelper = DialogHelper()
    dialogHelper.Setup()
    // Holds the URL of the open web view, or null when none is open; CardContent sets it through
    // handleOpenWebView and the dialog clears it through handleCloseWebView.
    val openedWebViewUrl = remember { mutableStateOf<String?>(null) }

    val handleOpenWebView = remember { { url: String -> openedWebViewUrl.value = url } }
    val handleCloseWebView = remember { { openedWebViewUrl.value = null } }


    val tracking = SharedProviders.trackingProvider.current.tracking
    val visibilityState by viewModel.visibility.collectAsStateWithLifecycle()

    // Remembered without keys, so the lambda keeps the valueHolder, tracking and line of business
    // from the first composition. An absent valueHolder gives an empty fromToken, not null.
    val cardEventHandler = remember {
        { event: AncillaryRequest, analyticsPayload: String ->
            val fromToken = valueHolder.getOrNull()
            tracking.trackEvent(
                createTrackingEvent(event, fromToken = fromToken.orEmpty(), lineOfBusinessDomain),
                pageName = lineOfBusinessDomain.name,
                serverPayload = analyticsPayload
            )
        }
    }

    // Reported as non-critical under the name OneKeyCreditCardModule, which is also the name
    // reload signals must target in handleVariantEvent.
    monitorModuleLoad(
        result,
        "OneKeyCreditCardModule",
        moduleLevel = ModuleLevel.NON_CRITICAL,
        lineOfBusiness = lineOfBusinessDomain,
        checkoutSessionId = valueHolder.getOrNull()
    )

    ObserveSignals(
        coroutineScope = coroutineScope,
        fetchCallback = fetchCallback,
        viewModel = viewModel
    )

    // A SuccessResponse with a null item and an ErrorResponse both draw nothing here.
    when (result) {
        is Response2.LoadingResponse -> {
            // Visibility stays false after a reload signal until a success with content sets it
            // back. During such a reload no loading card is shown.
            if (visibilityState) {
                LoadingCard(modifier = modifier.fillMaxWidth())
            }
        }
        is Response2.SuccessResponse -> {
            val content = result.data.item
            if (content != null) {
                // These writes run during composition whenever a success with content is drawn.
                // handlePriceEvent reads the variant flag later.
                viewModel.setVisible(true)
                viewModel.updateVariantFlag(resolveVariant(content))
                CardContent(
                    modifier = modifier,
                    content = content,
                    lineOfBusinessDomain = lineOfBusinessDomain,
                    valueHolder = valueHolder.getOrNull(),
                    onCardClick = onCardClick,
                    handleOpenWebView = handleOpenWebView,
                    cardEventHandler = cardEventHandler
                )

                // The dialog is drawn only while a URL is set and only in this success branch. A
                // loading or error result removes it from the screen even though the URL stays
                // set.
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
    // The effect below starts only once, so the handlers read the callback through this state to
    // get the latest fetchCallback, not the one from the first composition.
    val currentFetchCallback by rememberUpdatedState(fetchCallback)

    LaunchedEffect(Unit) {
        // Reload signals are tied to the content's remembered coroutine scope and price signals to
        // this effect's own scope; both handlers run on the main dispatcher.
        signalProvider.subscribe(
            CheckoutReloadModuleSignal::class,
            scope = coroutineScope,
            dispatcher = Dispatchers.Main,
        ) { handleVariantEvent(viewModel, currentFetchCallback, it) }

        signalProvider.subscribe(
            ServerSideSignal::class,
            scope = this,
            dispatcher = Dispatchers.Main,
        ) { handlePriceEvent(viewModel, currentFetchCallback, it) }
    }
}

private fun handleVariantEvent(
    viewModel: OKCCViewModel,
    fetchCallback: FetchCallback,
    event: CheckoutReloadModuleSignal
) {
    val eventEntity = event.payload
    // Only a payload that targets OneKeyCreditCardModule acts. The module is hidden first, then
    // refetched with the module's own fetchStrategy.
    when (eventEntity.targetModule) {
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
            // USER_STATE_UPDATED always refetches. The two price categories refetch only when the
            // last drawn variant had refreshOnPriceChange set. For example, PRICE_CHANGED with the
            // flag false does nothing, and with the flag true it calls fetchCallback once.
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
