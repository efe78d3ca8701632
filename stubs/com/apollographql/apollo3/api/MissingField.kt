// Stand-in: the generated adapters call missingField(reader, name) when a required field of a
// response is absent; Apollo Kotlin 3 (on the class path) has no such function.
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.exception.ApolloParseException

fun missingField(jsonReader: JsonReader, name: String): Nothing {
  throw ApolloParseException("Field '$name' is missing or null at path ${jsonReader.getPath()}")
}
