/*
 * Fetches an order's confirmation summary by orderId as a hand-written Apollo query. The document
 * aliases confirmationSummary to summary. DataAdapter reads the answer's data object with
 * AnyAdapter into nested maps, then casts each field into the nested data classes, which mirror
 * the selection one to one. serializeVariables supplies the one variable the document declares,
 * and toJson writes the classes back in the same shape that fromJson reads.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The checkout confirmation's summary of an order: its illustration, heading, the sections
 * (title and value, with a label read out instead of the title when there is one), the button
 * to the trip (its text and whether it is enabled), the trip's id and the purchase's id.
 */
data class ConfirmationSummaryQuery(val orderId: String) : Query<ConfirmationSummaryQuery.ConfirmationData> {

    data class ConfirmationData(val summary: ConfirmationSummary) : Query.Data

    data class ConfirmationSummary(
        val image: Image,
        val heading: String,
        val sections: List<SummarySection>,
        val button: Button,
        val tripId: String?,
        val purchase: Purchase?,
    )

    /**
     * Image and Button only wrap imageData and buttonData, matching the nested selections image {
     * imageData } and button { buttonData }.
     */
    data class Image(val imageData: ImageData)

    data class ImageData(val url: String, val description: String?)

    /**
     * label is null when the server sends none; title and value must be present.
     */
    data class SummarySection(val title: String, val value: String, val label: String?)

    data class Button(val buttonData: ButtonData)

    data class ButtonData(val text: String, val enabled: Boolean)

    data class Purchase(val id: String?)

    override fun document(): String =
        "query ConfirmationSummary(\$orderId: String!) { summary: confirmationSummary(orderId: \$orderId) { image { imageData { url description } } heading sections { title value label } button { buttonData { text enabled } } tripId purchase { id } } }"

    override fun name(): String = "ConfirmationSummary"

    /**
     * The operation id is the operation's name, not a hash of the document.
     */
    override fun id(): String = "ConfirmationSummary"

    override fun adapter(): Adapter<ConfirmationData> = DataAdapter

    /**
     * Writes orderId under the name the document declares, $orderId: String!, its only variable.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("orderId").value(orderId)
    }

    /**
     * The root field is built with no selections or arguments.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the classes above, and writes them back the same way. */
    private object DataAdapter : Adapter<ConfirmationData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfirmationData {
            val data = AnyAdapter.fromJson(reader, customScalarAdapters).asMap()
            // getValue throws NoSuchElementException when summary, image, imageData, button or
            // buttonData is absent, so each of them is required.
            val summary = data.getValue("summary").asMap()
            val imageData = summary.getValue("image").asMap().getValue("imageData").asMap()
            val buttonData = summary.getValue("button").asMap().getValue("buttonData").asMap()
            // A null or wrongly typed required field fails at its cast, so no partial summary is
            // returned. For example, a missing heading makes `null as String` throw.
            return ConfirmationData(
                ConfirmationSummary(
                    image = Image(ImageData(imageData["url"] as String, imageData["description"] as String?)),
                    heading = summary["heading"] as String,
                    sections = (summary["sections"] as List<*>).map {
                        // Each section must itself be a JSON object.
                        val section = it.asMap()
                        SummarySection(section["title"] as String, section["value"] as String, section["label"] as String?)
                    },
                    button = Button(ButtonData(buttonData["text"] as String, buttonData["enabled"] as Boolean)),
                    tripId = summary["tripId"] as String?,
                    purchase = (summary["purchase"] as Map<*, *>?)?.let { Purchase(it["id"] as String?) },
                )
            )
        }

        // Null fields (description, label, tripId, purchase or its id) are written as JSON nulls
        // rather than left out.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfirmationData) {
            val summary = value.summary
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf(
                    "summary" to mapOf(
                        "image" to mapOf("imageData" to mapOf("url" to summary.image.imageData.url, "description" to summary.image.imageData.description)),
                        "heading" to summary.heading,
                        "sections" to summary.sections.map { mapOf("title" to it.title, "value" to it.value, "label" to it.label) },
                        "button" to mapOf("buttonData" to mapOf("text" to summary.button.buttonData.text, "enabled" to summary.button.buttonData.enabled)),
                        "tripId" to summary.tripId,
                        "purchase" to summary.purchase?.let { mapOf("id" to it.id) },
                    )
                )
            )
        }

        // Only the Map type is checked. A null or non-map value fails here, and the keys are
        // assumed to be strings.
        @Suppress("UNCHECKED_CAST")
        private fun Any?.asMap(): Map<String, Any?> = this as Map<String, Any?>
    }
}
