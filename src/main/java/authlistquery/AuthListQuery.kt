/*
 * Builds the GraphQL request for a user's authenticators list, turns its JSON answer into the
 * authlistfragments models, and writes them back. serializeVariables writes the two variables:
 * context as an empty object, and request with only the fields given. DataAdapter reads by hand:
 * each nested object has a read function that gathers fields by name into locals, skips unknown
 * ones and throws through missingField when a required one is absent. Nested values are read
 * through nullable, so a JSON null becomes a Kotlin null. readAuthList keeps the success fields
 * only for the success typename, and toJson writes the same shape back.
 */
package authlistquery

import app.content.ContextInput2
import app.content.IdentityUserAuthenticatorsListRequestInput
import authlistfragments.AuthAnalytics
import authlistfragments.AuthListSuccessResponse
import authlistfragments.OtherWaysBottomSheet
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

/**
 * The ways a user can confirm it is her (the confirm-number screen): for her context and request
 * (the flow and scenario), the sign-in server's authenticators list; [Data.authList] holds the
 * success answer only when the server gave one.
 */
data class AuthListQuery(
    val context: ContextInput2,
    val request: IdentityUserAuthenticatorsListRequestInput,
) : Query<AuthListQuery.Data> {

    /**
     * authList is null when the answer's authList field is null or absent.
     */
    data class Data(val authList: AuthList?) : Query.Data

    /**
     * Null when the answer's __typename was anything but SUCCESS_TYPENAME; the other fields of
     * such an answer are read and then dropped.
     */
    data class AuthList(val authListSuccessResponse: AuthListSuccessResponse?)

    override fun document(): String = DOCUMENT

    override fun name(): String = "AuthList"

    override fun id(): String = "AuthList"

    /**
     * obj() wraps DataAdapter so the wrapper opens and closes the answer's data object;
     * DataAdapter.fromJson only loops over that object's fields.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The context input holds no field of its own in a form the request can carry, so it goes as
        // an empty object; the request writes only the fields given.
        writer.name("context").beginObject().endObject()
        // The request's fields are written through writeOptional, one by one, in this fixed order.
        writer.name("request").beginObject()
        writeOptional(writer, "emailAddress", request.emailAddress)
        writeOptional(writer, "optionalClientContext", request.optionalClientContext)
        writeOptional(writer, "phoneNumber", request.phoneNumber)
        writeOptional(writer, "referrerURL", request.referrerURL)
        writeOptional(writer, "flowType", request.flowType)
        writeOptional(writer, "scenario", request.scenario)
        writer.endObject()
    }

    /**
     * Absent writes nothing, so the field is left out of the request. Present with a null value
     * writes an explicit null. For example, Optional.Present(null) for phoneNumber gives
     * "phoneNumber": null, while Optional.Absent leaves phoneNumber out entirely.
     */
    private fun writeOptional(writer: JsonWriter, name: String, value: Optional<String>) {
        if (value is Optional.Present) {
            writer.name(name)
            value.value?.let { writer.value(it) } ?: writer.nullValue()
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object {
        // The selection of each analytics object, spliced after each analytics field name in
        // DOCUMENT.
        private const val ANALYTICS = "{ linkName referrerId }"
        // The field is aliased authList, which is the key DataAdapter looks for. __typename is
        // selected so that readAuthList can tell the success answer from any other.
        const val DOCUMENT =
            "query AuthList(\$context: ContextInput!, \$request: IdentityUserAuthenticatorsListRequestInput!) { " +
                "authList: identityUserAuthenticatorsList(context: \$context, request: \$request) { __typename " +
                "... on IdentityUserAuthenticatorsListSuccessResponse { title subTitle authIdentifier " +
                "primaryCTA { text analytics $ANALYTICS } impressionAnalytics $ANALYTICS dismissAnalytics $ANALYTICS " +
                "otherWaysSignInSection { defaultCTA { text analytics $ANALYTICS impressionAnalytics $ANALYTICS closeAnalytics $ANALYTICS } " +
                "otherWays { bottomSheet { content { maskedPlatformIdentifier options { text email { emailId } password { context } } } } } } } } }"
        // Must match the type condition in DOCUMENT, or every answer would read as not a success.
        const val SUCCESS_TYPENAME = "IdentityUserAuthenticatorsListSuccessResponse"
    }

    /** Reads the answer as [DOCUMENT] selects it (unknown fields skipped); writes it back the same. */
    object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var authList: AuthList? = null
            // The data object is already open here, so this loop only consumes its fields.
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "authList" -> authList = nullable(reader) { readAuthList(it) }
                    else -> reader.skipValue()
                }
            }
            // Stays null when the answer holds no authList key.
            return Data(authList)
        }

        /**
         * Peeks before reading: on a JSON null it consumes the null and returns null. Otherwise it
         * calls read, whose beginObject or nextString expects a real value.
         */
        private fun <T> nullable(reader: JsonReader, read: (JsonReader) -> T): T? =
            if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else read(reader)

        private fun string(reader: JsonReader): String? = nullable(reader) { it.nextString() }

        /**
         * Opens the object, hands each field name to read, then closes it. read must consume the
         * field's value, by reading it or by skipValue, or the next nextName would land on that
         * value.
         */
        private inline fun fields(reader: JsonReader, read: (String) -> Unit) {
            reader.beginObject()
            while (reader.hasNext()) read(reader.nextName())
            reader.endObject()
        }

        private fun readAuthList(reader: JsonReader): AuthList {
            var typename: String? = null
            var title: String? = null
            var subTitle: String? = null
            var authIdentifier: String? = null
            var primaryCTA: AuthListSuccessResponse.Cta? = null
            var impression: AuthAnalytics? = null
            var dismiss: AuthAnalytics? = null
            var section: AuthListSuccessResponse.OtherWaysSignInSection? = null
            // Values are held in locals until the object closes, because __typename may come after
            // the other fields.
            fields(reader) { name ->
                when (name) {
                    "__typename" -> typename = reader.nextString()
                    "title" -> title = string(reader)
                    "subTitle" -> subTitle = string(reader)
                    "authIdentifier" -> authIdentifier = string(reader)
                    "primaryCTA" -> primaryCTA = nullable(reader) { readCta(it) }
                    "impressionAnalytics" -> impression = nullable(reader) { readAnalytics(it) }
                    "dismissAnalytics" -> dismiss = nullable(reader) { readAnalytics(it) }
                    "otherWaysSignInSection" -> section = nullable(reader) { readSection(it) }
                    else -> reader.skipValue()
                }
            }
            // __typename is required; missingField throws when it never appeared.
            if (typename == null) missingField(reader, "__typename")
            // For any other typename, the fields read above are discarded and the result is
            // AuthList(null).
            return AuthList(
                if (typename == SUCCESS_TYPENAME) {
                    AuthListSuccessResponse(title, subTitle, authIdentifier, primaryCTA, impression, dismiss, section)
                } else {
                    null
                }
            )
        }

        private fun readAnalytics(reader: JsonReader): AuthAnalytics {
            var linkName: String? = null
            var referrerId: String? = null
            fields(reader) { name ->
                when (name) {
                    "linkName" -> linkName = reader.nextString()
                    "referrerId" -> referrerId = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            // Both names are required; an analytics object lacking either throws.
            return AuthAnalytics(linkName ?: missingField(reader, "linkName"), referrerId ?: missingField(reader, "referrerId"))
        }

        private fun readCta(reader: JsonReader): AuthListSuccessResponse.Cta {
            var text: String? = null
            var analytics: AuthAnalytics? = null
            fields(reader) { name ->
                when (name) {
                    "text" -> text = reader.nextString()
                    "analytics" -> analytics = nullable(reader) { readAnalytics(it) }
                    else -> reader.skipValue()
                }
            }
            // A button's text is required, while its analytics may be null.
            return AuthListSuccessResponse.Cta(text ?: missingField(reader, "text"), analytics)
        }

        private fun readSection(reader: JsonReader): AuthListSuccessResponse.OtherWaysSignInSection {
            var defaultCTA: AuthListSuccessResponse.DefaultCTA? = null
            var otherWays: OtherWaysBottomSheet? = null
            fields(reader) { name ->
                when (name) {
                    "defaultCTA" -> defaultCTA = nullable(reader) { readDefaultCta(it) }
                    "otherWays" -> otherWays = nullable(reader) { readOtherWays(it) }
                    else -> reader.skipValue()
                }
            }
            // Either part may be null or absent, and both then stay null.
            return AuthListSuccessResponse.OtherWaysSignInSection(defaultCTA, otherWays)
        }

        private fun readDefaultCta(reader: JsonReader): AuthListSuccessResponse.DefaultCTA {
            var text: String? = null
            var analytics: AuthAnalytics? = null
            var impression: AuthAnalytics? = null
            var close: AuthAnalytics? = null
            fields(reader) { name ->
                when (name) {
                    "text" -> text = reader.nextString()
                    "analytics" -> analytics = nullable(reader) { readAnalytics(it) }
                    "impressionAnalytics" -> impression = nullable(reader) { readAnalytics(it) }
                    "closeAnalytics" -> close = nullable(reader) { readAnalytics(it) }
                    else -> reader.skipValue()
                }
            }
            // Only the text is required; the three analytics objects are each optional.
            return AuthListSuccessResponse.DefaultCTA(text ?: missingField(reader, "text"), analytics, impression, close)
        }

        /**
         * The answer has no fragment level, so the reader adds it, wrapping what bottomSheet held
         * in a BottomSheet.
         */
        private fun readOtherWays(reader: JsonReader): OtherWaysBottomSheet {
            var sheet: OtherWaysBottomSheet.Sheet? = null
            fields(reader) { name ->
                when (name) {
                    "bottomSheet" -> sheet = nullable(reader) { readSheet(it) }
                    else -> reader.skipValue()
                }
            }
            return OtherWaysBottomSheet(OtherWaysBottomSheet.BottomSheet(sheet))
        }

        private fun readSheet(reader: JsonReader): OtherWaysBottomSheet.Sheet {
            var content: OtherWaysBottomSheet.SheetContent? = null
            fields(reader) { name ->
                when (name) {
                    "content" -> content = nullable(reader) { readSheetContent(it) }
                    else -> reader.skipValue()
                }
            }
            // The content wrapper is added here in the same way, so a null content still gives
            // Content(null) rather than a null Content.
            return OtherWaysBottomSheet.Sheet(OtherWaysBottomSheet.Content(content))
        }

        private fun readSheetContent(reader: JsonReader): OtherWaysBottomSheet.SheetContent {
            var masked: String? = null
            // Starts empty, so an answer with no options field gives an empty list, not null.
            val options = ArrayList<OtherWaysBottomSheet.BottomSheetButtonData>()
            fields(reader) { name ->
                when (name) {
                    "maskedPlatformIdentifier" -> masked = string(reader)
                    "options" -> {
                        reader.beginArray()
                        // Each array element is read as one option in answer order; duplicates are
                        // kept.
                        while (reader.hasNext()) options.add(readOption(reader))
                        reader.endArray()
                    }
                    else -> reader.skipValue()
                }
            }
            return OtherWaysBottomSheet.SheetContent(masked, options)
        }

        private fun readOption(reader: JsonReader): OtherWaysBottomSheet.BottomSheetButtonData {
            var text: String? = null
            var email: OtherWaysBottomSheet.EmailCTA? = null
            var password: OtherWaysBottomSheet.PasswordCTA? = null
            fields(reader) { name ->
                when (name) {
                    "text" -> text = reader.nextString()
                    "email" -> email = nullable(reader) { r ->
                        var id: String? = null
                        // An email option carries one required field, emailId; other keys are
                        // skipped.
                        fields(r) { if (it == "emailId") id = r.nextString() else r.skipValue() }
                        OtherWaysBottomSheet.EmailCTA(id ?: missingField(r, "emailId"))
                    }
                    "password" -> password = nullable(reader) { r ->
                        var context: String? = null
                        // A password option carries one required field, context.
                        fields(r) { if (it == "context") context = r.nextString() else r.skipValue() }
                        OtherWaysBottomSheet.PasswordCTA(context ?: missingField(r, "context"))
                    }
                    else -> reader.skipValue()
                }
            }
            // text is required. email and password may both be null, or both be present.
            return OtherWaysBottomSheet.BottomSheetButtonData(text ?: missingField(reader, "text"), email, password)
        }

        /**
         * Writes only the authList field; the obj() wrapper writes the enclosing object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("authList")
            // A null authList is written as null, and nothing else follows.
            val list = value.authList ?: run { writer.nullValue(); return }
            val r = list.authListSuccessResponse
            writer.beginObject()
            // Without a success response, the error typename is written with no other field. Read
            // back, that gives AuthList(null) again, since the typename differs from
            // SUCCESS_TYPENAME.
            writer.name("__typename").value(if (r != null) SUCCESS_TYPENAME else "IdentityUserAuthenticatorsListErrorResponse")
            if (r != null) {
                writeString(writer, "title", r.title)
                writeString(writer, "subTitle", r.subTitle)
                writeString(writer, "authIdentifier", r.identifier)
                writer.name("primaryCTA")
                // The primary button is written as an object with text and analytics, or as null.
                r.primaryCTA?.let { writer.beginObject().name("text").value(it.text); writeAnalytics(writer, "analytics", it.analytics); writer.endObject() }
                    ?: writer.nullValue()
                writeAnalytics(writer, "impressionAnalytics", r.impressionAnalytics)
                writeAnalytics(writer, "dismissAnalytics", r.dismissAnalytics)
                writer.name("otherWaysSignInSection")
                val section = r.otherWaysSignInSection
                // The section's nested objects are written by writeSection so that toJson stays
                // flat.
                if (section == null) writer.nullValue() else writeSection(writer, section)
            }
            writer.endObject()
        }

        /**
         * A null string is written as JSON null, so the key is always present, matching what
         * string() reads back.
         */
        private fun writeString(writer: JsonWriter, name: String, value: String?) {
            writer.name(name)
            if (value == null) writer.nullValue() else writer.value(value)
        }

        /**
         * Writes both names inside one object, or null, as readAnalytics reads them.
         */
        private fun writeAnalytics(writer: JsonWriter, name: String, value: AuthAnalytics?) {
            writer.name(name)
            if (value == null) {
                writer.nullValue()
            } else {
                writer.beginObject().name("linkName").value(value.linkName).name("referrerId").value(value.referrerId).endObject()
            }
        }

        private fun writeSection(writer: JsonWriter, section: AuthListSuccessResponse.OtherWaysSignInSection) {
            writer.beginObject()
            writer.name("defaultCTA")
            val cta = section.defaultCTA
            if (cta == null) {
                writer.nullValue()
            } else {
                writer.beginObject().name("text").value(cta.text)
                writeAnalytics(writer, "analytics", cta.analytics)
                writeAnalytics(writer, "impressionAnalytics", cta.impression)
                writeAnalytics(writer, "closeAnalytics", cta.close)
                writer.endObject()
            }
            writer.name("otherWays")
            // Both wrapper levels are unwrapped up front; the checks below then choose how deep
            // the written object goes.
            val sheet = section.otherWays?.bottomSheet?.fragment
            val content = sheet?.content?.fragment
            // A null otherWays writes otherWays: null.
            if (section.otherWays == null) {
                writer.nullValue()
            } else {
                writer.beginObject().name("bottomSheet")
                // A BottomSheet whose fragment is null writes bottomSheet: null.
                if (sheet == null) {
                    writer.nullValue()
                } else if (content == null) {
                    // A Sheet whose content wrapper is null and one whose wrapper holds null both
                    // write content: null. Both read back as Content(null).
                    writer.beginObject().name("content").nullValue().endObject()
                } else {
                    writer.beginObject().name("content").beginObject()
                    writeString(writer, "maskedPlatformIdentifier", content.maskedPlatformIdentifier)
                    writer.name("options").beginArray()
                    // Options are written in list order. email and password are each written as an
                    // object or as null.
                    for (option in content.options) {
                        writer.beginObject().name("text").value(option.text)
                        writer.name("email")
                        option.email?.let { writer.beginObject().name("emailId").value(it.emailId).endObject() } ?: writer.nullValue()
                        writer.name("password")
                        option.password?.let { writer.beginObject().name("context").value(it.context).endObject() } ?: writer.nullValue()
                        writer.endObject()
                    }
                    // Closes the options array, the content object and the sheet object, in that
                    // order.
                    writer.endArray().endObject().endObject()
                }
                // Closes the otherWays object opened before bottomSheet.
                writer.endObject()
            }
            // Closes the section object opened at the top.
            writer.endObject()
        }
    }
}
