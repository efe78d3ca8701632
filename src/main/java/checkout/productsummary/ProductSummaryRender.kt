package checkout.productsummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.content.LineOfBusiness
import com.renvarix.egds.components.core.composables.EGDSHeading
import queries.ProductSummaryQuery

/**
 * Draws the product summary of a checkout: its heading (when it has one) over its lines, in a
 * column tagged "product_summary". The session, line of business and the smart form's multi-room
 * and collapsible states are what the container hands on with the summary; the plain form draws
 * the summary the same way for each, and nothing in it fails, so [onError] is not called.
 */
@Composable
internal fun render(
    productSummary: ProductSummaryQuery.ProductSummary,
    checkoutSessionId: String,
    modifier: Modifier,
    lineOfBusiness: LineOfBusiness,
    isMultiRoomGarvaVio: Boolean,
    isCollapsibleGarvaVio: Boolean,
    onError: (String) -> Unit,
) {
    Column(modifier.testTag("product_summary"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        productSummary.heading?.let { EGDSHeading(text = it) }
        productSummary.details.forEach { Text(text = it) }
    }
}
