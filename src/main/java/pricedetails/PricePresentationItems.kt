package pricedetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import pricemodels.PricePresentation
import typography.TextWeight
import typography.TextVariant

/** The price's line items, each its label at the start and its amount at the end of a row. */
@Composable
fun PricePresentationItems(pricePresentation: PricePresentation, modifier: Modifier = Modifier) {
    PricePresentationHeader(pricePresentation.items, modifier)
}

/**
 * The price's line items as its header shows them: each a row of its label and amount, the amounts
 * in bold.
 */
@Composable
fun PricePresentationHeader(items: List<PricePresentation.LineItem>, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().testTag("PricePresentationItems"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spaceGap)) {
        items.forEach { item ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                EGDSText(item.label, TextVariant.Standard())
                item.value?.let { EGDSText(it, TextVariant.Standard(TextWeight.BOLD)) }
            }
        }
    }
}
