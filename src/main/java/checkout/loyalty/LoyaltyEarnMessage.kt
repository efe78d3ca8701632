@file:OptIn(ExperimentalMaterialApi::class)

package checkout.loyalty

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetDialogHelper
import kotlinx.coroutines.launch
import queries.LoyaltyQuery
import yf2.LoyaltyEvent

/**
 * The loyalty card's body: the earn message (bold in the co-branded illustration's version, with
 * room around it on a card without a border), the sign-in link for a traveller who is not signed in
 * ([launchDeeplinkToAuthFlow] with its deep link) and the link to the earn's breakdown, which opens
 * it in a bottom sheet.
 */
@Composable
internal fun LoyaltyEarnMessage(
    details: LoyaltyQuery.EarnDetails,
    trackLoyaltyModuleEvent: (LoyaltyEvent) -> Unit,
    launchDeeplinkToAuthFlow: (deepLinkUrl: String) -> Unit,
    showBorder: Boolean,
    versionB: Boolean,
) {
    val message = details.message?.fragment
    val link = message?.action?.fragment?.link?.fragment
    val sheetHelper = remember { BottomSheetDialogHelper() }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    Column(Modifier.padding(if (showBorder) 0.dp else 4.dp)) {
        message?.let { Text(it.text, fontWeight = if (versionB) FontWeight.Bold else FontWeight.Normal) }
        link?.let { TextButton(onClick = { launchDeeplinkToAuthFlow(it.url) }) { Text(it.text) } }
        details.earnCalculationCta?.let { cta ->
            TextButton(onClick = { scope.launch { sheetState.show() } }) { Text(cta.text) }
            LoyaltyDetailsBottomSheet(cta, sheetState, sheetHelper, trackLoyaltyModuleEvent)
        }
    }
    sheetHelper.BottomSheetDialog()
}
