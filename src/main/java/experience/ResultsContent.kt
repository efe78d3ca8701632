/*
 * Draws a grid of flexible-search result cells from the query's data and turns a tap on a cell
 * into a pair of dates for the caller. Data flows from data.resultsGrid.results, a list of rows
 * each holding a list of results, into one Row of Columns per row. Each cell's look depends on
 * whether its text matches cheapestPrice. Its tap sends tracking through the tracker from
 * LocalTrackingProvider before calling onItemSelected.
 */
package experience

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.providers.LocalTrackingProvider
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import flexiblesearch.FlightsFlexibleDiscoverySearchQuery
import typography.TextStyles
import typography.TextTheme
import typography.TextWeight

/**
 * The flexible search grid: a row of cells per row of results, each with its price and label; the
 * cell whose price is [cheapestPrice] is outlined. A tap on a cell that offers a next search sends
 * its analytics and hands its first and last departure dates to [onItemSelected] (the same date
 * twice for a one-way search).
 */
@Composable
fun ResultsContent(
    data: FlightsFlexibleDiscoverySearchQuery.FlexibleSearch,
    contentTitle: String,
    cheapestPrice: String?,
    onItemSelected: (AncillaryRequest, AncillaryRequest) -> Unit,
) {
    // Read once per composition and captured by every cell's click lambda below.
    val tracking = LocalTrackingProvider.current.tracking
    Column(
        Modifier.fillMaxWidth().testTag("FlexibleSearchResults").semantics { contentDescription = contentTitle },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        data.resultsGrid.results.forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { result ->
                    val cell = result.flightsFlexSearchResultCell
                    // A cell is outlined only if it has a value text equal to cheapestPrice as a
                    // string: "$120" against "$120" matches, "$120.00" does not, and a null
                    // cheapestPrice never matches.
                    val cheapest = cell?.valueText != null && cell.valueText == cheapestPrice
                    // A null cell or null criteria gives an empty list, and the cell then gets no
                    // click handler, so first() and last() never run on an empty list.
                    val dates = cell?.nextSearchCriteria.orEmpty()
                    // Each cell has weight 1, so a row's cells share its width evenly after the 8
                    // dp gaps.
                    Column(
                        Modifier
                            .weight(1f)
                            .then(if (cheapest) Modifier.border(2.dp, Color(0xFF1668E3), RoundedCornerShape(8.dp)) else Modifier)
                            .then(if (dates.isEmpty()) Modifier else Modifier.clickable {
                                // Analytics go out before the callback, and only when the cell has
                                // them; the action is always "CLICK".
                                cell?.selectAnalytics?.let { tracking.trackEvent(it.referrerId, it.linkName, "CLICK") }
                                // With one criterion, first and last are the same entry, so the
                                // same date is passed twice; with three, the middle one is
                                // skipped.
                                val first = dates.first()
                                val last = dates.last()
                                onItemSelected(AncillaryRequest(first.day, first.month, first.year), AncillaryRequest(last.day, last.month, last.year))
                            })
                            .padding(DesignTokens.spacing),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The cheapest cell's price is bold and the others medium; a missing price
                        // or label simply leaves that line out.
                        cell?.valueText?.let { EGDSText(it, TextStyles.Body(weight = if (cheapest) TextWeight.BOLD else TextWeight.MEDIUM)) }
                        cell?.labelText?.let { EGDSText(it, TextStyles.Caption(theme = TextTheme.SECONDARY)) }
                    }
                }
            }
        }
    }
}
