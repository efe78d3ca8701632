/*
 * Builds the same card payload, an actionReason plus a "Home" target screen, as a general action,
 * an impression event and a click event.
 */
package app.upgrade

import actionevents.ActionHandler2
import actionevents.AncillaryRequest
import actionevents.CardModel

fun createForceUpgradeAction(actionReason: String): CardModel = CardModel(
    ancillaryRequest = AncillaryRequest(actionReason = actionReason),
    actionHandler = ActionHandler2(targetScreen = "Home"),
)

/**
 * ForceUpgradeScreen passes the impression and click variants to Tracking.track, with
 * "force_upgrade" or trackingSource as actionReason.
 */
fun createForceUpgradeImpression(actionReason: String): impressionevents.CardModel = impressionevents.CardModel(
    ancillaryRequest = impressionevents.AncillaryRequest(actionReason = actionReason),
    actionHandler = impressionevents.ActionHandler2(targetScreen = "Home"),
)

fun createForceUpgradeClick(actionReason: String): clickevents.CardModel = clickevents.CardModel(
    ancillaryRequest = clickevents.AncillaryRequest(actionReason = actionReason),
    actionHandler = clickevents.ActionHandler2(targetScreen = "Home"),
)
