package links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import interaction.ClickEvent

/**
 * Opens the links of a server-drawn section: a link to a page outside the app in the browser (when
 * the device has one), any other through the screen's own link handling.
 */
class AncillaryCardContent(private val context: Context) {
    fun handleLink(link: UiLinkAction, onInternalLinkAction: (ClickEvent) -> Unit) {
        if (!link.isExternal) {
            onInternalLinkAction(ClickEvent(link.url))
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            onInternalLinkAction(ClickEvent(link.url))
        }
    }
}
