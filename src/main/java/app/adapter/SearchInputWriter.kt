package app.adapter

import app.apollo.adapter.ContextAdapter
import app.apollo.adapter.SearchCriteriaAdapter
import app.fentanix.SharedUiCompareHeaderQuery
import json.JsonWriter
import optionals.Adapters
import optionals.CustomScalarAdapters

/**
 * Writes the query variables as JSON names in the fixed order context, propertyIds,
 * searchCriteria.
 */
object SearchInputWriter {

  fun writeInput(
    writer: JsonWriter,
    `value`: SharedUiCompareHeaderQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {

    writer.name("context")
    Adapters.obj(ContextAdapter).toJson(writer, customScalarAdapters, value.context)

    writer.name("propertyIds")
    // Each property id becomes one string element of a JSON list.
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.propertyIds)

    writer.name("searchCriteria")
    Adapters.obj(SearchCriteriaAdapter).toJson(writer, customScalarAdapters,
        value.searchCriteria)

  }
}
