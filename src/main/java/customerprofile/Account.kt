/*
 * Builds the account screen in Compose from seven GraphQL queries. The outermost Account creates
 * the queries, wraps each in query state and hands them to an AccountViewModel, which also takes a
 * ProfileCompletenessViewModel. Once the screen is resumed it loads them and exposes the results
 * as flows. The second overload hosts a Scaffold that turns a toast flow and the toast and retry
 * signals into snackbars and reloads. The third overload picks error, loading or content from the
 * LoadResult, and the private overload lays out the lazy list, with SylaVel placing the summary,
 * public profile entry and affiliate navigator in a ConstraintLayout.
 */
package customerprofile

import accountqueries.SylaVelQuery
import accountqueries.ProfileCardsQuery
import accountqueries.UniversalProfileQuery
import accountui.AccountError
import accountui.AccountLoading
import accountui.NetworkErrorDialog
import accountui.RefreshSignal
import accountui.RetrySignal
import accountui.ToastSignal
import accountui.accountItemsArrangement
import accountui.rememberViewModel
import affiliateconfig.DefaultClientContext
import affiliateconfig.isAffiliateNavigatorEnabled
import affiliatedata.AffiliateNavigatorFragment
import affiliatenavigator.AffiliateNavigator
import affiliatenavigator.AffiliateNavigatorCoachMark
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import com.apollographql.apollo.exception.ApolloNetworkException
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.SpacingTokens
import completenessquery.ProfileCompletenessQuery
import dashboardfragments.DashboardFragment
import dashboardfragments.DebugCard
import dashboardquery.DashboardQuery
import dashboardui.AccountDashboard
import experiments.isRewardsHeaderExperimentActive
import experiments.isRewardsHeaderHidden
import experiments.isRewardsWidgetEnabled
import experiments.isRewardsWidgetVariantEnabled
import experiments.isSummaryVariantTwo
import graphqlinput.OptionalInput
import headerquery.ProfileHeaderQuery
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import loyaltyfragments.LoyaltyHeaderFragment
import loyaltysummary.SylaVelHeader
import loyaltysummary.SummaryVariant
import profilecompleteness.CardDismissManager
import profilecompleteness.ProfileCompletenessData
import profilecompleteness.ProfileCompletenessViewModel
import profilecompleteness.profileCompletenessItems
import publicprofile.isPublicProfileEnabled
import publicprofileui.PublicProfileEntry
import querypolicy.QueryPolicy
import result.LoadResult
import rewardswidget.JalreRio
import schema.AccountSummaryLinkOption
import schema.AuthenticationState
import schema.ClientContextInput
import schema.ContextInput
import schema.ProfileCardsPlacement
import schema.ProfileCardsSize
import schema.RewardsWidgetEntryPoint
import schema.UniversalProfileClientInfoInput
import schema.UniversalProfileCompletenessContextInput
import schema.UniversalProfileContextInput
import sharedproviders.LocalExperimentProvider
import sharedproviders.LocalSignalProvider
import sharedproviders.LocalTelemetryProvider
import sharedproviders.LocalTrackingProvider
import sharedproviders.rememberQueryScope
import sharedproviders.rememberQueryState
import tracking.Tracking
import travelerquery.TravelerDetailsQuery

/**
 * Entry point that owns the queries and view models and passes only state, flows and callbacks
 * down to the stateless overloads. The queries are remembered against the inputs they are built
 * from. A recomposition with equal inputs therefore reuses the same query objects, and the
 * LaunchedEffect below, which is keyed on some of them, does not reload.
 */
@Composable
fun Account(
    context: ContextInput,
    universalProfileClientInfo: UniversalProfileClientInfoInput,
    universalProfileContext: UniversalProfileContextInput,
    clientContext: ClientContextInput = DefaultClientContext.create(),
    isAffiliateAccount: Boolean = false,
    universalProfileCompletenessContext: UniversalProfileCompletenessContextInput,
    profileCompletenessCardDismissManager: CardDismissManager,
    actionHandler: AccountActionHandler,
    debugCards: List<DebugCard>,
    CopyRight: @Composable () -> Unit,
    refresh: RefreshSignal,
    footerText: String? = null,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    onLoaded: (() -> Unit)? = null,
) {
    // Keyed only on context, so a new context builds a new query; since this query is a
    // LaunchedEffect key, that change triggers a reload.
    val accountSummaryQuery = remember(context) {
        SylaVelQuery(
            context,
            AccountSummaryLinkOption.SHOW_TRAVELER_INFO_AND_REWARDS_LINK,
            OptionalInput.absent()
        )
    }
    val profileCardsQuery = remember(context) {
        ProfileCardsQuery(context, ProfileCardsPlacement.UNIVERSAL_PROFILE, ProfileCardsSize.SMALL)
    }
    val profileHeaderQuery = remember(context) {
        ProfileHeaderQuery(context, clientContext)
    }
    val travelerDetailsQuery = remember(context) {
        TravelerDetailsQuery(context)
    }
    // Rebuilt when any of its three constructor inputs changes; as an effect key, it reloads the
    // account on such a change.
    val dashboardQuery = remember(context, universalProfileClientInfo, universalProfileContext) {
        DashboardQuery(context, universalProfileClientInfo, universalProfileContext)
    }
    // The constructor takes the completeness context before the client info, which is the reverse
    // of the remember key order; only the key set matters for remember.
    val profileCompletenessQuery = remember(context, universalProfileClientInfo, universalProfileCompletenessContext) {
        ProfileCompletenessQuery(context, universalProfileCompletenessContext, universalProfileClientInfo)
    }
    // The client info is wrapped as present here, while the account summary query above passes its
    // optional argument as absent.
    val universalProfileQuery = remember(context, universalProfileClientInfo, universalProfileContext) {
        UniversalProfileQuery(context, OptionalInput.present(universalProfileClientInfo), universalProfileContext)
    }

    // Each query gets its own state holder with the same policy and flag. The view models read
    // results from these holders, not from the queries directly.
    val dashboardState = rememberQueryState(dashboardQuery, QueryPolicy.Default, false)
    val accountSummaryQueryState = rememberQueryState(accountSummaryQuery, QueryPolicy.Default, false)
    val profileCardsState = rememberQueryState(profileCardsQuery, QueryPolicy.Default, false)
    val profileHeaderState = rememberQueryState(profileHeaderQuery, QueryPolicy.Default, false)
    val travelerDetailsState = rememberQueryState(travelerDetailsQuery, QueryPolicy.Default, false)
    val universalProfileState = rememberQueryState(universalProfileQuery, QueryPolicy.Default, false)
    val profileCompletenessState = rememberQueryState(profileCompletenessQuery, QueryPolicy.Default, false)
    val queryScope = rememberQueryScope()
    val trackingProvider = LocalTrackingProvider.current

    // Created before the account view model because AccountViewModel takes it as a constructor
    // argument and builds on it.
    val profileCompletenessViewModel: ProfileCompletenessViewModel = rememberViewModel {
        ProfileCompletenessViewModel(
            profileCompletenessState,
            queryScope,
            profileCompletenessCardDismissManager,
            trackingProvider,
            actionHandler
        )
    }

    // A random key stored with rememberSaveable, so the same key is requested from
    // rememberViewModel again after the activity is recreated from saved state. A brand-new
    // composition without saved state gets a fresh key.
    val accountViewModelKey = rememberSaveable { UUID.randomUUID().toString() }
    val tracking = trackingProvider.tracking
    val telemetryProvider = LocalTelemetryProvider.current
    val experimentProvider = LocalExperimentProvider.current
    // Receives every query state plus Dispatchers.IO as its dispatcher, so the loading work it
    // does is handed that dispatcher rather than the main thread.
    val accountViewModel: AccountViewModel = rememberViewModel(key = accountViewModelKey) {
        AccountViewModel(
            dashboardState,
            accountSummaryQueryState,
            profileCardsState,
            profileHeaderState,
            travelerDetailsState,
            profileCompletenessViewModel,
            universalProfileState,
            tracking,
            telemetryProvider,
            Dispatchers.IO,
            actionHandler,
            experimentProvider
        )
    }

    // Read here so the load effect below can wait for the RESUMED state before calling
    // loadAccount.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Loads the account once the screen is resumed, again whenever the queries or the refresh signal change.
    LaunchedEffect(accountSummaryQuery, dashboardQuery, profileCompletenessQuery, refresh) {
        // withResumed suspends until the lifecycle is at least RESUMED, then runs the load. Only
        // three queries are effect keys, but the other four are remembered on subsets of the same
        // inputs: context alone, or the same triple as dashboardQuery. Any input change that
        // rebuilds one of them therefore also rebuilds a key query and reruns this effect.
        lifecycle.withResumed {
            accountViewModel.loadAccount(
                accountSummaryQuery,
                dashboardQuery,
                profileCardsQuery,
                profileHeaderQuery,
                travelerDetailsQuery,
                profileCompletenessQuery,
                universalProfileQuery,
                cacheStrategy,
                fetchStrategy,
                true,
                isAffiliateAccount
            )
        }
    }

    // Both identity and its authState are optional; if either is absent the comparison is against
    // null and the user counts as not authenticated.
    val isAuthenticated =
        context.identity.getOrNull()?.authState?.getOrNull() == AuthenticationState.AUTHENTICATED

    // Both flows start as Loading with no data, so the first frames take the loading branch until
    // the view model emits.
    val accountSummaryState = accountViewModel.accountSummary.collectAsStateWithLifecycle(LoadResult.Loading(null))
    val state = accountViewModel.state.collectAsStateWithLifecycle(LoadResult.Loading(null))
    val showDebugCardsState = accountViewModel.showDebugCards.collectAsStateWithLifecycle(false)
    // Passed down uncollected; the Scaffold overload collects it only while the lifecycle is
    // STARTED.
    val toastMessages = accountViewModel.toastMessages
    val showDebugCards = showDebugCardsState.value
    val isRefreshing = refresh.isRefreshing

    // Forwards to the Scaffold overload. The retry lambda repeats the same loadAccount call as the
    // effect, with the same arguments, but runs immediately instead of waiting for RESUMED. The
    // event callback adds the profile contexts the view model needs to handle events.
    Account(
        state = state,
        accountSummaryState = accountSummaryState,
        debugCards = debugCards,
        copyRight = CopyRight,
        tracking = tracking,
        toastMessages = toastMessages,
        eventCallback = { event ->
            accountViewModel.handleEvent(event, universalProfileContext, universalProfileClientInfo, context)
        },
        showDebugCards = showDebugCards,
        isRefreshing = isRefreshing,
        isAffiliateAccount = isAffiliateAccount,
        isAuthenticated = isAuthenticated,
        footerText = footerText,
        onLoaded = onLoaded,
        retry = {
            accountViewModel.loadAccount(
                accountSummaryQuery,
                dashboardQuery,
                profileCardsQuery,
                profileHeaderQuery,
                travelerDetailsQuery,
                profileCompletenessQuery,
                universalProfileQuery,
                cacheStrategy,
                fetchStrategy,
                true,
                isAffiliateAccount
            )
        },
    )
}

/**
 * Hosts the content in a Scaffold so that toasts from the view model flow and from ToastSignal
 * share one snackbar host.
 */
@Composable
fun Account(
    state: State<LoadResult<AccountData>>,
    accountSummaryState: State<LoadResult<SylaVelQuery.Data>>,
    debugCards: List<DebugCard>,
    copyRight: @Composable () -> Unit,
    tracking: Tracking,
    toastMessages: Flow<String>,
    eventCallback: (AccountEvent) -> Unit,
    showDebugCards: Boolean,
    isRefreshing: Boolean = true,
    isAffiliateAccount: Boolean,
    isAuthenticated: Boolean = false,
    footerText: String? = null,
    onLoaded: (() -> Unit)? = null,
    retry: () -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Owns the SnackbarHostState that both the collector below and AccountSignalSubscribers post
    // to.
    val scaffoldState = rememberScaffoldState()
    // Started once per entry into composition. repeatOnLifecycle cancels the collection when the
    // screen drops below STARTED and restarts it on return. showSnackbar suspends until the
    // snackbar is dismissed, so messages are shown one after another in arrival order.
    LaunchedEffect(Unit) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            toastMessages.collect { message ->
                scaffoldState.snackbarHostState.showSnackbar(message)
            }
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // This positional call resolves to the overload without a toastMessages parameter,
            // which decides what to draw from the load state.
            Account(
                state,
                accountSummaryState,
                debugCards,
                copyRight,
                tracking,
                eventCallback,
                showDebugCards,
                isRefreshing,
                isAffiliateAccount,
                isAuthenticated,
                footerText,
                onLoaded,
                retry
            )
        }
    }

    // Placed outside the Scaffold content so the subscriptions live as long as this composable.
    // Signalled toasts queue on the same host as the flow's messages.
    AccountSignalSubscribers(
        showToast = { message -> scaffoldState.snackbarHostState.showSnackbar(message) },
        retry = retry,
    )
}

/**
 * Chooses the screen from the load state. An error shows the error view, loading shows either a
 * spinner or the previous content, and success shows the content and reports onLoaded.
 */
@Composable
fun Account(
    state: State<LoadResult<AccountData>>,
    accountSummaryState: State<LoadResult<SylaVelQuery.Data>>,
    debugCards: List<DebugCard>,
    CopyRight: @Composable () -> Unit,
    tracking: Tracking,
    eventCallback: (AccountEvent) -> Unit,
    showDebugCards: Boolean,
    isRefreshing: Boolean = true,
    isAffiliateAccount: Boolean,
    isAuthenticated: Boolean = false,
    footerText: String? = null,
    onLoaded: (() -> Unit)? = null,
    retry: () -> Unit,
) {
    // Read once so every branch uses the same summary snapshot for its loading flag and its
    // sylaVel data.
    val accountSummary = accountSummaryState.value
    when (val result = state.value) {
        is LoadResult.Error -> {
            // Only network exceptions add the dialog, and AccountError is drawn in every error
            // case. The dialog flag is remembered inside this branch, so it resets to shown each
            // time the state re-enters Error. Confirming hides the dialog and retries; dismissing
            // only hides it.
            if (result.throwable is ApolloNetworkException) {
                var showErrorDialog by remember { mutableStateOf(true) }
                if (showErrorDialog) {
                    NetworkErrorDialog(
                        {
                            showErrorDialog = false
                            retry()
                        },
                        { showErrorDialog = false }
                    )
                }
            }
            AccountError(null, tracking, retry)
        }

        is LoadResult.Loading -> {
            // While refreshing, a signed-in user keeps seeing the last known data (each part may
            // be null) instead of a spinner. A guest, or a load that is not a refresh, gets the
            // full-screen loading view. For example, a pull-to-refresh with data present and
            // AUTHENTICATED keeps the list visible.
            if (isRefreshing) {
                if (isAuthenticated) {
                    // isAuthenticated is left at its default of false here, so the rewards widget
                    // is not offered in this state. The summary item is shown instead if summary
                    // data exists or the summary is still loading.
                    Account(
                        result.data?.dashboard,
                        debugCards,
                        CopyRight,
                        tracking,
                        footerText,
                        result.data?.profileCards,
                        accountSummary.data?.sylaVel,
                        result.data?.affiliateNavigator,
                        result.data?.loyaltyHeader,
                        isAffiliateAccount,
                        result.data?.profileCompleteness,
                        eventCallback,
                        showDebugCards,
                        accountSummary is LoadResult.Loading,
                    )
                } else {
                    AccountLoading()
                }
            } else {
                AccountLoading()
            }
        }

        is LoadResult.Success -> {
            // The summary counts as loading only when all three conditions hold. The Loading
            // branch checks just the summary state, because it is already inside the refreshing
            // and authenticated checks.
            Account(
                result.data.dashboard,
                debugCards,
                CopyRight,
                tracking,
                footerText,
                result.data.profileCards,
                accountSummary.data?.sylaVel,
                result.data.affiliateNavigator,
                result.data.loyaltyHeader,
                isAffiliateAccount,
                result.data.profileCompleteness,
                eventCallback,
                showDebugCards,
                accountSummary is LoadResult.Loading && isAuthenticated && isRefreshing,
                isAuthenticated,
            )
            // Invoked from composition, so it runs on every recomposition of the Success branch,
            // not once per load.
            onLoaded?.invoke()
        }
    }
}

/**
 * Builds the lazy list of the screen. Each item has a fixed string key, which animateItem uses to
 * animate insertions, removals and moves as parts of the data appear or disappear.
 */
@Composable
private fun Account(
    dashboard: DashboardFragment?,
    debugCards: List<DebugCard>,
    copyRight: @Composable () -> Unit,
    tracking: Tracking,
    footerText: String? = null,
    profileCards: ProfileCardsQuery.Data?,
    sylaVel: SylaVelQuery.SylaVel?,
    affiliateNavigator: AffiliateNavigatorFragment?,
    loyaltyHeader: LoyaltyHeaderFragment?,
    isAffiliateAccount: Boolean,
    profileCompleteness: ProfileCompletenessData?,
    eventCallback: (AccountEvent) -> Unit,
    showDebugCards: Boolean,
    isAccountSummaryLoading: Boolean = false,
    isAuthenticated: Boolean = false,
) {
    // The screen background fills the whole list, not only the area taken by its items.
    val backgroundColor = ColorTokens.screenBackground
    val lazyListState = rememberLazyListState()
    // The coach mark is only offered while the list sits at its very top.
    val isShowCoachMark = remember(lazyListState.isScrollInProgress) {
        mutableStateOf(lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset == 0)
    }
    val experimentProvider = LocalExperimentProvider.current
    // The rewards widget needs an authenticated user and at least one of the two widget
    // experiments.
    val showLoyaltyWidget = isAuthenticated &&
        (isRewardsWidgetEnabled(experimentProvider) || isRewardsWidgetVariantEnabled(experimentProvider))
    // The widget header is hidden only when the header experiment is active and its hidden flag is
    // also set; otherwise it is shown.
    val showRewardsHeader =
        !(isRewardsHeaderExperimentActive(experimentProvider) && isRewardsHeaderHidden(experimentProvider))

    LazyColumn(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxSize()
            .testTag("LAZY_COLUMN"),
        state = lazyListState,
        verticalArrangement = Arrangement.accountItemsArrangement,
    ) {
        // The widget takes precedence over the summary. The summary item is added only when the
        // widget is off and there is summary data or the summary is loading, so a null summary
        // that is not loading adds no top item.
        if (showLoyaltyWidget) {
            item(key = "LOYALTY_REWARDS_WIDGET") {
                JalreRio(
                    entryPoint = RewardsWidgetEntryPoint.UNIVERSAL_PROFILE,
                    onLinkClick = { link -> eventCallback(AccountEvent.Action(AccountAction.OpenUrl(link))) },
                    modifier = Modifier.padding(
                        start = SpacingTokens.itemSpacing,
                        top = SpacingTokens.itemSpacing,
                        end = SpacingTokens.itemSpacing
                    ),
                    showHeader = showRewardsHeader,
                )
            }
        } else if (sylaVel != null || isAccountSummaryLoading) {
            item(key = "LOYALTY_ACCOUNT_SUMMARY_ITEM") {
                SylaVel(
                    Modifier.animateItem(),
                    sylaVel,
                    loyaltyHeader,
                    eventCallback,
                    tracking,
                    affiliateNavigator,
                    isAffiliateAccount,
                    isAccountSummaryLoading,
                    isShowCoachMark
                )
            }
        }

        if (profileCompleteness != null) {
            // Adds its own items to the list, with the profile cards passed alongside; nothing is
            // added when completeness data is null.
            profileCompletenessItems(profileCompleteness, profileCards, eventCallback)
        }

        if (dashboard != null) {
            // Added only when dashboard data exists, so a refresh without it shows just the top
            // item, the completeness items and the footer.
            item(key = "DASHBOARD_ITEM") {
                AccountDashboard(
                    dashboard,
                    debugCards,
                    Modifier
                        .animateItem()
                        .testTag("DASHBOARD")
                        .padding(SpacingTokens.itemSpacing),
                    showDebugCards,
                    eventCallback
                )
            }
        }

        item(key = "COPY_WRITE_ITEM") {
            Column(
                modifier = Modifier
                    .padding(top = SpacingTokens.sectionSpacing, bottom = SpacingTokens.itemSpacing)
                    .animateItem()
            ) {
                val footer = dashboard?.footer
                if (footer != null) {
                    AccountFooter(
                        footer = footer,
                        footerText = footerText,
                        onLinkClick = { url -> eventCallback(AccountEvent.Action(AccountAction.OpenUrl(url))) }
                    )
                } else {
                    copyRight()
                }
            }
        }
    }
}

/**
 * Connects the toast and retry signals to the screen, each in its own effect whose coroutine scope
 * is passed to subscribe.
 */
@Composable
fun AccountSignalSubscribers(showToast: suspend (String) -> Unit, retry: () -> Unit) {
    val signalProvider = LocalSignalProvider.current
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, so it is launched in a child
        // coroutine and the signal handler returns at once.
        signalProvider.subscribe(ToastSignal::class, this) { signal ->
            launch { showToast(signal.message) }
        }
    }
    LaunchedEffect(Unit) {
        // The retry signal calls the same retry lambda that the error view and network dialog use.
        signalProvider.subscribe(RetrySignal::class, this) { retry() }
    }
}

/**
 * Draws the loyalty summary card. Below it, depending on experiments, come the public profile
 * entry and, for affiliate accounts, the navigator with its coach mark.
 */
@Composable
fun SylaVel(
    modifier: Modifier = Modifier,
    sylaVel: SylaVelQuery.SylaVel?,
    loyaltyHeader: LoyaltyHeaderFragment?,
    eventCallback: (AccountEvent) -> Unit,
    tracking: Tracking,
    affiliateNavigator: AffiliateNavigatorFragment?,
    isAffiliateAccount: Boolean,
    isLoading: Boolean = false,
    isShowCoachMark: MutableState<Boolean>,
) {
    val experimentProvider = LocalExperimentProvider.current
    // The second layout is used only when its experiment says so; every other case uses the first.
    val variant = if (isSummaryVariantTwo(experimentProvider)) SummaryVariant.VARIANT_TWO else SummaryVariant.VARIANT_ONE

    Box(
        modifier = modifier
            .background(ColorTokens.summaryBackground)
            .padding(
                start = SpacingTokens.itemSpacing,
                top = SpacingTokens.itemSpacing,
                end = SpacingTokens.itemSpacing
            )
    ) {
        ConstraintLayout {
            // All five references are created on every composition. The public profile, coach
            // mark, spacer and navigator references are constrained only when their composables
            // are emitted.
            val (summaryRef, publicProfileRef, navigatorRef, coachMarkRef, spacerRef) = createRefs()

            Box(
                modifier = Modifier.constrainAs(summaryRef) {
                    top.linkTo(parent.top)
                }
            ) {
                // Actions from inside the header are wrapped as account events. A tap on the card
                // itself opens loyalty details, and isLoading lets the header draw its loading
                // form.
                SylaVelHeader(
                    sylaVel,
                    loyaltyHeader,
                    { action -> eventCallback(AccountEvent.Action(action)) },
                    tracking,
                    isLoading = isLoading,
                    onClick = { eventCallback(AccountEvent.Action(AccountAction.ViewLoyaltyDetails)) },
                    variant = variant,
                    footer = null,
                )
            }

            // Anchored to the bottom of the summary; its tap opens the public profile.
            if (isPublicProfileEnabled(experimentProvider)) {
                Box(
                    modifier = Modifier
                        .testTag("publicProfileTestTag")
                        .padding(top = SpacingTokens.itemSpacing)
                        .constrainAs(publicProfileRef) {
                            top.linkTo(summaryRef.bottom)
                        }
                ) {
                    PublicProfileEntry(
                        rememberLazyListState(),
                        false,
                        { eventCallback(AccountEvent.Action(AccountAction.OpenPublicProfile)) }
                    )
                }
            }

            // The navigator needs an affiliate account, its experiment and non-null navigator
            // data; if any is missing, neither the navigator nor its coach mark is drawn.
            if (isAffiliateAccount && isAffiliateNavigatorEnabled(experimentProvider)) {
                if (affiliateNavigator != null) {
                    // Its bottom is linked to the navigator's top so it sits just above the
                    // navigator. Whether it is visible comes from isShowCoachMark, and dismissing
                    // it sends an event that carries the navigator data.
                    AffiliateNavigatorCoachMark(
                        Modifier
                            .constrainAs(coachMarkRef) {
                                bottom.linkTo(navigatorRef.top)
                            }
                            .testTag("affiliateAccountDashboardNavigatorCoachMark"),
                        affiliateNavigator.coachMark.fragment,
                        isShowCoachMark.value,
                        { eventCallback(AccountEvent.Action(AccountAction.DismissCoachMark(affiliateNavigator))) }
                    )
                    // Keeps the navigator below the public profile entry when it is shown, else below the summary.
                    Spacer(
                        Modifier
                            .height(SpacingTokens.itemSpacing)
                            .constrainAs(spacerRef) {
                                top.linkTo(
                                    if (isPublicProfileEnabled(experimentProvider)) publicProfileRef.bottom
                                    else summaryRef.bottom
                                )
                            }
                    )
                    // Every navigator action first hides the coach mark, then forwards the action
                    // as an account event.
                    AffiliateNavigator(
                        affiliateNavigator,
                        Modifier
                            .constrainAs(navigatorRef) {
                                top.linkTo(spacerRef.bottom)
                            }
                            .testTag("affiliateAccountDashboardNavigator"),
                        { action ->
                            isShowCoachMark.value = false
                            eventCallback(AccountEvent.Action(action))
                        }
                    )
                }
            }
        }
    }
}
