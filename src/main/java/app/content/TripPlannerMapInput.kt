/*
 * Holds trip planner map input as two recommendation lists, each wrapped in AttachRecInputMapper,
 * plus a plain list of map items; being a data class gives it value equality and copy.
 */
package app.content

import optionals.AttachRecInputMapper

data class TripPlannerMapInput(
    val agentSearchedRecommendations: AttachRecInputMapper<List<AgentSearchedRecommendation>>,
    val identifiedRecommendations: AttachRecInputMapper<List<IdentifiedRecommendation>>,
    val items: List<TripPlannerMapItem>
)
