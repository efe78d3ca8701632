/*
 * Exposes Apollo object-type metadata for HttpURI and records that it implements the URI interface
 * by referencing URI.type.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType as CompiledObjectType

class HttpURI {

  companion object {

    public val type: CompiledObjectType = CompiledObjectType.Builder(
      name = "HttpURI",
    ).interfaces(
      implements = listOf(
      URI.type,
      )
    ).build()
  }
}
