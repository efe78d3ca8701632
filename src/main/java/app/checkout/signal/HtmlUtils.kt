/*
 * Converts dp to pixels and parses HTML into a SpannableStringBuilder whose bullets are restyled.
 * formatHtmlWithBullets parses with ListItemTagHandler, then swaps each BulletSpan in place for a
 * BulletMarginSpan sized through dpToPx.
 */
package app.checkout.signal

import android.content.res.Resources
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.util.TypedValue

fun dpToPx(
    dp: Float,
    resources: Resources
): Int {
    // applyDimension multiplies by display density and toInt truncates: at density 2.75, 12 dp
    // gives 33 px and 1.2 dp gives 3 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).toInt()
}

/**
 * Parses the given HTML and replaces its bullet spans with [BulletMarginSpan]s.
 */
fun formatHtmlWithBullets(
    text: String,
    resources: Resources
): SpannableStringBuilder {
    val spanned =
        Html.fromHtml(
            text,
            Html.FROM_HTML_MODE_COMPACT,
            null,
            ListItemTagHandler()
        )
    // Copied into a mutable builder because removeSpan and setSpan need a Spannable.
    val spannable = SpannableStringBuilder(spanned)

    val spans =
        spannable.getSpans(
            0,
            spannable.length,
            BulletSpan::class.java
        )
    for (span in spans) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val margin = 1.2f
        spannable.removeSpan(span)
        spannable.setSpan(
            BulletMarginSpan(
                bulletRadius = dpToPx(margin, resources),
                gapWidth = dpToPx(12f, resources)
            ),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}
