/*
 * Lays out two Material tab rows with SubcomposeLayout: one that scrolls sideways and keeps each
 * tab's own width, and one that splits the available width evenly. Both measure the tabs slot
 * first and turn the results into TabPosition values in dp. Only then do they compose the
 * indicator slot with that list, sized to the whole row. The scrolling row also passes those
 * positions, its edge padding and the selected index to a remembered TabScrollHandler once the
 * tabs are placed.
 */
package eldaza

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Minimum width given to each tab of the scrollable row.
private val ScrollableTabEdgePadding: Dp = 90.dp

private val TabIndicatorAnimationSpec: AnimationSpec<Float> = tween(
    durationMillis = 250,
    easing = FastOutSlowInEasing
)

/**
 * Scrollable row: each tab is at least ScrollableTabEdgePadding wide, and edgePadding is added
 * before the first tab and after the last. selectedTabIndex must be a valid index, because the
 * default indicator reads tabPositions[selectedTabIndex] and List indexing throws otherwise.
 */
@Composable
fun CustomScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    edgePadding: Dp = TabRowDefaults.ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit =
        { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = DashboardViewModel.tabIndicatorOffset(
                    Modifier,
                    tabPositions[selectedTabIndex]
                )
            )
        },
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = containerColor,
        contentColor = contentColor
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on both objects, so the handler is rebuilt only when the scroll state or coroutine
        // scope changes, not on every recomposition.
        val scrollHandler = remember(scrollState, coroutineScope) {
            TabScrollHandler(scrollState, coroutineScope)
        }

        SubcomposeLayout(
            modifier = Modifier
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
        ) { constraints ->
            val padding = ScrollableTabEdgePadding.roundToPx()
            val startPadding = edgePadding.roundToPx()
            // Only the minimum width is raised, so tabs can still grow past 90 dp to their natural
            // width.
            val containerConstraints = constraints.copy(minWidth = padding)
            val measuredTabs = subcompose(TabRowSlot.Tabs, tabs).map {
                it.measure(containerConstraints)
            }

            // Example: an edge padding of 16 px and tabs of 200 and 150 px give 16 * 2 + 350 = 382
            // px. With no tabs, the width is just the two paddings and the height is 0.
            val containerWidth = startPadding * 2 + measuredTabs.sumOf { it.width }
            val containerHeight = measuredTabs.maxOfOrNull { it.height } ?: 0

            layout(containerWidth, containerHeight) {
                val tabWidths = mutableListOf<Int>()
                var xPosition = startPadding
                measuredTabs.forEach { tab ->
                    tab.placeRelative(xPosition, 0)
                    // Despite its name, this list records each tab's left x offset, such as 16 and
                    // 216 in the example above. It stays aligned by index with measuredTabs for
                    // the zip below.
                    tabWidths.add(xPosition)
                    xPosition += tab.width
                }

                subcompose(TabRowSlot.Divider) {}.forEach { measurable ->
                    val placeable = measurable.measure(
                        constraints = constraints.copy(
                            minWidth = containerWidth,
                            maxWidth = containerWidth,
                            minHeight = 0,
                        )
                    )
                    placeable.placeRelative(0, containerHeight - placeable.height)
                }

                val tabPositions = measuredTabs
                    .zip(tabWidths)
                    .map { (placeable, tabWidth) ->
                        TabPosition(
                            left = tabWidth.toDp(),
                            width = placeable.width.toDp()
                        )
                    }

                // Composed only at this point because the indicator needs the finished positions.
                // It gets the full container size and is placed after the tabs, so it draws over
                // them.
                subcompose(TabRowSlot.Indicator, { indicator(tabPositions) }).forEach { placeable ->
                    val indicatorPlaceable = placeable.measure(Constraints.fixed(
                        containerWidth,
                        containerHeight,
                    ))
                    indicatorPlaceable.placeRelative(0, 0)
                }

                // Runs on each placement pass, after the positions are known, and receives the
                // layout scope along with the start padding, the positions and the selected index.
                scrollHandler.scrollToSelectedTab(
                    this@SubcomposeLayout,
                    startPadding,
                    tabPositions,
                    selectedTabIndex,
                )
            }
        }
    }
}

/**
 * Fixed row: the width left after edgePadding on both sides is split evenly among the tabs, and
 * each tab is forced to exactly that width. At least one tab is required, because the width is
 * divided by the tab count.
 */
@Composable
fun EldaZa(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    edgePadding: Dp = 0.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit =
        { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = DashboardViewModel.tabIndicatorOffset(
                    Modifier,
                    tabPositions[selectedTabIndex]
                )
            )
        },
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.selectableGroup(),
        color = containerColor,
        contentColor = contentColor
    ) {
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = edgePadding,
                ),
        ) { constraints ->
            val tabRowWidth = constraints.maxWidth
            val tabMeasurables = subcompose(TabRowSlot.Tabs, tabs)
            val tabCount = tabMeasurables.size
            // Integer division drops the remainder. For example, 1000 px over 3 tabs gives 333 px
            // each and leaves 1 px empty at the end.
            val tabWidth = tabRowWidth / tabCount

            val childConstraints = constraints.copy(
                minWidth = tabWidth,
                maxWidth = tabWidth,
            )

            val tabPlaceables = tabMeasurables.map {
                it.measure(childConstraints)
            }

            // The row is as tall as its tallest tab, and shorter tabs are centred below. For
            // example, a 40 px tab in a 48 px row is placed at y = 4.
            val tabRowHeight = tabPlaceables.maxByOrNull { it.height }?.height ?: 0

            // Positions come from the index, matching the index * tabWidth x offset used when
            // placing.
            val tabPositions = List(tabCount) { index ->
                TabPosition(
                    left = tabWidth.toDp() * index,
                    width = tabWidth.toDp()
                )
            }

            layout(tabRowWidth, tabRowHeight) {
                tabPlaceables.forEachIndexed { index, barPlaceable ->
                    barPlaceable.placeRelative(
                        index * tabWidth,
                        (tabRowHeight - barPlaceable.height) / 2
                    )
                }

                // The divider gets the row's own constraints instead of a fixed size. It is
                // aligned to the bottom by subtracting its height from the row height.
                subcompose(TabRowSlot.Divider, divider).forEach { measurable ->
                    val placeable = measurable.measure(
                        constraints = constraints
                    )
                    placeable.placeRelative(0, tabRowHeight - placeable.height)
                }

                // Placed last, so the indicator draws over the tabs and the divider. Fixed
                // constraints make it cover the whole row, so any horizontal offset is left to the
                // indicator content.
                subcompose(TabRowSlot.Indicator, { indicator(tabPositions) }).forEach { placeable ->
                    val indicatorPlaceable = placeable.measure(
                        constraints = Constraints.fixed(
                            tabRowWidth,
                            tabRowHeight
                        )
                    )
                    indicatorPlaceable.placeRelative(0, 0)
                }
            }
        }
    }
}
