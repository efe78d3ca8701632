/*
 * Converts the query's fentaNix object between JSON and SharedUiCompareHeaderQuery.FentaNix. Its
 * only field, header, goes to HeaderAdapter wrapped by obj(), so the header's own braces are
 * opened and closed around HeaderAdapter's fields.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The query's fentaNix object; its one required field, header, is read by HeaderAdapter.
 */
object FentaNixObjectAdapter : Adapter<SharedUiCompareHeaderQuery.FentaNix> {
  val RESPONSE_NAMES: List<String> = listOf("header")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.FentaNix {
    var header: SharedUiCompareHeaderQuery.Header? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only index 0 is handled. Any other answer from selectName means the object has no more
        // listed fields.
        0 -> header = HeaderAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The header is not nullable, so a response without it stops here with missingField's
    // exception.
    return SharedUiCompareHeaderQuery.FentaNix(
      header = header ?: missingField(reader, "header"),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.FentaNix,
  ) {
    writer.name("header")
    HeaderAdapter.obj().toJson(writer, customScalarAdapters, value.header)
  }
}
