/*
 * Renders a reviews screen for one activity: a rating summary header, a paged list of reviews and
 * a bottom sheet for choosing the sort order. LXReviewComponentView gets the view model, starts
 * the summary and review loads once, and passes the collected summary state and paging items to
 * LXReviewContent. LXReviewContent owns whether the sort sheet is shown and which sort index is
 * selected; picking an option tracks its analytics and hands a ReviewLinkAction to the view model.
 * ReviewDialogContent shows the summary above the reviews, and both parts report their loading or
 * error states to the performance tracker.
 */
package app.lx.reviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.launch

import app.analytics.trackClientSideAnalytics
import app.buttons.ButtonType
import app.content.ContextInput2
import app.content.ReviewLinkAction
import app.content.ShoppingPathType
import app.dialog.FullScreenDialog
import app.dialog.FullScreenDialogData
import app.graphql.Response2
import app.lx.reviewdata.ModuleLevel
import app.lx.reviewdata.ReviewSummary
import app.lx.reviewdata.SortOption
import app.lx.reviewitem.ReviewItemContentBody
import app.lx.summary.RatingContent
import app.lx.viewmodel.LxReviewViewModel
import app.lx.viewmodel.LxReviewViewModelFactory
import app.options.ItemPart
import app.pageidentity.currentPageIdentity
import app.performance.ShoppingPathError
import app.performance.ShoppingPathEvent
import app.performance.ShoppingPathLoading
import app.providers.LocalPerformanceTrackable
import app.providers.LocalSharedProviders
import app.providers.currentContextInput
import app.sheets.SheetType
import app.skeleton.SkeletonBar
import app.skeleton.SkeletonBlock
import app.skeleton.SkeletonLine
import app.typography.TextSize
import app.typography.TypographyStyle
import bottomsheet.SharedBottomSheet
import com.renvarix.egds.components.core.composables.ActionButton
import com.renvarix.egds.components.core.composables.OptionGroup
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.tokens.DesignTokens

@Composable
fun LXReviewComponentView(lxReviewViewModelFactory: LxReviewViewModelFactory, activityID: String, shoppingPath: ShoppingPathType,
  showDialog: Boolean = false, contextInput: ContextInput2? = currentContextInput(), onDialogClose: () -> Unit) {
    // viewModel() returns the instance already held by the current ViewModelStoreOwner, so the
    // factory only builds one when none exists yet.
    val viewModel = viewModel<LxReviewViewModel>(factory = lxReviewViewModelFactory)
    // Keyed on Unit, so this runs once each time the composable enters composition, not on every
    // recomposition; the request parameters are stored before either fetch is started.
    LaunchedEffect(Unit) {
        viewModel.setRequestParams(activityID, contextInput, shoppingPath)
        viewModel.fetchSummary()
        viewModel.fetchReviews()
    }
    val reviewItems = viewModel.reviewsFlow.collectAsLazyPagingItems()
    val summaryData = viewModel.summaryState.collectAsStateWithLifecycle()
    LXReviewContent(viewModel, summaryData, showDialog, reviewItems, onDialogClose)
}

@Composable
fun LXReviewContent(viewModel: LxReviewViewModel, summaryData: State<Response2<ReviewSummary>>, showDialog: Boolean, reviewItems: LazyPagingItems<ModuleLevel>, onDialogClose: () -> Unit) {
    // The header, with its heading and sort options, is read only from a successful summary; while
    // the summary is loading or has failed it is null, so the sort sheet gets an empty title and
    // no options.
    val listingsHeaderArgs = if (summaryData.value is Response2.SuccessResponse) {
        summaryData.value.value?.listingsHeader
    } else {
        null
    }
    // Local UI state: the sort sheet is composed only while this is true, and its dismiss callback
    // sets it back to false.
    var showReviewSortSheet by remember { mutableStateOf(false) }
    // Starts on the option the server marks as selected, or the first one
    var selectedOptionIndex by remember(listingsHeaderArgs?.sortOptions) { mutableStateOf(listingsHeaderArgs?.sortOptions?.indexOfFirst { it.isSelected == true }?.takeIf { it >= 0 } ?: 0) }
    val tracking = LocalSharedProviders.current.tracking

    // Both branches render the same ReviewDialogContent; when showDialog is false it is wrapped in
    // a FullScreenDialog whose title comes from the summary and whose dismissal calls
    // onDialogClose.
    if (showDialog) {
        ReviewDialogContent(
            summaryData = summaryData,
            reviewItems = reviewItems,
            selectedOptionIndex = selectedOptionIndex,
            onSortClick = { showReviewSortSheet = true }
        )
    } else {
        FullScreenDialog(
            FullScreenDialogData(
                summaryData.value.value?.title,
                onDismiss = onDialogClose,
                content = {
                    ReviewDialogContent(
                        summaryData = summaryData,
                        reviewItems = reviewItems,
                        selectedOptionIndex = selectedOptionIndex,
                        onSortClick = { showReviewSortSheet = true }
                    )
                }
            )
        )
    }
    // Because remember for selectedOptionIndex is keyed on the option list, a new list resets the
    // selection to the server's choice: with options flagged false, true, false the index becomes
    // 1, and with none flagged indexOfFirst gives -1, which takeIf rejects, so it falls back to 0.
    if (showReviewSortSheet) {
        ReviewSortSheet(
            title = listingsHeaderArgs?.heading ?: "",
            options = listingsHeaderArgs?.sortOptions,
            selected = selectedOptionIndex,
            onSelect = { selectedIndex ->
                selectedOptionIndex = selectedIndex
                val action = listingsHeaderArgs?.sortOptions?.get(selectedIndex)?.action
                val actionTexts = action?.texts
                val linkAction = ReviewLinkAction(
                    actionTexts?.firstOrNull()?.text ?: "",
                    actionTexts?.firstOrNull()?.accessibility ?: ""
                )
                trackClientSideAnalytics(tracking, action?.analytics?.clientSideAnalytics)
                viewModel.onSortSelected(linkAction)
            },
            onDismiss = {
                showReviewSortSheet = false
            }
        )
    }
}

@Composable
fun ReviewDialogContent(summaryData: State<Response2<ReviewSummary>>, reviewItems: LazyPagingItems<ModuleLevel>,
  selectedOptionIndex: Int, onSortClick: () -> Unit) {
    LazyColumn(
        Modifier.fillMaxWidth().padding(DesignTokens.spacingContent)
    ) {
        // The summary is the first row of the same lazy list, so it scrolls away together with the
        // reviews.
        item {
            SummaryDataContent(
                summaryData = summaryData,
                selectedOptionIndex = selectedOptionIndex,
                onSortClick = onSortClick
            )
        }
        if (reviewItems.itemCount > 0) {
            // Items are keyed by their position, so each slot has a unique key even when the same
            // review shows up on several pages.
            items(reviewItems.itemCount, key = { index -> index }) { index ->
                reviewItems.f(index)?.let { ReviewItemsContent(it) }
            }
            // More reviews are being appended at the end of the list
            if (reviewItems.loadState.a() == LoadState.Loading) {
                item {
                    CommentsLoadingSkeleton()
                }
            }
        } else {
            // With no items loaded yet, HandleState supplies the single row, showing a skeleton
            // while loading and nothing on error.
            item {
                HandleState(reviewItems)
            }
        }
    }
}

@Composable
fun ReviewItemsContent(review: ModuleLevel) {
    ReviewItemContentBody(review)
    // Each review is followed by a content-sized gap, including the last one.
    Spacer(Modifier.height(DesignTokens.spacingContent))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewSortSheet(title: String, options: List<SortOption>?, selected: Int, onSelect: (Int) -> Unit, onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Animates the sheet away and reports the dismissal once it is hidden
    val hideSheet: () -> Unit = {
        scope.launch { sheetState.hide() }
            .invokeOnCompletion { onDismiss() }
    }
    // isVisible is always true here; whether the sheet exists is decided by the caller composing
    // ReviewSortSheet or not.
    SharedBottomSheet(
        SheetType.Titled(
            title,
            hideSheet,
            content = {
                options?.let {
                    // Choosing an option reports the index and then hides the sheet, whose
                    // completion calls onDismiss so the caller can stop composing it.
                    SortOptions(
                        options = it,
                        selected = selected,
                        onSelect = { option ->
                            onSelect(option)
                            hideSheet()
                        }
                    )
                }
            }
        ),
        sheetState,
        isVisible = true,
        onDismiss = onDismiss
    )
}

@Composable
fun SortOptions(options: List<SortOption>, selected: Int, onSelect: (Int) -> Unit) {
    Column {
        // The option group works on labels alone; its selected and reported values are positions
        // in the options list.
        OptionGroup(options.map { ItemPart(it.label) }, selected, onSelect)
    }
}

@Composable
fun SummaryDataContent(summaryData: State<Response2<ReviewSummary>>, selectedOptionIndex: Int, onSortClick: () -> Unit) {
    val analytics = LocalPerformanceTrackable.current
    val pageName = currentPageIdentity().pageInfo.pageName

    // Each branch's LaunchedEffect(Unit) runs when that branch enters composition, so a switch
    // from loading to success logs one loading event and then one success event; going back to a
    // branch logs it again.
    when (val response = summaryData.value) {
        is Response2.SuccessResponse -> {
            val reviewSummary = response.value
            val reviewRating = reviewSummary?.rating
            // On success, each part is optional: a missing rating, heading or sort option skips
            // that element and its spacer, and a null summary leaves only the final spacer.
            reviewRating?.let {
                RatingContent(it)
                Spacer(Modifier.height(DesignTokens.spacingSection))
            }
            val listingsHeaderArgs = reviewSummary?.listingsHeader
            val heading = listingsHeaderArgs?.heading
            heading?.let {
                StyledText(it, TypographyStyle.Body(TextSize.MEDIUM))
                Spacer(Modifier.height(DesignTokens.spacingContent))
            }
            // getOrNull means an index beyond the current options shows no sort button instead of
            // failing.
            val sortOption = listingsHeaderArgs?.sortOptions?.getOrNull(selectedOptionIndex)
            sortOption?.let { ActionButton(it.label, true, buttonType = ButtonType.Tertiary, onClick = onSortClick) }
            Spacer(Modifier.height(DesignTokens.spacingSection))
            LaunchedEffect(Unit) { analytics.trackEvent(ShoppingPathEvent(pageName, "SummaryDataContent", attributes = emptyMap())) }
        }
        is Response2.LoadingResponse -> {
            // Three placeholders stand in for the rating, heading and sort button while the
            // summary loads.
            Column {
                SkeletonBlock(height = DesignTokens.sizeLoadingHeader)
                SkeletonLine(Modifier.padding(top = DesignTokens.spacingLoadingLine, bottom = DesignTokens.spacingLoadingLine))
                SkeletonLine(Modifier.padding(top = DesignTokens.spacingContent, bottom = DesignTokens.spacingLoadingEnd))
            }
            LaunchedEffect(Unit) { analytics.trackEvent(ShoppingPathLoading(pageName, "SummaryDataContent", emptyMap())) }
        }
        is Response2.ErrorResponse -> {
            // The error branch draws nothing and only reports the failure along with its
            // throwable.
            LaunchedEffect(Unit) {
                analytics.trackEvent(ShoppingPathError(pageName, "SummaryDataContent", throwable = response.throwable, attributes = emptyMap()))
            }
        }
    }
}

@Composable
private fun CommentsLoadingSkeleton() {
    Column {
        // Three placeholder reviews, each a bar at 20% of the width over a full-width block.
        repeat(3) {
            SkeletonBar(Modifier.padding(bottom = DesignTokens.spacingSkeletonBar), widthFraction = 0.2f, height = DesignTokens.sizeSkeletonBar)
            SkeletonBlock(Modifier.padding(bottom = DesignTokens.spacingSkeletonBlock), widthFraction = 1f)
        }
    }
}

@Composable
fun HandleState(reviewItems: LazyPagingItems<ModuleLevel>) {
    val state = reviewItems.loadState
    val analytics = LocalPerformanceTrackable.current
    val pageName = currentPageIdentity().pageInfo.pageName
    // The loading check comes first, so when both loading and error states are present the
    // skeleton wins and no error is reported.
    if (state.d() is LoadState.Loading || state.c() is LoadState.Loading) {
        CommentsLoadingSkeleton()
        LaunchedEffect(Unit) { analytics.trackEvent(ShoppingPathLoading(pageName, "ReviewsList", emptyMap())) }
    } else if (state.c() is LoadState.Error || state.d() is LoadState.Error) {
        LaunchedEffect(Unit) {
            val error = (state.c() as? LoadState.Error)?.error
            analytics.trackEvent(ShoppingPathError(pageName, "ReviewsList", throwable = error, attributes = emptyMap()))
        }
    }
}
