/*
 * Wraps the ConversationInteraction mutation for Apollo. All its variables come from the one
 * NotificationModel, and DataAdapter streams the response with the JsonReader instead of building
 * maps. serializeVariables always sends a context object, holding only whichever of device and
 * identity are set, followed by the three ids. fromJson keeps just conversationInteraction.success
 * and skips every other field, and toJson writes that one field back inside a
 * conversationInteraction object.
 */
package query

import app.recommendations.NotificationModel
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Tells the server that the user took an action of a conversation's message (the ids of the
 * notification, its conversation and the action); it answers whether it took it.
 */
data class ConversationInteractionMutation(
    val interaction: NotificationModel,
) : Mutation<ConversationInteractionMutation.Data> {

    data class Data(val success: Boolean?) : Mutation.Data

    override fun document(): String =
        "mutation ConversationInteraction(\$context: ContextInput, \$conversationId: String!, \$notificationId: String!, \$actionId: String!) { conversationInteraction(context: \$context, conversationId: \$conversationId, notificationId: \$notificationId, actionId: \$actionId) { success } }"

    override fun name(): String = "ConversationInteraction"

    override fun id(): String = "ConversationInteraction"

    /**
     * obj() wraps the adapter so the enclosing data object is opened and closed around it;
     * fromJson and toJson therefore start inside it and never call beginObject for it.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val contextInput = interaction.contextInput
        // context is always an object, empty when neither device nor identity is set. Each one
        // that is set is written by AnyAdapter in its generic form under its own key.
        writer.name("context").beginObject()
        contextInput.device?.let { AnyAdapter.toJson(writer.name("device"), customScalarAdapters, it) }
        contextInput.identity?.let { AnyAdapter.toJson(writer.name("identity"), customScalarAdapters, it) }
        writer.endObject()
        // The three ids follow context in the order the document declares them.
        writer.name("conversationId").value(interaction.conversationId)
        writer.name("notificationId").value(interaction.notificationId)
        writer.name("actionId").value(interaction.actionId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // success stays null when conversationInteraction is null or when its object has no
            // success key.
            var success: Boolean? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "conversationInteraction" -> if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull()
                    } else {
                        reader.beginObject()
                        // Only success is kept; every other key is skipped, so the reader ends on
                        // the closing brace that endObject expects.
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "success" -> success = reader.nextBoolean()
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
                    else -> reader.skipValue()
                }
            }
            return Data(success)
        }

        // Always writes the object form, never a null conversationInteraction. A Data read from a
        // null field therefore comes back as an object whose success is null.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("conversationInteraction").beginObject()
            writer.name("success")
            if (value.success == null) writer.nullValue() else writer.value(value.success)
            writer.endObject()
        }
    }
}
