/*
 * Renders a product compare table inside a sheet whose toolbar pages the table sideways. The route
 * wraps the screen with a test tag. The screen collects params from the view model, sizes columns
 * from the window width class and an experiment, then works out how many columns fit and the pixel
 * width of one page. The previous and next toolbar actions share the table's scroll state: each
 * logs its tracking event, then animates by that page width, clamped to the scroll range. The
 * close action logs analytics before it sends a back navigation.
 */
package com.ixrezo.productcompare.presentation

import android.annotation.SuppressLint
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.window.core.layout.WindowWidthSizeClass
import com.ixrezo.data.compare.ToolbarButton
import com.ixrezo.navigation.ShoppingNavAction
import com.ixrezo.productcompare.analytics.trackToolbarActions
import com.renvarix.egds.tokens.R
import analyticsutils.trackClientSideAnalytics
import app.providers.SharedProviders
import comparecells.SeatListItem
import compareconfig.ShoppingCompareConfig
import compareconfig.ShoppingCompareItem
import comparemodels.CompareItem
import comparetable.ShoppingCompareTable
import experiments.ExperimentKey
import hostconfig.defaultHostConfig
import hosting.ScreenHost
import icons.toIconResId
import kotlinx.coroutines.launch
import sheet.SheetScaffold
import sheetmodels.SheetConfig
import toolbaractions.ToolbarActionElement
import toolbaractions.ToolbarIcon
import trackingcore.Tracking
import trackingcore.resolveTracking
import kotlin.math.max
import kotlin.math.min

/**
 * Entry point for navigation; onNavAction defaults to a no-op, so callers that never navigate can
 * leave it out.
 */
@Composable
fun ProductCompareTableRoute(
    viewModel: ProductCompareTableViewModel,
    onNavAction: (ShoppingNavAction) -> Unit = { }
) {
    // The test tag lets UI tests find the whole table screen.
    Box(modifier = Modifier.testTag("productCompareTable")) {
        ProductCompareTableScreen(viewModel, onNavAction = onNavAction)
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun ProductCompareTableScreen(viewModel: ProductCompareTableViewModel, tracking: Tracking = SharedProviders.trackingProvider.current.tracking, onNavAction: (ShoppingNavAction) -> Unit = { }) {
    ScreenHost(defaultHostConfig()) {
        val scrollState = rememberScrollState()
        // params is null until the view model emits, so every read below falls back to an empty
        // list, an empty string or zero.
        val params by viewModel.getProductCompareTableParams().collectAsStateWithLifecycle()
        val ixnoLorToCompareInput = params?.ixnoLorToCompareInput?.valueHolder?.value ?: emptyList()
        BoxWithConstraints {
            val columnWidth = calculateColumnWidth()
            // Example: a 360dp box with 256dp columns fits 1 column, and with two inputs the count
            // is min(1, 2) = 1. The extra coerceAtLeast keeps the page size above zero.
            val visibleColumns = computeVisibleColumnCount(columnWidth, ixnoLorToCompareInput.size).coerceAtLeast(1)

            // derivedStateOf makes readers recompose only when the boolean flips, not on every
            // scrolled pixel. The remember has no keys, so the state stays bound to this
            // scrollState.
            val canScrollBack = remember { derivedStateOf { scrollState.value > 0 } }
            val canScrollForward = remember { derivedStateOf { scrollState.value < scrollState.maxValue } }
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current
            // Example for the page size below: 256dp columns, one visible column and a density of
            // 2.75 give a page of 704 pixels.
            val density = context.resources.displayMetrics.density
            // Pixel distance of one page of visible columns
            val cpCount = remember(columnWidth, visibleColumns) {
                (columnWidth.value * density * visibleColumns).toInt()
            }

            // The value passed as disabled is canScrollBack, and toToolBarActionElement forwards
            // it to enabled, so this button is active only while the offset is above zero.
            val previousButton =
                params?.toolbar?.previousButton?.toToolBarActionElement(
                    disabled = canScrollBack.value,
                    onAction = {
                        coroutineScope.launch {
                            params?.toolbar?.previousButton?.let {
                                trackToolbarActions(tracking, it.event, it.payload)
                            }
                            // Tracking is sent before the scroll starts. The target is clamped at
                            // 0, so a partial first page returns to the start; for example, offset
                            // 300 with a 704 page scrolls to 0.
                            scrollState.animateScrollTo(max(scrollState.value - cpCount, 0))
                        }
                    }
                )

            // Active only while the offset is below maxValue, through the same forwarding of
            // disabled into enabled.
            val nextButton = params?.toolbar?.nextButton?.toToolBarActionElement(
                disabled = canScrollForward.value,
                onAction = {
                    coroutineScope.launch {
                        params?.toolbar?.nextButton?.let {
                            trackToolbarActions(tracking, it.event, it.payload)
                        }
                        // Clamped at maxValue so the last page stops at the end; for example,
                        // offset 704 with maxValue 1000 scrolls to 1000 rather than 1408.
                        scrollState.animateScrollTo(min(scrollState.value + cpCount, scrollState.maxValue))
                    }
                }
            )

            // Used by both the toolbar close button and the scaffold's own close, so both paths
            // log closeAnalytics before navigating back.
            val onClose = {
                trackClientSideAnalytics(tracking, params?.toolbar?.closeAnalytics)
                onNavAction(ShoppingNavAction.NavigateBack)
            }

            // The table's column count uses the size of the ixnoLorToCompareInput value first,
            // then the number of property ids, then 0 while params is null. The item click
            // callback is a no-op, so tapping a row does nothing here.
            SheetScaffold(
                toolbarParams = SheetConfig.ToolbarParams(
                    title = params?.toolbar?.title ?: "",
                    onClose = onClose,
                    closeButtonAccessibility = params?.toolbar?.closeAccessibility ?: "",
                    toolbarActions = listOf(previousButton, nextButton),
                    content = {
                        val propertyIdsSize =
                            params?.ixnoLorToCompareInput?.valueHolder?.value?.size
                                ?: params?.propertyIds?.size
                                ?: 0
                        val onRowElementClick: (ShoppingCompareItem) -> Unit = {}
                        val config = ShoppingCompareConfig(
                            onItemClick = onRowElementClick,
                            tracking = resolveTracking(SharedProviders.trackingProvider.current),
                            experimentProvider = SharedProviders.experimentProvider.current,
                        )
                        ShoppingCompareTable(
                            columnCount = propertyIdsSize,
                            config = config,
                            searchCriteria = params?.criteria,
                            shoppingContext = params?.shoppingContext,
                            propertyIds = params?.propertyIds,
                            ixnoLorToCompareInput = params?.ixnoLorToCompareInput,
                            scrollState = scrollState,
                            mapContent = { value ->
                                if (value is CompareItem) {
                                    // Values that are not CompareItem render nothing in their
                                    // cell.
                                    SeatListItem(value, config = config)
                                }
                            }
                        )
                    },
                    showProgress = false,
                ),
                hasToolbar = true,
                hasShadow = false,
                onClose = onClose
            )
        }
    }
}

/**
 * Returns the width of one column. Under the COMPARE_TABLE_OPTIMIZATION variant, the box width is
 * divided by 1.5, 2.5 or 3.5 by width class and clamped to 256–352dp. Otherwise a fixed token size
 * is used, and the larger size applies only to expanded windows.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun BoxWithConstraintsScope.calculateColumnWidth(): Dp {
    val context = LocalActivity.current
    val windowSize = currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass
    val isCompareTableOptimization = SharedProviders.experimentProvider.current.resolveExperiment(ExperimentKey.COMPARE_TABLE_OPTIMIZATION.id).isVariant1()
    return if (isCompareTableOptimization) {
        val cpMinWidth = 256.dp// minimum width in dp
        val cpMaxWidth = 352.dp // maximum width in dp
        // Compute how many columns fit on screen based on width class
        val rowCount = when (windowSize) {
            // Example: a compact 360dp box gives 240dp, which is raised to the 256dp minimum; an
            // expanded 1200dp box gives about 343dp, inside the range.
            WindowWidthSizeClass.COMPACT -> 1.5f // compact width
            WindowWidthSizeClass.MEDIUM -> 2.5f // medium width
            WindowWidthSizeClass.EXPANDED -> 3.5f // expanded width
            else -> 3.5f // default fallback
        }
        // Compute column width in dp
        val visibleWidthDp = maxWidth.value / rowCount
        // Clamp to min/max range
        visibleWidthDp.dp.coerceIn(cpMinWidth, cpMaxWidth)

    } else {
        // Path without the experiment; compact and medium widths share the smaller token.
        val isExpanded = windowSize == WindowWidthSizeClass.EXPANDED

        if (isExpanded) {
            // Treat expanded screens as having more visible width
            dimensionResource(R.dimen.sizing__76x)
        } else {
            // Default
            dimensionResource(R.dimen.sizing__48x)
        }
    }
}

/**
 * Counts the whole columns that fit in the box, capped at the number of inputs. Both sides are
 * floored at 1, so an empty input list still yields 1.
 */
@Composable
fun BoxWithConstraintsScope.computeVisibleColumnCount(columnWidth: Dp, ixnoLorSize: Int): Int {
    return min(
        (maxWidth / columnWidth).toInt().coerceAtLeast(1),
        ixnoLorSize.coerceAtLeast(1)
    )
}

/**
 * Maps a toolbar button model to a toolbar action. The icon stays null when iconToken is null, and
 * the description falls back to an empty string. The disabled argument goes straight to enabled,
 * so true makes the action usable.
 */
@Composable
fun ToolbarButton.toToolBarActionElement(disabled: Boolean = true, onAction: (() -> Unit)): ToolbarActionElement {
    return ToolbarActionElement(
        icon = iconToken?.let { it.toIconResId() }?.let { ToolbarIcon.Resource(it) },
        contentDescription = accessibility ?: "",
        enabled = disabled,
        onAction = onAction
    )
}
