/*
 * Describes the GraphQL scalar Int as Apollo scalar metadata whose Kotlin representation is
 * kotlin.Int.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.CustomScalarType as CompiledScalarType

class GraphQLInt {

  companion object {

    public val type: CompiledScalarType = CompiledScalarType(
      name = "Int",
      className = "kotlin.Int"
    )
  }
}
