/*
 * Builds PricingCoachMarkConfig from ModuleTelemetry. The light theme takes the first url, while
 * dark mode, given no dark url, gets an empty url instead of falling back to the light one.
 */
package app.pricing.coachmark

import org.junit.Assert.assertEquals
import org.junit.Test

class PricingCoachMarkConfigTest {
    @Test
    fun theThemeChoosesItsOwnUrlWithNoFallbackToTheOther() {
        val fields = ModuleTelemetry("Prices include taxes", "light.png", null, ArrowLocation.BOTTOM_LEFT)
        assertEquals(PricingCoachMarkConfig("Prices include taxes", "light.png", ArrowLocation.BOTTOM_LEFT), PricingCoachMarkConfig(fields))
        assertEquals("", PricingCoachMarkConfig(fields, isDarkMode = true).url)
    }
}
