/*
 * Lays out the package detail header as one row: the icon, then a spacer, then the title text.
 */
package alrotia.detail.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.v
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.tokens.DesignTokens
import icons.Icon
import icons.IconData
import models.TextModel
import typography.TextRow

@Composable
internal fun AlrotiaPackageDetailHeaderRow(
    modifier: Modifier = Modifier,
    alrotiaPackageDetailHeaderData: TextModel,
    alrotiaPackageDetailIconData: IconData
) {
    // The test tag is added to the caller's modifier, so tests can find the row by this fixed tag.
    Row(
        modifier = modifier.testTag("AlrotiaPackageDetailHeaderRow"),
        horizontalArrangement = Arrangement.j(),
        verticalAlignment = Alignment.l()
    ) {
        Icon(
            data = alrotiaPackageDetailIconData
        )
        // The gap between the icon and the title comes from a design token, not a fixed size.
        Spacer(modifier = Modifier.v(DesignTokens.spacing()))
        TextRow(data = alrotiaPackageDetailHeaderData)
    }
}
