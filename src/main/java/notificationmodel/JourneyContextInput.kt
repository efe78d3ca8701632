package notificationmodel

import app.content.HotelConfig
import app.content.HotelTokenData
import optionals.AttachRecInputMapper

/**
 * The context that the creator toolbox opens or edits an affiliate journey with: the journey's
 * configuration, the property it is about, and its journey id (empty for a new one).
 */
data class JourneyContextInput(
    val journeyConfig: AttachRecInputMapper<HotelConfig>,
    val propertyContext: AttachRecInputMapper<HotelTokenData>,
    val journeyId: String,
)
