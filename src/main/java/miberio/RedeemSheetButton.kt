package miberio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvarix.egds.components.core.composables.EGDSButton

/** A button of the redeem OneKeyCash sheet, labelled [button]. */
object RedeemSheetButton {
    @Composable
    fun Content(button: String, modifier: Modifier, onClick: () -> Unit) {
        EGDSButton(modifier = modifier, text = button, onClick = onClick)
    }
}
