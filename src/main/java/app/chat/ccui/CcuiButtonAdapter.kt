/*
 * Converts a chat button between JSON and CcuiButton: the label and icon are read and written as
 * fields of the enclosing object, while the icon is a nested object with its own adapter. fromJson
 * matches names against RESPONSE_NAMES and hands the icon to IconAdapter, made nullable so a JSON
 * null gives no icon. toJson writes the same two names back without opening an object, so the
 * caller must already have one open.
 */
package app.chat.ccui

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.nullable
import com.bex.graphqlmodels.egds.fragment.Icon
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads the button fragment's fields from the object it is spread into (no braces of its own). */
object CcuiButtonAdapter : Adapter<CcuiButton> {
    /**
     * The indices are what selectName returns, so 0 is label and 1 is icon; reordering this list
     * means reordering the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("label", "icon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CcuiButton {
        var label: String? = null
        var icon: CcuiButton.Icon? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> icon = IconAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either field may be missing: both stay null, and the button is then built with no label
        // and no icon.
        return CcuiButton(label, icon)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CcuiButton) {
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("icon")
        IconAdapter.nullable().toJson(writer, customScalarAdapters, value.icon)
    }

    /** The icon object: its token and description. */
    private val IconAdapter = object : Adapter<CcuiButton.Icon> {
        // Unlike the button's own fields, the icon's names are read inside the beginObject and
        // endObject pair, since the icon is its own nested object.
        private val names = listOf("token", "description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CcuiButton.Icon {
            reader.beginObject()
            var token: String? = null
            var description: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.endObject()
            // token is required and description is not: {"token": "x"} gives an Icon fragment with
            // token x and no description, while {"description": "y"} alone makes missingField
            // throw.
            return CcuiButton.Icon(Icon(token ?: missingField(reader, "token"), description))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CcuiButton.Icon) {
            writer.beginObject()
            writer.name("token")
            StringAdapter.toJson(writer, customScalarAdapters, value.iconFragment.token)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconFragment.description)
            writer.endObject()
        }
    }
}
