package com.ixrezo.bookings.apollographql.type

import optionals.CompiledScalarType

class GraphQLInt {

  companion object {

    /**
     * Ties the GraphQL scalar named Int to the Kotlin type kotlin.Int.
     */
    public val type: CompiledScalarType = CompiledScalarType(
      name = "Int",
      kotlinType = "kotlin.Int"
    )
  }
}
