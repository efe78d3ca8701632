package app.pelbero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.tokens.ColorTokens

/**
 * Component to display a error UI for the map view.
 *
 * @param modifier The modifier to be applied to this error.
 */
@Composable
fun TripsMapViewError(modifier: Modifier = Modifier) {
    // Has no content; the test tag lets UI tests find it. Its height comes only from the caller's
    // modifier.
    Box(
        modifier = modifier
            .testTag("tripsStaticMapErrorBox")
            .fillMaxWidth()
            .background(ColorTokens.background)
    )
}
