/*
 * Shows a mark image for a MarkElement as a square whose side comes from a sizing token built from
 * the element's size. In dark theme it uses the element's dark-theme URL when one is set. The
 * description becomes the accessibility label, or an empty one if absent.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.mark

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.ixrezo.bookings.androidcommon.mojo.utils.resolveSizeToken
import com.renvarix.egds.components.core.composables.MarkView
import com.renvarix.egds.components.core.model.ImageRequest
import com.renvarix.egds.components.core.model.ImageSize
import com.renvarix.ui.platform.mojo.protocol.model.MarkElement

@Composable
fun MJMarkView(model: MarkElement, __clientEvent: (Any) -> Unit = {}) {
    // A size of 3 gives "sizing__3x", and a null size gives "sizing__0x", before resolveSizeToken
    // turns the token into the side length.
    val token = "sizing__${model.size ?: 0}x"
    val logicalSize = resolveSizeToken(token)
    // Without a dark-theme URL, or outside dark theme, it falls back to url, and to an empty
    // string when url is null.
    val markUrl = if (isSystemInDarkTheme() && model.darkThemeUrl != null) {
        model.darkThemeUrl
    } else {
        model.url.orEmpty()
    }
    val imgRequest = ImageRequest(
        uri = markUrl
    )
    val imgSize = ImageSize(
        width = logicalSize,
        height = logicalSize
    )
    MarkView(
        image = imgRequest,
        size = imgSize,
        accessibilityLabel = model.description.orEmpty(),
    )
}
