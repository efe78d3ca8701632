/*
 * Shows one line of error text at the top start of a padded column tagged
 * "SellaToNoteErrorSection" for UI tests. The text comes from the given ErrorInfo or, failing
 * that, from a string resource.
 */
package app.trips.notes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.eg.zenlatro.trip.planner.common.R
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import typography.TextWeight
import typography.TypographyStyle
import yg0.ErrorInfo

@Composable
fun errorView(
    error: ErrorInfo? = null,
) {
    val context = LocalContext.current

    Column(modifier = Modifier
        .padding(DesignTokens.spacing)
        .testTag("SellaToNoteErrorSection"), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Falls back to R.string.error_message_try_again when error is null or its message is
            // null, resolved through the current Context.
            Text(text = error?.message ?: context.getString(R.string.error_message_try_again), textStyle = TypographyStyle.Body(TextWeight.NORMAL))
        }
    }
}
