/*
 * Writes the three variables of SharedUiCompareHeaderQuery, context, propertyIds and
 * searchCriteria, as named entries. It writes no braces, so the writer must already be inside an
 * open JSON object.
 */
package app.adapter

import app.apollo.adapter.ContextAdapter
import app.apollo.adapter.SearchCriteriaAdapter
import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object SearchInputWriter {

  fun writeInput(
    writer: JsonWriter,
    `value`: SharedUiCompareHeaderQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {

    writer.name("context")
    ContextAdapter.obj().toJson(writer, customScalarAdapters, value.context)

    writer.name("propertyIds")
    // list() writes propertyIds as a JSON array of strings, e.g. ["a","b"]; an empty list gives
    // [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.propertyIds)

    writer.name("searchCriteria")
    SearchCriteriaAdapter.obj().toJson(writer, customScalarAdapters,
        value.searchCriteria)

  }
}
