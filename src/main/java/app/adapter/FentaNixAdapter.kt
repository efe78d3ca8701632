package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.missingField

/**
 * Top-level Data for the query. Its single required field is fentaNix.
 */
object FentaNixAdapter : Adapter<SharedUiCompareHeaderQuery.Data> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Data {
    var _fentaNix: SharedUiCompareHeaderQuery.FentaNix? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // FentaNixObjectAdapter reads the nested object through Adapters.obj.
        0 -> _fentaNix = FentaNixObjectAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A response without fentaNix goes to missingField rather than producing empty Data.
    val fentaNix = _fentaNix ?: missingField(reader, "fentaNix")
    return SharedUiCompareHeaderQuery.Data(
      fentaNix = fentaNix
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.Data
  ) {
    writer.name("fentaNix")
    FentaNixObjectAdapter.obj().toJson(writer, customScalarAdapters,
        value.fentaNix)
  }

  val RESPONSE_KEYS = listOf(
    "fentaNix",
  )
}
