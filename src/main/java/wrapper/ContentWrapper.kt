package wrapper

import androidx.compose.runtime.Composable
import com.ixrezo.bookings.utils.theme.AppTheme

/** Puts a screen's Compose content in the app's theme: `ContentWrapper.Wrap { }` or `ContentWrapper { }`. */
object ContentWrapper {
    @Composable
    fun Wrap(content: @Composable () -> Unit) {
        AppTheme(content)
    }

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        Wrap(content)
    }
}
