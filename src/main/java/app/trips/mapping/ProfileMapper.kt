/*
 * Builds the profile settings model from a clickstream event by copying six of its top-level
 * fields into the inner data object, contextValue included.
 */
package app.trips.mapping

import app.trips.events.ClickstreamEvent
import app.trips.models.profile.ProfileSettings
import app.trips.models.profile.ProfileSettingsData

/**
 * Unlike the clickstream section mappers, this one passes contextValue through.
 */
fun ClickstreamEvent.mapSettings(): ProfileSettings =
    ProfileSettings(
        data = ProfileSettingsData(
            contextValue = contextValue,
            attributes = attributes,
            creative = creative,
            path = path,
            code = code,
            format = format,
        ),
    )
