package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvarix.egds.components.core.composables.EGDSButton

/** The design system's full-width primary button with its [text]. */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, text: String?, onClick: () -> Unit) {
    EGDSButton(modifier = modifier.fillMaxWidth(), text = text, onClick = onClick)
}
