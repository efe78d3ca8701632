/*
 * Shows a grid of selectable product cards, or a fixed placeholder grid while the product list is
 * still null. ProductSelector picks a column count from the number of products and gives the grid
 * a spoken description built from a plural string. Each product becomes one grid cell; all cells
 * share one remembered height so that measured cards stretch to the tallest card seen so far. A
 * card click first calls onProductSelected and then sends one tracking event, built from the
 * list's click-stream analytics when present and otherwise from the product's own analytics.
 */
package productselector

import analytics.trackAnalytics
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.zenlatro.searchtools.R
import com.renvarix.egds.tokens.DesignTokens
import app.analytics3.EventBuilder
import formatting.StringFormatter
import gridlayout.ProductGrid
import gridmodels.GridItem
import models.ProductId
import providers.trackingProvider

@Composable
internal fun ProductSelector(modifier: Modifier, productList: ListingsHeaderArgs, onProductSelected: (ProductId) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null product list is treated as loading, so the skeleton grid is shown instead of real
        // cards.
        if (productList.products == null) {
            ProductSelectorSkeleton()
        } else {
            // Keyed on the product count, so the column count is recomputed only when the count
            // changes. For example, 1 product gives 1 column, 2 or 4 give 2 columns (4 becomes a
            // 2x2 grid), and 3, 5, 6 or an empty list fall to 3.
            val columns by remember(productList.products.size) {
                derivedStateOf {
                    when (productList.products.size) {
                        1 -> 1
                        2, 4 -> 2
                        else -> 3
                    }
                }
            }
            // The plural form is chosen by the product count, and its "number" placeholder is then
            // filled with that same count.
            val description = StringFormatter.from(
                LocalContext.current.resources.getQuantityString(
                    R.plurals.product_selector_grid_content_desc_TEMPLATE,
                    productList.products.size,
                )
            ).put("number", productList.products.size).format().toString()
            // Being focusable with a content description lets accessibility services announce the
            // whole grid once, with the product count.
            Column(
                Modifier
                    .focusable(true)
                    .semantics {
                        contentDescription = description
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val density = LocalDensity.current
                // Holds the tallest card height in pixels reported by any card in this grid. It is
                // shared by every cell and only ever grows; it starts at 0, which means nothing
                // has been measured yet.
                val columnWidth = remember { mutableStateOf(0) }
                // Composing this grid throws if no tracking provider supplies a value.
                val tracking = trackingProvider.current?.run {
                    tracking
                } ?: throw IllegalArgumentException("Required value was null.")
                ProductGrid(
                    GridCells.Fixed(columns),
                    productList.products.map { productSelector ->
                        GridItem(
                            1,
                            key = productSelector.id,
                            content = {
                                val measured = remember {
                                    // This flag is per card and stays false until the card reports
                                    // its own size, so a card never takes a forced height before
                                    // it has been laid out once.
                                    mutableStateOf(false)
                                }
                                val analytics = productSelector.analytics
                                val clickStreamAnalytics = productList.clickStreamAnalytics
                                val contentChanges = Modifier
                                    .testTag(productSelector.id)
                                    .onSizeChanged { size ->
                                        measured.value = true
                                        // This only raises the shared value. If cards report 120
                                        // and 150 pixels, the value ends at 150, and the 120 card
                                        // is later stretched to 150.
                                        if (size.height > columnWidth.value) {
                                            columnWidth.value = size.height
                                        }
                                    }
                                // Once measured, each card takes the tallest height seen so far.
                                val modifier = if (columnWidth.value == 0 || measured.value.not()) {
                                    contentChanges
                                } else {
                                    // The stored height is in pixels, so it is converted to dp
                                    // with the current density before being applied as a fixed
                                    // height.
                                    contentChanges.height(with(density) { columnWidth.value.toDp() })
                                }
                                val onClick = remember(onProductSelected, clickStreamAnalytics, tracking, productSelector, analytics) {
                                    { clickId: ProductId ->
                                        onProductSelected(clickId)
                                        // When the list carries click-stream analytics, it is used
                                        // for every card and the product's own analytics is
                                        // ignored. The event is tagged with this card's productId
                                        // and the component name "ProductSelector".
                                        if (clickStreamAnalytics != null) {
                                            tracking.track(
                                                EventBuilder.buildComponentEvent(
                                                    productSelector.productId.toString(),
                                                    "ProductSelector",
                                                    clickStreamAnalytics.event.info.name,
                                                    clickStreamAnalytics.event.info.version,
                                                ),
                                                clickStreamAnalytics.payload,
                                            )
                                        } else {
                                            // This is the fallback when the list has no
                                            // click-stream analytics. A missing product analytics
                                            // object still sends an event, with empty linkName and
                                            // referrerId and a null eventType.
                                            tracking.trackAnalytics(
                                                ClientSideAnalytics(
                                                    linkName = analytics?.linkName ?: "",
                                                    referrerId = analytics?.referrerId ?: "",
                                                    eventType = analytics?.eventType,
                                                )
                                            )
                                        }
                                    }
                                }
                                AncillaryCardContent(
                                    description = productSelector.description,
                                    icon = productSelector.icon,
                                    id = productSelector.id,
                                    productId = productSelector.productId,
                                    badge = productSelector.badge,
                                    isSelected = productSelector.isSelected,
                                    modifier = modifier,
                                    onClick = onClick,
                                )
                            }
                        )
                    },
                    modifier = Modifier.testTag("ProductSelector"),
                    spacing = DesignTokens.spacing,
                )
            }
        }
    }
}

@Composable
private fun ProductSelectorSkeleton() {
    // The skeleton always draws six placeholder cells in three columns (two rows), whatever number
    // of products will arrive.
    ProductGrid(
        GridCells.Fixed(3),
        List(6) {
            // The keys are the indices "0" through "5", which keeps the placeholder cell keys
            // unique.
            GridItem(
                1,
                key = "$it",
                content = { SkeletonContent() },
            )
        },
        modifier = Modifier.testTag("LOBS_LOADING"),
        spacing = DesignTokens.spacing,
    )
}
