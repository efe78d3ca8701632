/*
 * Defines an Apollo query that fetches an AI controller's sheet entry-point configuration for a
 * use case, with a hand-written adapter for the response. The query text reaches a nullable
 * controllerConfiguration three objects below the root. That configuration is read by the shared
 * entry-point adapter. The reader walks each level in order and skips unknown names. The three
 * outer levels are required and a missing one fails through missingField, while the configuration
 * itself may be null.
 */
package trip.planner.recommendations

import app.chat.ccui.CcuiControllerSheetEntryPoint
import app.chat.ccui.CcuiControllerSheetEntryPointAdapter
import app.content.ContextInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The AI agent controller's configuration for a use case (the sheet's entry point: trigger, chat
 * view, toolbar); a use case with no controller has a null configuration.
 */
data class AncillaryRequest(val context: ContextInput2, val useCaseId: String) : Query<AncillaryRequest.Data> {

    data class Data(val aiAncillaryRequestV1Action: AiAncillaryRequestV1Action) : Query.Data

    data class AiAncillaryRequestV1Action(val aiAncillaryRequestV1: AiAncillaryRequestV1)

    data class AiAncillaryRequestV1(val aiAppFeatureCommonAncillaryRequestControllerV1: ControllerV1)

    /**
     * Only this level may be null, for a use case with no controller; every enclosing level must
     * be present.
     */
    data class ControllerV1(val controllerConfiguration: CcuiControllerSheetEntryPoint?)

    /**
     * The field names in this text must match the names the adapter below looks for, or those
     * fields are skipped and parsing fails as missing.
     */
    override fun document(): String =
        "query AncillaryRequest(\$context: ContextInput!, \$useCaseId: String!) { aiAncillaryRequestV1Action(context: \$context, useCaseId: \$useCaseId) { aiAncillaryRequestV1 { aiAppFeatureCommonAncillaryRequestControllerV1 { controllerConfiguration { ...CcuiControllerSheetEntryPoint } } } } } " +
            "fragment CcuiControllerSheetEntryPoint on CCUIControllerSheetEntryPoint { chatView { __typename ...CcuiControllerChatView } impressionClickstreamAnalytics { __typename ...CcuiClickstreamAnalytics } toolbar { __typename ...CcuiControllerSheetEntryPointToolbar } trigger { __typename ...CcuiControllerSheetEntryPointButtonTrigger } } " +
            "fragment CcuiControllerChatView on CCUIControllerChatView { messageInput { __typename ...EgdsTextInputField } sendButton { __typename ...CcuiButton } stopButton { __typename ...CcuiButton } scrollDownButton { __typename ...CcuiButton } } " +
            "fragment EgdsTextInputField on EGDSTextInputField { label placeholder } " +
            "fragment CcuiButton on CCUIButton { label icon { token description } } " +
            "fragment CcuiClickstreamAnalytics on CCUIClickstreamAnalytics { payload } " +
            "fragment CcuiControllerSheetEntryPointToolbar on CCUIControllerSheetEntryPointToolbar { closeButton { iconModel { description } } } " +
            "fragment CcuiControllerSheetEntryPointButtonTrigger on CCUIControllerSheetEntryPointButtonTrigger { prompt { entryScope { title label { text } isTimerHidden accessibilityId icon { iconModel { token } } accessibility enabled testTag } } entry { message { systemMessage { text } userMessage { text } } } }"

    override fun name(): String = "AncillaryRequest"

    override fun id(): String = "AncillaryRequest"

    /**
     * obj() wraps the adapter so that it opens and closes the outer data object around fromJson
     * and toJson.
     */
    override fun adapter(): Adapter<Data> = ResponseAdapter.obj()

    /** The context's fields are opaque in this tree (as for the other shared UI queries): it goes out as an empty object. */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // A JsonWriter pairs each name with the next value or object, so every name here is
        // followed at once by its value.
        writer.name("context").beginObject().endObject()
        writer.name("useCaseId").value(useCaseId)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object ResponseAdapter : Adapter<Data> {
        // obj() has already opened the data object when this runs, so no beginObject is needed
        // here. It reads names until that object ends, keeps the last aiAncillaryRequestV1Action
        // seen, and skips any other field.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var action: AiAncillaryRequestV1Action? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "aiAncillaryRequestV1Action" -> action = readAction(reader, customScalarAdapters)
                    else -> reader.skipValue()
                }
            }
            // A response without the action field throws instead of returning partial data.
            return Data(action ?: missingField(reader, "aiAncillaryRequestV1Action"))
        }

        // Each nested reader opens and closes its own object, unlike the outer fromJson, whose
        // braces obj() handles.
        private fun readAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AiAncillaryRequestV1Action {
            var request: AiAncillaryRequestV1? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "aiAncillaryRequestV1" -> request = readRequest(reader, customScalarAdapters)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return AiAncillaryRequestV1Action(request ?: missingField(reader, "aiAncillaryRequestV1"))
        }

        private fun readRequest(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AiAncillaryRequestV1 {
            var controller: ControllerV1? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "aiAppFeatureCommonAncillaryRequestControllerV1" -> controller = readController(reader, customScalarAdapters)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return AiAncillaryRequestV1(controller ?: missingField(reader, "aiAppFeatureCommonAncillaryRequestControllerV1"))
        }

        // Unlike the levels above, an absent or null controllerConfiguration gives a ControllerV1
        // with a null configuration instead of failing.
        private fun readController(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ControllerV1 {
            var configuration: CcuiControllerSheetEntryPoint? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "controllerConfiguration" -> configuration = EntryPointAdapter.fromJson(reader, customScalarAdapters)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return ControllerV1(configuration)
        }

        // Writes the same three nested objects the readers expect. obj() supplies the data object
        // around them, and the three endObject calls close the levels in reverse order.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("aiAncillaryRequestV1Action").beginObject()
            writer.name("aiAncillaryRequestV1").beginObject()
            writer.name("aiAppFeatureCommonAncillaryRequestControllerV1").beginObject()
            writer.name("controllerConfiguration")
            // The nullable adapter writes a JSON null when there is no configuration.
            EntryPointAdapter.toJson(writer, customScalarAdapters,
                value.aiAncillaryRequestV1Action.aiAncillaryRequestV1.aiAppFeatureCommonAncillaryRequestControllerV1.controllerConfiguration)
            writer.endObject().endObject().endObject()
        }

        // obj(true) reads the whole configuration object into a buffer before the fragment adapter
        // sees it. nullable() turns a JSON null into a null configuration when reading, and a null
        // one back into a JSON null when writing.
        private val EntryPointAdapter = CcuiControllerSheetEntryPointAdapter.obj(true).nullable()
    }
}
