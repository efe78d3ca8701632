/*
 * Sends the applyPromotion mutation with hand-written Apollo plumbing. serializeVariables writes
 * the three string variables, and DataAdapter reads the applied flag and message from the answer.
 * toJson writes the same shape back.
 */
package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Applies a coupon code or a gift card ([kind] "COUPON" or "GIFT_CARD") to a checkout session. The
 * answer says whether it was applied, with the message to show either way.
 */
data class ApplyPromotionMutation(
    val sessionId: String,
    val kind: String,
    val code: String,
) : Mutation<ApplyPromotionMutation.Data> {

    data class Data(val applied: Boolean, val message: String) : Mutation.Data

    override fun document(): String =
        "mutation ApplyPromotion(\$sessionId: String!, \$kind: String!, \$code: String!) { applyPromotion(sessionId: \$sessionId, kind: \$kind, code: \$code) { applied message } }"

    override fun name(): String = "ApplyPromotion"

    /**
     * The operation id is the plain name rather than a hash of the document.
     */
    override fun id(): String = "ApplyPromotion"

    /**
     * obj() wraps DataAdapter so that the enclosing data object is opened and closed around it.
     * fromJson therefore starts inside that object.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("sessionId").value(sessionId)
        writer.name("kind").value(kind)
        writer.name("code").value(code)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // These defaults stand when applyPromotion is absent, so the result is then
            // Data(false, "").
            var applied = false
            var message = ""
            while (reader.hasNext()) {
                // Other top-level fields are skipped whole, so only applyPromotion's keys are
                // read.
                if (reader.nextName() != "applyPromotion") {
                    reader.skipValue()
                    continue
                }
                reader.beginObject()
                while (reader.hasNext()) {
                    // Unknown keys are skipped to keep the reader aligned. A repeated key
                    // overwrites the earlier value.
                    when (reader.nextName()) {
                        "applied" -> applied = reader.nextBoolean()
                        "message" -> message = reader.nextString()!!
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
            }
            return Data(applied, message)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Mirrors the shape fromJson reads, so a written Data reads back with the same applied
            // and message.
            writer.name("applyPromotion").beginObject()
            writer.name("applied").value(value.applied)
            writer.name("message").value(value.message)
            writer.endObject()
        }
    }
}
