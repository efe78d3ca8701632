package affiliate2

import app.content.HotelTokenData
import pc.w0_2

/**
 * Every field has a default, so the config can be built with no arguments.
 */
data class AffiliatesCreateLinkRequestInputConfig(
    val propertyContext: w0_2<HotelTokenData> = w0_2.a_2,
    val targetUrl: String = ""
)
