/*
 * Checks that formatHtmlWithBullets turns an HTML list into styled text whose items carry
 * BulletMarginSpan instead of the platform BulletSpan. The leading margin of each span is built
 * from dp sizes converted with the device's resources.
 */
package app.checkout.signal

import android.text.style.BulletSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HtmlUtilsTest {

    @Test
    fun eachListItemGetsABulletMarginSizedFromTheScreenDensity() {
        val resources = RuntimeEnvironment.getApplication().resources
        val text = formatHtmlWithBullets("<ul><li>Free cancellation</li><li>Breakfast included</li></ul>", resources)

        // No platform bullet spans may remain once the HTML is formatted.
        assertEquals(0, text.getSpans(0, text.length, BulletSpan::class.java).size)
        // Sorted by start position so the first span can be matched to the first list item.
        val bullets = text.getSpans(0, text.length, BulletMarginSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(2, bullets.size)
        // Twice dpToPx(1.2) plus dpToPx(12), computed with the same helper, so the check holds at
        // whatever density Robolectric runs with.
        val expected = dpToPx(1.2f, resources) * 2 + dpToPx(12f, resources)
        bullets.forEach { assertEquals(expected, it.getLeadingMargin(true)) }
        // Trimmed because the span may cover line breaks or spaces around the item text.
        assertEquals("Free cancellation", text.substring(text.getSpanStart(bullets[0]), text.getSpanEnd(bullets[0])).trim())
    }
}
