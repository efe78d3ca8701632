package nextclick

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ButtonSize
import buttons.ButtonType
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.EGDSButton
import fragments.PropertyTypesFilterData

/** The "more properties" button of the filter grid: a tap hands [onClick] its URL and analytics. */
@Composable
fun MorePropertiesButton(
    button: PropertyTypesFilterData.LinkButton,
    onClick: (String?, ClientSideAnalytics?) -> Unit,
    modifier: Modifier = Modifier,
) {
    EGDSButton(type = ButtonType.Secondary(ButtonSize.MEDIUM), text = button.label, modifier = modifier, onClick = { onClick(button.url, button.analytics) })
}
