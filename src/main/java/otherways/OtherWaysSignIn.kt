/*
 * Draws the sign-in alternatives as a column: the masked identifier as a title, one selectable row
 * per option with a radio button and its text, and a close button. Taps only report upward; the
 * marked row stays the one the caller passes as selected.
 */
package otherways

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import authlistfragments.OtherWaysBottomSheet
import com.eg.zenlatro.identity.R

/**
 * The other ways sheet: the account's masked identifier, then each option (the [selected] one
 * marked), which [onBottomSheetButtonSelected] is told of when tapped, and a close button
 * ([onOtherWaysAccountClicked]).
 */
@Composable
fun otherWaysSignIn(
    selected: OtherWaysBottomSheet.BottomSheetButtonData?,
    options: List<OtherWaysBottomSheet.BottomSheetButtonData>?,
    maskedPlatformIdentifier: String,
    onOtherWaysAccountClicked: () -> Unit,
    onBottomSheetButtonSelected: (OtherWaysBottomSheet.BottomSheetButtonData) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp).testTag("OtherWaysSignIn")) {
        Text(maskedPlatformIdentifier, style = MaterialTheme.typography.titleMedium)
        // A null options list shows no rows, leaving only the identifier and the close button.
        options.orEmpty().forEach { option ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .selectable(option == selected, onClick = { onBottomSheetButtonSelected(option) })
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null, so the radio button takes no tap of its own. The row's
                // selectable takes the tap, and both use the same option == selected test, so the
                // mark and the row's selected state agree.
                RadioButton(selected = option == selected, onClick = null)
                Text(option.text, Modifier.padding(start = 8.dp))
            }
        }
        // The label comes from the identity module's string resources.
        TextButton(onClick = onOtherWaysAccountClicked) { Text(stringResource(R.string.identity_other_ways_close)) }
    }
}
