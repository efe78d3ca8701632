/*
 * Checks the parsers that turn keyed TnlField lists into price insight models.
 * RalviVanInput.fromTnlFields needs all five range fields, an integer pin position and a numeric
 * lead price. It returns null if any is missing or fails to parse, and also for a null list.
 * parseWelnoBex takes the first field for a repeated key and defaults the heading to Body.
 */
package lodging.pdp.rangeindicator

import app.content.SpotlightIcon
import fragments.PriceInsightResult.TnlField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import typography.DisclaimerHeading

class PriceInsightTnlFieldsTest {

    /**
     * Every field that fromTnlFields needs. Dropping any one of them, here the min label, must
     * give null.
     */
    private val range = listOf(
        TnlField("egtnl53927_price_insight_min_label", "low"),
        TnlField("egtnl53927_price_insight_max_label", "high"),
        TnlField("egtnl53927_price_insight_pin_label", "now"),
        TnlField("egtnl53927_price_insight_pin_position", "3"),
        TnlField("egtnl53927_cheapest_lead_price", "120.5")
    )

    @Test
    fun rangeInputNeedsAllFiveFieldsAndNumbersThatParse() {
        assertEquals(RalviVanInput(120.5, "low", "high", "now", 3), RalviVanInput.fromTnlFields(range))
        assertNull(RalviVanInput.fromTnlFields(range.drop(1)))
        // "3.5" is not an integer, so the pin position fails to parse and the whole input is null.
        assertNull(RalviVanInput.fromTnlFields(range.map { if (it.key.endsWith("pin_position")) TnlField(it.key, "3.5") else it }))
        assertNull(RalviVanInput.fromTnlFields(null))
    }

    @Test
    fun welnoBexReadsTheFirstMatchingFieldsAndFallsBackToBodyHeading() {
        val data = listOf(
            TnlField("egtnl53927_price_insight_status", "LOW"),
            TnlField("egtnl53927_price_insight_status", "HIGH"),
            TnlField("egtnl61445_priceInsightImprovements_icon_spotlight", SpotlightIcon.values().first().value),
            TnlField("egtnl61445_priceInsightImprovements_disclaimer_heading", "headline-large")
        ).parseWelnoBex()
        assertEquals("LOW", data.status)
        assertEquals(SpotlightIcon.values().first(), data.iconSpotlight)
        // The style string "headline-large" maps to DisclaimerHeading.Headline.
        assertEquals(DisclaimerHeading.Headline, data.disclaimerHeading)

        val empty = (null as List<TnlField>?).parseWelnoBex()
        assertNull(empty.status)
        assertNull(empty.iconSpotlight)
        // With no fields at all, status and icon stay null while the heading still gets its Body
        // default.
        assertEquals(DisclaimerHeading.Body, empty.disclaimerHeading)
    }
}
