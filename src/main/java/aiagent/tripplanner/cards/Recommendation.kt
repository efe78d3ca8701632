/*
 * Sealed recommendation type with two variants: a data-less unknown object and an identified
 * recommendation carrying an identifier and a provider.
 */
package aiagent.tripplanner.cards

import aiagent.tripplanner.serializers.RecommendationSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Decoding of the concrete variant is handled by a custom serializer.
@Serializable(with = RecommendationSerializer::class)
sealed interface Recommendation {
    /**
     * Holds no data, so every unknown recommendation is the same singleton instance.
     */
    @Serializable
    @SerialName("com.eg.zenlatro.aiagent.tripPlanner.model.Recommendation.UnknownRecommendation")
    data object UnknownRecommendation : Recommendation

    /**
     * Neither field has a default, so this variant's own generated serializer requires both.
     */
    @Serializable
    @SerialName("com.eg.zenlatro.aiagent.tripPlanner.model.Recommendation.IdentifiedRecommendation")
    data class IdentifiedRecommendation(
        val identifier: String,
        val provider: String
    )  : Recommendation
}
