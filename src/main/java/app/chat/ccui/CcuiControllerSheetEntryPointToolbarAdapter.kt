/*
 * Converts the sheet toolbar between JSON and CcuiControllerSheetEntryPointToolbar, reading its
 * close button as an untyped map through NullableAnyAdapter and writing it back through
 * AnyAdapter.
 */
package app.chat.ccui

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads the toolbar fragment's fields from the object it is spread into: the close button and its icon may be null. */
object CcuiControllerSheetEntryPointToolbarAdapter : Adapter<CcuiControllerSheetEntryPointToolbar> {
    val RESPONSE_NAMES: List<String> = listOf("closeButton")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CcuiControllerSheetEntryPointToolbar {
        var closeButton: CcuiControllerSheetEntryPointToolbar.CloseButton? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only the close button's iconModel.description is kept: {"iconModel":
                // {"description": "Close"}} gives CloseButton(IconModel("Close")), a null
                // closeButton gives null, and a button without iconModel gives CloseButton(null).
                0 -> closeButton = (NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>?)?.let { button ->
                    CcuiControllerSheetEntryPointToolbar.CloseButton((button["iconModel"] as Map<*, *>?)?.let {
                        CcuiControllerSheetEntryPointToolbar.IconModel(it["description"] as String?)
                    })
                }
                else -> break
            }
        }
        // An absent closeButton leaves the toolbar with none, since nothing in this fragment is
        // required.
        return CcuiControllerSheetEntryPointToolbar(closeButton)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CcuiControllerSheetEntryPointToolbar) {
        writer.name("closeButton")
        val closeButton = value.closeButton
        // AnyAdapter takes a non-null value, so a missing close button is written as JSON null,
        // while a present one writes only its iconModel.
        if (closeButton == null) {
            writer.nullValue()
        } else {
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("iconModel" to closeButton.iconModel?.let { mapOf("description" to it.description) }))
        }
    }
}
