package messages.detail.attachments

import android.os.Build
import android.webkit.WebView
import androidx.compose.runtime.Composable

/** What a conversation's attachments may show. */
object SeatSelectionDetail {
    /** A travel guide opens in a web view only where the device has a web view to draw it. */
    @Composable
    fun isEligibleToRenderWebviewTravelGuide(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || WebView.getCurrentWebViewPackage() != null
}
