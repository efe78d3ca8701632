/*
 * Checks that each layout choice for the estimated-result section follows its Boolean argument,
 * which the test name reads as tablet or not: title and body headings, per-traveler text style,
 * more-info trigger size, and the price and footnote colors.
 */
package compose.singletons

import buttons.ButtonSize
import org.junit.Assert.assertEquals
import org.junit.Test
import typography.TextColor
import typography.TextStyle
import typography.TextWeight
import types.HeadingType

class TCEEstimatedResultSectionTest {

    @Test
    fun aTabletGetsTheLargerVariantOfEachStyle() {
        // With true, the title and body get the larger headings H5 and H1. With false, they drop
        // to H7 and H2.
        assertEquals(listOf(HeadingType.H5, HeadingType.H1), listOf(titleStyle(true), bodyStyle(true)))
        assertEquals(listOf(HeadingType.H7, HeadingType.H2), listOf(titleStyle(false), bodyStyle(false)))
        assertEquals(TextStyle.Expanded(TextWeight.NORMAL), perTravelerStyle(true))
        assertEquals(TextStyle.Compact(TextWeight.NORMAL), perTravelerStyle(false))
        assertEquals(listOf(ButtonSize.MEDIUM, ButtonSize.SMALL), listOf(moreInfoTriggerSize(true), moreInfoTriggerSize(false)))
        assertEquals(listOf(TextColor.Primary, TextColor.Tertiary), listOf(estimatedPriceColor(true), footnoteColor(true)))
        assertEquals(listOf(TextColor.Secondary, TextColor.Quaternary), listOf(estimatedPriceColor(false), footnoteColor(false)))
    }
}
