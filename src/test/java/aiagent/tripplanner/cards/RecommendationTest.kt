/*
 * Decodes Recommendation from JSON: an object with identifier and provider becomes
 * IdentifiedRecommendation with both values, and an object without them decodes to
 * UnknownRecommendation instead of failing.
 */
package aiagent.tripplanner.cards

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class RecommendationTest {

    @Test
    fun aRecommendationWithItsIdentifierIsIdentifiedAndAnyOtherUnknown() {
        assertEquals(
            Recommendation.IdentifiedRecommendation("act-7", "activities"),
            Json.decodeFromString<Recommendation>("""{"identifier":"act-7","provider":"activities"}""")
        )
        assertEquals(Recommendation.UnknownRecommendation, Json.decodeFromString<Recommendation>("""{"kind":"hotel"}"""))
    }
}
