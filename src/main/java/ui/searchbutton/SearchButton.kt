/*
 * Renders a large EGDS button labelled from the optional SearchButton model and forwards clicks to
 * the caller's callback. The label is blank when the model or its text is null. The fixed test tag
 * is appended to the caller's modifier.
 */
package ui.searchbutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import buttonmodel.ButtonModel
import buttonmodel.ButtonSize
import buttonmodel.TextSize
import com.renvarix.egds.components.core.composables.EGDSButton
import searchform.SearchButton

@Composable
public fun SearchButton(
    button: SearchButton?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onSearchButtonClicked: () -> Unit,
) {
    EGDSButton(
        model = ButtonModel(
            size = ButtonSize.Size(TextSize.LARGE),
            text = button?.text ?: "",
            enabled = enabled,
        ),
        onClick = onSearchButtonClicked,
        modifier = modifier.testTag("SearchButton")
    )
}
