package interactions

import app.recommendations.RecommendationsPolarisQuery
import polaris.modules.PolarisAnalyticsInput

/**
 * What a Polaris Experience module reports to its page: a recommendation chosen, with the page's
 * analytics input.
 */
sealed interface PolarisInteraction {
    data class RecommendationsEvent(
        val component: RecommendationsPolarisQuery.Component,
        val analyticsInput: PolarisAnalyticsInput,
    ) : PolarisInteraction
}
