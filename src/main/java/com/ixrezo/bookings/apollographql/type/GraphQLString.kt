/*
 * Describes the GraphQL scalar String as Apollo scalar metadata whose Kotlin representation is
 * kotlin.String, exposed through the companion.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.CustomScalarType as CompiledScalarType

class GraphQLString {

  companion object {

    public val type: CompiledScalarType = CompiledScalarType(
      name = "String",
      className = "kotlin.String"
    )
  }
}
