package com.ixrezo.bookings.apollographql.type

import optionals.CompiledScalarType

class GraphQLString {

  companion object {

    /**
     * Ties the GraphQL scalar named String to the Kotlin type kotlin.String.
     */
    public val type: CompiledScalarType = CompiledScalarType(
      name = "String",
      kotlinType = "kotlin.String"
    )
  }
}
