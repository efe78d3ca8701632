/*
 * Writes a PromptDeniedInput into request JSON as an optional date string followed by an optional
 * integer count. Parsing one is unsupported and throws.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object PromptDeniedInputAdapter : Adapter<app.content.PromptDeniedInput> {

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.content.PromptDeniedInput {
      throw IllegalStateException("Input type used in output position")
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.content.PromptDeniedInput) {
      // The date goes out as a plain string, and no format is checked here.
      if (value.promptDeniedDate is Optional.Present) {
         writer.name("promptDeniedDate")
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.promptDeniedDate)
      }
      // Through NullableIntAdapter, a Present null writes JSON null and a count of 0 is written as
      // 0. Only Absent drops the key.
      if (value.promptDeniedTimes is Optional.Present) {
         writer.name("promptDeniedTimes")
         NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.promptDeniedTimes)
      }
   }
}
