/*
 * Lays out a full-width toolbar row that holds a close icon and an optional heading, both centred
 * vertically.
 */
package destination.gallery

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.ixrezo.bookings.R
import com.renvarix.egds.components.core.composables.EGDSHeading

/**
 * The travel guide gallery's toolbar: a close button ([onBack]) and the page's [title] once it is
 * set (empty: no title shows).
 */
@Composable
internal fun TravelGuideToolbar(onBack: () -> Unit, title: State<String>) {
    Row(Modifier.fillMaxWidth().testTag("TravelGuideToolbar"), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            // The content description comes from a string resource, so screen readers announce the
            // close action.
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.accessibility_close_button))
        }
        // Reading title.value here makes the row recompose when the title arrives. Until then, the
        // empty string keeps the heading out, so a blank heading takes no space.
        if (title.value.isNotEmpty()) EGDSHeading(title.value)
    }
}
