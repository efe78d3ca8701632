package drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import m1.k_2
import m1.l_2

fun Drawable.intrinsicSizeOf(): Long {
    val intrinsicWidth = intrinsicWidth
    val intrinsicHeight = intrinsicHeight
    // A negative intrinsic dimension means the drawable has none, so the k_2 fallback is returned
    // instead of packing the values.
    if (intrinsicWidth < 0 || intrinsicHeight < 0) {
        return k_2.b.a()
    }
    return l_2.a(intrinsicWidth, intrinsicHeight)
}

/**
 * Created on the first call to mainHandler and reused after that.
 */
private val mainHandlerLazy: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

fun mainHandler(): Handler = mainHandlerLazy.value
