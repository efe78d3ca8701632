/*
 * Converts an EventRecommendationItem into TripsEventRecommendationData, copying most fields
 * directly and converting both analytics fragments with toClientSideAnalytics. A missing image
 * gives a null imageUrl; the link URL and target come from action().
 */
package fensaro

import recommendationfragments.EventRecommendationItem

fun EventRecommendationItem.toTripsEventRecommendationData(): TripsEventRecommendationData {
    return TripsEventRecommendationData(
        imageUrl = image()?.url(),
        label = label(),
        secondaries = secondaries(),
        impressionAnalytics = impressionAnalytics().toClientSideAnalytics(),
        actionAnalytics = action().analytics().toClientSideAnalytics(),
        accessibilityString = accessibilityString(),
        action =
            Action(
                url = action().link().url(),
                target = action().target(),
            ),
    )
}
