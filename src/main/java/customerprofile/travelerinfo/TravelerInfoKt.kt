/*
 * Loads a traveler's profile through a GraphQL query and draws it as a screen of profile sections.
 * The public TravelerInfo builds and remembers the query, asks a QueryController to fetch it, and
 * collects the controller's state into a Response. The state-based overload then picks what to
 * show: profile sections, a sign-in update view, a loading view or error content with retry. The
 * fragment-based overload lays out the toolbar and a lazy list of sections, and
 * TravelerInfoSignalSubscribers turns shared signal events into snackbars or refetches.
 */
package customerprofile.travelerinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.apollographql.apollo.exception.ApolloNetworkException
import com.eg.zenlatro.customerprofile.R
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.SpacingTokens
import components.ActionButton
import components.AnalyticsTracker
import components.ErrorEvent
import components.ExpandoSection
import components.GlobalErrorAlert
import components.OnRedirectComplete
import components.ProfileActionProvider
import components.ProfileInfoSection
import components.ProfileLoading
import components.SectionHeader
import components.StandardMessage
import components.ToolbarBack
import components.errorContent
import components.toStandardMessageCard
import calnovan.viewmodel.QueryController
import fragment.ClientSideAnalytics
import fragment.UniversalProfileAction
import fragment.UniversalProfileAdditionalTravelers
import fragment.UniversalProfileFragment
import fragment.UniversalProfileHeading
import fragment.UniversalProfileMoreDetails
import inputs.ContextInput
import inputs.UniversalProfileClientInfo
import inputs.UniversalProfileContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import options.QueryOptions
import query.ProfileQuery
import result.Response
import app.providers.SharedProviders
import sharedui.sharedUIQueryViewModel
import signin.SignInActionHandler
import signin.SignInHandler
import signin.TravelerInfoUpdate
import toolbar.NavigationType
import tracking.Tracking

/**
 * Chooses the view from the current Response and reads state.value here, so the content recomposes
 * whenever the collected query state changes.
 */
@Composable
internal fun TravelerInfo(
    state: State<Response<ProfileQuery.Data>>,
    actionHandler: ActionHandler,
    signInActionHandler: SignInActionHandler,
    retry: () -> Unit
) {
    // Tracking comes from a composition-local provider, so it has to be read during composition
    // and is then passed down to the analytics calls.
    val tracking = SharedProviders.getTrackingProvider().current.tracking
    when (val result = state.value) {
        is Response.SuccessResponse -> {
            val data = result.data.data.profile
            val contactInfo = data.contactInfo
            val errorInfo = data.errorInfo
            if (contactInfo != null) {
                // Keying on contactInfo fires the impression once for each distinct profile value,
                // not on every recomposition. Only the first impression analytic is sent, and an
                // empty list sends null to the tracker.
                LaunchedEffect(contactInfo) {
                    val displayAnalytics = contactInfo.impressionAnalytics.firstOrNull()?.clientSideAnalytics
                    AnalyticsTracker.trackImpression(displayAnalytics, tracking)
                }
                TravelerInfo(contactInfo, actionHandler, tracking)
            } else if (errorInfo != null) {
                val isDarkTheme = isSystemInDarkTheme()
                // A missing contactInfo with errorInfo present shows the sign-in update path
                // instead of the profile. Its actions go through a SignInHandler that wraps the
                // caller's sign-in handler.
                val signInHandler = SignInHandler(signInActionHandler)

                TravelerInfoUpdate(
                    errorInfo,
                    ProfileActionProvider(signInHandler, tracking),
                    signInActionHandler,
                    isDarkTheme
                )
            } else {
                // A success with neither contactInfo nor errorInfo is treated like a failure and
                // shows the generic error content with retry.
                errorContent("User Account Profile", tracking, retry)
            }
        }

        is Response.LoadingResponse -> {
            ProfileLoading()
        }

        is Response.ErrorResponse -> {
            val error = result.value
            // Only network exceptions raise the alert. Every other error shows just the error
            // content below.
            if (error is ApolloNetworkException) {
                // The flag starts true, so the alert shows when this branch first composes. Either
                // button hides it, and only the first also retries. Leaving this branch, for
                // example to loading after a retry, drops the remembered flag, so a later network
                // error shows the alert again.
                val showError = remember { mutableStateOf(true) }
                if (showError.value) {
                    GlobalErrorAlert(
                        {
                            showError.value = false
                            retry()
                        },
                        { showError.value = false }
                    )
                }
            }
            // The error content is drawn for every error, with or without the alert.
            errorContent("User Account Profile", tracking, retry)
        }
    }
}

/**
 * Draws the profile itself: a back toolbar whose title falls back to an empty string, then the
 * scrollable sections.
 */
@Composable
internal fun TravelerInfo(
    fragment: UniversalProfileFragment,
    actionHandler: ActionHandler,
    tracking: Tracking
) {
    Column(
        modifier = Modifier.background(ColorTokens.screenBackground).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back Arrow
        ToolbarBack(
            NavigationType.BACK,
            stringResource(R.string.back_button),
            { actionHandler.handle(TravelerInfoAction.Back) },
            fragment.heading?.universalProfileHeading?.title ?: "",
            Modifier.testTag("headingToolbar")
        )

        // Scrollable Sections
        LazyColumn(
            modifier = Modifier.background(ColorTokens.listBackground).semantics {
                // Reports the list to accessibility as a collection of zero rows and columns
                // instead of the item count.
                collectionInfo = CollectionInfo(rowCount = 0, columnCount = 0)
            }.testTag("LazyColumn"),
            contentPadding = PaddingValues(SpacingTokens.spacingContent),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.spacingSection)
        ) {
            // One action provider is created here and shared by the basic-info, contact-info and
            // add-traveler actions. The more-details and traveler-name actions use actionHandler
            // directly instead.
            val actionProvider = ProfileActionProvider(ActionHandlerAdapter(actionHandler), tracking)
            val basicInfo = fragment.basicInfo.universalProfileInfoSection
            val contactInfo = fragment.contactInfo.universalProfileInfoSection
            val moreDetails = fragment.moreDetails?.universalProfileMoreDetails
            val additionalTravelers = fragment.additionalTravelers?.universalProfileAdditionalTravelers

            // Basic info and contact info are read without null checks, so they always get an
            // item. The next two sections get an item only when the fragment carries them.
            item { ProfileInfoSection(basicInfo, actionProvider, Modifier.testTag("basicInfo")) }
            item { ProfileInfoSection(contactInfo, actionProvider, Modifier.testTag("contactInfo")) }
            if (moreDetails != null) {
                item { MoreDetails(moreDetails, actionHandler, modifier = Modifier.testTag("moreDetails"), tracking) }
            }
            if (additionalTravelers != null) {
                item { AdditionalTravelers(additionalTravelers, actionHandler, actionProvider, modifier = Modifier.testTag("additionalTravelers"), tracking) }
            }
        }
    }
}

/**
 * Public entry point. By default it skips the cache and fetches only from the network.
 */
@Composable
fun TravelerInfo(
    context: ContextInput,
    universalProfileContext: UniversalProfileContext,
    universalProfileClientInfo: UniversalProfileClientInfo,
    actionHandler: ActionHandler,
    signInActionHandler: SignInActionHandler,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY
) {
    // Keyed on the three inputs, so a new query object, and with it a new fetch, happens only when
    // one of them changes.
    val profileQuery = remember(context, universalProfileContext, universalProfileClientInfo) {
        ProfileQuery(
            context,
            universalProfileContext,
            universalProfileClientInfo)
    }
    val viewModel: QueryController<ProfileQuery.Data> = sharedUIQueryViewModel(profileQuery, QueryOptions.BatchingDefault, false)
    // Relaunches the fetch whenever the remembered query changes. The last argument is false here,
    // while both retry paths below pass true.
    LaunchedEffect(profileQuery) {
        viewModel.fetchQuery(profileQuery, cacheStrategy, fetchStrategy, false)
    }

    // Collection pauses with the lifecycle, so the Response only updates while the screen is at
    // least started.
    val queryResult = viewModel.state.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    val onTryAgainClicked = {
        viewModel.fetchQuery(profileQuery, cacheStrategy, fetchStrategy, true)
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
        content = {
            Box(
                modifier = Modifier.padding(it),
                contentAlignment = Alignment.TopStart
            ) {
                TravelerInfo(queryResult, actionHandler, signInActionHandler, onTryAgainClicked)
            }
        }
    )
    // Composed beside the Scaffold so that signal-driven messages use the same snackbar host as
    // the screen.
    TravelerInfoSignalSubscribers(
        showToast = { message -> scaffoldState.snackbarHostState.showSnackbar(message) },
        retry = {
            viewModel.fetchQuery(profileQuery, cacheStrategy, fetchStrategy, true)
        }
    )
}

/**
 * Subscribes to the shared signal source: redirect-complete events show their topic text as a
 * message, and error events call retry.
 */
@Composable
fun TravelerInfoSignalSubscribers(showToast: suspend (String) -> Unit, retry: () -> Unit) {
    val manager = SharedProviders.getSignalSource().current
    // Keyed on Unit, so it subscribes once each time this composable enters composition. Later
    // recompositions keep the showToast and retry lambdas captured the first time.
    LaunchedEffect(Unit) {
        val scope = this
        manager.subscribe(OnRedirectComplete::class, scope, Dispatchers.Main.immediate) {
            // showToast is a suspend function, so each event starts its own coroutine in the
            // effect scope rather than running inside the subscriber callback.
            scope.launch { showToast(it.topic.value) }
        }
        manager.subscribe(ErrorEvent::class, scope, Dispatchers.Main.immediate) {
            retry()
        }
    }
}

// Returns the analytics registered under the given event type, if any.
fun findAnalytics(
    expandedAnalyticsType: String,
    analyticsMap: Map<String, UniversalProfileAdditionalTravelers.Analytic>?
): ClientSideAnalytics? {
    // Yields null when the map is absent, the key is missing, or the matching entry has no
    // analytics.
    return analyticsMap?.get(expandedAnalyticsType)?.clientSideAnalytics
}

@Composable
private fun AdditionalTravelers(
    section: UniversalProfileAdditionalTravelers,
    actionHandler: ActionHandler,
    actionProvider: ProfileActionProvider,
    modifier: Modifier = Modifier,
    tracking: Tracking
) {
    val travelerList = section.travelerList.universalProfileTravelerList
    val expandoInfo = section.expando.expandoInfo
    val displayAnalytics = section.impressionAnalytics?.firstOrNull()?.clientSideAnalytics
    // Keys analytics by referrerId so findAnalytics can look them up by event name. If two entries
    // share a referrerId, the later one wins.
    val analyticsMap = section.analytics?.associateBy { it.clientSideAnalytics.referrerId }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A missing traveler list becomes an empty list, which leads to the plain header instead
        // of the expando.
        val travelerNames = travelerList?.travelers?.map { it.name } ?: emptyList()
        if (travelerNames.isNotEmpty()) {
            // The "presented" event is sent once per section value, and only when there are names
            // to show.
            LaunchedEffect(section) {
                AnalyticsTracker.track(findAnalytics("profile_additional_travelers_names.presented", analyticsMap), tracking)
            }
            // The expando carries the impression analytics and the "opened" analytics. Selecting
            // an entry sends its value as a navigation action.
            ExpandoSection(
                expandoInfo,
                travelerNames,
                Modifier.testTag("AdditionalTravelersExpando"),
                displayAnalytics,
                findAnalytics("profile_additional_travelers_names.opened", analyticsMap)
            ) {
                actionHandler.handle(TravelerInfoAction.Navigate(it))
            }
        } else {
            // With no travelers, only a header is shown. Its subtitle comes from the expanded or
            // collapsed label, depending on the expando's expanded flag.
            SectionHeader(
                UniversalProfileHeading(
                    expandoInfo.title,
                    null,
                    if (expandoInfo.expanded) expandoInfo.expandedLabel else expandoInfo.collapsedLabel,
                    null
                )
            )
        }
        // The add-traveler button shows whenever the list offers it, whether or not there are
        // travelers. Its action goes through the shared action provider.
        travelerList?.addTraveler?.let { addTraveler ->
            ActionButton(
                addTraveler.universalProfileButton,
                Modifier.fillMaxWidth().padding(top = SpacingTokens.spacingItem).testTag("addTravelerButton")
            ) { actionData ->
                actionProvider.provide(actionData)
            }
        }
    }
}

/**
 * Draws a heading followed by one standard message card per message, spaced apart in a column.
 */
@Composable
private fun MoreDetails(
    section: UniversalProfileMoreDetails,
    actionHandler: ActionHandler,
    modifier: Modifier = Modifier,
    tracking: Tracking
) {
    val heading = section.heading.universalProfileHeading
    val conditions = section.messages.map { it.universalProfileStandardMessagingCard }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.spacingContent),
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(heading, Modifier)
        Column(
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.spacingItem),
            horizontalAlignment = Alignment.Start
        ) {
            // A card click does nothing unless the message has an action and that action has a
            // resource. When both exist, it navigates to the resource and then records the
            // action's analytics.
            conditions.forEach { message ->
                StandardMessage(
                    message.toStandardMessageCard(),
                    Modifier.fillMaxWidth().testTag("ProfileStandardMessagingCard"),
                    onClick = {
                        message.action?.universalProfileAction?.let { action ->
                            action.resource?.let { resource ->
                                actionHandler.handle(TravelerInfoAction.Navigate(resource))
                                trackAnalyticsList(action.analytics, tracking)
                            }
                        }
                    }
                )
            }

        }
    }
}

/**
 * Sends only the first analytic in the list. A null list, an empty list or a missing
 * clientSideAnalytics sends nothing. For example, two entries send only the first one's analytics.
 */
fun trackAnalyticsList(analytics: List<UniversalProfileAction.Analytic>?, tracking: Tracking) {
        val item = analytics?.firstOrNull()
        item?.let { itemAnalytice ->
            itemAnalytice.clientSideAnalytics?.let {
                AnalyticsTracker.track(it, tracking)
            }
        }
}
