package aiagent.tripplanner.serializers

import aiagent.tripplanner.cards.Recommendation
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Picks a recommendation's variant from its JSON: one that names its identifier and provider is an
 * identified recommendation, any other shape (whatever its fields) the unknown one.
 */
object RecommendationSerializer : JsonContentPolymorphicSerializer<Recommendation>(Recommendation::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Recommendation> {
        val fields = element as? JsonObject
        return if (fields != null && "identifier" in fields && "provider" in fields) {
            Recommendation.IdentifiedRecommendation.serializer()
        } else {
            Unknown
        }
    }

    /** Reads past a recommendation of a shape not known here; written, it is the unknown one. */
    private object Unknown : KSerializer<Recommendation> {
        override val descriptor: SerialDescriptor = Recommendation.UnknownRecommendation.serializer().descriptor

        override fun deserialize(decoder: Decoder): Recommendation {
            (decoder as JsonDecoder).decodeJsonElement()
            return Recommendation.UnknownRecommendation
        }

        override fun serialize(encoder: Encoder, value: Recommendation) =
            encoder.encodeSerializableValue(Recommendation.UnknownRecommendation.serializer(), Recommendation.UnknownRecommendation)
    }
}
