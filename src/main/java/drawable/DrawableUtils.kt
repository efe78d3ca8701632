package drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

fun Drawable.intrinsicSizeOf(): Size {
    val intrinsicWidth = intrinsicWidth
    val intrinsicHeight = intrinsicHeight
    // A negative intrinsic dimension means the drawable has none, so the unspecified size is
    // returned instead.
    if (intrinsicWidth < 0 || intrinsicHeight < 0) {
        return Size.Unspecified
    }
    return Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
}

/**
 * Created on the first call to mainHandler and reused after that.
 */
private val mainHandlerLazy: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

fun mainHandler(): Handler = mainHandlerLazy.value
