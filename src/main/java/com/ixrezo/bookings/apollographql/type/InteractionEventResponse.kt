/*
 * Exposes Apollo object-type metadata for the GraphQL type InteractionEventResponse, built from
 * its name with no interfaces.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType as CompiledObjectType

class InteractionEventResponse {

  companion object {

    public val type: CompiledObjectType = CompiledObjectType.Builder(
      name = "InteractionEventResponse",
    ).build()
  }
}
