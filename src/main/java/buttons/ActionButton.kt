package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttondata.ButtonData
import com.renvarix.egds.components.core.composables.EGDSButton

/** The design-system button of [uiData] (its text, kind and size); a tap calls [clickListener]. */
@Composable
fun ActionButton(
    uiData: ButtonData,
    clickListener: () -> Unit,
    modifier: Modifier = Modifier,
) {
    EGDSButton(type = uiData.style, modifier = modifier, text = uiData.text, onClick = clickListener)
}
