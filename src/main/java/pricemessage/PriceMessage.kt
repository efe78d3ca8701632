package pricemessage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSText
import typography.TextVariant

/** A message that goes with a price (what it includes, say), in the secondary text colour. */
@Composable
fun PriceMessage(message: String, modifier: Modifier = Modifier) {
    EGDSText(message, TextVariant.Secondary(), modifier.testTag("PriceMessage"))
}
