/*
 * Holds link-request inputs: property context, absent by default, and target URL, empty.
 */
package affiliate2

import app.content.HotelTokenData
import optionals.AttachRecInputMapper

data class AffiliatesCreateLinkRequestInputConfig(
    val propertyContext: AttachRecInputMapper<HotelTokenData> = AttachRecInputMapper.absent(),
    val targetUrl: String = ""
)
