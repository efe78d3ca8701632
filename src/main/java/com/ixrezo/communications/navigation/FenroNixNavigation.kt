/*
 * Builds the Compose navigation graph for the conversation inbox: a home list, a conversation
 * detail opened with the card serialized as JSON in the route, and a deeplinked detail opened by
 * conversation id. Both detail routes share ConversationDetail, which reads the entry's route
 * argument, passes it to an initCard lambda specific to its view model, and renders the loading,
 * error or success state. One CdsViewModel and the caller's FenroNixViewModel are shared by every
 * destination, while each detail destination builds its own view model from its factory.
 * Separately, a requested conversation id is sent by a LaunchedEffect to one of two navigation
 * callbacks or to a signal publish, and is then cleared from the main view model.
 */
package com.ixrezo.communications.navigation

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.ixrezo.bookings.notification.FenroNixConversationComponentDetail
import com.ixrezo.bookings.notification.FenroNixConversationErrorScreen
import com.ixrezo.bookings.notification.model.ConversationTopBarUiState
import com.ixrezo.bookings.notification.util.FenroNixConversationActionHandler
import com.ixrezo.bookings.platformfeatures.result.EGResult
import com.ixrezo.communications.util.GenericLoadingState
import com.ixrezo.communications.util.OnLifecycleEvent
import com.ixrezo.communications.util.toJSON
import com.ixrezo.communications.vm.FenroNixViewModel
import com.ixrezo.communications.vm.ConversationDetailViewModel
import com.ixrezo.communications.vm.DeeplinkConversationDetailViewModelImpl
import com.ixrezo.communications.vm.NormalConversationDetailViewModelImpl
import f83.a_2 as CdsViewModel
import f83.b_2 as CdsViewModelFactory
import hy1.u as isExpandedWindow
import ia3.L as LocalSignalProvider
import na.w0_2 as OptionalContextInput
import ny1.d as FenroNixContent
import ny1.e_2 as FenroNixSharedData
import ny1.f_2 as FenroNixType
import ny1.f_2.b_2 as DefaultFenroNixType
import uy1.a_2 as ConversationDto
import yy1.b_2 as PublishEventDetail
import yy1.d_2 as PublishEventSignal
import zl0.d_2 as SignalProvider
import zy1.a_2 as CardIdPayload
import zy1.b_2 as ConversationIdPayload

/**
 * Home is the start destination, so the list shows first and detail screens are pushed on top of
 * it; conversationIdRequested is handled outside the NavHost and never becomes a route of this
 * graph.
 */
@Composable
fun FenroNixNavigation(
    navController: NavHostController = rememberNavController(),
    mainViewModel: FenroNixViewModel,
    userLogged: Boolean,
    sharedData: FenroNixSharedData,
    type: FenroNixType = DefaultFenroNixType,
    conversationIdRequested: String?,
    isTabletAppShellSignalReady: Boolean,
    enableMPChatInbox: Boolean = false,
    normalConversationFactory: NormalConversationDetailViewModelImpl.Companion.Factory,
    deeplinkConversationFactory: DeeplinkConversationDetailViewModelImpl.Companion.Factory,
    onVrboConversationNavigation: (String) -> Unit,
    onAppShellNavigation: (String) -> Unit,
) {
    // Created outside the NavHost, so it is scoped to this composable's owner rather than to a
    // back stack entry; the same instance is passed to every destination.
    val cds: CdsViewModel = viewModel(factory = CdsViewModelFactory())
    val signalProvider = LocalSignalProvider.current
    // Read once per composition and captured by the LaunchedEffect below to pick between single
    // and double column deeplink handling.
    val isExpandedView = isExpandedWindow()

    NavHost(
        navController = navController,
        startDestination = FenroNixScreen.Home.route,
        builder = {
            composable(route = FenroNixScreen.Home.route) {
                // Each ON_RESUME of the home screen tells the main view model to resume, for
                // example after returning from a detail screen or from the background.
                OnLifecycleEvent { event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        mainViewModel.onResume()
                    }
                }

                // The lambda after refreshView opens a tapped conversation; the trailing lambda
                // renders the detail pane from the dto and modifier it is given.
                FenroNixContent(
                    mainViewModel.clickProvider(),
                    mainViewModel.notificationPermissionHelper,
                    mainViewModel.fenroNixAppContext.value,
                    OptionalContextInput.c(mainViewModel.optionalContextInput.value),
                    mainViewModel.displayPushOptIn.collectAsState().value,
                    type,
                    mainViewModel.refreshView.value,
                    { dto ->
                        if (mainViewModel.shouldOpenVrboConversationDetail()) {
                            // Only the dto's ref leaves this graph; the in-graph route instead
                            // carries the whole dto as JSON.
                            onVrboConversationNavigation(dto.ref)
                        } else {
                            navController.navigateToConversationDetail(dto)
                        }
                    },
                    sharedData,
                    mainViewModel::onPushOptInConfirmed,
                    mainViewModel::onPushOptInDismissed,
                ) { dto, modifier ->
                    TabletConversationDetail(
                        modifier,
                        dto,
                        normalConversationFactory,
                        cds,
                        mainViewModel.conversationDetailActionHandler,
                        enableMPChatInbox,
                    )
                }
            }
            composable(
                route = FenroNixScreen.ConversationDetail.route,
                arguments = listOf(
                    navArgument("transferJson") {
                        // Nullable, so an entry without this argument yields null, which
                        // getInitialArgument treats like an empty string.
                        this.type = NavType.StringType
                        nullable = true
                    },
                ),
            ) { backStackEntry ->
                ConversationDetailDestination(
                    navController = navController,
                    backStackEntry = backStackEntry,
                    mainViewModel = mainViewModel,
                    factory = normalConversationFactory,
                    cds = cds,
                    userLogged = userLogged,
                    enableMPChatInbox = enableMPChatInbox,
                )
            }
            composable(
                route = FenroNixScreen.DeeplinkConversationDetail.route,
                arguments = listOf(
                    navArgument("conversationId") {
                        // Non-nullable: a deeplink route must carry a conversation id.
                        this.type = NavType.StringType
                        nullable = false
                    },
                ),
            ) { backStackEntry ->
                DeeplinkConversationDestination(
                    navController = navController,
                    backStackEntry = backStackEntry,
                    mainViewModel = mainViewModel,
                    factory = deeplinkConversationFactory,
                    cds = cds,
                    userLogged = userLogged,
                    enableMPChatInbox = enableMPChatInbox,
                )
            }
        },
    )
    // Keyed on both values, so the effect runs again when the requested id changes and also when
    // tablet readiness flips, which retries a double column id that could not be delivered before.
    LaunchedEffect(conversationIdRequested, isTabletAppShellSignalReady) {
        handleConversationIdFromDeeplink(conversationIdRequested, mainViewModel, isExpandedView) { id, navType ->
            when (navType) {
                DeeplinkNavigationType.VRBO -> onVrboConversationNavigation(id)
                DeeplinkNavigationType.APP_SHELL_NORMAL -> onAppShellNavigation(id)
                // May do nothing when the shell is not ready; the id then stays set for the next
                // run of this effect.
                DeeplinkNavigationType.APP_SHELL_DOUBLE_COLUMN -> executeDoubleColumnDeeplinkNavigation(id, isTabletAppShellSignalReady, signalProvider, mainViewModel)
            }
        }
    }
}

/**
 * Publishes the conversation id to the tablet app shell as a signal, but only once that shell
 * reports it is ready.
 */
private fun executeDoubleColumnDeeplinkNavigation(
    conversationId: String,
    isTabletAppShellSignalReady: Boolean,
    signalProvider: SignalProvider,
    mainViewModel: FenroNixViewModel,
) {
    // With readiness false nothing is published or cleared, so the id survives until the effect is
    // relaunched with readiness true.
    if (isTabletAppShellSignalReady) {
        signalProvider.publish(
            PublishEventSignal(
                ConversationIdPayload(conversationId),
            ),
        )
        // This is the only place a double column id gets cleared, because
        // handleConversationIdFromDeeplink returns false for that case.
        mainViewModel.clearConversationId()
    }
}

// In the double column layout the id is kept until the tablet app shell can receive it.
private fun handleConversationIdFromDeeplink(
    conversationIdRequested: String?,
    mainViewModel: FenroNixViewModel,
    isExpandedView: Boolean,
    onNavigation: (String, DeeplinkNavigationType) -> Unit,
) {
    // A null id means no deeplink is pending and nothing is called or cleared.
    conversationIdRequested?.let {
        val clearConversationId =
            if (mainViewModel.shouldOpenVrboConversationDetail()) {
                // The shouldOpenVrboConversationDetail check comes first, so it wins even on an
                // expanded window; the id is then cleared at once.
                onNavigation(it, DeeplinkNavigationType.VRBO)
                true
            } else if (isExpandedView) {
                // Example: id "42", check false, expanded window: this branch runs and clearing is
                // left to executeDoubleColumnDeeplinkNavigation.
                onNavigation(it, DeeplinkNavigationType.APP_SHELL_DOUBLE_COLUMN)
                false
            } else {
                onNavigation(it, DeeplinkNavigationType.APP_SHELL_NORMAL)
                true
            }
        // Clearing after the callback means a new request for the same id later still reaches this
        // code as a fresh value.
        if (clearConversationId) {
            mainViewModel.clearConversationId()
        }
    }
}

/**
 * Entry point of the transferred-JSON route: the route argument is card JSON and is passed to
 * updateCard.
 */
@Composable
private fun ConversationDetailDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    mainViewModel: FenroNixViewModel,
    factory: NormalConversationDetailViewModelImpl.Companion.Factory,
    cds: CdsViewModel,
    userLogged: Boolean,
    enableMPChatInbox: Boolean,
) {
    // Requested inside a NavHost destination, so the view model belongs to this back stack entry
    // and is cleared when the entry is popped.
    val viewModel: NormalConversationDetailViewModelImpl = viewModel(factory = factory)

    ConversationDetail(
        navController = navController,
        backStackEntry = backStackEntry,
        mainViewModel = mainViewModel,
        viewModel = viewModel,
        cds = cds,
        userLogged = userLogged,
        enableMPChatInbox = enableMPChatInbox,
        initCard = { json ->
            viewModel.updateCard(json)
        },
    )
}

/**
 * Entry point of the deeplink route: the route argument is a conversation id, so initCard fetches
 * the conversation instead of parsing a card.
 */
@Composable
private fun DeeplinkConversationDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    mainViewModel: FenroNixViewModel,
    factory: DeeplinkConversationDetailViewModelImpl.Companion.Factory,
    cds: CdsViewModel,
    userLogged: Boolean,
    enableMPChatInbox: Boolean,
) {
    // Scoped to this back stack entry like the normal detail view model, so a second deeplink
    // entry gets its own instance.
    val viewModel: DeeplinkConversationDetailViewModelImpl = viewModel(factory = factory)

    ConversationDetail(
        navController = navController,
        backStackEntry = backStackEntry,
        mainViewModel = mainViewModel,
        viewModel = viewModel,
        cds = cds,
        userLogged = userLogged,
        enableMPChatInbox = enableMPChatInbox,
        initCard = { id ->
            viewModel.fetchConversation(id)
        },
    )
}

/**
 * Renders the conversation detail in the pane beside the list on the home route; a null dto
 * renders nothing.
 */
@Composable
fun TabletConversationDetail(
    modifier: Modifier,
    dto: ConversationDto?,
    normalConversationFactory: NormalConversationDetailViewModelImpl.Companion.Factory,
    cds: CdsViewModel,
    actionHandler: FenroNixConversationActionHandler,
    enableMPChatInbox: Boolean,
) {
    dto?.let {
        // Requested in the home destination, so one instance is reused while the selected dto
        // changes rather than one per conversation.
        val conversationViewModel: NormalConversationDetailViewModelImpl = viewModel(factory = normalConversationFactory)

        // Keyed on the dto, so picking another conversation reloads the card from its JSON while
        // recompositions with the same dto do not.
        LaunchedEffect(it) {
            conversationViewModel.updateCard(toJSON(it))
        }

        val signalProvider = LocalSignalProvider.current

        // Marking as seen publishes the card id as a signal, the same way the full-screen detail
        // does.
        FenroNixConversationComponentDetail(
            modifier = modifier,
            uiState = ConversationTopBarUiState(it),
            cds = cds,
            actionHandler = actionHandler,
            isFullScreen = true,
            enableMPChatInbox = enableMPChatInbox,
            onBack = {},
            onSeen = {
                conversationViewModel.markAsSeen { cardId ->
                    signalProvider.publish(
                        PublishEventDetail(
                            CardIdPayload(cardId),
                        ),
                    )
                }
            },
        )
    }
}

/**
 * Shared body of both detail routes; the caller's initCard decides whether the route argument is
 * parsed as card JSON or fetched as an id.
 */
@Composable
private fun ConversationDetail(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    mainViewModel: FenroNixViewModel,
    viewModel: ConversationDetailViewModel,
    cds: CdsViewModel,
    userLogged: Boolean,
    enableMPChatInbox: Boolean,
    initCard: (String) -> Unit,
) {
    // System back is taken over and sent to navigateUp, the same action as the screen's own back
    // buttons.
    BackHandler(onBack = navController::navigateUp)

    // Leaves the detail screen when the user is not logged in.
    LaunchedEffect(userLogged) {
        // The effect also runs on first composition, so opening a detail while logged out leaves
        // it immediately, and it runs again whenever userLogged changes.
        if (!userLogged) {
            navController.navigateUp()
        }
    }

    // Each resume of a detail screen asks the main view model to refresh the authentication
    // status.
    OnLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            mainViewModel.refreshUserAuthenticationStatus()
        }
    }

    // Remembered so the argument is read once per entry; retry below reuses the same value instead
    // of re-reading the bundle.
    val initialCard = remember { mutableStateOf(getInitialArgument(backStackEntry)) }

    // When the entry carries no usable argument, initCard is never called and the screen shows
    // whatever state the view model starts in.
    initialCard.value?.let { networkCall ->
        LaunchedEffect(networkCall) {
            initCard(networkCall)
        }
    }

    // Collected as state so each new result from the view model recomposes the when block below.
    val uiState = viewModel.uiState.collectAsState()
    val signalProvider = LocalSignalProvider.current

    when (uiState.value) {
        is EGResult.Loading -> GenericLoadingState()

        is EGResult.Error -> {
            // Retry calls initCard again with the remembered argument; back leaves the screen like
            // the system back handler.
            FenroNixConversationErrorScreen(
                fenroNixAppContext = mainViewModel.fenroNixAppContext.value,
                onBack = navController::navigateUp,
                onRetry = { initialCard.value?.let { initCard(it) } },
            )
        }

        is EGResult.Success -> {
            // data may be null, in which case a null top bar state is passed on as is.
            val conversationTopBarUiState = uiState.value.data?.topBarUiState
            FenroNixConversationComponentDetail(
                uiState = conversationTopBarUiState,
                cds = cds,
                actionHandler = mainViewModel.conversationDetailActionHandler,
                enableMPChatInbox = enableMPChatInbox,
                onBack = { navController.navigateUp() },
                onSeen = {
                    viewModel.markAsSeen { cardId ->
                        signalProvider.publish(
                            PublishEventDetail(
                                CardIdPayload(cardId),
                            ),
                        )
                    }
                },
            )
        }
    }
}

// Prefers the transferred card JSON over a deeplinked conversation id.
private fun getInitialArgument(backStackEntry: NavBackStackEntry): String? {
    // Both keys are read because this helper serves both detail routes.
    val transleJsonArgument = backStackEntry.arguments?.getString("transferJson")
    val conversationIdArgument = backStackEntry.arguments?.getString("conversationId")
    // Example: transferJson "" and conversationId "42" gives "42"; both null or empty gives null.
    return if (transleJsonArgument?.isNotEmpty() == true) {
        transleJsonArgument
    } else if (conversationIdArgument?.isNotEmpty() == true) {
        conversationIdArgument
    } else {
        null
    }
}

/**
 * Builds the route for a dto so the detail screen can rebuild the card from the argument alone;
 * encoding keeps characters such as '/', '?' or '&' in the JSON from breaking route matching.
 */
private fun NavHostController.navigateToConversationDetail(dto: ConversationDto) {
    // The URI-encoded JSON replaces the "{transferJson}" placeholder in the route.
    navigate(
        FenroNixScreen.ConversationDetail.route.replace(
            oldValue = "{transferJson}",
            newValue = Uri.encode(toJSON(dto)),
        ),
    )
}
