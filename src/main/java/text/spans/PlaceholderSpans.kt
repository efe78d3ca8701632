package text.spans

import android.text.Spannable
import richtext.AnnotatedString
import richtext.PackageCrossSellCardBody
import richtext.PlaceholderVerticalAlign
import spanstyle.PlaceholderSpan
import spanmarkers.PlaceholderMarkerSpan
import textunit.Density
import textunit.TextUnitType
import textunit.TextUnits

/**
 * Works like [Spannable.setSpan] but also removes any previous [PlaceholderMarkerSpan] in the range
 */
internal fun Spannable.setPlaceholder(
    placeholder: PackageCrossSellCardBody,
    start: Int,
    end: Int,
    density: Density,
) {
    // drop any existing marker spans
    getSpans(start, end, PlaceholderMarkerSpan::class.java).forEach(this::removeSpan)
    // add current placeholder span
    setSpan(
        PlaceholderSpan(
            placeholder.width.value,
            placeholder.width.spanUnit,
            placeholder.height.value,
            placeholder.height.spanUnit,
            density.fontScale * density.density,
            placeholder.verticalAlign.spanVerticalAlign(),
        ),
        start,
        end,
    )
}

/**
 * Iterate all placeholder ranges and add a PlaceholderSpan object for them
 */
internal fun Spannable.setPlaceholders(
    placeholders: List<AnnotatedString.Range<PackageCrossSellCardBody>>,
    density: Density
) {
    // Ranges are applied in list order, and each one clears the marker spans inside its own start
    // to end range. An empty list leaves the text unchanged.
    placeholders.forEach { intRange -> setPlaceholder(intRange.item, intRange.start, intRange.end, density) }
}

/**
 * Sp maps to 0, Em maps to 1, and every other unit type falls back to 2.
 */
internal val TextUnits.spanUnit: Int
    get() = when (type) {
        TextUnitType.Sp -> 0
        TextUnitType.Em -> 1
        else -> 2
    }

/**
 * Set proper integer values to the vertical align fields as they are represented by predefined const integers in
 * [PlaceholderSpan]
 */
internal fun PlaceholderVerticalAlign.spanVerticalAlign() = when (this) {
    // The codes do not follow declaration order: Top is 1 and TextTop is 4. Any value not listed
    // throws IllegalStateException through error().
    PlaceholderVerticalAlign.AboveBaseline -> 0
    PlaceholderVerticalAlign.Bottom -> 2
    PlaceholderVerticalAlign.Center -> 3
    PlaceholderVerticalAlign.TextBottom -> 5
    PlaceholderVerticalAlign.TextCenter -> 6
    PlaceholderVerticalAlign.TextTop -> 4
    PlaceholderVerticalAlign.Top -> 1
    else -> error("Invalid PlaceholderVerticalAlign")
}
