/*
 * Gives Html.fromHtml list-item handling: an opening li leaves a zero-length marker at the current
 * end, and the matching close appends a blank line and spans a BulletSpan from that marker to the
 * end.
 */
package app.checkout.signal

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.BulletSpan
import org.xml.sax.XMLReader

class ListItemTagHandler : Html.TagHandler {
    /** Marks the start position of an open list item in the output. */
    private class ListItemMarker

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader
    ) {
        if (tag == "li" && opening) {
            output.setSpan(ListItemMarker(), output.length, output.length, Spannable.SPAN_MARK_MARK)
        }

        if (tag == "li" && !opening) {
            output.append("\n\n")
            val marker = output.getSpans(0, output.length, ListItemMarker::class.java).firstOrNull()
            if (marker != null) {
                val start = output.getSpanStart(marker)
                output.removeSpan(marker)
                // Skips empty items: with "ab" before an empty li, start is 2 and the length after
                // appending is 4, so no bullet.
                if (start != output.length - "\n\n".length) {
                    output.setSpan(BulletSpan(), start, output.length, Spannable.SPAN_MARK_MARK)
                }
            }
        }
    }
}
