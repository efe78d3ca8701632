/*
 * Adds two extension functions on Tracking that each build one analytics event and pass it to
 * track. Their defaults describe one comparison screen, so callers override only the fields that
 * differ.
 */
package app.tracking2

import actiontracking.ActionData
import actiontracking.ActionEvents
import actiontracking.ActionPageData
import eventtracking.EventData
import eventtracking.PageData
import eventtracking.TrackingEvents
import analytics.Tracking

public fun Tracking.trackEvent(
    eventType: String = "Impression",
    eventCategory: String = "property_comparison",
    eventName: String = "compare_features_card.presented",
    pageName: String = "Shopping Compare",
) {
    this.track(
        TrackingEvents.Default.create(
            data = EventData(
                type = eventType,
                category = eventCategory,
                name = eventName,
            ),
            page = PageData(name = pageName),
        ).build(),
    )
}

/**
 * actionLocation is sent as the action's method field; with all defaults the event is an
 * Interaction named image_gallery.opened, located at compare-modal on the Shopping Compare page.
 */
public fun Tracking.trackActionEvent(
    eventType: String = "Interaction",
    eventCategory: String = "property_comparison",
    eventName: String = "image_gallery.opened",
    pageName: String = "Shopping Compare",
    actionLocation: String = "compare-modal",
) {
    this.track(
        ActionEvents.Default.create(
            data = ActionData(
                type = eventType,
                category = eventCategory,
                name = eventName,
                method = actionLocation,
            ),
            page = ActionPageData(name = pageName),
        ).build(),
    )
}
