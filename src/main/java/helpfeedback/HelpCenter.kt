/*
 * Shows a help center screen built from a query result. The first `HelpCenter` overload creates
 * the query input, starts one fetch per input through a query controller, and passes the
 * controller's lifecycle-aware state and a forced-refresh retry to the second overload. The second
 * overload branches on the response: it shows a loading indicator or an error view, or, when a
 * fragment is present, maps it into a title, a description and card models. The last overload lays
 * out a toolbar with a back action above a lazy list, and sends back and navigation taps to the
 * `ActionHandler`.
 */
package helpfeedback

import analytics.Tracking
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cards.ListItemContent
import cards.ListItemModel
import com.apollographql.apollo.exception.ApolloNetworkException
import com.eg.zenlatro.customerprofile.R
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.tokens.DesignTokens
import common.Action
import common.ActionHandler
import common.ErrorView
import common.LoadingIndicator
import common.NetworkErrorDialog
import common.Toolbar
import fragments.HelpCenterFragment
import inputs.ContextInput
import inputs.UniversalProfileClientInfo
import inputs.UniversalProfileContext
import navigation.NavigationType
import options.QueryOptions
import providers.LocalSharedUIProviders
import providers.rememberQueryController
import queries.HelpCenterViewModel
import calnovan.viewmodel.QueryController
import results.Response
import typography.TextVariant

@Composable
fun HelpCenter(
    context: ContextInput,
    universalProfileContext: UniversalProfileContext,
    universalProfileClientInfo: UniversalProfileClientInfo,
    actionHandler: ActionHandler,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY
) {

    // The view model is rebuilt only when one of the three keys changes, and a new instance
    // restarts the fetch below.
    val input = remember(context, universalProfileContext, universalProfileClientInfo) {
        HelpCenterViewModel(context, universalProfileContext)
    }

    val controller: QueryController<HelpCenterViewModel.Data> =
        rememberQueryController(input, QueryOptions.Default, false)

    // Keyed on `input`, so the initial non-forced fetch runs once per input instance and is
    // cancelled and relaunched when the input is replaced.
    LaunchedEffect(input) {
        controller.fetch(
            input = input,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            forceRefresh = false
        )
    }

    val tracking = LocalSharedUIProviders.current.tracking

    val state = controller.state.collectAsStateWithLifecycle()

    // Remembering the lambda keeps its identity stable across recompositions, so error views get
    // the same callback until a key changes.
    val retry = remember(controller, input, cacheStrategy, fetchStrategy) {
        {
            forceRefresh(controller, input, cacheStrategy, fetchStrategy)
        }
    }

    HelpCenter(state, actionHandler, tracking, retry)
}

private fun forceRefresh(
    controller: QueryController<HelpCenterViewModel.Data>,
    input: HelpCenterViewModel,
    cacheStrategy: CacheStrategy?,
    fetchStrategy: FetchStrategy?
) {
    // Unlike the initial fetch, this one passes `forceRefresh = true`, so retries request fresh
    // data with the same strategies.
    controller.fetch(
        input = input,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        forceRefresh = true
    )
}

@Composable
fun HelpCenter(
    state: State<Response<HelpCenterViewModel.Data>>,
    actionHandler: ActionHandler,
    tracking: Tracking,
    retry: () -> Unit
) {
    when (val result = state.value) {
        is Response.LoadingResponse -> {
            LoadingIndicator()
        }

        is Response.ErrorResponse -> {
            // Only an `ApolloNetworkException` adds the dialog. Every error, including this one,
            // still falls through to the `ErrorView` below.
            when (result.throwable) {
                is ApolloNetworkException -> {
                    // The flag is remembered while this branch stays composed, so a dismissed
                    // dialog stays hidden until the response state leaves and re-enters this
                    // branch.
                    var isRetryVisible by remember { mutableStateOf(true) }
                    if (isRetryVisible) {
                        // The first callback hides the dialog and then refetches. The trailing
                        // callback only hides it.
                        NetworkErrorDialog({
                            isRetryVisible = false
                            retry()
                        }) {
                            isRetryVisible = false
                        }
                    }
                }
            }
            ErrorView(
                pageName = "User Account Help Center",
                tracking = tracking,
                retry = retry
            )
        }

        is Response.SuccessResponse -> {
            val helpCenterFragment = result.data.profile.helpCenter.helpCenterFragment
            // A success whose help center fragment is null is treated like an error and offers the
            // same retry.
            if (helpCenterFragment != null) {
                HelpCenter(helpCenterData = helpCenterFragment.toHelpCenterData(), actionHandler)
            } else {
                ErrorView(
                    pageName = "User Account Help Center",
                    tracking = tracking,
                    retry = retry
                )
            }
        }
    }
}

private fun HelpCenterFragment.toHelpCenterData(): AncillaryRequest {
    // A missing title or description becomes an empty string, so the UI never receives null text.
    val headerFooterFragment = header.headerFragment

    return AncillaryRequest(
        title = headerFooterFragment.title.orEmpty(),
        description = headerFooterFragment.description.orEmpty(),
        cards = toCardItems()
    )
}

/**
 * Produces one model per card in the original order. An empty `cards` list leaves the screen with
 * only the description item.
 */
private fun HelpCenterFragment.toCardItems(): List<ListItemModel> = cards.map { item ->
    val cardFrag = item.helpCenterCard
    ListItemModel(
        title = cardFrag.heading.tag?.label.orEmpty(),
        subtitle = cardFrag.body.text,
        tag = cardFrag.heading.tag,
        titleIcon = null,
        status = null,
        href = cardFrag.link.url
    )
}

@Composable
fun HelpCenter(
    helpCenterData: AncillaryRequest,
    actionHandler: ActionHandler
) {
    // The scaffold's padding is forwarded to the list so that content is not drawn under the top
    // bar.
    Scaffold(
        topBar = { TopBar(helpCenterData, actionHandler) },
        content = { ListContent(helpCenterData, actionHandler, it) },
    )
}

@Composable
private fun TopBar(data: AncillaryRequest, actionHandler: ActionHandler) {
    // The toolbar's title is the fragment header title, and its navigation action sends
    // `Action.Back` through `handleBack`.
    Toolbar(NavigationType.BACK,
        stringResource(R.string.back_button),
        onActionClicked = { handleBack(actionHandler) },
        data.title,
        Modifier.testTag("TOOLBAR"))
}

private fun handleBack(actionHandler: ActionHandler) {
    actionHandler.handle(Action.Back)
}

@Composable
private fun ListContent(
    data: AncillaryRequest,
    actionHandler: ActionHandler,
    paddingValues: PaddingValues
) {
    LazyColumn(
        modifier = Modifier.padding(paddingValues).testTag("LAZY_COLUMN"),
        contentPadding = PaddingValues(DesignTokens.listPadding),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing)
    ) {
        buildList(data, actionHandler)
    }
}

private fun LazyListScope.buildList(
    data: AncillaryRequest,
    actionHandler: ActionHandler
) {
    // The description is always the first list item, so card indices in `itemsIndexed` start at 0
    // after it.
    item {
        headingItem(data)
    }
    // Each card gets a test tag with its index, for example `HELP_CENTER_CARD_0` for the first.
    // Its route and input are wrapped in `Action.Navigate` for the handler.
    itemsIndexed(data.cards) { index, item ->
        ListItemContent(item, Modifier.testTag("HELP_CENTER_CARD_$index")) { route, input ->
            actionHandler.handle(Action.Navigate(route, input))
        }
    }
}

@Composable
private fun headingItem(data: AncillaryRequest) {
    // The bottom padding repeats the list item spacing, so the description is followed by twice
    // the normal gap before the first card.
    StyledText(
        text = data.description,
        style = TextVariant.Body(),
        modifier = Modifier.padding(bottom = DesignTokens.itemSpacing).testTag("HELP_CENTER_HEADING_DESCRIPTION"),
    )
}
