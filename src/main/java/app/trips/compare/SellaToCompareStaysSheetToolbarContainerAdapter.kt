package app.trips.compare

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the toolbar container's fragment from the object that ToolbarContainerAdapter has rewound:
 * the fragment selects no field, so the object's fields are passed over.
 */
object SellaToCompareStaysSheetToolbarContainerAdapter : Adapter<PriceSummaryAction> {
  val RESPONSE_NAMES: List<String> = emptyList()

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceSummaryAction {
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        else -> break
      }
    }
    return PriceSummaryAction
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PriceSummaryAction) {
  }
}
