/*
 * Draws the gallery's retry button, which carries a test tag so UI tests can find it.
 */
package destination.gallery

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.ixrezo.bookings.R

/** The gallery's error: a "Try again" button that calls [onRetry]. */
@Composable
internal fun GalleryErrorView(onRetry: () -> Unit) {
    // The label comes from the try_again string resource, so it follows the device's locale.
    TextButton(onClick = onRetry, modifier = Modifier.testTag("GalleryErrorView")) {
        Text(stringResource(R.string.try_again))
    }
}
