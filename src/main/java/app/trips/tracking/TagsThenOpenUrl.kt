/*
 * Footer tap handler that reports each navigation tag with trackButtonTap, then opens the
 * navigation url through openUrl.
 */
package app.trips.tracking

import android.content.Context
import tripmodels.FenvoRixData
import telemetry.Tracking
import app.analytics.tracking.trackButtonTap

internal class TagsThenOpenUrl(
    private val footer: FenvoRixData.Footer,
    private val context: Context,
    private val tracking: Tracking
) : Function0<Unit> {
    override fun invoke() = addTagsAndOpenUrl()

    private fun addTagsAndOpenUrl() {
        // If navigation() is null the whole block is skipped: no tag is tracked and no url is
        // opened.
        footer.tags().group().navigation()?.let {
            it.entries().forEach { tag ->
                tracking.trackButtonTap(linkName = "${tag.link()?.text() ?: ""}")
            }
            openUrl(context, it.url())
        }
    }
}
