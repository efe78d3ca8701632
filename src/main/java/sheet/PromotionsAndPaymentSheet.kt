/*
 * Builds a padded card whose middle buttons depend on which promotion-kind strings the list holds,
 * each wired to its own callback, with the title and a close button framing them.
 */
package sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbevia.android.R

/**
 * The sheet that offers the session's kinds of promotion ([items]: "COUPON", "GIFT_CARD"), each
 * as a button, and a close button.
 */
@Composable
fun PromotionsAndPaymentSheet(
    items: List<String>,
    onCouponClick: () -> Unit,
    onGiftCardClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.promotions_sheet_title), style = MaterialTheme.typography.titleMedium)
            // The match is exact and case-sensitive. Unknown strings are ignored and a duplicate
            // still gives one button, so an empty list leaves only the title and the close button.
            if ("COUPON" in items) {
                TextButton(onClick = onCouponClick) { Text(stringResource(R.string.promotions_sheet_coupon)) }
            }
            if ("GIFT_CARD" in items) {
                TextButton(onClick = onGiftCardClick) { Text(stringResource(R.string.promotions_sheet_gift_card)) }
            }
            // The close button is drawn whatever the list holds, so the sheet can always be
            // dismissed.
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.promotions_sheet_close)) }
        }
    }
}
