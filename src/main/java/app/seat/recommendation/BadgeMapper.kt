package app.seat.recommendation

import androidx.annotation.VisibleForTesting
import app.lorrato.BadgeState
import fragments.FragmentData

/*
 * Badge mapper to map the badge data from back to the domain model (ui)
 */

/**
 * Maps the badge data to the badge UI model
 *
 * @param itemStatus The item status data
 */
fun mapBadgeState(itemStatus: FragmentData.ItemStatus): BadgeState = itemStatus.mapBadge()

/**
 * Maps the badge data
 *
 * @return The badge state
 */
@VisibleForTesting
internal fun FragmentData.ItemStatus.mapBadge(): BadgeState {
    // Any non-null detail shows the badge, and its content is not checked. Null hides it.
    detail?.let {
        return BadgeState.BadgeShown
    }

    return BadgeState.BadgeHidden
}
