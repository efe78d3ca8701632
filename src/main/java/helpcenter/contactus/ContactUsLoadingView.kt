/*
 * Shows a loading placeholder for the Contact Us section: a start-aligned column with a secondary
 * loading line above a primary one, spaced by the design-token spacing. UI tests can find it by
 * its test tag.
 */
package helpcenter.contactus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.LoadingLine
import com.renvarix.egds.tokens.DesignTokens
import loading.LoadingLineType

@Composable
public fun ContactUsLoadingView() {
    Column(
        Modifier.testTag("Contact Us Loading View"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing()),
        horizontalAlignment = Alignment.Start
    ) {
        LoadingLine(LoadingLineType.SECONDARY_LINE)
        LoadingLine(LoadingLineType.PRIMARY_LINE)
    }
}
