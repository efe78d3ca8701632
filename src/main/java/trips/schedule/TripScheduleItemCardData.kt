/*
 * Holds the display data for one trip schedule item card as an immutable value.
 */
package trips.schedule

import tracking.TrackingEvent
import uimodels.BadgeModel
import uimodels.ConversationsUiState
import uimodels.QueryDefaults
import uimodels.ScheduledLogoModel
import crosssell.PackageCrossSellCardBody
import gallery.GalleryImage
import cardparts.SecondaryModel
import cardparts.TrailingButtonModel
import saving.SaveButtonModel
import logos.LogoModel

/**
 * Only identifier, primary and secondaries must be supplied, and every other field defaults to
 * null. The generated equals compares all fields, so changing any one of them makes two cards
 * unequal.
 */
data class TripScheduleItemCardData(
    val background: String? = null,
    val badge: BadgeModel? = null,
    val clickstreamAnalytics: TrackingEvent? = null,
    val identifier: String,
    val logo: LogoModel? = null,
    val scheduledLogo: ScheduledLogoModel? = null,
    val media: GalleryImage? = null,
    val primary: String,
    val rating: PackageCrossSellCardBody? = null,
    val scheduleItemAction: ConversationsUiState? = null,
    val secondaries: List<SecondaryModel>,
    val trailingButton: TrailingButtonModel? = null,
    val accessibility: String? = null,
    val itemPricePrimer: QueryDefaults? = null,
    val unsaveTrigger: SaveButtonModel? = null,
)
