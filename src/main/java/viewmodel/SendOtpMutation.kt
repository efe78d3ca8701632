/*
 * Describes the one-time-code mutation to Apollo by hand: the query text, its variables written as
 * JSON, and an adapter that reads the answer into Data. ConfirmNumberViewModel builds it from
 * three things: the enum name of the code kind as type, the recipients stored for that kind, and
 * the token from the last device assessment. It then executes it, and a null sendOtp in the answer
 * leads to the banner there.
 */
package viewmodel

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

/**
 * Sends a one-time code of [type] to [identifier] (with the account-takeover token, when the
 * device gave one); the answer holds the context of the code's screen and the flow context.
 */
data class SendOtpMutation(
    val identifier: String,
    val type: String,
    val recipients: List<String>,
    val atoToken: String?,
) : Mutation<SendOtpMutation.Data> {

    data class Data(val sendOtp: SendOtp?) : Mutation.Data

    data class SendOtp(val otpContext: String, val flowContext: String?)

    /**
     * The server field identitySendOtp is aliased to sendOtp, the key DataAdapter looks for;
     * renaming only one side would leave sendOtp null in every answer.
     */
    override fun document(): String =
        "mutation SendOtp(\$context: ContextInput!, \$identifier: String!, \$type: String!, \$recipients: [String!]!, \$atoToken: String) { " +
            "sendOtp: identitySendOtp(context: \$context, identifier: \$identifier, type: \$type, recipients: \$recipients, atoToken: \$atoToken) { otpContext flowContext } }"

    override fun name(): String = "SendOtp"

    override fun id(): String = "SendOtp"

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The context variable goes as an empty JSON object.
        writer.name("context").beginObject().endObject()
        writer.name("identifier").value(identifier)
        writer.name("type").value(type)
        writer.name("recipients").beginArray()
        recipients.forEach { writer.value(it) }
        writer.endArray()
        writer.name("atoToken")
        // A missing token is written as an explicit JSON null, matching the nullable String
        // declared in the document.
        if (atoToken == null) writer.nullValue() else writer.value(atoToken)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var sendOtp: SendOtp? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "sendOtp" -> sendOtp = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else {
                        // Both fields start as null, so an absent key can still be spotted after
                        // the loop.
                        var otpContext: String? = null
                        var flowContext: String? = null
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "otpContext" -> otpContext = reader.nextString()
                                "flowContext" -> flowContext = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else reader.nextString()
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        // A missing otpContext throws through missingField, while a missing
                        // flowContext stays null.
                        SendOtp(otpContext ?: missingField(reader, "otpContext"), flowContext)
                    }
                    else -> reader.skipValue()
                }
            }
            // Keys other than sendOtp are skipped, so an answer without sendOtp, or with it null,
            // gives Data(null).
            return Data(sendOtp)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("sendOtp")
            // A null result writes the key with a JSON null and returns before any object is
            // opened.
            val sent = value.sendOtp ?: run { writer.nullValue(); return }
            writer.beginObject().name("otpContext").value(sent.otpContext).name("flowContext")
            if (sent.flowContext == null) writer.nullValue() else writer.value(sent.flowContext)
            writer.endObject()
        }
    }
}
