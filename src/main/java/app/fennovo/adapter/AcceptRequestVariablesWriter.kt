/*
 * Writes the three mutation variables as named JSON entries in a fixed order: tripId and
 * requestToJoinId through the string adapter, then context through ContextAdapter wrapped by
 * obj().
 */
package app.fennovo.adapter

import app.apollo.adapter.ContextAdapter
import tripmutation.AcceptRequestData
import optionals.CustomScalarAdapters
import optionals.StringAdapter
import optionals.obj
import json.JsonWriter

object AcceptRequestVariablesWriter  {
  fun writeVariables(
    writer: JsonWriter,
    value: AcceptRequestData,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {

    val stringAdapter = StringAdapter
    writer.name("tripId")
    stringAdapter.toJson(writer, customScalarAdapters, value.tripId)
    writer.name("requestToJoinId")
    stringAdapter.toJson(writer, customScalarAdapters, value.requestToJoinId)
    writer.name("context")
    ContextAdapter.obj().toJson(writer, customScalarAdapters, value.context)
  }
}
