package com.ixrezo.bookings.apollographql.type

import optionals.CompiledObjectType

class HttpURI {

  companion object {

    /**
     * Declares that HttpURI implements the URI interface type.
     */
    public val type: CompiledObjectType = CompiledObjectType.Builder(
      name = "HttpURI",
    ).interfaces(
      interfaces = listOf(
      URI.type,
      )
    ).build()
  }
}
